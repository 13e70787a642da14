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
		assertNull(load.invoke(null));

		Object state = stateClass.getDeclaredConstructor().newInstance();
		String[] ints = { "roundNumber", "playerTurn", "remainingLives", "stageIndex", "phase", "timer", "speed" };
		for (int i = 0; i < ints.length; i++) {
			stateClass.getField(ints[i]).setInt(state, i + 2);
		}
		stateClass.getField("paused").setBoolean(state, true);
		int[] hand = { 11, 11, 11, 12, 13, 14, 15, 16, 17, 18, 19, 19, 19 };
		boolean[] used = new boolean[13];
		used[4] = true;
		stateClass.getField("pieces").set(state, cards(loader, hand));
		stateClass.getField("pieceUsed").set(state, used);
		stateClass.getField("pieceQueue").set(state, cards(loader, 13, 26));
		assertTrue((Boolean) save.invoke(null, state));

		Object read = load.invoke(null);
		for (int i = 0; i < ints.length; i++) {
			assertEquals(ints[i], i + 2, Phone.num(read, ints[i]));
		}
		assertTrue((Boolean) Phone.get(read, "paused"));
		assertArrayEquals(hand, Phone.codes(Phone.get(read, "pieces")));
		assertArrayEquals(used, (boolean[]) Phone.get(read, "pieceUsed"));
		assertArrayEquals(new int[] { 13, 26 }, Phone.codes(Phone.get(read, "pieceQueue")));

		stateClass.getField("paused").setBoolean(state, false);
		stateClass.getField("speed").setInt(state, 40);
		assertTrue((Boolean) save.invoke(null, state));
		read = load.invoke(null);
		assertFalse((Boolean) Phone.get(read, "paused"));
		assertEquals(40, Phone.num(read, "speed"));
		assertNull(Phone.get(read, "pieces"));
	}

	static Object cards(ClassLoader loader, int... codes) throws Exception {
		Class<?> card = loader.loadClass("unnamed.Card");
		Object cards = Array.newInstance(card, codes.length);
		for (int i = 0; i < codes.length; i++) {
			Array.set(cards, i, card.getConstructor(int.class, int.class).newInstance(codes[i] / 10, codes[i] % 10));
		}
		return cards;
	}
}
