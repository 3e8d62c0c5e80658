/*
 * Draws the game's Help screen and forwards taps to the ad banner. The constructor sizes the title
 * paint from the screen width. Each draw paints the background, the centred title and the help
 * text split at its newline marks, then the ad banner in the bottom band. Touch handling passes
 * down events on to that same banner rectangle.
 */
package gi.fruitsplash;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import utility.AddDisplay;

public class Help
{
	Paint abtpaint;
	int height,width;
	float w,h;
	String infotext;
	Paint paint1,paint2;

	public Help(float width1,float height1)
	{

        w=width1;h=height1;
        abtpaint=new Paint();
        // The title size is 9% of the screen width, so it scales with the device.
        abtpaint.setTextSize(w*0.09f);
        abtpaint.setARGB(255,255, 255, 0);
        abtpaint.setTypeface(GameCanvas.type);
        abtpaint.setFilterBitmap(true);
        abtpaint.setSubpixelText(true);
        abtpaint.setAntiAlias(true);
	     infotext=" Fruit Splash is a logical \n Match 3 puzzle game wherein you need \n to match same coloured Fruit in given number of \n moves. In Fruit  Splash, Fruit can be moved either horizontally \n or vertically. So move the Fruit in one line so that they can get Splashed.";
                
         paint1=new Paint();
         paint2 =new Paint();  	
    
    }
	
	public void draw(Canvas c)
	{
		
		  c.drawBitmap(GameCanvas.Abg, 0,0, null);
		  paint1.setUnderlineText(false);
		  paint1.setTextSize(w*0.03f);
		  paint1.setTypeface(Typeface.DEFAULT_BOLD);
		  paint1.setColor(Color.BLUE);
		  
		  paint2.setTextSize(w*0.03f);
		  paint2.setTypeface(Typeface.DEFAULT_BOLD);
		  paint2.setColor(Color.BLUE);
		  paint2.setStrokeWidth(2);
		  
		 // The title is centred by subtracting half its measured width from the screen's midpoint.
		 c.drawText("Help" , (float)(w*0.5- abtpaint.measureText("Help")/2),h*0.18f, abtpaint);
		  
		 // The help text is split at its embedded newline marks, so each piece is drawn as its own
		 // centred row.
		 String temp[]=infotext.split("\n");
		 for(int i=0;i<temp.length;i++)
		 {
			 
			    // Each row is drawn twice at the same spot, first with paint2 and then with
			    // paint1. Rows start at 30% of the height and step down by 5% of the width. For
			    // example, with w=800 and h=480, row 0 is at y=144 and row 1 is at y=184.
			    c.drawText( temp[i],w/2-paint1.measureText(temp[i])/2,(h*0.3f+(w*0.05f*i)), paint2);
				c.drawText( temp[i],w/2-paint2.measureText(temp[i])/2,(h*0.3f+(w*0.05f*i)), paint1);
			 
		 }
		 
		 
		 // The banner fills the band from 25% to 75% of the width and from 90% of the height to
		 // the bottom. The same rectangle is passed in onTouchEvent.
		 AddDisplay.Landscape_Add(c,0,1,0.25f*w,0.9f*h,0.75f*w,h);
	
	}
	
	public void onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
		  case MotionEvent.ACTION_DOWN:
		   	 AddDisplay.onTouchEvent(event,0,1,0.25f*w,0.9f*h,0.75f*w,h);
		}
		
	}
}
