/*
 * Represents a tile as a suit and a value, builds the tile one step above or below in the same
 * suit, compares tiles by both fields, and draws random tiles from one Random shared by every
 * Card.
 */
package unnamed;

import java.util.Random;

public class Card
{
  public int suit;
  public int value;
  public static Random random = new Random();

  public Card() {
  }

  public Card(int s, int v) {
    this.suit = s;
    this.value = v;
  }

  public Card(Card tile) {
    this.suit = tile.getSuit();
    this.value = tile.getValue();
  }

  public void set(int suit, int value)
  {
    this.suit = suit;
    this.value = value;
  }

  /**
   * Returns null for suit 4, which has no neighbours in sequence, and for value 1; otherwise a new
   * Card one lower, so (2, 5) gives (2, 4).
   */
  public Card previous()
  {
    if (this.suit == 4) {
      return null;
    }

    if (this.value == 1) {
      return null;
    }

    return new Card(this.suit, this.value - 1);
  }

  public Card next()
  {
    if (this.suit == 4) {
      return null;
    }

    if (this.value == 9) {
      return null;
    }

    return new Card(this.suit, this.value + 1);
  }

  public boolean sameAs(Card tile)
  {
    if ((this.suit == tile.getSuit()) && (this.value == tile.getValue())) {
      return true;
    }
    return false;
  }

  public int getSuit() {
    return this.suit;
  }

  public int getValue() {
    return this.value;
  }

  /**
   * Takes the magnitude of a random int modulo 3 plus 1, so 8 gives 8 % 3 + 1 = 3.
   */
  public static int randomSuit()
  {
    return Math.abs(random.nextInt()) % 3 + 1;
  }

  // Suit 4 has values 1..7, the others 1..9.
  public static int randomValue(int suit)
  {
    int value;
    if (suit == 4) {
      value = Math.abs(random.nextInt()) % 7 + 1;
    }
    else {
      value = Math.abs(random.nextInt()) % 9 + 1;
    }
    return value;
  }

  public static Card randomCard()
  {
    int suit = randomSuit();
    int value = randomValue(suit);

    return new Card(suit, value);
  }
}
