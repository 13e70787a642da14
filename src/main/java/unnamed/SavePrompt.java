/*
 * Shows a one-line save prompt with two side-by-side buttons on a white box and turns key presses
 * into a result. Buttons are cut from strips of one loaded image at construction, but they get
 * positions only inside paint, which places them after the prompt text on every draw. handleKey
 * changes a wrapping selection or records a result and returns 1, after which getResult gives 1, 2
 * or 3.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SavePrompt implements Drawable {
    public int buttonCount = 2;
	public ImageButton[] buttons;
	public int selected = 0;
	public int marginLeft = 10;
	public int marginTop = 10;
	public int buttonWidth = 20;
	public int buttonHeight = 20;
	public int gap = 5;
	public int result;
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	
	public int originX;
	public int originY;
	
	public SavePrompt(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
		buildButtons();
	}
	
	// highlight or unhighlight the selected button
	public void setHighlight(boolean flag) {
		buttons[selected].setSelected(flag);
	}
	
	public void buildButtons() {
		int index;
		Image png = ImageLoader.loadImage(14);
		Image image;
		buttons = new ImageButton[buttonCount];
		Graphics g;
		int anchor = Graphics.LEFT | Graphics.TOP;
		for (index = 0; index < buttons.length; ++index) {
			image = Image.createImage(buttonWidth, buttonHeight);
			g = image.getGraphics();
			// Each button shows a 20 by 20 window of the shared image, and the second one shifts
			// it left by 20 pixels to expose the next strip.
			switch (index) {
				case 0:
					g.drawImage(png, 0*buttonWidth, 0, anchor);
					break;
				case 1:
					g.drawImage(png, -1*buttonHeight, 0, anchor);
					break;
			}
			buttons[index] = new ImageButton(image);
		}
    }

	public int handleKey(int keyCode) {
		switch(keyCode) {
			case -6:
			case -5:
			case Canvas.KEY_NUM5:
			{
				switch (selected) {
					case 0:
						result = 1;
						break;
					case 1:
						result = 2;
						break;
                }
				return 1;
			}
			// Cancel gives 3, which differs from both buttons' results.
			case -7: // cancel
				result = 3;
				return 1;
			// Left and right, and 4 and 6, match the side-by-side layout.
			case -3:
			case Canvas.KEY_NUM4:
				buttons[selected].setSelected(false);
				selected = (selected + buttonCount - 1) % buttonCount;
				buttons[selected].setSelected(true);
				break;
			case -4:
			case Canvas.KEY_NUM6:
				buttons[selected].setSelected(false);
				selected = (selected + 1) % buttonCount;
				buttons[selected].setSelected(true);
				break;
		}
		return 2; 
	}

	public int getResult() {
		return result;
	}

	public void paint(Graphics g) {
		// background
		g.setColor(0xFFFFFF);
		g.fillRect(originX, originY, 110, 40);
		//prompt text
		g.setColor(0x00);
		g.setFont(font);
		int x = originX + 2;
		// The text is centred vertically in the 40-pixel box, so a 14-pixel font gives y = originY
		// + 13, and the buttons share that y.
		int y = originY + (40 - font.getHeight()) / 2;
		g.drawString("是否保存？", x, y,Graphics.LEFT | Graphics.TOP);
		//buttons
		x += font.stringWidth("是否保存？");
		int i;
        for (i = 0; i < buttons.length; ++i) {
        	// Positions are recomputed on each paint. Button 0 starts right after the text width,
        	// and each later button is 25 pixels further right.
        	buttons[i].setPosition(x, y);
			buttons[i].paint(g);
			x += (buttonWidth + gap);
        }
    }
}
