package utility;

import android.graphics.Bitmap;

/**
 * Stand-in for the ad service, which has no server here. It holds the device details MainActivity
 * hands on and fetches no ad, so topImage and bottomImage stay null: AddDisplay then shows the
 * game's own botadd banner and opens Defaultdata.defaultUrl.
 */
public class Ads {
	private static Ads instance;
	public static String AppUserAgent, IMEI, gaid;
	public static Bitmap topImage, bottomImage;
	public static String topadsClickUrl, bottomAdsClickUrl;
	/** Whether the refresh timer runs: from startTimer to stopTimer. */
	public boolean timerRunning;

	public static synchronized Ads getInstance() {
		if (instance == null)
			instance = new Ads();
		return instance;
	}

	public void startTimer() {
		timerRunning = true;
	}

	public void stopTimer() {
		timerRunning = false;
	}
}
