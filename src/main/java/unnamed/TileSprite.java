/*
 * Draws a Card either with its own face cell or with the shared back, and can add a two-pixel red
 * frame when selected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Card drawn as a 12x18 cell cut from a shared sheet. The face sheet and back image are static
 * and built by the first instance that finds them null.
 */
public class TileSprite extends Card implements Drawable
{
	public int x, y, selectColor = 0xff0000;
	public Image image;
	public boolean selected = false;
	public static Image faceImage = null, backImage = null;
	/*前面和背面的图形*/
	public boolean faceUp = true;
	public TileSprite(int suit, int value)
	{
		super(suit, value);
		// faceImage must load first, because both the back image and this tile's image are cut
		// from it.
		if (faceImage == null)
			loadFaceImage();
		if (backImage == null)
			buildBackImage();
		buildImage();
	}
	public void setFaceUp(boolean up)
	{
		this.faceUp = up;
	}
	public boolean isFaceUp()
	{
		return faceUp;
	}
	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	public int getTileWidth()
	{
		return 12;
	}
	public int getTileHeight()
	{
		return 18;
	}
	public void setSelected(boolean s)
	{
		selected = s;
	}
	public void paint(Graphics g)
	{
		if (faceUp)
			g.drawImage(image, x, y, Graphics.TOP|Graphics.LEFT);
		else
			g.drawImage(backImage, x, y, Graphics.TOP|Graphics.LEFT);
	
		if (selected){
			g.setColor(selectColor);
			// Two nested rectangles form a 2-pixel frame. The size comes from the face image even
			// when the back is shown.
			g.drawRect(x, y, image.getWidth() - 1, image.getHeight() - 1);
			g.drawRect(x + 1, y + 1, image.getWidth() - 1 - 2, 
					image.getHeight() - 1 - 2);
		}
	}
	public int getX()
	{
		return x;
	}
	public int getY()
	{
		return y;
	}
	public void loadFaceImage()
	{
		faceImage = ImageLoader.loadImage(1);
	}
	public void buildImage(){
		int xOffset, yOffset;
		// Suit 4 counts columns from value 1 rightward. Other suits use |value − 9|, so value 9 is
		// column 0 and value 3 gives xOffset −72.
		if (suit == 4)
			xOffset = -(value - 1) * getTileWidth();
		else
			xOffset = -Math.abs(value - 9) * getTileWidth();
		// The row is suit − 1. For example, suit 2 shifts up by 18.
		yOffset = -(suit - 1) * getTileHeight();
		image = Image.createImage(getTileWidth(), getTileHeight());
		image.getGraphics().drawImage(faceImage, xOffset, yOffset, Graphics.TOP | Graphics.LEFT);
	}
	public void buildBackImage(){
		// The back is the cell at column 7, row 3 of the sheet (84 / 12 and 54 / 18).
		int yOffset = -54, xOffset = -84;
		// Without a face sheet, backImage stays null.
		if (faceImage == null)
			return;
		backImage = Image.createImage(getTileWidth(), getTileHeight());
		backImage.getGraphics().drawImage(faceImage, xOffset, yOffset, Graphics.TOP|Graphics.LEFT);
	}
}
