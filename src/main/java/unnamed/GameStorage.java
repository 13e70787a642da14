/*
 * Saves and restores a round in the record store "majianghappy" using two records. Record 1 holds
 * seven ints and a flag byte, and record 2 holds the paused hand, which is written only when the
 * round is paused. loadGame fills a RoundState in exactly the order saveGame writes it, so any
 * change to the fields, their order or their count must be made in both methods. loadGame returns
 * null for an empty store and on IOException or record-store exceptions. saveGame returns false in
 * those cases.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class GameStorage {
	public static RoundState loadGame(){
		RecordStore recordStore = null;
		byte[] record;
		RoundState state = new RoundState();
		
		//first, load game data;
		try {
			// With create set to true, a missing store is made empty rather than thrown as not
			// found, so a first run ends in the zero-records branch below.
			recordStore = RecordStore.openRecordStore("majianghappy", true);
			// An empty store means nothing was ever saved, and the caller gets the same null it
			// gets on failure.
			if (recordStore.getNumRecords() == 0){
				recordStore.closeRecordStore();
				return null;
			}
			//load the first record
			record = recordStore.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);
			
			try {
				// Reads the seven ints in the order saveGame writes them: 28 bytes before the
				// flag.
				state.gameState = dis.readInt();
				state.levelIndex = dis.readInt();
				state.round = dis.readInt();
				state.roundPoints = dis.readInt();
				state.levelScore = dis.readInt();
				state.totalScore = dis.readInt();
				state.actions = dis.readInt();
				
				// Flag 1 means record 2 holds 13 tiles of 9 bytes each (suit, value, face-up byte;
				// 117 bytes), then a target count and that many suit/value pairs.
				if (dis.read() == 1){
					state.paused = true;
					//second, load paused game data;
					record = recordStore.getRecord(2);
					ByteArrayInputStream bais2 = new ByteArrayInputStream(record);
					DataInputStream dis2 = new DataInputStream(bais2);
					// The count is fixed at 13 here, while saveGame writes state.tiles.length
					// entries, so the two must agree.
					state.tiles = new Card[13];
					state.faceUp = new boolean[13];
					for (int i = 0; i < state.tiles.length; i++){
						int suit = dis2.readInt();
						int value = dis2.readInt();
						// Hand tiles are rebuilt as TileSprite so they can be drawn; target
						// entries stay plain Card.
						state.tiles[i] = new TileSprite(suit, value);
						// Only a stored byte of 1 counts as face up.
						state.faceUp[i] = dis2.read() == 1;
					}
					// The target count comes from the stream, so this array takes whatever size
					// was saved.
					state.target = new Card[dis2.readInt()];
					for (int i = 0; i < state.target.length; i++){
						int suit = dis2.readInt();
						int value = dis2.readInt();
						state.target[i] = new Card(suit, value);
					}
					dis2.close();
					bais2.close();
				}else{
					// Any flag byte other than 1 leaves the round unpaused, including the -1 that
					// read() returns when the record ends before the flag.
					state.paused = false;
				}
				dis.close();
				bais.close();
			} catch (IOException e) {
				// A record shorter than the fields expected makes readInt throw EOFException, an
				// IOException, so the partly filled state is dropped.
				e.printStackTrace();
				recordStore.closeRecordStore();
				return null;
			}
			
			recordStore.closeRecordStore();
			
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
			return null;
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return null;
		}
		
		// The store is closed before this point, so a non-null result always means a complete
		// read.
		return state;
	}
	
	public static boolean saveGame(RoundState state){
		byte[] data;
		byte[] pausedData;
		RecordStore recordStore = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ByteArrayOutputStream baos2 = null;
		DataOutputStream dos2 = null;
		
		try {
			recordStore = RecordStore.openRecordStore("majianghappy", true);
			if (recordStore.getNumRecords() == 0){
				// Two empty records reserve the first two record IDs of a new store, so the later
				// setRecord(1) and setRecord(2) calls have records to overwrite.
				recordStore.addRecord(null, 0, 0); //add the first record, for general game data
				recordStore.addRecord(null, 0, 0); //add the second record, for paused game data
			}
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
			closeStore(recordStore);
			return false;
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (RecordStoreException e) {
			e.printStackTrace();
			closeStore(recordStore);
			return false;
		}
		
		try {
			// Same field order as loadGame reads.
			dos.writeInt(state.gameState);
			dos.writeInt(state.levelIndex);
			dos.writeInt(state.round);
			dos.writeInt(state.roundPoints);
			dos.writeInt(state.levelScore);
			dos.writeInt(state.totalScore);
			dos.writeInt(state.actions);
			
			if (state.paused){
				// Flag 1 follows the seven ints, so record 1 is 7 × 4 + 1 = 29 bytes.
				dos.write(1);
				data = baos.toByteArray();
				
				//initialize pause data
				baos2 = new ByteArrayOutputStream();
				dos2 = new DataOutputStream(baos2);
				// Each tile writes 4 + 4 + 1 = 9 bytes, so 13 tiles give 117. tiles and faceUp
				// must have equal length, and loadGame reads back exactly 13.
				for (int i = 0; i < state.tiles.length; i++){
					dos2.writeInt(state.tiles[i].getSuit());
					dos2.writeInt(state.tiles[i].getValue());
					if (state.faceUp[i]){
						dos2.write(1);
					}else{
						dos2.write(0);
					}
				}
				// The count goes first so loadGame can size the target array before reading the
				// pairs. For example, 2 targets add 4 + 2 × 8 = 20 bytes.
				dos2.writeInt(state.target.length);
				for (int i = 0; i < state.target.length; i++){
					dos2.writeInt(state.target[i].getSuit());
					dos2.writeInt(state.target[i].getValue());
				}
				
				pausedData = baos2.toByteArray();
				
				try {
					// Both records are written and the store is closed before the method reaches
					// its true return.
					recordStore.setRecord(1, data, 0, data.length);
					recordStore.setRecord(2, pausedData, 0, pausedData.length);
					recordStore.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
					return false;
				} catch (InvalidRecordIDException e) {
					e.printStackTrace();
					closeStore(recordStore);
					return false;
				} catch (RecordStoreFullException e) {
					e.printStackTrace();
					closeStore(recordStore);
					return false;
				} catch (RecordStoreException e) {
					e.printStackTrace();
					closeStore(recordStore);
					return false;
				}
				dos2.close();
				baos2.close();
			}else{
				// When unpaused, only record 1 is rewritten. Record 2 keeps its old bytes, which
				// loadGame skips because the flag is 0.
				dos.write(0);
				data = baos.toByteArray();
				try {
					recordStore.setRecord(1, data, 0, data.length);
					recordStore.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
					e.printStackTrace();
					return false;
				} catch (InvalidRecordIDException e) {
					e.printStackTrace();
					closeStore(recordStore);
					return false;
				} catch (RecordStoreFullException e) {
					e.printStackTrace();
					closeStore(recordStore);
					return false;
				} catch (RecordStoreException e) {
					e.printStackTrace();
					closeStore(recordStore);
					return false;
				}
			}
			dos.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	// A save that fails after the store is opened closes it here; a store never opened is null.
	private static void closeStore(RecordStore recordStore){
		if (recordStore == null)
			return;
		try {
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
			// A failure to close is printed and swallowed, so the caller's false return stands.
			e.printStackTrace();
		}
	}
}
