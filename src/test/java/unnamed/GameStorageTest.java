/*
 * Saves a RoundState through GameStorage and reads it back, once with a paused hand and once
 * without. Fields are set by name and compared through Phone's reflective readers.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** GameStorage runs in the emulator's class loader, where TileSprite can load its pictures. */
public class GameStorageTest {
	@Test
	public void aRoundIsReadBackWithAndWithoutThePausedHand() throws Exception {
		Phone.start();
		ClassLoader loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		Class<?> storage = loader.loadClass("unnamed.GameStorage");
		Class<?> stateClass = loader.loadClass("unnamed.RoundState");
		Method save = storage.getMethod("saveGame", stateClass);
		Method load = storage.getMethod("loadGame");
		// Phone.start runs on a fresh in-memory store, so loading before any save gives null.
		assertNull(load.invoke(null));

		Object state = stateClass.getDeclaredConstructor().newInstance();
		String[] ints = { "gameState", "levelIndex", "round", "roundPoints", "levelScore", "totalScore", "actions" };
		for (int i = 0; i < ints.length; i++) {
			// Each int field gets a distinct value from 2 to 8, so a value read back into the
			// wrong field shows up.
			stateClass.getField(ints[i]).setInt(state, i + 2);
		}
		stateClass.getField("paused").setBoolean(state, true);
		// Thirteen tiles written as suit * 10 + value. Only tile 4 is face up, so each flag is
		// checked on its own.
		int[] hand = { 11, 11, 11, 12, 13, 14, 15, 16, 17, 18, 19, 19, 19 };
		boolean[] faceUp = new boolean[13];
		faceUp[4] = true;
		stateClass.getField("tiles").set(state, cards(loader, hand));
		stateClass.getField("faceUp").set(state, faceUp);
		// The target is two tiles, 13 and 26.
		stateClass.getField("target").set(state, cards(loader, 13, 26));
		assertTrue((Boolean) save.invoke(null, state));

		Object read = load.invoke(null);
		for (int i = 0; i < ints.length; i++) {
			assertEquals(ints[i], i + 2, Phone.num(read, ints[i]));
		}
		assertTrue((Boolean) Phone.get(read, "paused"));
		assertArrayEquals(hand, Phone.codes(Phone.get(read, "tiles")));
		assertArrayEquals(faceUp, (boolean[]) Phone.get(read, "faceUp"));
		assertArrayEquals(new int[] { 13, 26 }, Phone.codes(Phone.get(read, "target")));

		// A second save with paused off and a new action count replaces the first.
		stateClass.getField("paused").setBoolean(state, false);
		stateClass.getField("actions").setInt(state, 40);
		assertTrue((Boolean) save.invoke(null, state));
		read = load.invoke(null);
		assertFalse((Boolean) Phone.get(read, "paused"));
		assertEquals(40, Phone.num(read, "actions"));
		// Without paused, the hand is not read back: tiles comes back null while the counters
		// still come back.
		assertNull(Phone.get(read, "tiles"));
	}

	/**
	 * Builds an array of the loader's own Card type from codes; for example, 26 becomes suit 2,
	 * value 6.
	 */
	static Object cards(ClassLoader loader, int... codes) throws Exception {
		Class<?> card = loader.loadClass("unnamed.Card");
		Object cards = Array.newInstance(card, codes.length);
		for (int i = 0; i < codes.length; i++) {
			Array.set(cards, i, card.getConstructor(int.class, int.class).newInstance(codes[i] / 10, codes[i] % 10));
		}
		return cards;
	}
}
