/*
 * Builds one row of selectable card tiles from a Card array and moves a highlight cursor across
 * it. setup must run first, because the cursor, state and paint methods all index into the cells
 * and group sizes it fills in. handleKey maps the arrow actions to cursor moves and FIRE to
 * turning face up every cell that matches the one under the cursor. getState and setState copy the
 * face-up flags out and back in, in row order. The code has a place for several groups, but only
 * one is ever built.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * 菜单网格类，管理卡牌选择界面，包含分组、光标移动和选择功能
 */
public class MenuGrid implements Drawable {
    /** 网格中的卡牌单元格 */
    public TileSprite[][] cells;
    /** 网格原点X坐标 */
    public int originX;
    /** 网格原点Y坐标 */
    public int originY;
    /** 当前选中的组索引 */
    public int groupIndex = 0;
    /** 当前选中的单元索引 */
    public int cursorIndex = 0;
    /** 网格是否激活 */
    public boolean active = false;
    /** 卡牌总数 */
    public int itemCount;
    /** 每组的单元格数 */
    public int[] groupSizes;
    
    /**
     * Only the origin is set here. groupSizes gets room for one group, and cells stays null until
     * setup runs.
     */
    public MenuGrid(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;
        // 初始化每组的大小
        groupSizes = new int[1];
    }
    
    /**
     * 设置网格内容
     */
    public void setup(Card[] items) {
        // itemCount keeps the full input length, while at most 13 cells are created below.
        // getState sizes its array by itemCount.
        itemCount = items.length;
        
        // 计算组数和每组大小
        int groups = 1;
        // A single group matches the one-element groupSizes array from the constructor.
        cells = new TileSprite[groups][];
        
        int remaining = itemCount;
        for (int i = 0; i < groups; i++) {
            // Each group holds at most 13 cells. With 20 items the group gets 13, with 5 items it
            // gets 5, and with none it is empty.
            int groupSize = remaining >= 13 ? 13 : remaining;
            remaining -= groupSize;
            cells[i] = new TileSprite[groupSize];
            groupSizes[i] = groupSize;
        }
        
        // 填充卡牌单元格
        int index = 0;
        for (int g = 0; g < cells.length; g++) {
            for (int i = 0; i < cells[g].length; i++) {
                // Items are taken in order, so cell i shows items[i].
                cells[g][i] = new TileSprite(items[index].getSuit(), items[index].getValue());
                index++;
                
                // 计算单元格位置
                int cellY = originY + 0 + g * (1 + cells[0][0].getTileHeight());
                // Tiles are spaced by their width plus a one-pixel gap. cells[0][0] already exists
                // here because it is created before its own position is set. With tiles 20 wide,
                // cell 2 sits at originX + 1 + 2*21 = originX + 43.
                int cellX = originX + 1 + i * (1 + cells[0][0].getTileWidth());
                cells[g][i].setPosition(cellX, cellY);
            }
        }
    }
    
    /**
     * 获取网格状态
     */
    public boolean[] getState() {
        // Before setup there is nothing to report, so the method returns null.
        if (cells == null) return null;
        
        // Any entries past the number of cells stay false.
        boolean[] state = new boolean[itemCount];
        int index = 0;
        for (int g = 0; g < cells.length; g++) {
            for (int i = 0; i < cells[g].length; i++) {
                state[index] = cells[g][i].isFaceUp();
                index++;
            }
        }
        return state;
    }
    
    /**
     * 设置网格状态
     */
    public void setState(boolean[] state) {
        // state needs at least one entry per cell, in the same row order getState uses; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        int index = 0;
        for (int g = 0; g < cells.length; g++) {
            for (int i = 0; i < cells[g].length; i++) {
                cells[g][i].setFaceUp(state[index]);
                index++;
            }
        }
    }
    
    /**
     * 选择所有卡牌
     */
    public void selectAll() {
        for (int g = 0; g < cells.length; g++) {
            for (int i = 0; i < cells[g].length; i++) {
                cells[g][i].setFaceUp(true);
            }
        }
    }
    
