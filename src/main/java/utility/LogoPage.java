/*
 * Draws a timed loading screen: caption text along a circle, a growing "Loading" label and a
 * progress bar, all driven by clock time since the first frame. The start time and phase are
 * static, so every instance shares one timer. After 5100 ms it switches GameCanvas flags to the
 * main menu and clears that timer state.
 */
package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import gi.fruitsplash.GameCanvas;

public class LogoPage {

	private static Paint paint = new Paint();
	private static Bitmap comp_logo;
	private static int count = 0;
	private static Paint textPaint = new Paint();
	public static String text;
	private Typeface font;
	private Context ctx;
	Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint timePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
	static long time;
	static boolean isTime;
	static long pgtime;

	Path path = new Path();

	public LogoPage(Context ct, float W, float H) {
		ctx = ct;
		textPaint.setAntiAlias(true);
		textPaint.setSubpixelText(true);
		textPaint.setTypeface(font);
		textPaint.setTextSize((float)(H * 0.06));
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(GameCanvas.type1);
		paint.setColor(Color.BLACK);
		timePaint.setColor(Color.YELLOW);
		timePaint.setSubpixelText(true);
		timePaint2.setColor(Color.RED);
		timePaint2.setSubpixelText(true);
		// The 50-pixel radius is fixed and does not scale with W or H.
		path.addCircle(W*.5f, H*.5f, 50, Path.Direction.CW);
		
		

	}
    
	public void SplashCanvas(Canvas canvas, float W, float H) {

		canvas.drawColor(Color.WHITE);
		canvas.drawTextOnPath("  INVENTORY       GAMES", path, 10, 10, textPaint);
		
		
		paint.setTypeface(GameCanvas.type1);
		
		paint.setTextSize((float)(H * 0.07));
		


		// The first frame after a reset latches the start time, and pgtime then holds the elapsed
		// milliseconds.
		if(!isTime){
			isTime=true;
			time=System.currentTimeMillis();
		}

		pgtime=System.currentTimeMillis()-time;
		
		
		// A letter appears every 500 ms until "Loading" at 3500 ms, then one dot per 200 ms. For
		// example, 3800 ms elapsed falls in the 3700–3900 band and shows "Loading..".
		if(System.currentTimeMillis()<=time+500){
			text = "L";
		}else if(System.currentTimeMillis()<=time+1000){
			text = "Lo";
		}else if(System.currentTimeMillis()<=time+1500){
			text = "Loa";
		}else if(System.currentTimeMillis()<=time+2000){
			text = "Load";
		}else if(System.currentTimeMillis()<=time+2500){
			text = "Loadi";
		}else if(System.currentTimeMillis()<=time+3000){
			text = "Loadin";
		}else if(System.currentTimeMillis()<=time+3500){
			text = "Loading";
		}else if(System.currentTimeMillis()<=time+3700){
			text = "Loading.";
		}else if(System.currentTimeMillis()<=time+3900){
			text = "Loading..";
		}else if(System.currentTimeMillis()<=time+4100){
			text = "Loading...";
		}else if(System.currentTimeMillis()<=time+4300){
			text = "Loading....";
		}else if(System.currentTimeMillis()<=time+4500){
			text = "Loading.....";
		}else if(System.currentTimeMillis()<=time+4700){
			text = "Loading......";
		}else if(System.currentTimeMillis()<=time+4900){
			text = "Loading.......";
		}else{
			text = "Loading.........";
		}
		
			canvas.drawRoundRect(new RectF(W * .01f, H * .72f, W * .95f, H * .79f), 20, 20, timePaint);
			// The red bar's right edge is pgtime × 0.95W / 5000: with W = 480, 2500 ms gives 228,
			// half of the 456-pixel track.
			canvas.drawRoundRect(new RectF(W * .01f, H * .72f, pgtime*(W * .95f)/5000, H * .79f), 20, 20, timePaint2);


		
		paint.setAlpha(200);
		// Centering on the widest string keeps the left edge fixed while the label grows.
		canvas.drawText(text, (W/2)-paint.measureText("Loading.........")/2, .772f*H, paint);

		// Resetting isTime and time here makes the next call restart from "L".
		if (System.currentTimeMillis()>=time+5100) {
			GameCanvas.Splash_Screen = false;
			GameCanvas.Main_menu = true;
			
			count = 0;
			time = 0;
			isTime=false;
			text = "";

		}

	}

}
