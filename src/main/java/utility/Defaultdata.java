/*
 * Static defaults; AddDisplay opens defaultUrl on ad taps when no downloaded image exists.
 */
package utility;

public class Defaultdata {
	
	public static int cid=104;
	public static String score_row ="10";
	public static String pid_game ="101";
	public static String RateUrl = "https://play.google.com/store";
	public static String defaultUrl = "https://play.google.com/store";

}
