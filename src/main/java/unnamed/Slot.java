package unnamed;

/**表示网格中的一个空间块*/
public class Slot {
    /**
     * Plain data holder with no logic; every field is set from outside.
     */
    public PuzzleGenerator owner;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
}
