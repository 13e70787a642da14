/*
 * Checks that choosing the last menu item, index 4, ends the MIDlet so the emulator no longer
 * reports it as current.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitDestroysTheMidlet() throws Exception {
		Phone.start();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Phone.choose(4);
		Phone.await("the MIDlet's end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
