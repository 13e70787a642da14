/*
 * Draws text wrapped to the block width minus twice the indent, starting offset pixels below y.
 * Each line starts from an estimate based on the width of one wide character. It is then shortened
 * or lengthened one character at a time until it is the longest run that fits.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Text wrapped into lines of a fixed width. */
public class TextBlock implements Drawable
{
	public int x, y;
	public int color = 0;
	public String text;
	public Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	public int offset = 0;
	public int indent = 0;
	public int width = 170;
	
	public TextBlock(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Resets indent and offset to 0.
	 */
	public void setText(String text)
	{
		this.text = text;
		offset = 0;
		indent = 0;
	}
	
	public void setText(String text, int indent, int offset)
	{
		this.text = text;
		this.indent = indent; 
		this.offset = offset;
	}
	
	public void paint(Graphics g)
	{	
		g.setColor(color);
		g.setFont(textFont);
		
		int gy = y + offset;
		int lineWidth = width - indent * 2;
		// For example, with width 170 and indent 5 the line is 160 pixels wide. If 例 is 12 pixels
		// wide, each line starts as a guess of 13 characters.
		int perLine = lineWidth / textFont.stringWidth("例");
		int left = text.length();
		int start = 0;
		while (left > 0)
		{
			int count = perLine;
			if (left < perLine)
				count = left;
			int countWidth = textFont.substringWidth(text, start, count);
			// If the guess is too wide, characters are dropped until the run fits.
			if (countWidth > lineWidth)
			{
				count = count - 1;
				while (textFont.substringWidth(text, start, count) > lineWidth)
					count = count - 1;
			}
			else if (countWidth < lineWidth)
			{
				// If it is narrower than the line, characters are added until the next one would
				// overflow or the text runs out.
				while (count != left)
				{
					count = count + 1;
					if (textFont.substringWidth(text, start, count) > lineWidth)
					{
						count = count - 1;
						break;
						
					}
				}
			}
			
			g.drawSubstring(text, start, count, x + indent, gy, Graphics.LEFT | Graphics.TOP);
			gy = gy + textFont.getHeight();
			
			// count is a character count, not an end index, because substringWidth and
			// drawSubstring both take an offset and a length.
			start = start + count;
			left = left - count;
		}
	}
}
