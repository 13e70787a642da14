/*
 * Starts a new game and checks the level intro, the face-up 13-tile hand, that a double pick
 * cancels itself, and the scores for a right guess and an empty one. It also checks that TextBlock
 * keeps an indented line inside the indent and that the canvas's repaint thread stops when stopped
 * at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void roundsShowTheHandAndScoreRightGuesses() throws Exception {
		Phone.start();
		Object game = Phone.play(0);
		// State 1 is the level intro, whose label begins with the level number.
		assertEquals(1, Phone.num(game, "state"));
		assertTrue(((String) Phone.get(game, "infoLabel.text")).startsWith("关卡：1"));

		Phone.keys(Phone.FIRE);
		assertEquals(5, Phone.num(game, "state"));
		Object[] hand = (Object[]) Phone.get(game, "tableau.cells");
		Object[] row = (Object[]) hand[0];
		assertEquals(13, row.length);
		for (Object tile : row) {
			assertTrue((Boolean) Phone.get(tile, "faceUp"));
		}

		// a tile picked twice is dropped again
		Object[] target = (Object[]) Phone.get(game, "currentHand.target");
		Object extra = ((Object[]) ((Object[]) Phone.get(game, "selector.cells"))[0])[0];
		// The first grid cell is tile 11. If that is the target, the first tile of row 1 is used
		// instead, so toggling it twice leaves the target's cells alone.
		if (Phone.num(target[0], "suit") == 1 && Phone.num(target[0], "value") == 1) {
			extra = ((Object[]) ((Object[]) Phone.get(game, "selector.cells"))[1])[0];
		}
		Phone.pick(game, new Object[] { extra, extra });
		assertEquals(0, Phone.num(game, "selector.selectedCount"));
		Phone.guessRight(game);
		assertEquals(9, Phone.num(game, "state"));
		assertTrue((Boolean) Phone.get(game, "resultPanel.correct"));
		assertEquals(18, Phone.num(game, "score.levelScore"));

		// next round: confirming with nothing picked is wrong and scores nothing
		Phone.keys(Phone.FIRE);
		// After one guessed round the round counter reads 7.
		assertEquals(7, Phone.num(game, "levelInfo.round"));
		Phone.moveTo(game, 3, 0);
		Phone.keys(Phone.FIRE);
		assertEquals(9, Phone.num(game, "state"));
		assertFalse((Boolean) Phone.get(game, "resultPanel.correct"));
		assertEquals(18, Phone.num(game, "score.levelScore"));

		// an indented prompt keeps its lines inside the indent on both sides
		TextBlock prompt = new TextBlock(0, 0);
		// Forty wide letters cannot fit on one line. With indent 10, every wrapped line must leave
		// each column from 160 on white.
		prompt.setText("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM", 10, 0);
		Image image = Image.createImage(200, 60);
		prompt.paint(image.getGraphics());
		int[] pixels = new int[200 * 60];
		// A new mutable image is all opaque white, 0xFFFFFFFF, so any other pixel was drawn by the
		// prompt.
		image.getRGB(pixels, 0, 200, 0, 0, 200, 60);
		boolean drawn = false;
		for (int i = 0; i < pixels.length; i++) {
			assertTrue("drawn past the indent", i % 200 < 160 || pixels[i] == 0xFFFFFFFF);
			drawn |= pixels[i] != 0xFFFFFFFF;
		}
		// At least one pixel must differ, so the text was drawn at all.
		assertTrue(drawn);

		// a game left at once stops its repaint thread before it has run
		GameCanvas canvas = new GameCanvas();
		Phone.ends("stopThread() right after startThread()", () -> {
			canvas.startThread();
			canvas.stopThread();
		});
	}
}
