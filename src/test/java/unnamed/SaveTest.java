/*
 * Checks the left soft key's save dialog. Cancelling leaves the store empty, while confirming
 * writes the save and shows the success message. The next FIRE then closes the message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SaveTest {
	@Test
	public void leftSoftKeySavesTheRound() throws Exception {
		Phone.start();
		Object game = Phone.play(0);
		// cancel closes the dialog without saving
		Phone.keys(Phone.FIRE, Phone.SOFT_LEFT, Phone.DOWN, Phone.FIRE);
		assertEquals(1, Phone.num(game, "inputMode"));
		assertEquals(0, Phone.records());

		Phone.keys(Phone.SOFT_LEFT);
		// Input mode 2 is the save dialog; 1 is normal play.
		assertEquals(2, Phone.num(game, "inputMode"));
		Phone.keys(Phone.FIRE);
		assertEquals("保存成功！", Phone.get(game, "messageBox.text"));
		assertEquals(2, Phone.records());
		Phone.keys(Phone.FIRE);
		assertEquals(1, Phone.num(game, "inputMode"));
		// Closing the message drops the message box itself, so the field reads null.
		assertNull(Phone.get(game, "messageBox"));
	}
}
