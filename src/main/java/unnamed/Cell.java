package unnamed;

/**
 * Public value and position; every field starts at 0.
 */
public class Cell 
{
	public int value;
	public int x, y;
}
