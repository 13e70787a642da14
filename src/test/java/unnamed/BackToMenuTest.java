/*
 * Checks that the right soft key during play opens a leave prompt. Answering no returns to the
 * menu with no record written. Answering yes saves first, shows a message, and leaves on the next
 * key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BackToMenuTest {
	@Test
	public void rightSoftKeyAsksToSaveBeforeTheMenu() throws Exception {
		Phone.start();
		Object game = Phone.play(0);
		Phone.keys(Phone.FIRE);
		// the right soft key again goes back to play
		Phone.keys(Phone.SOFT_RIGHT);
		// After FIRE passes the level intro, the first SOFT_RIGHT puts the game in input mode 3
		// and the second brings back mode 1 with play state 5.
		assertEquals(3, Phone.num(game, "inputMode"));
		Phone.keys(Phone.SOFT_RIGHT);
		assertEquals(1, Phone.num(game, "inputMode"));
		assertEquals(5, Phone.num(game, "state"));

		// no: back to the menu without saving
		Phone.keys(Phone.SOFT_RIGHT, Phone.RIGHT, Phone.FIRE);
		Phone.awaitMenu();
		assertEquals(0, Phone.records());

		// yes: saves, says so, and the next key goes to the menu
		game = Phone.play(0);
		Phone.keys(Phone.SOFT_RIGHT, Phone.FIRE);
		assertEquals("保存成功！", Phone.get(game, "messageBox.text"));
		// A save leaves two records in the store, so the count goes from 0 to 2.
		assertEquals(2, Phone.records());
		Phone.keys(Phone.FIRE);
		Phone.awaitMenu();
	}
}
