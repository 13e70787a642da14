/*
 * Checks DrawableList's paint order, duplicate adds, removal and its 50-item limit, using lambdas
 * that record their names when painted.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class DrawableListTest {
	@Test
	public void itemsPaintByPriorityThenOrderAndCanBeRemoved() {
		List<String> painted = new ArrayList<>();
		DrawableList list = new DrawableList();
		Drawable[] items = new Drawable[4];
		for (int i = 0; i < items.length; i++) {
			String name = "item" + i;
			items[i] = (Graphics g) -> painted.add(name);
		}
		list.add(items[0], 1);
		list.add(items[1], 0);
		list.add(items[2], 1);
		list.add(items[3], 2);
		// Adding an item already in the list still returns true, yet the painted order below has
		// four entries, so it is not painted twice.
		assertTrue(list.add(items[1], 0));
		list.paint(null);
		// Lower priority paints first: item1 at 0, then item0 and item2 at 1 in the order they
		// were added, then item3 at 2.
		assertArrayEquals(new String[] { "item1", "item0", "item2", "item3" }, painted.toArray());

		assertTrue(list.remove(items[0]));
		assertFalse(list.remove(items[0]));
		assertEquals(3, list.count);
		// Fills the list from its 3 remaining items up to 50 with fresh lambdas at priority 3.
		for (int i = list.count; i < 50; i++) {
			assertTrue(list.add(g -> painted.clear(), 3));
		}
		assertEquals(50, list.count);
		// With 50 items the list is full and add returns false.
		assertFalse(list.add(items[0], 0));
	}
}
