package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 带选中框的图片按钮 */
public class ImageButton implements Drawable
{
	public Image image;
	public int posX, posY; // left-top position
	public boolean selected = false;
	public int highlightColor = 0x00FF0000;
	
	public ImageButton(Image img)
	{
		// createImage(Image) gives the button an immutable image, but on MicroEmulator it still
		// shows later drawing on a mutable source, so each button needs a source of its own.
		image = Image.createImage(img);
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public void setPosition(int x, int y)
	{
		posX = x;
		posY = y;
	}

	public int getWidth()
	{
		return image.getWidth();
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(image, posX, posY, Graphics.LEFT | Graphics.TOP);
		if (selected)
		{
			g.setColor(highlightColor);
			// drawRect covers width + 1 pixels, hence the -1: a 35x22 image gets a 34x21 outline
			// and a 32x19 one inside it.
			g.drawRect(posX, posY, image.getWidth() - 1, image.getHeight() - 1);
			g.drawRect(posX + 1, posY + 1, image.getWidth() - 1 - 2, image.getHeight() - 1 - 2);
		}
	}

	public int getX()
	{
		return posX;
	}

	public int getY()
	{
		return posY;
	}
}
