/*
 * Runs the start menu on a GameScreen canvas. runMenu shows either the splash or five image
 * buttons, makes the canvas current and starts it, then blocks in wait(). The caller resumes only
 * when a FIRE on item 0, 1 or 4 stores a choice code and calls onChoiceMade. The canvas drives
 * paint and handleKey. The static state goes from 1 (splash) to 2 (menu) after two seconds of
 * repaints or any key press. Because it is static, it persists into later runMenu calls and later
 * MenuScreen instances, so those skip the splash. The help and about items show a Form and do not
 * end the wait.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen implements CommandListener, Drawable {
	
	/**
	 * The offsets centre the ScreenSize area inside a larger canvas and stay 0 when the canvas is
	 * not larger.
	 */
	public int offsetX = 0;
	public int offsetY = 0;
	public int x = 0;
	public int y = 0;
	private int menuChoice;//接受用户选择的菜单内容
	private Display display = null;//获取Display
	private long splashStart = 0, splashNow = 0;
	private Image splashImage = null;
	private int splashX = 0, splashY = 0;
	private Form helpForm = null;
	private Command backCommand = new Command("返回", Command.BACK, 1);
	public ImageButton[] items = new ImageButton[5];
	public int selectedItem = 0;
	public Image menuBackground;
	public GameScreen canvas;
	private static int state = 1;	//1显示闪屏，2菜单正常。
	
	public MenuScreen(Display display) {
		this.display = display;
		canvas = new GameScreen(this);
		
		// For example, if the canvas is 240 wide and ScreenSize reports 176, offsetX = (240 − 176)
		// / 2 = 32.
		if (canvas.getWidth() > ScreenSize.getWidth())
			offsetX = (canvas.getWidth() - ScreenSize.getWidth()) / 2;
		if (canvas.getHeight() > ScreenSize.getHeight())
			offsetY = (canvas.getHeight() - ScreenSize.getHeight()) / 2;
		
		x += offsetX;
		y += offsetY;
	}

	public void showSplash(){
		splashImage = ImageLoader.loadImage(7);
		// Centres the splash within the ScreenSize area, shifted by the canvas offset.
		splashX = x + (ScreenSize.getWidth() - splashImage.getWidth()) / 2;
		splashY = y + (ScreenSize.getHeight() - splashImage.getHeight()) / 2;
	}
	
	public void buildMenu(){
		menuBackground = ImageLoader.loadImage(4);
		int xOffset = 100, yOffset;
		Image source = ImageLoader.loadImage(5);
		for (int i = 0; i < items.length; i++){
			// Each button is a 60x20 buffer. Item i draws the source sheet shifted up by 20 × i,
			// so only the sheet's i-th 20-pixel strip lands in the buffer, for example rows 40–59
			// for item 2.
			Image t1 = Image.createImage(60, 20);
			Graphics g = t1.getGraphics();
			switch(i){
			case 0:
				g.drawImage(source, 0, 0, Graphics.LEFT|Graphics.TOP);
				break;
			case 1:
				g.drawImage(source, 0, -20, Graphics.LEFT|Graphics.TOP);
				break;
			case 2:
				g.drawImage(source, 0, -40, Graphics.LEFT|Graphics.TOP);
				break;
			case 3:
				g.drawImage(source, 0, -60, Graphics.LEFT|Graphics.TOP);
				break;
			case 4:
				g.drawImage(source, 0, -80, Graphics.LEFT|Graphics.TOP);
				break;
			}
			items[i] = new ImageButton(t1);
			// Buttons stack 22 pixels apart from 30 down, all at x + 100. Item 4 sits at y + 118.
			yOffset = 30 + i * 22;
			items[i].setPosition(x + xOffset, y + yOffset);
		}
		// selectedItem survives rebuilds, so the highlight returns to the last selected item.
		items[selectedItem].setSelected(true);
	}
	
	/**
	 * Synchronized because wait() needs this monitor. The calling thread blocks here while the
	 * canvas delivers paints and keys.
	 */
	public synchronized int runMenu(){
		if (state == 1)
			showSplash();
		else
			buildMenu();
		display.setCurrent(canvas);
		canvas.start();
		try {
			// wait() releases the monitor so that the synchronized onChoiceMade can enter and
			// notify.
			this.wait();	//开始等待
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//控制权已经返回
		canvas.stop();
		// handleKey sets menuChoice before it notifies.
		return menuChoice;
	}
	
	public synchronized void onChoiceMade(){
		this.notify();	//结束等待
	}
	
	/**
	 * Only the back command is handled. It drops the form and shows the canvas again while runMenu
	 * is still waiting.
	 */
	public void commandAction(Command c, Displayable d){
		if (c == backCommand){
			helpForm = null;
			display.setCurrent(canvas);
		}
	}
	
	public void paint(Graphics g)
	{
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		switch(state){
		case 1://Splash
			g.drawImage(splashImage, splashX, splashY, Graphics.TOP|Graphics.LEFT);
			// The first splash paint only records the start time, and later paints measure against
			// it.
			if (splashStart == 0)
				splashStart = System.currentTimeMillis();
			else{
				splashNow = System.currentTimeMillis();
				// The switch to the menu happens inside paint, so the white frame drawn here still
				// shows the splash, and the buttons first appear on the next paint.
				if (Math.abs(splashNow - splashStart) >= 2000){
					//splash over 
					splashImage = null;
					System.gc();
					buildMenu();
					state = 2;
				}
			}
			break;
		case 2:
			g.drawImage(menuBackground, x, y, Graphics.TOP|Graphics.LEFT);
			for (int i = 0; i < items.length; i++)
				items[i].paint(g);
			break;
		}
	}
	
	public void handleKey(int keyCode){
		int act;
		// Key code −6 is treated as FIRE directly. Every other code is mapped through the canvas's
		// getGameAction.
		if (keyCode == -6)
			act = Canvas.FIRE;
		else
			act = canvas.getGameAction(keyCode);
		switch(state){
		case 1:
			/*用户按下键后,直接进入菜单场景.*/
			splashImage = null;
			System.gc();
			buildMenu();
			state = 2;
			break;
		case 2://Main Screen.
			switch(act){
			case Canvas.UP:
				items[selectedItem].setSelected(false);
				// Adding items.length before % keeps the index non-negative: 0 wraps to 4.
				selectedItem = (selectedItem - 1 + items.length) % items.length;
				items[selectedItem].setSelected(true);
				break;
			case Canvas.DOWN:
				items[selectedItem].setSelected(false);
				// DOWN wraps from 4 to 0.
				selectedItem = (selectedItem + 1) % items.length;
				items[selectedItem].setSelected(true);
				break;
			case Canvas.FIRE:
				switch(selectedItem){
				case 0:
					// Item 0 yields code 1, item 1 yields 3 and item 4 yields 2. Only these three
					// release runMenu.
					menuChoice = 1;
					this.onChoiceMade();//通知等待的线程继续
					break;
				case 1:
					menuChoice = 3;
					this.onChoiceMade();
					break;
				case 2:
					// The help and about forms set no menuChoice and send no notify, so runMenu
					// keeps waiting until the back command returns to the canvas.
					helpForm = new Form("帮助");
					helpForm.append("   游戏中，你将要面对一副已经处于叫胡状态的13张牌。这13张牌按照万、筒、条从小到大的顺序排列，不包含花牌，没有小七对、13幺等特殊牌型。\n   " +
							"在第一关中，这13张牌已经全部亮出，你直接猜测应胡的牌即可；在其余关卡中，这13张牌初始全部是扣着的，你可以通过按[亮牌]按钮，亮出一张牌或者通过按[猜牌]按钮，猜出可能有的牌。当你确定应胡的牌时，按[猜胡]按钮，猜出胡牌。\n   " +
							"每一关由若干局组成，初始关卡积分为0。每一局都有初始的局分，当你选择亮出一张牌时，局分减少3分；选择猜一张牌时，局分减少1分，亮牌的机会是有限制的。猜对一副牌，则你的关卡积分按照当前局分增加。当全部局完成时，只有关卡积分大于或等于关卡的目标分数，才能过关。\n   " +
							"游戏中使用上下、左右键或数字键2,8、4,6移动选牌和按钮，按方向键中间的键或数字键5确定。\n   游戏中，按左软键（紧挨屏幕最左键）可以弹出保存菜单保存游戏；按右软件键可以返回开始菜单，同时会提示\"是否保存\"。对于弹出的菜单，左软键确定，右软键返回。\n   你认为自己是麻将高手吗？试试吧！");
					helpForm.addCommand(backCommand);
					display.setCurrent(helpForm);
					helpForm.setCommandListener(this);
					break;
				case 3:
					helpForm = new Form("关于MM麻将乐翻天");
					helpForm.append("示例游戏工作室荣誉出品\n客服电话\n13800000000\n000-00000000\nE-mail:support@mail.example");
					helpForm.addCommand(backCommand);
					display.setCurrent(helpForm);
					helpForm.setCommandListener(this);
					break;
				case 4:
					menuChoice = 2;
					this.onChoiceMade();
					break;
				}
				break;
			}
			break;
		}
	}
}
