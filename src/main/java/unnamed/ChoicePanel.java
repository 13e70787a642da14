/*
 * Shows a vertical two-button menu on a white panel and turns key presses into a result. The
 * constructor cuts both buttons from strips of one loaded image and places them. handleKey either
 * moves a wrapping selection or records a result and returns 1, after which callers read
 * getResult.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChoicePanel implements Drawable {
    public int buttonCount = 2;
	public ImageButton[] buttons;
	public int selected = 0;
	public int marginLeft = 10;
	public int marginTop = 10;
	public int buttonWidth = 60;
	public int buttonHeight = 20;
	public int gap = 2;
	public int result;
	
	public int originX;
	public int originY;
	
	public ChoicePanel(int originX, int originY) {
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
		Image png = ImageLoader.loadImage(13);
		Image image;
		buttons = new ImageButton[buttonCount];
		Graphics g;
		int tempX = originX + marginLeft;
		int tempY = 0;
		int anchor = Graphics.LEFT | Graphics.TOP;
		for (index = 0; index < buttons.length; ++index) {
			image = Image.createImage(buttonWidth, buttonHeight);
			g = image.getGraphics();
			// Each button image is a buttonWidth by buttonHeight window onto the shared image,
			// shifted up by index * buttonHeight to expose strip index. Button index sits index *
			// (buttonHeight + gap) below the top margin, so button 1 is at originY + 32.
			switch (index) {
				case 0:
					g.drawImage(png, 0, 0*buttonHeight, anchor);
					tempY = originY + marginTop + 0*(buttonHeight + gap);
					break;
				case 1:
					g.drawImage(png, 0, -1*buttonHeight, anchor);
					tempY = originY + marginTop + 1*(buttonHeight + gap);
					break;
			}
			buttons[index] = new ImageButton(image);
			buttons[index].setPosition(tempX, tempY);
		}
    }

	/**
	 * Confirm keys map selection 0 to result 1 and selection 1 to result 2, then return 1.
	 * Navigation and unknown keys return 2.
	 */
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
			// Cancel gives result 2, the same as confirming the second button.
			case -7: // cancel
				result = 2;
				return 1;
			case -1:
			case Canvas.KEY_NUM2:
				buttons[selected].setSelected(false);
				// Adding buttonCount first keeps the value non-negative: from 0, (0 + 2 - 1) % 2 =
				// 1 wraps to the last button.
				selected = (selected + buttonCount - 1) % buttonCount;
				buttons[selected].setSelected(true);
				break;
			case -2:
			case Canvas.KEY_NUM8:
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
		// The fixed fill covers both buttons, whose bottom edge is 10 + 2 * 20 + 2 = 52 below
		// originY.
		g.fillRect(originX, originY, 80, 60);
		int i;
        for (i = 0; i < buttons.length; ++i) {
			buttons[i].paint(g);
        }
    }
}
