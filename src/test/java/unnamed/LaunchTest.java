/*
 * Checks that the splash shows with its image, that a key moves to the menu with the first item
 * highlighted, and that UP from the first item wraps to the last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest {
	@Test
	public void splashThenMenuWrapsUpward() throws Exception {
		Phone.start();
		Object menu = Phone.get(Phone.current(), "menu");
		// state is static on the menu's class: 1 while the splash shows, 2 once the menu is up.
		assertEquals(1, Phone.num(menu.getClass(), "state"));
		assertNotNull(Phone.get(menu, "splashImage"));
		Phone.keys(Phone.DOWN);
		Phone.await("the menu", () -> Phone.num(menu.getClass(), "state") == 2);
		assertEquals(0, Phone.num(menu, "selectedItem"));
		assertTrue((Boolean) Phone.get(((Object[]) Phone.get(menu, "items"))[0], "selected"));
		Phone.keys(Phone.UP);
		assertEquals(4, Phone.num(menu, "selectedItem"));
	}
}
