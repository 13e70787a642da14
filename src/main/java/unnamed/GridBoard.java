package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GridBoard implements Drawable {
	
	public boolean focused = false;
	// either three rows or four rows
	public boolean gridMode;
	public TileSprite[] selectedTiles = null;
	public int selectedCount = 0;
	public TileSprite[][] cells;
	public int cursorRow = 0;
	public int cursorCol = 0;
	public int rowCount;
	public int[] rowLengths;
	public ImageButton confirmButton;
	public int lastRow;
	public int lastCol;
	
	public int originX;
	public int originY;
	
	/**
	 * buildCells must run before setMode, which reads cells and confirmButton. gridMode starts
	 * false, so constructing in grid mode resets the cursor and reapplies focus.
	 */
	public GridBoard(int x, int y, boolean gridMode) {
		originX = x;
		originY = y;
		buildCells();
		setMode(gridMode);
	}
	
	// reset the mode and the cursor
	// this method must be executed after creation.
	public void setMode(boolean gridMode) {
		// Grid mode uses only the three 9-cell rows.
		if (gridMode) {
			rowCount = 3;
			rowLengths = new int[rowCount];
			for (int i = 0; i < rowLengths.length; ++i) {
				rowLengths[i] = cells[i].length;
			}
			// The cursor is reset only when switching into grid mode from the other mode.
			if (!this.gridMode) {
				// clear the old cursor, then reset it and briefly attach the focus
				setCursorHighlight(false);
				cursorCol = 0;
				cursorRow = 0;
				setFocused(focused);
			}
		}
		else {
			// The other mode adds a fourth row of one cell, backed by confirmButton rather than
			// cells. lastRow 3 and lastCol 0 mark it, and the button sits where that row's first
			// cell would be, at originY + 2 + 3 tile heights.
			rowCount = 4;
			rowLengths = new int[rowCount];
			for (int i = 0; i < rowLengths.length; ++i) {
				if (i == rowLengths.length - 1) {
					rowLengths[i] = 1;
				}
				else {
					rowLengths[i] = cells[i].length;
				}
			}
			lastRow = rowCount - 1;
			lastCol = rowLengths[rowCount - 1] - 1;
			int w = cells[0][0].getTileWidth();
			int h = cells[0][0].getTileHeight();
			confirmButton.setPosition(originX + 1 + lastCol * (w + 1),
					originY + 2 + lastRow * (h + 0));
		}
		this.gridMode = gridMode;
	}
	
	// reset the selection
	public void resetSelection() {
		selectedCount = 0;
	}
	
	// build the cells
    public void buildCells() {
    	Image confirmImage = ImageLoader.loadImage(2);
    	confirmButton = new ImageButton(confirmImage);
    	selectedTiles = new TileSprite[50];
    	selectedCount = 0;
		cells = new TileSprite[3][];
		for (int i = 0; i < cells.length; ++i) {
			cells[i] = new TileSprite[9];
		}
		for (int i = 0; i < cells.length; ++i) {
			for (int j = 0; j < cells[i].length; ++j) {
				// Row i holds suit i+1 and column j holds value j+1. Cells are spaced one pixel
				// apart horizontally and touch vertically.
				cells[i][j] = new TileSprite(i + 1, j + 1);
				int w = cells[0][0].getTileWidth();
				int h = cells[0][0].getTileHeight();
				cells[i][j].setPosition(originX + 1 + j * (w + 1),
						originY + 2 + i * (h + 0));
			}
		}
    }
	
	// return the result of toggleSelect on fire
	// return 2 otherwise
	public int handleKey(int keyCode) {
		// keyCode is matched against Canvas game-action constants, not raw key codes.
		switch (keyCode) {
			case Canvas.DOWN:
				moveDown();
				break;
			case Canvas.UP:
				moveUp();
				break;
			case Canvas.LEFT:
				moveLeft();
				break;
			case Canvas.RIGHT:
				moveRight();
				break;
			case Canvas.FIRE:
				return toggleSelect();
		}
		return 2;
	}
	
	// store the focus and highlight the cursor accordingly
    public void setFocused(boolean focus){
        focused = focus;
        setCursorHighlight(focus);
    }
	
	// set the cursor highlight of current row and clo
    public void setCursorHighlight(boolean flag) {
    	if (gridMode) {
    		cells[cursorRow][cursorCol].setSelected(flag);
    	}
    	else {
    		if (cursorRow == lastRow && cursorCol == lastCol) {
    			// the special cell highlights the confirm button
    			confirmButton.setSelected(flag);
    		}
    		else {
    			cells[cursorRow][cursorCol].setSelected(flag);
    		}
    	}
    }
	
    // movements to the left, which is '減'
    public void moveLeft() {
    	setCursorHighlight(false);
        // Adding the row length keeps the operand non-negative, so moving left from column 0 wraps
        // to column 8.
        cursorCol = (cursorCol + rowLengths[cursorRow] - 1) %
        		rowLengths[cursorRow];
        setCursorHighlight(true);
    }

    // movements to the right, which is '加'
    public void moveRight() {
    	setCursorHighlight(false);
        cursorCol = (cursorCol + 1) % rowLengths[cursorRow];
        setCursorHighlight(true);
    }

    public void moveUp() {
    	setCursorHighlight(false);
        cursorRow = (cursorRow + rowCount - 1) % rowCount;
        // The column is clamped when entering a shorter row; for example, column 6 becomes 0 in
        // the one-cell row and stays 0 on the way back.
        if (cursorCol >= rowLengths[cursorRow]) {
			cursorCol = rowLengths[cursorRow] - 1;
        }
        setCursorHighlight(true);
    }
    
    public void moveDown() {
    	setCursorHighlight(false);
        cursorRow = (cursorRow + 1) % rowCount;
        if (cursorCol >= rowLengths[cursorRow]) {
			cursorCol = rowLengths[cursorRow] - 1;
        }
        setCursorHighlight(true);
    }
    
	// returns 1 in grid mode or on the special cell
	// returns 2 otherwise
	public int toggleSelect() {
		if (gridMode) {
			// Grid mode appends a copy at a fixed spot below the bottom row, and every copy gets
			// that same position. selectedTiles holds at most 50.
			selectedTiles[selectedCount] =
					new TileSprite(cells[cursorRow][cursorCol].getSuit(),
							cells[cursorRow][cursorCol].getValue());
			int x = cells[rowCount - 1][0].getX();
			int y = 5 + cells[rowCount - 1][0].getY() + 
					cells[rowCount - 1][0].getTileHeight();
			selectedTiles[selectedCount].setPosition(x, y);
			++selectedCount;
			return 1;
		}
		else {
			// if select the special tile
			if (cursorRow == lastRow && cursorCol == lastCol) {
				return 1;
			}
			boolean contain = false;
			// check if the tile has been selected
			for (int i = 0; i < selectedCount; ++i) {
				// A match removes that tile and shifts the later ones left by one tile width and gap.
				if (cells[cursorRow][cursorCol].sameAs(selectedTiles[i])) {
					// remove the tile if exist in the view, re-assign each selected tiles' positions
					for (int w = i + 1; w < selectedCount; ++w) {
						selectedTiles[w - 1] = selectedTiles[w];
						int y = selectedTiles[w].getY();
						System.out.println(selectedTiles[w].getX());
						int x = selectedTiles[w].getX() -
								(cells[0][0].getTileWidth() + 1);
						selectedTiles[w - 1].setPosition(x, y);
					}
					--selectedCount;
					contain = true;
				}
			}
			if (!contain) {
				// build the tile
				selectedTiles[selectedCount] =
						new TileSprite(cells[cursorRow][cursorCol].getSuit(),
								cells[cursorRow][cursorCol].getValue());
				// Only the filled prefix is sorted, which keeps empty slots out of sortTiles. The
				// whole row is then laid out again, starting 10 pixels right of the button.
				++selectedCount;
				// sort the tiles
				HandAnalyzer.sortFirst(selectedTiles, selectedCount);
				// lay out the selected tiles to the right of the confirm button
				int y = confirmButton.getY();
				for (int i = 0; i < selectedCount; ++i) {
					int x = confirmButton.getX() +
							confirmButton.getWidth() + 10 +
							i * (cells[0][0].getTileWidth() + 1);
					selectedTiles[i].setPosition(x, y);
				}
			}
		}
		return 2;
	}
	
	// return the selected tiles as an array
	public Card[] takeSelectedTiles() {
		if (selectedCount == 0) {
			return null;
		}
		// The array holds the selected TileSprite objects themselves, and the selection is emptied
		// afterwards. The result is null when nothing was selected.
		Card[] result = new Card[selectedCount];
		for (int i = 0; i < result.length; ++i) {
			result[i] = selectedTiles[i];
		}
		resetSelection();
		return result;
	}
	
	public void paint(Graphics g) {
		for (int i = 0; i < cells.length; ++i) {
			for (int j = 0; j < cells[i].length; ++j) {
				cells[i][j].paint(g);
			}
		}
		// The button is drawn only in the four-row mode.
		if (!gridMode) {
			confirmButton.paint(g);
		}
		for (int i = 0; i < selectedCount; ++i) {
			selectedTiles[i].paint(g);
		}
	}
}
