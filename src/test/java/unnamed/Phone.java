/*
 * Drives the game from JUnit through emulator key events and reads its state by field paths. start
 * must run first. The other helpers press keys through keys, which waits for the event thread, and
 * then poll with await until a screen or field reaches the expected value. Game objects are passed
 * around as Object and read with get, num and codes.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs base.MaJiangMIDlet in MicroEmulator's headless emulator and plays it through keys. The
 * emulator loads the game's classes through its own class loader, so their fields are read by
 * reflection.
 */
final class Phone {
	/**
	 * Negative key codes as keyPressed receives them; -6 and -7 are the left and right soft keys.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6,
			SOFT_RIGHT = -7;

	/** Starts the MIDlet on a fresh in-memory record store and waits for the splash. */
	static void start() throws Exception {
		// ContinueTest and SaveTest count on this store holding no saves at the start.
		Headless.main(new String[] { "--rms", "memory", "base.MaJiangMIDlet" });
		await("the splash", () -> current() != null && current().getClass().getName().equals("unnamed.GameScreen"));
		// Waiting for the running flag keeps the first key from arriving before the screen's
		// thread is up.
		await("the splash's repaint thread", () -> (Boolean) get(current(), "running"));
	}

	/**
	 * Passes the splash (LEFT does nothing on the menu), chooses an item and returns the menu. Like
	 * a player, it first waits until the screen has started its repaint thread.
	 */
	static Object choose(int item) throws Exception {
		Object screen = current();
		await("the menu's repaint thread", () -> (Boolean) get(screen, "running"));
		keys(LEFT);
		Object menu = get(screen, "menu");
		// state is read from the menu's class, where it is static; 2 means the menu is showing.
		await("the menu", () -> num(menu.getClass(), "state") == 2);
		// DOWN wraps after the last item, so any item is reached by going down.
		while (num(menu, "selectedItem") != item) {
			keys(DOWN);
		}
		keys(FIRE);
		return menu;
	}

	/** Chooses a new game or continue and returns the game's controller once it is shown. */
	static Object play(int item) throws Exception {
		choose(item);
		await("the game", () -> current().getClass().getName().equals("unnamed.GameCanvas"));
		Object canvas = current();
		await("the game's repaint thread", () -> (Boolean) get(canvas, "running"));
		return get(canvas, "controller");
	}

	/** Moves the grid's cursor to each tile in turn and toggles it; cells are [suit - 1][value - 1]. */
	static void pick(Object game, Object[] tiles) throws Exception {
		for (Object tile : tiles) {
			// Grid cells follow suit and value: tile 23 sits at row 1, column 2.
			moveTo(game, num(tile, "suit") - 1, num(tile, "value") - 1);
			keys(FIRE);
		}
	}

	/** Moves the grid's cursor: rows first, since the one-cell fourth row clamps the column. */
	static void moveTo(Object game, int row, int col) throws Exception {
		while (num(game, "selector.cursorRow") != row) {
			keys(DOWN);
		}
		while (num(game, "selector.cursorCol") != col) {
			keys(RIGHT);
		}
	}

	/** Picks the round's target on the grid and confirms it. */
	static void guessRight(Object game) throws Exception {
		pick(game, (Object[]) get(game, "currentHand.target"));
		// Row 3, column 0 is the confirm cell.
		moveTo(game, 3, 0);
		keys(FIRE);
	}

	/** Plays right guesses until the game reaches the given state (6 passed, 10 finished). */
	static void playUntil(Object game, int state) throws Exception {
		while (num(game, "state") != state) {
			// State 2 is the action menu, where option 0 moves on; 5 is a guessing round; 8 is a
			// failed level. Any other state is passed with FIRE.
			switch (num(game, "state")) {
				case 2:
					while (num(game, "actionMenu.selected") != 0) {
						keys(RIGHT);
					}
					keys(FIRE);
					break;
				case 5:
					guessRight(game);
					break;
				case 8:
					throw new AssertionError("the level was failed");
				default:
					keys(FIRE);
			}
		}
	}

	static void awaitMenu() throws Exception {
		await("the menu", () -> current().getClass().getName().equals("unnamed.GameScreen"));
	}

	/** The number of records in the game's save store, "majianghappy". */
	static int records() throws Exception {
		// Opening with create set to true makes the store if the game has not saved yet, so the
		// count is 0 rather than an error.
		RecordStore store = RecordStore.openRecordStore("majianghappy", true);
		int count = store.getNumRecords();
		store.closeRecordStore();
		return count;
	}

	static Displayable current() {
		MIDletAccess access = MIDletBridge.getMIDletAccess();
		// Before the MIDlet or its display exists this returns null, which the await conditions in
		// start test for.
		return access == null || access.getDisplayAccess() == null ? null
				: access.getDisplayAccess().getCurrent();
	}

	/** Presses the keys, then waits until the display's event thread has handled them. */
	static void keys(int... codes) throws Exception {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		for (int code : codes) {
			display.keyPressed(code);
		}
		// callSerially runs after events already queued, so the latch counts down only once every
		// key above has been handled.
		CountDownLatch handled = new CountDownLatch(1);
		display.getDisplay().callSerially(handled::countDown);
		// The 20 s limit turns a stalled event thread into a failure instead of a hang.
		if (!handled.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("the keys were not handled");
		}
	}

	/** Reads a field path such as "controller.score.total" from an object, or from a class's statics. */
	static Object get(Object from, String path) throws Exception {
		for (String name : path.split("\\.")) {
			// A Class reads static fields, as num(menu.getClass(), "state") does; any other object
			// reads instance fields.
			Class<?> type = from instanceof Class ? (Class<?>) from : from.getClass();
			Field field = null;
			// Walks up the superclasses, since getDeclaredField sees only a class's own fields. A
			// name found nowhere leaves field null, and the next line throws NullPointerException.
			for (Class<?> c = type; field == null && c != null; c = c.getSuperclass()) {
				try {
					field = c.getDeclaredField(name);
				} catch (NoSuchFieldException e) {
				}
			}
			// setAccessible lets the game's private fields be read.
			field.setAccessible(true);
			from = field.get(from instanceof Class ? null : from);
		}
		return from;
	}

	/** A tile of the game's as suit * 10 + value. */
	static int code(Object card) throws Exception {
		return num(card, "suit") * 10 + num(card, "value");
	}

	static int[] codes(Object cards) throws Exception {
		int[] codes = new int[Array.getLength(cards)];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = code(Array.get(cards, i));
		}
		return codes;
	}

	static int num(Object from, String path) throws Exception {
		// Field.get boxes an int field as Integer; a field of any other type throws
		// ClassCastException here.
		return ((Integer) get(from, path)).intValue();
	}

	/** Runs the steps on a thread of their own and fails if they have not ended within 5 s. */
	static void ends(String what, Runnable steps) throws Exception {
		Thread thread = new Thread(steps);
		// As a daemon, a thread that never ends does not keep the JVM alive after the failure.
		thread.setDaemon(true);
		thread.start();
		thread.join(5000);
		if (thread.isAlive()) {
			throw new AssertionError(what + " did not end");
		}
	}

	static void await(String what, Callable<Boolean> done) throws Exception {
		// Polls every 20 ms for up to 20 s. The condition is tried before the deadline is checked,
		// so a condition that is true at the deadline still passes.
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}
}
