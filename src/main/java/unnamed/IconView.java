/*
 * Shows one icon picked by index. setIconIndex stores the index and loads its image, and paint
 * draws that image with its top-left corner at (x, y).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IconView implements Drawable {
    public int iconIndex = 0;
    public Image image = null;
    public int x, y;
    
    public IconView(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void loadImage() {
        // Index 0 to 4 loads image number index plus 8, so index 2 loads 10; any other index
        // leaves the current image unchanged.
        switch (iconIndex) {
            case 0:
                image = ImageLoader.loadImage(8);
                break;
            case 1:
                image = ImageLoader.loadImage(9);
                break;
            case 2:
                image = ImageLoader.loadImage(10);
                break;
            case 3:
                image = ImageLoader.loadImage(11);
                break;
            case 4:
                image = ImageLoader.loadImage(12);
                break;
        }
    }
    
    public void setIconIndex(int index) {
        this.iconIndex = index;
        loadImage();
    }

    @Override
    public void paint(Graphics g) {
        // Nothing is drawn until a valid index has been loaded.
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
