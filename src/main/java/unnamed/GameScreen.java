/*
 * Sends painting and key presses to a MenuScreen. Once start is called, a repaint loop on its own
 * thread calls repaint every 100 ms until stop. The running flag is shared between the two threads
 * and read under lock.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/** The menu's screen, based on FullCanvas.
 */
public class GameScreen extends FullCanvas implements Runnable  
{
	public MenuScreen menu; 
	private Object lock = new Object();
	private Thread t = new Thread(this);
	// Indicates whether the repaint loop is still running
	private boolean running;

	public GameScreen(MenuScreen menu)
	{
		super();
		this.menu = menu;
	}
		
	public void paint(Graphics g)
	{
		this.menu.paint(g);
	}
	
	public void keyPressed(int keyCode)
	{
		this.menu.handleKey(keyCode);
	}

	/**
	 * The Thread object is created only once, so start may be called only once; a second
	 * Thread.start throws IllegalThreadStateException.
	 */
	public void start()
	{
		this.running = true;
		this.t.start();
	}
	
	public void stop()
	{
		synchronized(this.lock)
		{
			this.running = false;
		}

		try {
			// Blocks the caller until the loop notices the cleared flag, which can take up to one
			// 100 ms sleep.
			this.t.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void run()
	{
		for(;;)
		{
			this.repaint();

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// The flag is checked after the sleep, so one more repaint happens after running turns
			// false.
			synchronized(this.lock)
			{
				if (!this.running)
					break;
			}
		}
	}
}
