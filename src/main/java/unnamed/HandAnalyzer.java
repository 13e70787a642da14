package unnamed;

/*
 * this is a class for analyzing the situation of a hand
 */
public class HandAnalyzer {
	
	// the assumed hand tiles
	// should be in an accending order
	public Card[] tiles;
	
	// empty constructor
	public HandAnalyzer() {}
	
	// copies and sorts the given tiles
	public HandAnalyzer(Card[] tiles) {
		// Each card is copied, so sorting and findAdjacentTile's in-place reordering never touch
		// the caller's array.
		this.tiles = new Card[tiles.length];
		for (int i = 0; i < tiles.length; ++i) {
			this.tiles[i] = new Card(tiles[i].getSuit(), tiles[i].getValue());
		}
		// sort tiles
		sortHand();
	}
	
	// make copies of original tiles
	public Card[] copyTiles() {
		Card[] result = new Card[tiles.length];
		for (int i = 0; i < result.length; ++i) {
			result[i] = new Card(tiles[i].getSuit(), tiles[i].getValue());
		}
		return result;
	}
	
	/*
	 * get possible waiting tiles of this hand
	 */
	public Card[] getWaitingTiles() {
		// a waiting hand has 3n+1 tiles, at least 4
		if (tiles == null) {
			return null;
		}
		// Only sizes 4, 7, 10, 13 and so on are analyzed. Other sizes return null, whereas a hand
		// that waits on nothing yields an empty array.
		if (tiles.length < 4 || tiles.length % 3 != 1) {
			return null;
		}
		// remove groups and check
		Card[] waitingTiles = new Card[100];
		// In the base case, four tiles are read both as a pair plus two tiles and as a group plus
		// a single, and the waits from both readings are collected. At most 100 distinct waits
		// fit.
		if (tiles.length == 4) {
			int waitCount = 0;
			Card pair = findPair();
			if (pair != null) {
				// remove the pair from hand
				Card[] subTiles = removeGroup(new Shape(3, pair));
				// analyze the remaining tiles
				HandAnalyzer sub = new HandAnalyzer(subTiles);
				sub.sortHand();
				// For example, 55 77 waits on 5 or 7, and two identical pairs count once.
				if (sub.findPair() != null) {
					// if there is another pair, we are waiting for either one
					waitingTiles[0] = pair;
					waitingTiles[1] = sub.findPair();
					if (waitingTiles[0].sameAs(waitingTiles[1])) {
						waitCount = 1;
					}
					else {
						waitCount = 2;
					}
				}
				else if (sub.findAdjacentTile() != null) {
					// if there is an adjacent tile, case:
					// 1. previous one is null
					// 2. next one is null
					// 3. both are non-null
					// and we'll like to wait for either one
					Card adjTile = sub.findAdjacentTile();
					// When previous() is null, only the tile above the two is waited on. When the
					// tile above is null, only previous() is. For example, 45 waits on 3 and 6.
					if (adjTile.previous() == null) {
						waitingTiles[0] = adjTile.next().next();
						waitCount = 1;
					}
					else if (adjTile.next().next() == null) {
						waitingTiles[0] = adjTile.previous();
						waitCount = 1;
					}
					else {
						waitingTiles[0] = adjTile.previous();
						waitingTiles[1] = adjTile.next().next();
						waitCount = 2;
					}
				}
				else if (sub.findGapTile() != null) {
					// if there is a gap between two tiles, such as 35
					// we are waiting for the middle one
					waitingTiles[0] = sub.findGapTile();
					waitCount = 1;
				}
				// otherwise we are not waiting for anything
			}
			// duplicates are only checked against the tiles found so far
			int initialCount = waitCount;
			// look for any group and get the wating tiles from it
			Shape[] shapes = findGroups();
			if (shapes != null) {
				Card[] subTiles = null;
				for (int j = 0; j < shapes.length; ++j) {
					subTiles = removeGroup(shapes[j]);
					// Removing a three-tile group leaves one card, which is waited on for its
					// pair. For example, 234 7 waits on 7.
					Card single = subTiles[0];
					// check if the single tile has been added already
					boolean listed = false;
					for (int k = 0; k < initialCount; ++k) {
						if (waitingTiles[k].sameAs(single)) {
							listed = true;
							break;
						}
					}
					if (!listed) {
						// add the tile
						waitingTiles[waitCount] = single;
						++waitCount;
					}
				}
			}
			// copy to a new array
			Card[] result = new Card[waitCount];
			for (int i = 0; i < waitCount; ++i) {
				result[i] = waitingTiles[i];
			}
			return result;
		}
		// otherwise, just remove a group and recursive it.
		// for all the groups check and then get the tiles.
		Shape[] shapes = findGroups();
		// Larger hands remove each group in turn, recurse on the remainder and merge the waits.
		if (shapes == null) {
			return null;
		}
		// if there is at least one group
		int j, k;
		Card[] subTiles = null, subWaitingTiles = null;
		int count = 0, subCount = 0;
		// A group whose remainder yields no waits adds nothing.
		for (j = 0; j < shapes.length; ++j) {
			// subtile count not updated if the above one has no waiting tile
			subTiles = removeGroup(shapes[j]);
			HandAnalyzer sub = new HandAnalyzer(subTiles);
			sub.sortHand();
			subWaitingTiles = sub.getWaitingTiles();
			// if waiting tiles != null, then merge this to the result
			if (subWaitingTiles != null) {
				// add the tiles back
				for (k = 0; k < subWaitingTiles.length; ++k) {
					boolean listed = false;
					for (int a = 0; a < subCount; ++a) {
						if (waitingTiles[a].sameAs(subWaitingTiles[k])) {
							listed = true;
							break;
						}
					}
					if (!listed) {
						// add the tile
						waitingTiles[count] = subWaitingTiles[k];
						++count;
					}
				}
				// subCount limits the duplicate check to tiles merged from earlier groups.
				subCount = count;
			}
			// otherwise, skip it
		}
		// copy to a new array
		Card[] result = new Card[count];
		for (int i = 0; i < count; ++i) {
			result[i] = waitingTiles[i];
		}
		return result;
	}
	
