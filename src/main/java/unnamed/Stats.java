/*
 * Holds a level, a round and a points count as plain public fields.
 */
package unnamed;

public class Stats {
	public int level;
	public int round;
	public int points;
}
