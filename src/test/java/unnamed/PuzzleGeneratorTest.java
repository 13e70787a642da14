/*
 * Builds 25 puzzles for every kind and size of PuzzleGenerator and checks that each is 13 tiles.
 * Its target must be exactly the set of tiles that complete it. An independent brute-force check
 * finds the completing tiles; it is compared with the target and with HandAnalyzer's waits, minus
 * waits the hand already holds four of.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class PuzzleGeneratorTest {
	@Test
	public void everyBuilderMakesAThirteenTileHandThatWaitsOnItsTarget() {
		// Largest size tried per kind: kinds 1 and 2 go up to 3, kind 3 up to 2.
		int[] maxSize = { 3, 3, 2 };
		for (int kind = 1; kind <= 3; kind++) {
			for (int size = 1; size <= maxSize[kind - 1]; size++) {
				for (int round = 0; round < 25; round++) {
					PuzzleGenerator gen = new PuzzleGenerator();
					gen.kind = kind;
					gen.size = size;
					gen.buildByKind();
					String hand = kind + "/" + size + " " + HandAnalyzerTest.codes(gen.tiles);
					assertEquals(hand, 13, gen.tiles.length);
					Set<Integer> target = HandAnalyzerTest.codes(gen.target);
					assertEquals(hand, target, completingTiles(gen.tiles));
					Set<Integer> waits = new TreeSet<>();
					for (Card wait : new HandAnalyzer(gen.tiles).getWaitingTiles()) {
						if (!new HandAnalyzer(gen.tiles).hasFourOf(wait)) {
							waits.add(wait.suit * 10 + wait.value);
						}
					}
					assertEquals(hand, target, waits);
				}
			}
		}
	}

	/** Every tile of suits 1 to 3, not already held four times, that makes a pair and four groups. */
	static Set<Integer> completingTiles(Card[] hand) {
		Set<Integer> result = new TreeSet<>();
		// Codes 11 to 39 cover suits 1 to 3; codes ending in 0 are skipped below.
		for (int code = 11; code <= 39; code++) {
			// The counts are rebuilt for each candidate, because the previous candidate was added
			// to them.
			int[] count = new int[40];
			for (Card card : hand) {
				count[card.suit * 10 + card.value]++;
			}
			if (code % 10 == 0 || count[code] == 4) {
				continue;
			}
			count[code]++;
			if (complete(count, false)) {
				result.add(code);
			}
		}
		return result;
	}

	/**
	 * Takes the lowest remaining tile and tries it as a triplet, then as the pair if none is taken
	 * yet, then as the start of a run, restoring the counts after each try. Example: 11 11 12 13
	 * 14 fails as a triplet; 11 as the pair leaves the run 12 13 14, so the result is true.
	 */
	static boolean complete(int[] count, boolean pairTaken) {
		int i = 11;
		while (i < 40 && count[i] == 0) {
			i++;
		}
		// All tiles are used; the hand is complete only if the pair was taken, so groups alone do
		// not count.
		if (i == 40) {
			return pairTaken;
		}
		boolean done = false;
		// The -3, +1 and +2 steps reuse one counter: it holds count-3 for the triplet, count-2 for
		// the pair, and is back to count for the run.
		count[i] -= 3;
		if (count[i] >= 0) {
			done = complete(count, pairTaken);
		}
		count[i] += 1;
		if (!done && !pairTaken && count[i] >= 0) {
			done = complete(count, true);
		}
		count[i] += 2;
		// A run needs a value of 7 or less, so it stays within its suit and i + 2 never passes 39.
		if (!done && i % 10 <= 7 && count[i + 1] > 0 && count[i + 2] > 0) {
			count[i]--;
			count[i + 1]--;
			count[i + 2]--;
			done = complete(count, pairTaken);
			count[i]++;
			count[i + 1]++;
			count[i + 2]++;
		}
		return done;
	}
}
