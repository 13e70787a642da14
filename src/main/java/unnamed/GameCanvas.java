/*
 * Full-screen canvas that hands painting and key presses to its GameController and repaints from
 * its own thread; setController must run before the first paint or key, since both call the
 * controller directly.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class GameCanvas extends FullCanvas
  implements Runnable
{
  public GameController controller;
  public Thread thread;
  public Object lock;
  public boolean running;

  public GameCanvas()
  {
    this.controller = null;
    this.thread = new Thread(this);
    this.lock = new Object();
  }

  public void startThread()
  {
    this.running = true;
    this.thread.start();
  }

  public void stopThread()
  {
    // Clears the flag under the same lock the loop reads it with, then join() waits for run() to
    // notice, up to about one 100 ms sleep later.
    synchronized (this.lock) {
      this.running = false;
    }
    try {
      this.thread.join();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  public void paint(Graphics g)
  {
    this.controller.paint(g);
  }

  public void setController(GameController gc) {
    this.controller = gc;
  }

  public void keyPressed(int keyCode) {
    this.controller.dispatchKey(keyCode);
  }

  // Repaints every 100 ms until stopThread() clears the running flag.
  public void run()
  {
    while (true) {
      repaint();

      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      synchronized (this.lock) {
        if (!this.running)
          break;
      }
    }
  }
}
