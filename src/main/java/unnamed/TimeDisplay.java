/*
 * Draws a timer panel with a button image near its right edge. While counting is on, it adds the
 * wall-clock time between successive paints to elapsedMs. The first counted paint only stamps
 * lastTick, so timing starts from that paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TimeDisplay implements Drawable
{
	public Image panelImage, buttonImage;
	public int x, y, buttonX, buttonY;
	public int margin = 40;
	
	public int maxTime = 50;	/*时间上限*/
	public long lastTick = 0, now = 0;
	
	public boolean running = true;
	public int tickCount = 0;
	public int slot = 0;
	public int stepCount = 0;
	public int elapsedMs = 0;
	public boolean counting = true;
	
	public TimeDisplay(int x, int y)
	{
		panelImage = ImageLoader.loadImage(0);
		buttonImage = ImageLoader.loadImage(3);
		this.x = x;
		this.y = y;
		// The button is placed 5 + margin pixels in from the panel's right edge and 18 below its
		// top.
		buttonX = x + panelImage.getWidth() - 5 - margin;
		buttonY = this.y + 18;
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(panelImage, x, y, Graphics.LEFT|Graphics.TOP);
		g.drawImage(buttonImage, buttonX, buttonY, 
				Graphics.LEFT | Graphics.TOP);
		// 每次绘制时累加经过的毫秒数
		if (counting){
			if (lastTick != 0){
				now = System.currentTimeMillis();
				long delta = now - lastTick;
				lastTick = now;
				// The compound assignment narrows the long delta into the int total.
				elapsedMs += delta;
			}else{
				lastTick = System.currentTimeMillis();
			}
		}
	}
}
