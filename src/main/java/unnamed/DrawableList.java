package unnamed;

import javax.microedition.lcdui.Graphics;

public class DrawableList implements Drawable {
	
	public Drawable[] items = new Drawable[50];
	public int[] priorities = new int[50];
	public int count = 0;
	
	public DrawableList() {
		
	}
	
	// add item to the item array sorted by priority
	// return false if the list is full
	public boolean add(Drawable item, int priority) {
		// Capacity is fixed at 50, and items beyond it are rejected.
		if (count == items.length) {
			return false;
		}
		int inserted = 0;
		// Priorities stay ascending, and a new item goes after equal priorities. As a result,
		// paint draws lower priorities first and later additions on top. The identity check only
		// covers entries before the insertion point.
		for (int i = 0; i < count; ++i) {
			if (item == items[i]) {
				return true;
			}
			if (priority < priorities[i]) {
				for (int j= count - 1; j >= i; --j) {
					items[j + 1] = items[j];
					priorities[j + 1] = priorities[j];
				}
				items[i] = item;
				priorities[i] = priority;
				inserted = 1;
				break;
			}
		}
		if (inserted == 0) {
			items[count] = item;
			priorities[count] = priority;
		}
		++count;
		return true;
	}
	
	// remove the given drawable
	// return true if removed, false if the given drawable does not exist
	public boolean remove(Drawable item) {
		for (int i = 0; i < count; ++i) {
			// Matching here uses equals, whereas add compares references.
			if (items[i].equals(item)) {
				// adjust array
				for (int j = i + 1; j < count; ++j) {
					items[j - 1] = items[j];
					priorities[j - 1] = priorities[j];
				}
				items[count - 1] = null;
				--count;
				return true;
			}
		}
		return false;
	}
	
	// clear all
	public void clear() {
		// The whole array is nulled, not just the first count slots.
		for (int i = 0; i < items.length; ++i) {
			items[i] = null;
		}
		count = 0;
	}
	
	public void paint(Graphics g) {
		for (int i = 0; i < count; ++i) {
			items[i].paint(g);
		}
	}

}