	// sort tiles into an accending order
	// insertion sort, grouped by suit and ordered by value within a suit
	public static void sortTiles(Card[] tiles) {
		// Tiles are placed one suit block at a time for suits 1 to 4. blockStart marks where the
		// current block starts, so insertion compares only within that suit. A card of any other suit is
		// never placed, so the array must hold only suits 1 to 4. The strict < keeps equal cards
		// in input order.
		int i, j, k;
		Card[] sorted = new Card[tiles.length];
		int count = 0;
		int blockStart = 0;
		int suitCount = 4;
		for (int x = 0; x < suitCount; ++x) {
			for (i = 0; i < tiles.length; ++i) {
				// ensure this tile is of a certain type
				switch (x) {
					case 0:
						if (tiles[i].getSuit() != 1) {
							continue;
						}
						break;
					case 1:
						if (tiles[i].getSuit() != 2) {
							continue;
						}
						break;
					case 2:
						if (tiles[i].getSuit() != 3) {
							continue;
						}
						break;
					case 3:
						if (tiles[i].getSuit() != 4) {
							continue;
						}
						break;
				}
				j = blockStart;
				for (; j < count; ++j) {
					if (tiles[i].getValue() < sorted[j].getValue()) {
						for (k = count - 1; k >= j; --k) {
							sorted[k + 1] = sorted[k];
						}
						sorted[j] = tiles[i];
						break;
					}
				}
				// the above loop breaks without j = count
				if (j == count) {
					sorted[j] = tiles[i];
				}
				++count;
			}
			blockStart = count;
		}
		for (i = 0; i < tiles.length; ++i) {
			tiles[i] = sorted[i];
		}
	}
	public void sortHand() {
		sortTiles(tiles);
	}
	/**
	 * Only the first numTiles entries are sorted, and the rest stay untouched. Nothing happens if
	 * the array is shorter than numTiles.
	 */
	public static void sortFirst(Card[] tiles, int numTiles) {
		// check if the array length is less than numTiles
		if (tiles.length < numTiles) {
			return;
		}
		Card[] temp = new Card[numTiles];
		for (int i = 0; i < temp.length; ++i) {
			temp[i] = tiles[i];
		}
		sortTiles(temp);
		for (int i = 0; i < temp.length; ++i) {
			tiles[i] = temp[i];
		}
	}
	
