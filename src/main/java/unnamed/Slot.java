/*
 * Plain holder for a hand generator, two costs, an action count and points.
 */
package unnamed;

/**一局的局分、花费和手牌*/
public class Slot {
    public PuzzleGenerator hand;
    public int revealCost;
    public int actions;
    public int points;
    public int peekCost;
}
