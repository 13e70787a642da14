/*
 * Shows the player's chosen tiles and the correct answer tiles on two labelled rows, with a line
 * below saying whether the choice was right. setResults copies the suit and value of each Card
 * into a new TileSprite. paint then lays out the three rows from x,y.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** 显示选择与正确结果 */
public class ResultPanel implements Drawable
{
	public TileSprite[] chosen = null;
	public TileSprite[] answer = null;
	public int x, y;
	public boolean correct;
	public static final Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	public ResultPanel(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void setResults(Card[] chosenArg, Card[] answerArg,
			boolean correctArg)
	{
		// A null chosenArg keeps whatever chosen held before. answerArg must not be null.
		if (chosenArg != null)
		{
			chosen = new TileSprite[chosenArg.length];
			for (int i = 0; i < chosen.length; ++i)
			{
				chosen[i] = new TileSprite(chosenArg[i].suit, chosenArg[i].value);
			}
		}
		
		answer = new TileSprite[answerArg.length];
		for (int i = 0; i < answer.length; ++i)
		{
			answer[i] = new TileSprite(answerArg[i].suit, answerArg[i].value);
		}
		correct = correctArg;
	}

	public void paint(Graphics g)
	{
		int widthBetween = 2;
		int heightBetween = 2;
		int gx = x;
		int gy = y;
		g.setColor(0);
		g.setFont(labelFont);
		String label = "您的选择是：";		
		g.drawString(label, gx, gy, Graphics.LEFT | Graphics.TOP);
		gx = gx + (labelFont.stringWidth(label) + widthBetween);
		
		// Row height is the larger of the font height and the height of the first chosen tile.
		// When chosen is null, only the font height is used. The same height spaces both later
		// rows.
		int yOffset = labelFont.getHeight();
		if (chosen != null)
		{
			// chosen must have at least one element whenever it is not null.
			if (chosen[0].getTileHeight() > yOffset)
				yOffset = chosen[0].getTileHeight();
			for (int i = 0; i < chosen.length; ++i)
			{
				chosen[i].setPosition(gx, gy);
				chosen[i].paint(g);
	
				// Each step uses the width of the first tile plus 2 pixels.
				gx = gx + chosen[0].getTileWidth() + widthBetween;
			}
		}
		
		
		g.drawString("正确结果是：", x, gy+yOffset + heightBetween, Graphics.LEFT | Graphics.TOP);
		gx = x + (labelFont.stringWidth("正确结果是：") + widthBetween);
		// The answer row starts one row height plus 2 pixels below y.
		gy = gy+yOffset + heightBetween;
		if (answer != null)
		{
			for (int i = 0; i < answer.length; ++i)
			{
				answer[i].setPosition(gx, gy);
				answer[i].paint(g);
	
				gx = gx + answer[0].getTileWidth() + widthBetween;
			}
		}
		
		gx = x;
		// The verdict line is placed one more row height plus 2 pixels down, back at x.
		gy = gy+yOffset + heightBetween;
		if (correct)
			g.drawString("恭喜，结果正确！", gx, gy, Graphics.LEFT | Graphics.TOP);
		else
			g.drawString("很遗憾,结果错误！", gx, gy, Graphics.LEFT | Graphics.TOP);
	}
}
