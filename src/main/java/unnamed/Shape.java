/*
 * A shape is a starting Card plus a kind, and the kind sets both how many parts the shape has and
 * how they are derived. Kind 2 yields three consecutive values in the same suit from the start
 * card. Kinds 1 and 3 repeat the start card three and two times. The random constructor draws a
 * suit from Card.randomSuit and a value range that keeps every part within 1 to 9.
 */
package unnamed;

import java.util.Random;

/**表示由若干卡牌组成的图形*/
public class Shape {
    public Card position = new Card();
    public int kind;
    public static Random random = new Random();
    
    public Shape(int kind, Card card) {
        this.kind = kind;
        position.set(card.suit, card.value);
    }
    
    public Card getPosition() {
        // Returns a new Card, so callers cannot move the shape through the result.
        return new Card(position.getSuit(), position.getValue());
    }

    //第一张卡牌位置为0
    public Card getPart(int index) {
        // Any index past the last part gives null.
        if (index > getPartCount() - 1) return null;
        Card result = null;
        switch (kind) {
        case 1:
            result = new Card(position.getSuit(), position.getValue());
            break;
        case 2:
            // From a start value of 7, kind 2 gives the parts 7, 8 and 9.
            result = new Card(position.getSuit(), position.getValue()+index);
            break;
        case 3:
            result = new Card(position.getSuit(), position.getValue());
            break;
        }
        return result;
    }
    
    public Card[] getParts() {
        Card[] cards = new Card[getPartCount()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = getPart(i);
        }
        return cards;
    }
    
    public int getPartCount() {
        // Unknown kinds have 0 parts, so getParts returns an empty array for them.
        int result = 0;
        switch (kind) {
        case 1:
            result = 3;
            break;
        case 2:
            result = 3;
            break;
        case 3:
            result = 2;
            break;
        }
        return result;
    }
    
    public static int randomKind() {
        // Returns 2 or 1 with about equal chance; kind 3 never comes from here.
        if (Math.abs(random.nextInt())%2 == 0) {
            return 2;
        } else {
            return 1;
        }
    }
    
    /**随机产生一个形状对象*/
    public Shape(int kind) {
        this.kind = kind;
        while (true) {
            int suit = Card.randomSuit();
            if (suit != 4) {
                switch (this.kind) {
                case 1:
                case 3:
                    // Kinds 1 and 3 get values 1 to 9 in suits other than 4.
                    int x = Math.abs(random.nextInt())%9+1;
                    position = new Card(suit, x);
                    break;
                case 2:
                    // Kind 2 starts at 1 to 7, so its third part is at most 9.
                    x = Math.abs(random.nextInt())%7+1;
                    position = new Card(suit, x);
                    break;
                }
                return;
            }
            // 花色为4时，类型2需重新选取花色
            switch (this.kind) {
            case 1:
            case 3:
                // With suit 4, kinds 1 and 3 are limited to values 1 to 7.
                int x = Math.abs(random.nextInt())%7+1;
                position = new Card(suit, x);
                break;
            case 2:
                // The loop returns only after some other suit, so kind 2 never ends with suit 4.
                continue;
            }
            return;
        }
    }
}
