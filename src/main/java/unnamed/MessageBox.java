/*
 * Draws a white 100 by 40 box at a fixed position with an optional line of text, centred
 * horizontally and textOffsetY below the top; GameController shows save outcomes in it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MessageBox implements Drawable {
  public int x;
  public int y;
  public String text;
  public int textColor = 0;
  public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  public int textOffsetY = 10;

  public int padding = 0;
  public int width = 100;
  public int height = 40;

  public MessageBox(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void paint(Graphics g) {
    g.setColor(0xFFFFFF);
    g.fillRect(this.x, this.y, this.width, this.height);
    if (this.text != null) {
      // Text 60 pixels wide gives posX = x + (100 - 60) / 2 = x + 20.
      int posX = this.x + (this.width - this.font.stringWidth(this.text)) / 2;
      int posY = this.y + this.textOffsetY;
      g.setColor(this.textColor);
      g.setFont(this.font);
      g.drawString(this.text, posX, posY, Graphics.LEFT | Graphics.TOP);
    }
  }
}
