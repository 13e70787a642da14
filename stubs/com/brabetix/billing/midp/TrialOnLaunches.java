package com.brabetix.billing.midp;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Stand-in for the billing SDK's launch-count trial, which no registry serves. Nothing is ever
 * bought here, so every launch is unpaid: each one is counted in a record store of its own, and
 * the check passes only while the count is within MasUrl.MAS_EXPIRATION_LAUNCHES.
 */
public class TrialOnLaunches
{
	private static final String STORE = "mas_trial_launches";

	/**
	 * Returns true while this launch is within the trial; false after it, or when the count
	 * cannot be kept.
	 */
	public static boolean checkOnLaunchesBilling(MIDlet midlet)
	{
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			try {
				// one empty record per launch, so the count is the number of records
				store.addRecord(new byte[0], 0, 0);
				int launches = store.getNumRecords();
				return launches <= MasUrl.MAS_EXPIRATION_LAUNCHES;
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			return false;
		}
	}
}
