package unnamed;

/**表示场景的内部状态*/
public class RoundState {
    /**
     * Plain data holder with no logic; every field is set from outside.
     */
    public int roundNumber;
    public int playerTurn;
    public int remainingLives;
    public int stageIndex;
    public int phase;
    public int timer;
    public int speed;
    public boolean paused;
    public Card[] pieces;
    public boolean[] pieceUsed;
    public Card[] pieceQueue;
}
