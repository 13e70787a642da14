package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class BackToMenuTest {
	@Test
	public void rightSoftKeyAsksToSaveBeforeTheMenu() throws Exception {
		Phone.start();
		Object game = Phone.play(0);
		Phone.keys(Phone.FIRE);
		// the right soft key again goes back to play
		Phone.keys(Phone.SOFT_RIGHT);
		assertEquals(3, Phone.num(game, "inputMode"));
		Phone.keys(Phone.SOFT_RIGHT);
		assertEquals(1, Phone.num(game, "inputMode"));
		assertEquals(5, Phone.num(game, "state"));

		// no: back to the menu without saving
		Phone.keys(Phone.SOFT_RIGHT, Phone.RIGHT, Phone.FIRE);
		awaitMenu();
		assertEquals(0, records());

		// yes: saves, says so, and the next key goes to the menu
		game = Phone.play(0);
		Phone.keys(Phone.SOFT_RIGHT, Phone.FIRE);
		assertEquals("保存成功！", Phone.get(game, "messageBox.text"));
		assertEquals(2, records());
		Phone.keys(Phone.FIRE);
		awaitMenu();
	}

	static void awaitMenu() throws Exception {
		Phone.await("the menu", () -> Phone.current().getClass().getName().equals("unnamed.GameScreen"));
	}

	static int records() throws Exception {
		RecordStore store = RecordStore.openRecordStore("majianghappy", true);
		int count = store.getNumRecords();
		store.closeRecordStore();
		return count;
	}
}