    /**
     * 取消选择所有卡牌
     */
    public void deselectAll() {
        for (int g = 0; g < cells.length; g++) {
            for (int i = 0; i < cells[g].length; i++) {
                cells[g][i].setFaceUp(false);
            }
        }
    }
    
    /**
     * 选择与给定卡牌匹配的卡牌
     */
    public void selectMatching(Card card) {
        for (int g = 0; g < cells.length; g++) {
            for (int i = 0; i < cells[g].length; i++) {
                // Matching only turns cells face up; cells that don't match keep their current
                // state.
                if (cells[g][i].sameAs(card)) {
                    cells[g][i].setFaceUp(true);
                }
            }
        }
    }
    
    /**
     * 处理按键按下
     */
    public int handleKey(int keyCode) {
        // keyCode is a Canvas game action; only UP, LEFT, RIGHT, DOWN and FIRE are handled.
        switch(keyCode) {
            case Canvas.UP:
                prevGroup();
                break;
            case Canvas.LEFT:
                moveLeft();
                break;
            case Canvas.RIGHT:
                moveRight();
                break;
            case Canvas.DOWN:
                nextGroup();
                break;
            case Canvas.FIRE:
                return activateCurrent();
        }
        // Every other key reports 2; FIRE returns whatever activateCurrent returns.
        return 2;
    }
    
    /**
     * 设置当前单元格选中状态
     */
    public void setCursorSelected(boolean selected) {
        // This needs a built, non-empty group, because the highlight belongs to the cell at
        // groupIndex, cursorIndex.
        cells[groupIndex][cursorIndex].setSelected(selected);
    }
    
    /**
     * 光标移到上一个单元格
     */
    public void moveLeft() {
        // Clearing the old highlight before the move keeps only one cell highlighted.
        setCursorSelected(false);
        // Adding the group size before the modulo keeps the index non-negative. With 13 cells,
        // cursor 0 wraps to (0 - 1 + 13) % 13 = 12. An empty group makes this a division by zero.
        cursorIndex = (cursorIndex - 1 + groupSizes[groupIndex]) % groupSizes[groupIndex];
        setCursorSelected(true);
    }
    
    /**
     * 光标移到下一个单元格
     */
    public void moveRight() {
        setCursorSelected(false);
        // The cursor wraps from the last cell back to the first, so with 13 cells, 12 becomes 0.
        cursorIndex = (cursorIndex + 1) % groupSizes[groupIndex];
        setCursorSelected(true);
    }
    
    /**
     * 切换到上一组
     */
    public void prevGroup() {
        setCursorSelected(false);
        // With a single group this always gives 0, so the group does not change.
        groupIndex = (groupIndex - 1 + cells.length) % cells.length;
        // 确保索引在新组内有效
        if (cursorIndex >= groupSizes[groupIndex]) {
            cursorIndex = groupSizes[groupIndex] - 1;
        }
        setCursorSelected(true);
    }
    
    /**
     * 切换到下一组
     */
    public void nextGroup() {
        setCursorSelected(false);
        // This is the same wrap in the other direction; with one group it also stays at 0.
        groupIndex = (groupIndex + 1) % cells.length;
        // 确保索引在新组内有效
        if (cursorIndex >= groupSizes[groupIndex]) {
            cursorIndex = groupSizes[groupIndex] - 1;
        }
        setCursorSelected(true);
    }
    
    /**
     * Passes the cursor cell itself as the card, so that cell and every cell sameAs reports equal
     * are turned face up. Nothing is turned face down.
     */
    public int activateCurrent() {
        // 选中与当前卡牌匹配的卡牌
        selectMatching(cells[groupIndex][cursorIndex]);
        // Always 1, which handleKey passes back for FIRE.
        return 1;
    }
    
    /**
     * 设置激活状态
     */
    public void setActive(boolean active) {
        this.active = active;
        // Highlights or clears the cursor cell to match the new flag.
        cells[groupIndex][cursorIndex].setSelected(active);
    }
    
    /**
     * 绘制网格
     */
    public void paint(Graphics g) {
        // Each cell paints itself at the position setup gave it, so paint needs setup to have run.
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].paint(g);
            }
        }
    }
}
