/*
 * Builds a PuzzleGenerator and makes it pick a kind before returning it.
 */
package unnamed;

public class GameFactory {
	public static PuzzleGenerator createGame()
	{
		PuzzleGenerator gen = new PuzzleGenerator();
		gen.pickKind();
		return gen;
	}
}
