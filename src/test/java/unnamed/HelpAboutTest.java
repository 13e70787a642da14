/*
 * Opens Help from the menu, then About. Each form's title and the start of its text are checked,
 * and the menu's back command is sent to return to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class HelpAboutTest {
	@Test
	public void helpAndAboutFormsGoBackToTheMenu() throws Exception {
		Phone.start();
		Object menu = Phone.choose(2);
		checkForm(menu, "帮助", "   游戏中");
		// Back at the menu, Help is still selected at index 2, so one DOWN reaches About.
		Phone.keys(Phone.DOWN, Phone.FIRE);
		checkForm(menu, "关于MM麻将乐翻天", "示例游戏工作室");
	}

	static void checkForm(Object menu, String title, String text) throws Exception {
		Phone.await(title, () -> Phone.current() instanceof Form);
		Form form = (Form) Phone.current();
		assertEquals(title, form.getTitle());
		assertTrue(((StringItem) form.get(0)).getText().startsWith(text));
		Command back = (Command) Phone.get(menu, "backCommand");
		// The back command is delivered to the form through the emulator's display access rather
		// than by a key press.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(back, form);
		Phone.awaitMenu();
	}
}
