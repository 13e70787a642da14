/*
 * Checks that DOWN moves the menu highlight and wraps after the fifth item, and that FIRE on the
 * first item opens the game. It also checks that a GameScreen stopped straight after starting ends
 * its thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {
	@Test
	public void downMovesTheHighlightAndWrapsAndFireChooses() throws Exception {
		Phone.start();
		Object menu = Phone.get(Phone.current(), "menu");
		// LEFT leaves the splash and does nothing on the menu, so the selection stays at 0.
		Phone.keys(Phone.LEFT);
		Object[] items = (Object[]) Phone.get(menu, "items");
		Phone.keys(Phone.DOWN, Phone.DOWN);
		assertEquals(2, Phone.num(menu, "selectedItem"));
		assertTrue((Boolean) Phone.get(items[2], "selected"));
		assertFalse((Boolean) Phone.get(items[0], "selected"));
		// Three more DOWNs go to 3, then 4, then wrap to 0, so there are five items.
		Phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN);
		assertEquals(0, Phone.num(menu, "selectedItem"));
		assertTrue((Boolean) Phone.get(items[0], "selected"));

		Phone.keys(Phone.FIRE);
		Phone.await("the game", () -> Phone.current().getClass().getName().equals("unnamed.GameCanvas"));

		// a choice made at once stops the menu's repaint thread before it has run
		GameScreen screen = new GameScreen(null);
		Phone.ends("stop() right after start()", () -> {
			screen.start();
			screen.stop();
		});
	}
}
