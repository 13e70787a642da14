/*
 * Lets a list paint unrelated objects in turn through one method.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Anything that draws itself; DrawableList paints its items through this. */
public interface Drawable {
	public void paint(Graphics g);
}
