/*
 * Fails a level by guessing wrong until state 8 and checks the failure text. Then it plays a new
 * game with right guesses until state 10 and checks that it ended at level index 4.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelEndTest {
	@Test
	public void failingEndsTheGameAndPassingLevelFiveFinishesIt() throws Exception {
		Phone.start();
		Object game = Phone.play(0);
		// wrong guesses in every round
		while (Phone.num(game, "state") != 8) {
			if (Phone.num(game, "state") == 5) {
				// Confirming with nothing picked, at the confirm cell in row 3, column 0, is a
				// wrong guess.
				Phone.moveTo(game, 3, 0);
			}
			Phone.keys(Phone.FIRE);
		}
		assertTrue(((String) Phone.get(game, "infoLabel.text")).startsWith("非常遗憾"));
		Phone.keys(Phone.FIRE);
		Phone.awaitMenu();

		Object next = Phone.play(0);
		assertNotSame(game, next);
		// A new game object is used, so nothing from the failed game carries over.
		Phone.playUntil(next, 10);
		assertEquals(4, Phone.num(next, "levelIndex"));
		assertTrue(((String) Phone.get(next, "infoLabel.text")).startsWith("恭喜，您顺利完成了游戏"));
		Phone.keys(Phone.FIRE);
		Phone.awaitMenu();
	}
}
