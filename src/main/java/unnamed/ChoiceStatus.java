/*
 * Draws one row from x,y: the label 您的选择, the chosen tile, then 存在 or 不存在 depending on exists.
 * setCard must be called before paint, because paint places and draws card directly.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**  (你的选择) 卡片 (存在/不存在) */
public class ChoiceStatus implements Drawable
{
	public TileSprite card;
	public int x, y;
	public boolean exists;
	public static final Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_MEDIUM);
	
	public ChoiceStatus(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Only suit and value are copied into a new TileSprite; the Card passed in is not kept.
	 */
	public void setCard(Card aCard, boolean present)
	{
		card = new TileSprite(aCard.getSuit(), aCard.getValue());
		exists = present;
	}
	
	public void paint(Graphics g)
	{	
		int widthBetween = 2;
		int gx = x;
		int gy = y;
		
		g.setColor(0);
		g.setFont(labelFont);
		String str = "您的选择";
		g.drawString(str, gx, gy, Graphics.LEFT | Graphics.TOP);
		// Each item moves gx right by its own width plus 2 pixels. For example, a 40-pixel label
		// puts the tile at x+42.
		gx += (labelFont.stringWidth(str) + widthBetween);
		
		card.setPosition(gx, gy);
		card.paint(g);
		gx += (card.getTileWidth() + widthBetween);
		if (exists)
			g.drawString("存在", gx, gy, Graphics.LEFT | Graphics.TOP);
		else
			g.drawString("不存在", gx, gy, Graphics.LEFT | Graphics.TOP);
	}
};
