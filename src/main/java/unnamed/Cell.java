package unnamed;

/**
 * The total score across levels, the current level's score and the round's actions left; every
 * field starts at 0.
 */
public class Cell 
{
	public int actions;
	public int total, levelScore;
}
