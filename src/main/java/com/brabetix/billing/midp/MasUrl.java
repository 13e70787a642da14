package com.brabetix.billing.midp;

/**
 * Description: define urls and variables for Brabetix Billing MIDP
 */
public class MasUrl
{
	/**
	 * All fields are public, static and non-final, so other code may reassign them at runtime; the
	 * null and -1 values stay until that happens.
	 */
	public static int MAS_EXPIRATION_LAUNCHES = 1;
	// expire time
	public static long MAS_EXPIRATION_DATE = -1L;
	// BILLING_DESC = "[billing_type]#[price]%[total billing times]"
	public static String BILLING_DESC = "ONE_TIME_DOWNLOAD#5.0%0";
	public static int IS_ACTIVE = 1;
	// url to invoke MAS program
	public static String MAS_ACTIVERUN_URL = "http://mbox.monternet.com/4g/w?d=NokiaNGageQD&url=http%3A%2F%2Ff%2FMasCmd%3Fc%3DTrialActiveRun%26key%3DYOUR_KEY%26appid%3DYOUR_APP_ID";
	// the message to display
	public static String DISPLAY_MESSAGE = null;
	// ota notification url
	public static String OTA_NOTIFICATION_URL = null;
	// ota notification record_store
	public static String OTA_NOTIFICATION_RECORD_STORE = null;
	public static String MAS_PACKET_BASE_BILLING_URL = null;
	public static String MAS_SUBSCRIPTION_BASE_BILLING_URL = null;
	public static String MAS_PRELOAD_APP_BASE_BILLING_URL = null;
	public static int MAS_PRELOAD_APP_TRY_TIMES = -1;
	public static String MAS_OVERSTEP_DOWNLOAD_BY_TIMES_BILLING_URL = null;
	public static int MAS_OVERSTEP_DOWNLOAD_BY_TIMES_TRY_TIMES = -1;
	public static String MAS_OVERSTEP_DOWNLOAD_BY_DAYS_BILLING_URL = null;
	public static int MAS_OVERSTEP_DOWNLOAD_BY_DAYS_TRY_DAYS = -1;
	// client_timed default alert message 
	public static String DEFAULT_CLIENT_TIMED_RESPONSE_MESSAGE = null;
	// the url to go when clicking purchase in client_timed alert 
	public static String MAS_CLIENT_TIMED_EXPIRATION_URL = null;
	// the label of the decline button in client_timed alert
	public static String CLIENT_TIMED_DECLINE_BUTTON_LABEL = null;
	// the label of the purchase button in client_timed alert
	public static String CLIENT_TIMED_PURCHASE_BUTTON_LABEL = null;
}
