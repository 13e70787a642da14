/*
 * Plays through level one with right guesses. On level two it uses the action menu's reveal and
 * peek options and checks their point costs and the reveal count. It also checks how the menu
 * drops the reveal option once reveals run out, finally by calling setCount directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LevelsTest {
	@Test
	public void revealAndPeekCostRoundPointsFromLevelTwo() throws Exception {
		Phone.start();
		Object game = Phone.play(0);
		// State 6 is a passed level. FIRE moves to state 7 with the first level icon, and two more
		// FIREs start level two in state 2 with the hand face down.
		Phone.playUntil(game, 6);
		Phone.keys(Phone.FIRE);
		assertEquals(7, Phone.num(game, "state"));
		assertEquals(0, Phone.num(game, "levelIcon.iconIndex"));
		Phone.keys(Phone.FIRE, Phone.FIRE);
		assertEquals(1, Phone.num(game, "levelIndex"));
		assertEquals(2, Phone.num(game, "state"));
		// The tableau's first row is the hand.
		Object[] hand = (Object[]) ((Object[]) Phone.get(game, "tableau.cells"))[0];
		for (Object tile : hand) {
			assertFalse((Boolean) Phone.get(tile, "faceUp"));
		}

		// reveal: the menu starts on it; FIRE on the hand turns the tile under the cursor up
		assertEquals(2, Phone.num(game, "actionMenu.selected"));
		Phone.keys(Phone.FIRE);
		assertEquals(3, Phone.num(game, "state"));
		Phone.keys(Phone.FIRE);
		assertEquals(2, Phone.num(game, "state"));
		assertTrue((Boolean) Phone.get(hand[0], "faceUp"));
		// Level two starts the round at 31 points. A reveal costs 3 points and one of 4 actions.
		assertEquals(31 - 3, Phone.num(game, "roundState.points"));
		assertEquals(4 - 1, Phone.num(game, "score.actions"));
		// The menu's own count follows the remaining actions.
		assertEquals(3, Phone.num(game, "actionMenu.count"));

		// peek at a tile the hand holds: it exists, costs one point and turns its copies up
		peek(game, hand[12]);
		assertTrue((Boolean) Phone.get(game, "peekResult.exists"));
		assertEquals(31 - 3 - 1, Phone.num(game, "roundState.points"));
		assertTrue((Boolean) Phone.get(hand[12], "faceUp"));
		Phone.keys(Phone.FIRE);
		assertEquals(2, Phone.num(game, "state"));

		// a tile the hand lacks does not exist
		Set<Integer> held = new HashSet<>();
		for (Object tile : hand) {
			held.add(Phone.code(tile));
		}
		Object missing = null;
		// Scans the whole selection grid for a tile code the hand does not hold; the last match
		// found is used.
		for (Object row : (Object[]) Phone.get(game, "selector.cells")) {
			for (Object tile : (Object[]) row) {
				if (!held.contains(Phone.code(tile))) {
					missing = tile;
				}
			}
		}
		peek(game, missing);
		assertFalse((Boolean) Phone.get(game, "peekResult.exists"));
		Phone.keys(Phone.FIRE);

		// reveals are limited: the last one takes the option off the menu
		while (Phone.num(game, "score.actions") > 0) {
			while (Phone.num(game, "actionMenu.selected") != 2) {
				Phone.keys(Phone.RIGHT);
			}
			Phone.keys(Phone.FIRE, Phone.FIRE);
		}
		// With no reveals left the menu offers two options. Points are 31 minus four reveals at 3
		// and two peeks at 1, which is 17.
		assertEquals(2, Phone.num(game, "actionMenu.optionCount"));
		assertEquals(31 - 4 * 3 - 2, Phone.num(game, "roundState.points"));

		// a count set back to zero also takes the selection off the hidden option
		Object menu = Phone.get(game, "actionMenu");
		Method setCount = menu.getClass().getMethod("setCount", int.class);
		// setCount(2) brings the reveal option back so that setCount(0) must hide it again. FIRE
		// then reaching state 4, the peek, shows the selection moved to option 1.
		setCount.invoke(menu, 2);
		setCount.invoke(menu, 0);
		Phone.keys(Phone.FIRE);
		assertEquals(4, Phone.num(game, "state"));
	}

	/**
	 * Selects option 1 of the action menu, which enters peek state 4, then toggles the tile on the
	 * grid.
	 */
	static void peek(Object game, Object tile) throws Exception {
		while (Phone.num(game, "actionMenu.selected") != 1) {
			Phone.keys(Phone.RIGHT);
		}
		Phone.keys(Phone.FIRE);
		assertEquals(4, Phone.num(game, "state"));
		Phone.pick(game, new Object[] { tile });
	}
}