	/*
	 * find the simple groups in a hand
	 */
	// remember to resort the tiles before this function
    public Shape[] findGroups() {
        // With nothing found this returns an empty array, not null. Runs are recorded as Shape(2,
        // lowest tile) and triplets as Shape(1, tile).
        int firstFound=0,secondFound=0, count=0;
        // find runs first, then pairs and triplets
        Shape[] search=new Shape[100];
        // find adjacents
        for (int i = 0; i < tiles.length - 2; i++) {
        	// Sorting puts suit 4 last, so the run scan stops at the first suit-4 tile. Repeated
        	// start values are skipped, so each run is listed once. A run needs a +1 and a +2 tile
        	// of the same suit, e.g. 3 4 5. The last two tiles cannot start a three-tile group.
        	if (tiles[i].getSuit() == 4) {
        		break;
        	}
            if (i != 0 && tiles[i].sameAs(tiles[i - 1])) {
            	continue;
            }
            for (int j = i + 1; j < tiles.length; j++) {
            	// stop at another suit or a value more than two higher
            	if (tiles[j].getSuit() != tiles[i].getSuit()
            			|| tiles[j].getValue() - tiles[i].getValue() > 2) {
            		break;
            	}
                if (tiles[j].getValue() - tiles[i].getValue()==1){
                    firstFound=1;
                }
                else if (tiles[j].getValue() - tiles[i].getValue()==2) {
                	secondFound=1;
                	break;
                }
            }
            if (firstFound == 1 && secondFound == 1) {
            	search[count]=new Shape(2,tiles[i]);
            	count++;
            }
            firstFound = secondFound = 0;
        }
        // find pairs/trios
        for (int i = 0; i < tiles.length - 2; i++) {
            // A triplet needs two later copies of tiles[i].
            if (i != 0 && tiles[i].sameAs(tiles[i - 1])) {
            	continue;
            }
            for (int j = i + 1; j < tiles.length; j++) {
            	// end scanning with different tiles
            	if (tiles[j].getSuit() != tiles[i].getSuit()
            			|| tiles[j].getValue() != tiles[i].getValue()) {
            		break;
            	}
            	if (tiles[j].getValue() == tiles[i].getValue()) {
            		if (firstFound == 1) {
            			secondFound = 1;
            			break;
            		}
            		else {
            			firstFound = 1;
            		}
            	}
            }
            if (firstFound == 1 && secondFound == 1) {
            	search[count]=new Shape(1,tiles[i]);
            	count++;
            }
            firstFound = secondFound = 0;
        }
        // copy to a new array
        Shape[] result = new Shape[count];
        for(int i = 0; i < count; i++){
            result[i] = search[i];
        }
        return result;
    }

	// remove the specific partial/shape from the hand and return the remains
    public Card[] removeGroup(Shape shape) {
        // Both the hand and the parts must be ascending, because parts are matched in one forward
        // pass and each removes the first equal tile ahead. Every part must be present, since the
        // result is sized tiles.length minus the part count.
        Card[] result;
        int partCount = shape.getPartCount();
        result = new Card[tiles.length - partCount];
        Card[] parts = shape.getParts();
        // to delete/eliminate the parts
        int matched = 0, kept = 0;
        for (int i = 0; i < tiles.length; ++i) {
        	if (matched == partCount || !tiles[i].sameAs(parts[matched])) {
        		result[kept] = tiles[i];
        		++kept;
        	}
        	else {
        		++matched;
        	}
        }
        return result;
    }
    
    // find a tile that occurs at least twice in the hand
    // return null if there is none
    public Card findPair() {
    	boolean repeated;
    	// In a sorted hand this is the lowest duplicated tile.
    	for (int i = 0; i < tiles.length; ++i) {
    		repeated = false;
    		for (int j = i + 1; j < tiles.length; ++j) {
    			if (tiles[i].sameAs(tiles[j])) {
    				repeated = true;
    				break;
    			}
    		}
    		if (repeated) {
    			return tiles[i];
    		}
    	}
    	return null;
    }
    
