/*
 * Runs the launch-billing check on the first startApp of each process and exits the MIDlet if that
 * check fails. Once the check has passed, later startApp calls skip it. The constructor starts an
 * AppRunner thread that runs separately from these lifecycle calls.
 */
package base;

import com.brabetix.billing.midp.TrialOnLaunches;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.AppRunner;

public class MaJiangMIDlet extends MIDlet 
{
	/**
	 * Static, so a passed check is remembered when startApp runs again after pauseApp.
	 */
	private static boolean isMasTrialStarted = false;

	protected void startApp() throws MIDletStateChangeException 
	{
		if (!isMasTrialStarted)
		{
			if (!TrialOnLaunches.checkOnLaunchesBilling(this))
			{
				this.notifyDestroyed();
				return;
			}
			isMasTrialStarted = true;
		}

		// call application specific startup methods 
		startAppImpl();
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
	}

	public void pauseApp()
	{
	}

	public void startAppImpl() throws MIDletStateChangeException
	{
	}
	
	public MaJiangMIDlet()
	{
		AppRunner ar = new AppRunner(this);
		Thread t = new Thread(ar);
		t.start();
	}
}
