/*
 * Checks that continue with an empty store starts a new game at level one. After one right guess
 * and a save-and-quit, continue restores the round, the scores and the exact hand and target.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinueTest {
	@Test
	public void continueResumesTheSavedRound() throws Exception {
		Phone.start();
		// with no save, continue starts a new game
		Object game = Phone.play(1);
		assertEquals(1, Phone.num(game, "state"));
		assertEquals(0, Phone.num(game, "levelIndex"));

		Phone.keys(Phone.FIRE);
		Phone.guessRight(game);
		Phone.keys(Phone.FIRE);
		int[] hand = Phone.codes(Phone.get(game, "currentHand.tiles"));
		int[] target = Phone.codes(Phone.get(game, "currentHand.target"));
		// SOFT_RIGHT opens the leave prompt, the first FIRE answers yes and saves, and the second
		// FIRE dismisses the saved message and returns to the menu.
		Phone.keys(Phone.SOFT_RIGHT, Phone.FIRE, Phone.FIRE);
		Phone.awaitMenu();

		Object resumed = Phone.play(1);
		assertEquals(5, Phone.num(resumed, "state"));
		assertEquals(0, Phone.num(resumed, "levelIndex"));
		// One right guess is worth 18 points, so level score, total and round points all hold that
		// one guess, and the guess after resuming doubles the level score to 36.
		assertEquals(7, Phone.num(resumed, "levelInfo.round"));
		assertEquals(18, Phone.num(resumed, "score.levelScore"));
		assertEquals(18, Phone.num(resumed, "score.total"));
		assertEquals(18, Phone.num(resumed, "roundState.points"));
		assertArrayEquals(hand, Phone.codes(Phone.get(resumed, "currentHand.tiles")));
		assertArrayEquals(target, Phone.codes(Phone.get(resumed, "currentHand.target")));
		Phone.guessRight(resumed);
		assertEquals(36, Phone.num(resumed, "score.levelScore"));
	}

}
