/*
 * Draws a frame-counted loading animation on black: each call increments count, and the label
 * gains one letter of "Loading" every seven frames. At frame 50 it switches GameCanvas from the
 * splash screen to the main menu. Its speed depends on frame rate, not elapsed time.
 */
package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import gi.fruitsplash.GameCanvas;

import java.util.ArrayList;

public class SplashScreen {
	
	private Paint paint = new Paint();
	private Bitmap comp_logo;
	private int count = 0;
	private Context ctx;
	private ArrayList<String> text = new ArrayList<String>();
	private ArrayList<Float> x = new ArrayList<Float>();
	float offset;
	float factor;

	public SplashScreen( Context ct, float W, float H) {
		ctx = ct;
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setTextSize((float)(H * 0.07));
		paint.setColor(Color.WHITE);
		offset=0;
		// offset is 0 here, so factor is 0 and the per-frame offset updates keep offset at 0.
		factor = offset/50;
		text.add(0, "L");
		text.add(1, "o");
		text.add(2, "a");
		text.add(3, "d");
		text.add(4, "i");
		text.add(5, "n");
		text.add(6, "g");
		float tempx=W/2+offset-paint.measureText("LOADING")/2;
		x.add(0, tempx);
		
		x.add(0, tempx+W*.01f);
		x.add(0, tempx+W*.02f);
		x.add(0, tempx+W*.03f);
		x.add(0, tempx+W*.04f);
		x.add(0, tempx+W*.05f);
		x.add(0, tempx+W*.01f);
	}

	public void SplashCanvas(Canvas canvas, float W, float H) {

		canvas.drawColor(Color.BLACK);
		
		paint.setFilterBitmap(true);
		count++;
		
		// Frames 1–7 show "L", 8–14 show "Lo", and so on up to frames 43–50, which show the full
		// word.
		if(count<=7)
		{
			// The position comes from the width of uppercase "LOADING", so each prefix starts at
			// the same left edge.
			canvas.drawText("L", W/2+offset-paint.measureText("LOADING")/2, .7f*H, paint);
			offset=(int) (offset-factor);
		}
		else if(count<=14){
			canvas.drawText("Lo", W/2+offset-paint.measureText("LOADING")/2, .7f*H, paint);
			offset=(int) (offset-factor);
		}
		else if(count<=21){
			canvas.drawText("Loa", W/2+offset-paint.measureText("LOADING")/2, .7f*H, paint);
			offset=(int) (offset-factor);
		}
		else if(count<=28){
			canvas.drawText("Load", W/2+offset-paint.measureText("LOADING")/2, .7f*H, paint);
			offset=(int) (offset-factor);
		}
		else if(count<=35){
			canvas.drawText("Loadi", W/2+offset-paint.measureText("LOADING")/2, .7f*H, paint);
			offset=(int) (offset-factor);
		}
		else if(count<=42){
			canvas.drawText("Loadin", W/2+offset-paint.measureText("LOADING")/2, .7f*H, paint);
			offset=(int) (offset-factor);
		}
		else if(count>42 && count<=50)
		{
			canvas.drawText("Loading", W/2+offset-paint.measureText("LOADING")/2, .7f*H, paint);
			offset=(int) (offset-factor);
		}
		else
		{
			canvas.drawText("Loading", W/2-paint.measureText("LOADING")/2, .7f*H, paint);
		}

		// count is never reset, so calling this again on the same instance switches screens at
		// once.
		if (count>=50) {
			GameCanvas.Splash_Screen = false;
			GameCanvas.Main_menu = true;

		}

	}

}
