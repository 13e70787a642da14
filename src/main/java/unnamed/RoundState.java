/*
 * Plain data holder for a round's state, counters, scores, pause flag, tiles, face-up flags and
 * target cards.
 */
package unnamed;

/**表示场景的内部状态*/
public class RoundState {
    public int gameState;
    public int levelIndex;
    public int round;
    public int roundPoints;
    public int levelScore;
    public int totalScore;
    public int actions;
    public boolean paused;
    public Card[] tiles;
    public boolean[] faceUp;
    public Card[] target;
}
