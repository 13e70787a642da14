/*
 * Cuts three 35x22 option images out of one strip and lays them in a row. LEFT and RIGHT move a
 * red highlight between them, and FIRE stores a result code for the selected option. Only the
 * first optionCount options are painted and can be reached, so the third option drops out when its
 * count reaches zero. After onKey returns 1, the caller reads the code with getResult.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Panel of three image options; the third one shows a remaining count.
 */
public class OptionPanel implements Drawable
{
	public int x, y;
	public ImageButton option0, option1, option2;
	public boolean active = true;
	public int selected = 0;
	public int optionCount = 3;
	public int result;
	public boolean highlighted = false;
	public int count = 0;
	public int highlightColor = 0x00FF0000;
	
	public OptionPanel(int x, int y)
	{
		this.x = x;
		this.y = y;
		loadImages();
		layoutOptions();
	}

	/**
	 * Only sets or clears the frame on the option at selected; the active field is not changed.
	 */
	public void setActive(boolean active)
	{
		highlightOption(active);
	}
	
	/**
	 * A count of 0 or less hides the third option and moves a selection on it to option 1. A
	 * positive count shows it and selects it.
	 */
	public void setCount(int count)
	{
		this.count = count;
		if (this.count <= 0)
		{
			optionCount = 2;
			if (selected == 2)
				selected = 1;
		}
		else
		{
			optionCount = 3;
			selected = 2;
		}
	}
	
	public void loadImages()
	{
		// Index 6 is operate.png in ImageLoader's tables.
		Image img = ImageLoader.loadImage(6);
 
		// the strip holds three 35x22 option images side by side
		for (int i = 0; i < 3; ++i)
		{
			// A negative offset moves the strip left so that option i lands at 0. For i=2 the
			// strip is drawn at x=-70, and the blank image keeps pixels 70 to 104.
			int imgX = -i * 35;
			int imgY = 0;
			
			Image temp = Image.createImage(35, 22);
			Graphics g = temp.getGraphics();
			g.drawImage(img, imgX, imgY, Graphics.LEFT | Graphics.TOP);
			switch (i)
			{
			case 0:
				option0 = new ImageButton(temp);
				break;
			case 1:
				option1 = new ImageButton(temp);
				break;
			case 2:
				option2 = new ImageButton(temp);
				break;
			default:
				break;
			}
		}
	}
	
	public void layoutOptions()
	{
		int gap = 2;
		
		int initX = x + gap;
		int initY = y + gap;

		for (int i = 0; i < 3; ++i)
		{
			// All three use option0's width of 35. With x=0 the options start at 2, 39 and 76.
			int gx = initX + i * (option0.getWidth() + gap); 			
			int gy = initY;
			switch (i)
			{
			case 0:
				option0.setPosition(gx, gy);
				break;
			case 1:
				option1.setPosition(gx, gy);
				break;
			case 2:
				option2.setPosition(gx,gy);
				break;
			default:
				break;
			}
		}
	}
	
	// returns 1 once an option is confirmed, otherwise 2
	public int onKey(int keyCode)
	{
		switch (keyCode)
		{
		  case Canvas.LEFT:
		    selectPrevious();
		    break;
		  case Canvas.RIGHT:
		    selectNext();
		    break;
		  case Canvas.FIRE:
		    return confirm();
        default:
		}
		return 2;
	}
	
	public void highlightOption(boolean active)
	{
		switch (selected)
		{
		case 0:
			option0.setSelected(active);
			break;
		case 1:
			option1.setSelected(active);
			break;
		case 2:
			option2.setSelected(active);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Option 0 gives result 1, option 1 gives 3 and option 2 gives 2. The return value is always
	 * 1, which tells onKey's caller that a choice was made.
	 */
	public int confirm()
	{
		switch (selected)
		{
		case 0:
			result = 1;
			break;
		case 1:
			result = 3;
			break;
		case 2:
			result = 2;
			// The count never goes below zero. When it reaches 0, the highlight moves to option 1
			// and optionCount drops to 2, which hides the third option.
			if (count > 0)
				--count;
			if (count == 0)
			{
				highlightOption(false);
				selected = 1;
				--optionCount;
				highlightOption(true);
			}
			break;
		}
		return 1;
	}
	
	public int getResult()
	{
		return result;
	}
	
	public void selectNext()
	{
		highlightOption(false);
		// The index wraps around: with 3 options, 2 goes to 0.
		selected = (selected + 1) % optionCount;
		highlightOption(true);
	}

	public void selectPrevious()
	{
		highlightOption(false);
		// Adding optionCount keeps the value positive before %, so 0 goes to 2 when there are 3
		// options.
		selected = (selected - 1 + optionCount) % optionCount;
		highlightOption(true);
	}
	
	public void paint(Graphics g)
	{
		for (int i = 0; i < optionCount; ++i)
		{
			switch (i)
			{
			case 0:
				option0.paint(g);
				break;
			case 1:
				option1.paint(g);
				break;
			case 2:
				option2.paint(g);
				g.setColor(highlightColor);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				// The remaining count is drawn just to the right of the third option.
				g.drawString("(" + count + ")", option2.getX() + option2.getWidth(), option2.getY(), Graphics.LEFT | Graphics.TOP);
				break;
			default:
				break;
			}
		}
	}
};
