package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/*
 * runs the application loop
 */
public class AppRunner implements Runnable {
	// the original MIDlet
	public MIDlet midlet;
	// the menu
	public MenuScreen menuScreen;
	// the gaming scene
	public GameController gameScreen;
	
	// the only constructor
	public AppRunner(MIDlet midlet) {
		this.midlet = midlet;
	}
	
	/**
	 * After each game this loops back to a fresh menu, and only menu result 2 ends the loop.
	 * Results 1 and 3 start a game with runStep(2) and runStep(1). Any other result shows the menu
	 * again.
	 */
	public void run() {
		for (;;) {
			// create the menu
			menuScreen = new MenuScreen(Display.getDisplay(midlet));
			// get user choice
			int result = menuScreen.runMenu();
			// delete the menu
			menuScreen = null;
			// gc
			System.gc();
			boolean keepGoing = true;
			// make choices
			switch (result) {
				case 1:
					gameScreen = new GameController(midlet);
					gameScreen.runStep(2);
					// Clearing the reference before System.gc lets the finished game be reclaimed
					// before the next menu is built.
					gameScreen = null;
					System.gc();
					break;
				case 3:
					gameScreen = new GameController(midlet);
					gameScreen.runStep(1);
					gameScreen = null;
					System.gc();
					break;
				case 2:
					midlet.notifyDestroyed();
					keepGoing = false;
					break;
			}
			if (!keepGoing) {
				break;
			}
		}
	}
}