    // find the lower tile of two consecutive tiles of one suit. return null if not found
    public Card findAdjacentTile() {
    	// ensure there is only one suit
    	int suit = 0;
    	for(int i = 0; i < tiles.length; ++i) {
    		if (tiles[i].getSuit() == 4) {
    			return null;
    		}
    		if (i == 0) {
    			suit = tiles[i].getSuit();
    		}
    		else if (tiles[i].getSuit() != suit) {
    			return null;
    		}
    	}
    	// sort array
    	Card temp;
    	// This reorders this.tiles in place.
    	for (int i = 0; i < tiles.length; ++i) {
    		for (int j = i + 1; j < tiles.length; ++j) {
    			if (tiles[i].getValue() > tiles[j].getValue()) {
    				temp = tiles[i];
    				tiles[i] = tiles[j];
    				tiles[j] = temp;
    			}
    		}
    	}
    	// find adjacents
    	for (int i = 0; i < tiles.length; ++i) {
    		// Every pair must differ by exactly one, so only two tiles or a single tile can pass.
    		// For example, 4 5 returns 4, while 4 5 6 returns null.
    		for (int j = i + 1; j < tiles.length; ++j) {
    			if (tiles[i].getValue() - tiles[j].getValue() != -1) {
    				return null;
    			}
    		}
    	}
    	// return the lower tile
		return tiles[0];
	}
    
    // find the middle of a pair of 1-gap tiles such as 35 in the hand. return null if not found
    public Card findGapTile() {
    	// ensure there are only two tiles
    	if (tiles.length != 2) {
    		return null;
    	}
    	// wish the two tiles are of the same suit
    	// also makes sure there are no honor tiles
    	if (tiles[0].getSuit() != tiles[1].getSuit()
    			|| tiles[0].getSuit() == 4) {
    		return null;
    	}
    	// Either order is accepted: 5 3 and 3 5 both yield 4.
    	if (tiles[0].getValue()  - tiles[1].getValue() == 2) {
    		return tiles[1].next();
    	}
    	else if (tiles[0].getValue() - tiles[1].getValue() == -2) {
    		return tiles[0].next();
    	}
    	return null;
    }
    
    // check if there are four of target tile plus the given tile
    public boolean hasFourOf(Card check) {
    	// Counting starts at 1 for the checked tile itself, so true means the hand already holds
    	// four copies.
    	int count = 1;
    	for (int i = 0; i < tiles.length; ++i) {
    		if (tiles[i].sameAs(check)) {
    			++count;
    		}
    	}
    	if (count > 4) {
    		return true;
    	}
    	return false;
    }
    
    // true if some tile occurs more than four times in the hand
    public boolean hasFourOfAKind() {
        int kanCount=0;
        
        for (int i = 0; i < tiles.length; i++) {
            // count this tile and its later copies
            kanCount = 1;
            for (int j = i + 1; j < tiles.length; j++) {
                if (tiles[i].sameAs(tiles[j])) {
                	++kanCount;
                }
            }
            if (kanCount > 4) {
            	return true;
            }
        }
        return false;
    }
    
    // check if an array contains tile
    public static boolean containsTile(Card tile, Card[] array) {
    	for (int i = 0; i < array.length; ++i) {
    		if (array[i].sameAs(tile)) {
    			return true;
    		}
    	}
    	return false;
    }
    // check if the hand contains tile
    public boolean hasTile(Card tile) {
    	return containsTile(tile, tiles);
    }
    // check if two hands are the same
    public static boolean sameTiles(Card[] a, Card[] b) {
		// Two null hands count as equal.
		if (a == null) {
			if (b == null) {
				return true;
			}
			return false;
		}
		if (b == null) {
			return false;
		}
		if (a.length != b.length) {
			return false;
		}
		// Only membership is compared, not counts, so 1 1 2 matches 1 2 2.
		for (int k = 0; k < a.length; ++k) {
			boolean exist = false;
			for (int l = 0; l < b.length; ++l) {
				if (a[k].sameAs(b[l])) {
					exist = true;
					break;
				}
			}
			if (!exist) {
				return false;
			}
		}
		return true;
	}
}
