/*
 * Builds a random 13-tile hand whose waiting tiles match a chosen target set. pickKind draws a
 * kind and a size, and buildByKind uses them to call one of eight builders. Each builder seeds
 * tiles with a few starting cards and sets target. fillTiles then adds random Shape melds, checks
 * each candidate hand with HandAnalyzer, and stops once 13 tiles are in place. The shared state is
 * tiles, target and placed.
 */
package unnamed;

import java.util.Random;

/**
 * Description: MJ Puzzle Generator
 * */

public class PuzzleGenerator extends HandAnalyzer
{
	// =====================Variable=============
	public static Random random = new Random();
	/**
	 * Accepted meld parts are written at index filled, so the indices run from startCount up to 12.
	 */
	public Card[] placed = new Card[13];

	/**
	 * The waiting tiles the finished hand must have, set by each builder.
	 */
	public Card[] target;

	/**
	 * Kind and size together pick one of eight builders in buildByKind.
	 */
	public int kind;

	public int size;

	// ========================Constructor===================
	public PuzzleGenerator()
	{
		super();
		tiles = new Card[13];
	}

	public PuzzleGenerator(Card[] hand, Card[] waits)
	{
		super(hand);
		// A null waits leaves target null; otherwise each card is copied.
		if (waits != null)
		{
			target = new Card[waits.length];
			for (int i = 0; i < target.length; ++i)
			{
				target[i] = new Card(waits[i]);
			}
		}
	}

	// =====================Tools=============
	public void pickKind()
	{
		// Kind is 1 to 3. Size is 1 to 3 for kinds 1 and 2, and 1 to 2 for kind 3.
		kind = Math.abs(random.nextInt()) % 3 + 1;
		int maxSize = 0;
		switch (kind)
		{
		case 1:
			maxSize = 3;
			break;
		case 2:
			maxSize = 3;
			break;
		case 3:
			maxSize = 2;
			break;
		default:
			break;
		}
		size = Math.abs(random.nextInt()) % maxSize + 1;
		buildByKind();
	}

	public Card[] copyTarget()
	{
		// Returns new Card objects, so changes made by the caller do not reach target; target must
		// be set first.
		Card[] copyTarget = new Card[target.length];
		for (int i = 0; i < copyTarget.length; ++i)
		{
			copyTarget[i] = new Card(target[i].getSuit(), target[i].getValue());
		}
		return copyTarget;
	}

