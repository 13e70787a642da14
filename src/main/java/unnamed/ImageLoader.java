package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ImageLoader 
{
	// load mode 1 - from the data file
	// mode 2 - from separate image files
	private static int mode = 1;
	
	private static String resPath[] =
	{
		"/reg/background.png",  // background.png
		"/reg/cards.png",       // cards.png
		"/reg/confirm.png",     // confirm.png
		"/reg/girl.png",        // girl.png
		"/reg/beginface.png",   // beginface.png
		"/reg/mainmenu.png",    // mainmenu.png
		"/reg/operate.png",     // operate.png
		"/reg/AD.png",          // AD.png 
		"/reg/passgate1.png",   // passgate1.png
		"/reg/passgate2.png",   // passgate2.png
		"/reg/passgate3.png",   // passgate3.png
		"/reg/passgate4.png",   // passgate4.png
		"/reg/passgate5.png",   // passgate5.png
		"/reg/gamemenu.png",    // gamemenu.png
		"/reg/asksave.png"      // asksave.png
	};

	private static String datPath = "/picture.dat";

	/**
	 * pos[i] is the byte offset in picture.dat of the image at resPath[i]. Both arrays share one
	 * index order and need not be ascending.
	 */
	private static int[] pos = 
	{
		24791,  // position of background.png
		27836,  // position of cards.png
		31288,  // position of confirm.png
		23417,  // position of girl.png
		25547,  // position of beginface.png
		26889,  // position of mainmenu.png
		30459,  // position of operate.png
		0,      // position of AD.png
		16044,	// position of passgate1.png
		19564,	// position of passgate2.png
		12130,	// position of passgate3.png
		7949,	// position of passgate4.png
		3696,	// position of passgate5.png
		3271,	// position of gamemenu.png
		2911	// position of asksave.png
	};

	/**
	 * index must be 0 to 14, or the array access throws. The result is null when loading fails.
	 */
	public static Image loadImage(int index)
	{
		switch (mode)
		{
		case 2:
			return loadFromOnePicture(resPath[index]);
		case 1:
			return loadFromData(datPath, pos[index]);
		}

		return null;
	}

	private static Image loadFromOnePicture(String respath)
	{
		Image img = null;
		try { img = Image.createImage(respath); } 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return img;
	}

	private static Image loadFromData(String datpath, int pos)
	{
		InputStream stream = null;
		byte[] data = null;

		/**
		 * in order to free the inputstream that maybe used very long before
		 * becoming gc
		 */
		try 
		{
			// The path starts with a slash, so it is resolved from the root of the JAR.
			stream = new Object().getClass().getResourceAsStream(datpath);
			// skip may move fewer bytes than asked, or none; a byte read then takes one step
			for (long left = pos; left > 0; )
			{
				long skipped = stream.skip(left);
				if (skipped <= 0 && stream.read() < 0)
					throw new EOFException();
				left -= skipped > 0 ? skipped : 1;
			}
			
			/** read data length **/
			int len = ((stream.read() & 0xff) << 24)
			        | ((stream.read() & 0xff) << 16)
			        | ((stream.read() & 0xff) << 8)
			        | (stream.read() & 0xff);
			data = new byte[len];

			/** read data **/
			new DataInputStream(stream).readFully(data);
			// The stream is closed and released before createImage, so its memory can be reclaimed
			// first.
			stream.close();
			stream = null;
			System.gc();
		} 
		catch (Exception e) 
		{
			// Any failure returns null, so callers must handle a missing image.
			stream = null;
			e.printStackTrace();
			System.gc();
			return null;
		} 
		return Image.createImage(data, 0, data.length);
	}
}
