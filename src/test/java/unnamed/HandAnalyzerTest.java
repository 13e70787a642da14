/*
 * Checks HandAnalyzer's waiting tiles for hands written as two-digit codes. Results are compared
 * as sorted sets, so the order and duplicates of the returned tiles do not matter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class HandAnalyzerTest {
	/** Tiles written as suit * 10 + value. */
	static Card[] cards(int... codes) {
		Card[] cards = new Card[codes.length];
		for (int i = 0; i < codes.length; i++) {
			cards[i] = new Card(codes[i] / 10, codes[i] % 10);
		}
		return cards;
	}

	static Set<Integer> codes(Card[] cards) {
		Set<Integer> codes = new TreeSet<>();
		for (Card card : cards) {
			codes.add(card.suit * 10 + card.value);
		}
		return codes;
	}

	static Set<Integer> waits(int... hand) {
		return codes(new HandAnalyzer(cards(hand)).getWaitingTiles());
	}

	@Test
	public void fourTileHandsWaitOnWhatCompletesThem() {
		// Two pairs wait on either pair: 15,11,15,11 completes with 11 or 15.
		assertEquals(codes(cards(11, 15)), waits(15, 11, 15, 11));
		// 31,31 is the pair and 24,25 an open run, so 23 or 26 finishes it.
		assertEquals(codes(cards(23, 26)), waits(31, 24, 31, 25));
		assertEquals(codes(cards(13)), waits(33, 33, 11, 12));
		assertEquals(codes(cards(17)), waits(33, 33, 18, 19));
		assertEquals(codes(cards(14)), waits(25, 25, 15, 13));
		assertEquals(codes(cards(23)), waits(17, 17, 17, 23));
		// 22,23,23,23 reads as a 23 triplet plus a single 22, which waits on 22. It also reads as
		// a 23 pair plus the 22-23 run, which waits on 21 or 24.
		assertEquals(codes(cards(21, 24, 22)), waits(22, 23, 23, 23));
	}

	@Test
	public void largerHandsMergeTheWaitsOfEveryReading() {
		// 1112345678999 in one suit waits on every value of that suit.
		assertEquals(codes(cards(11, 12, 13, 14, 15, 16, 17, 18, 19)),
				waits(11, 11, 11, 12, 13, 14, 15, 16, 17, 18, 19, 19, 19));
		assertEquals(codes(cards(21, 24, 27)), waits(22, 23, 24, 25, 26, 35, 35));
		// Seven scattered tiles complete nothing, so the result is empty rather than null.
		assertEquals(codes(cards()), waits(11, 14, 17, 22, 25, 28, 33));
	}

	@Test
	public void onlySizesOfThreeNPlusOneAreRead() {
		// Hands of 3 and 5 tiles are not of size 3n+1, so the analyzer returns null.
		assertNull(new HandAnalyzer(cards(11, 12, 13)).getWaitingTiles());
		assertNull(new HandAnalyzer(cards(11, 12, 13, 14, 15)).getWaitingTiles());
	}
}