	public void buildByKind()
	{
		switch (kind)
		{
		case 1:
		{
			switch (size)
			{
			case 1:
				buildSingle();
				break;
			case 2:
				buildPair();
				break;
			case 3:
				buildTriplet();
				break;
			default:
				break;
			}
		}
			break;
		case 2:
		{
			switch (size)
			{
			case 1:
				buildRun();
				break;
			case 2:
				buildDoubleDouble();
				break;
			case 3:
				buildStraight();
				break;
			default:
				break;
			}
		}
			break;
		case 3:
		{
			switch (size)
			{
			case 1:
				buildLong();
				break;
			case 2:
				buildSpan();
				break;
			default:
				break;
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the first startCount entries of tiles. Random melds are added and kept only when the
	 * waits of the resulting hand equal target. Rejected melds are simply retried, so the loop
	 * runs until a fit is found.
	 */
	public void fillTiles(boolean strict, int startCount)
	{
		// working hand, starts with the prepared tiles and grows by accepted melds
		Card[] hand = new Card[startCount];
		for (int i = 0; i < startCount; ++i)
		{
			hand[i] = tiles[i];
		}
		int filled = startCount;
		Shape meld = null;
		// The loop stops only when filled is exactly 13. The parts added must therefore sum to 13
		// - startCount, or filled overshoots and placed overflows.
		while (filled != 13)
		{
			int kind;
			if (strict)
			{
				// In strict mode every attempt draws a new random Shape kind.
				kind = Shape.randomKind();
			}
			else
			{
				// In non-strict mode the first meld must be kind 3. After a meld is accepted,
				// filled no longer equals startCount, so this sets strict and loops again.
				if (filled == startCount)
				{
					kind = 3;
				}
				else
				{
					strict = true;
					continue;
				}
			}

			meld = new Shape(kind);

			Card[] parts = meld.getParts();
			Card[] newTiles = new Card[hand.length + parts.length];

			for (int i = 0; i < hand.length; ++i)
			{
				newTiles[i] = hand[i];
			}
			for (int i = 0; i < meld.getPartCount(); ++i)
			{
				newTiles[i + hand.length] = parts[i];
			}

			HandAnalyzer newHand = new HandAnalyzer(newTiles);
			newHand.sortHand();

			// Candidate hands that hold four of a kind are thrown away.
			if (newHand.hasFourOfAKind())
				continue;

			Card[] newWaiting = newHand.getWaitingTiles();
			if (newWaiting == null)
				continue;
			int realWaitingNum = 0;
			// A wait is nulled and not counted when the hand already holds four of that tile.
			for (int i = 0; i < newWaiting.length; ++i)
			{
				if (newHand.hasFourOf(newWaiting[i]))
					newWaiting[i] = null;
				else
					++realWaitingNum;
			}

			// The candidate is accepted only if the counts match and every target card is found
			// among the waits that remain.
			if (realWaitingNum != target.length)
				continue;

			boolean sameWaiting = false;
			for (int i = 0; i < target.length; ++i)
			{
				sameWaiting = false;
				for (int j = 0; j < newWaiting.length; ++j)
				{
					if (newWaiting[j] != null && target[i].sameAs(newWaiting[j]))
					{
						sameWaiting = true;
						break;
					}
				}
				// if not same, break directly, continue to find another meld
				if (sameWaiting == false)
					break;
			}

			if (sameWaiting)
			{
				// On acceptance the candidate becomes the working hand, and its parts are stored
				// in placed starting at index filled.
				hand = newTiles;
				for (int i = 0; i < parts.length; ++i)
				{
					placed[filled] = parts[i];
					++filled;
				}
			}
		}
		// tiles is replaced by the grown hand, and both it and target are sorted for display.
		tiles = hand;
		HandAnalyzer.sortTiles(tiles);
		HandAnalyzer.sortTiles(target);
	}
	
	// =====================pre-build function===========
	public void buildSingle()
	{
		int s = Card.randomSuit();
		
		int v = Card.randomValue(s);
		Card[] init = new Card[1];
		init[0] = new Card(s, v);
		target = new Card[1];
		// The target shares the same Card object as the single seed tile.
		target[0] = init[0];
		
		for (int i = 0; i < init.length; ++i)
		{
			placed[i] = init[i];
		}
		for (int i = 0; i < init.length; ++i)
		{
			tiles[i] = init[i];
		}
		fillTiles(true, init.length);
	}

	public void buildPair()
	{
		// Keeps the outer parts of the Shape(2) and waits on its middle part.
		Shape init = new Shape(2);
		Card[] initTiles = init.getParts();
		tiles[0] = initTiles[0];
		// Keeps the first and third parts of the Shape and waits on the middle one.
		tiles[1] = initTiles[2];
		placed[0] = tiles[0];
		placed[1] = tiles[1];
		target = new Card[1];
		target[0] = initTiles[1];
		fillTiles(false, 2);
	}

	public void buildTriplet()
	{
		// k picks the lowest value, 1 or 7. With k=0 the hand keeps parts 0 and 1 and waits on
		// part 2; with k=1 it keeps parts 1 and 2 and waits on part 0.
		int k = Math.abs(random.nextInt()) % 2;
		int v = (k == 0) ? 1 : 7;
		int s;
		do 
		{
			// Suit 4 is redrawn until another suit comes up. The same loop appears in every
			// builder below that does this.
			s = Card.randomSuit();
		}
		while(s == 4);

		Card lowest = new Card(s, v);
		Shape init = new Shape(2, lowest);
		if (k == 0)
		{
			tiles[0] = init.getPart(0);
			tiles[1] = init.getPart(1);
			target = new Card[1];
			target[0] = init.getPart(2);
		}
		else
		{
			tiles[0] = init.getPart(1);
			tiles[1] = init.getPart(2);
			target = new Card[1];
			target[0] = init.getPart(0);
		}
		fillTiles(false, 2);
	}

	public void buildRun()
	{
		Shape init;

		do
		{
			init = new Shape(2);
		} while (init.getPosition().getValue() == 1);

		Card[] initTiles = init.getParts();

		tiles[0] = initTiles[0];
		tiles[1] = initTiles[1];
		target = new Card[2];
		target[0] = initTiles[2];
		target[1] = initTiles[0].previous();
		fillTiles(false, 2);
	}

	public void buildDoubleDouble()
	{
		// Two different random cards, each held as a pair, and the hand waits on either one.
		Card init1 = Card.randomCard();
		Card init2;

		do
		{
			init2 = Card.randomCard();
		} while (init1.sameAs(init2));

		tiles[0] = new Card(init1);
		tiles[1] = new Card(init1);
		tiles[2] = new Card(init2);
		tiles[3] = new Card(init2);
		target = new Card[2];
		target[0] = new Card(init1);
		target[1] = new Card(init2);
		fillTiles(true, 4);
	}

	public void buildStraight()
	{
		int length = 4;
		// v is in 1..6, so the four values v..v+3 stay within 9. For example, v=6 gives 6, 7, 8,
		// 9, and the targets are the first and last of these.
		int v = Math.abs(random.nextInt()) % (9 - length + 1) + 1;
		int s;
		do 
		{
			s = Card.randomSuit();
		}
		while(s == 4);
		
		for (int i = 0; i < length; ++i)
		{
			tiles[i] = new Card(s, v + i);
		}
		target = new Card[2];
		target[0] = tiles[0];
		target[1] = tiles[length - 1];
		fillTiles(true, length);
	}

	public void buildLong()
	{
		int minValue = 2;
		// v is in 2..4, giving five cards v..v+4. With v=2 the tiles are 2 to 6, and the targets
		// are the card before 2, the card after 3 and the card after 6.
		int v = Math.abs(random.nextInt()) % (4 - minValue + 1) + minValue;
		int s;
		do 
		{
			s = Card.randomSuit();
		}
		while(s == 4);
		
		for (int i = 0; i < 5; ++i)
		{
			tiles[i] = new Card(s, v + i);
		}
		target = new Card[3];
		target[0] = tiles[0].previous();
		target[1] = tiles[1].next();
		target[2] = tiles[4].next();
		fillTiles(false, 5);
	}

	public void buildSpan()
	{
		int length = 7;
		// v is in 1..3, giving seven cards v..v+6. The targets are positions 0, 3 and 6, so v=1
		// waits on 1, 4 and 7.
		int v = Math.abs(random.nextInt()) % (9 - length + 1) + 1;
		int s;
		do 
		{
			s = Card.randomSuit();
		}
		while(s == 4);
		
		for (int i = 0; i < length; ++i)
		{
			tiles[i] = new Card(s, v + i);
		}
		target = new Card[3];
		target[0] = tiles[0];
		target[1] = tiles[3];
		target[2] = tiles[length - 1];
		fillTiles(true, length);
	}
}
