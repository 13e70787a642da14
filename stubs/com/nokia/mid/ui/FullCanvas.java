package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's FullCanvas, which the phone's firmware supplies and no
 * registry serves. MIDP 2.0's full-screen mode does the work: the canvas fills the screen and
 * the soft keys reach keyPressed as -6 (left) and -7 (right).
 */
public abstract class FullCanvas extends Canvas
{
	/**
	 * Commands can still be added to this canvas, unlike Nokia's FullCanvas, which throws
	 * IllegalStateException from addCommand.
	 */
	protected FullCanvas()
	{
		setFullScreenMode(true);
	}
}
