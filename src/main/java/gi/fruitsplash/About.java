/*
 * Draws a static about screen over the full-screen about background. A centred title in the shared
 * custom typeface comes first, then the info text split at its newlines, with each line centred in
 * bold. Touches are accepted but do nothing.
 */
package gi.fruitsplash;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class About {
	
	Paint abtpaint,paint1,paint2;
	float width,height,w,h;
	String infotext;
	public About(float width,float height) {
		
		w=width;h=height;
		infotext="Fruit  Splash \n Powered by \n Pixel Orchard \n Copyright\u00a9 2014-2015 ";
		abtpaint = new Paint();
		abtpaint.setTextSize(w * 0.09f);
		abtpaint.setARGB(255,255,255,0);
		abtpaint.setTypeface(GameCanvas.type);
		abtpaint.setFilterBitmap(true);
		abtpaint.setSubpixelText(true);
		abtpaint.setAntiAlias(true);
		
		paint1 = new Paint();
		paint2 = new Paint();
	}
    /**
     * Both line paints are set up again on every frame, and their text size tracks 4% of the
     * screen width.
     */
    public void draw(Canvas canvas){
    	canvas.drawBitmap(GameCanvas.Abg, 0, 0, null);
    	paint1.setTextSize(w * 0.04f);
		paint1.setARGB(255, 0, 0, 255);
		paint1.setTypeface(Typeface.DEFAULT_BOLD);
		paint1.setAntiAlias(true);
		paint1.setSubpixelText(true);
		paint1.setFilterBitmap(true);
		
		paint2.setTextSize(w * 0.04f);
		paint2.setTypeface(Typeface.DEFAULT_BOLD);
		paint2.setStrokeWidth(2);
		paint2.setARGB(255, 255, 255, 0);
		paint2.setAntiAlias(true);
		paint2.setSubpixelText(true);
		paint2.setFilterBitmap(true);
		
		canvas.drawText("About ", w * 0.5f - abtpaint.measureText("About") / 2, h * 0.18f, abtpaint);
		
		String  [] text = infotext.split("\n");
		
		for(int i=0;i<text.length;i++){
			// Each line is drawn with the yellow paint2 and then the blue paint1 at the same spot,
			// so the blue pass lands on top. Baselines start at 30% of the height and step down by
			// 5% of the width per line.
			canvas.drawText(text[i],w/2-paint2.measureText(text[i])/2, h*0.3f+w * 0.05f*i, paint2);
			canvas.drawText(text[i],w/2-paint1.measureText(text[i])/2, h*0.3f+w * 0.05f*i, paint1);
			
		}
		canvas.drawText("robin", 10, 20, paint2);
   }
    public void onTouchEvent(MotionEvent event){
    	
    }
}
