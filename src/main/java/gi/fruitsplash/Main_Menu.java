/*
 * Draws the main menu and turns touches on it into screen changes through static flags on
 * GameCanvas. Each draw pulses the play button by growing and shrinking a padding radius, then
 * paints the background, the play, help, about and more buttons, and an ad strip. Play switches
 * screen as soon as it is pressed. Help, about and more only show their pressed frame on
 * ACTION_DOWN and act on ACTION_UP, so the two events must arrive in that order.
 */
package gi.fruitsplash;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import utility.AddDisplay;
import utility.Defaultdata;
import utility.SoundManager;

public class Main_Menu
{
	/**
	 * Pulse direction: 0 grows the radius, 1 shrinks it.
	 */
	int flag=0;
	float width,height,radius;
	int w,h;
	Paint paint,paint1;
	boolean helpbtn,morebtn,playb,aboutbtn;
	float imgheight=GameCanvas.play.getHeight();
	float imgheight1=GameCanvas.help.getHeight();
	/**
	 * The help and more images hold two frames side by side, so half the width is one frame: frame
	 * 0 is the normal look and frame 1 the pressed look.
	 */
	float imgwidth=GameCanvas.play.getWidth()/2;
	float imgwidth1=GameCanvas.help.getWidth()/2;
	float imgheight2=GameCanvas.more.getHeight();
	float imgwidth2=GameCanvas.more.getWidth()/2;
	Rect src1,src2,src3;
	static int framecount=0;
	static int framecount1=0;
	static int framecount2=0;
	
	public Main_Menu(float width,float height,int w,int h)
	{
		this.width=width;
		this.height=height;
		this.w=w;
		this.h=h;
		paint=new Paint();
		paint.setTextSize(15);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// Starts at one percent of the width, e.g. 8 for a width of 800, so the first pulse climbs
		// from 8 to 10 in 8 frames.
		radius=0.01f*width;
	}//Constructor Ends.	
	
	
	public void draw(Canvas canvas)
	{
		paint.setARGB(255, 174, 145, 224);
		// The radius moves 0.25 per frame between 0 and 10, so each half of the pulse takes 40
		// frames. Both checks run in the same call, so on the frame where flag flips to 1 the
		// shrink step already runs.
		if(flag==0)
		{
			radius+=0.25f;
			if(radius>=10)
			{
				flag=1;
			}//If Radius >=Header Of Main Menu Expand.Ends.
		}//if condition For Main Menu Button Expand.Ends.
		if(flag==1)
		{
			radius-=0.25f;
			if(radius<=0)
			{
				flag=0;
			}//If Radius<=Header Of Main Menu Shrink,Ends
		}//If Condition For Main Menu Button Shrink.Ends.
		canvas.drawBitmap(GameCanvas.Bg, 0, 0,paint);
		Rect src=new Rect(0,0,GameCanvas.play.getWidth(),GameCanvas.play.getHeight());
		// Centred on half the width at 35 percent of the height, and grown by radius on every
		// side; e.g. width 800, w 200 and radius 10 give x from 290 to 510.
		RectF dst=new RectF(0.5f*width-w/2-radius,0.35f*height-radius,0.5f*width+w/2+radius,0.35f*height+h+radius);
		canvas.drawBitmap(GameCanvas.play,src,dst, paint);
		// A framecount of 1 starts the source one frame width in, showing the pressed frame.
		src1=new Rect((int)(framecount*imgwidth1),0,(int)(framecount*imgwidth1+imgwidth1),(int)(imgheight1));
		RectF dst1= new RectF(0.30f * width, 0.6f * height, (width * 0.300f)+ GameCanvas.help.getWidth(), (0.600f*height) + GameCanvas.help.getHeight());
		canvas.drawBitmap(GameCanvas.help, src1, dst1, paint);
		 src2= new Rect((int)(framecount1*imgwidth1),0, (int)(framecount1*imgwidth1+imgwidth1),(int)(imgheight1));
	     RectF dst2=new RectF(0.44f*width,0.65f*height, (0.44f*width)+GameCanvas.about.getWidth(), (0.65f*height)+GameCanvas.about.getHeight());
	     canvas.drawBitmap(GameCanvas.about, src2, dst2, paint);
	     src3= new Rect((int)(framecount2*imgwidth2),0, (int)(framecount2*imgwidth2+imgwidth2),(int)(imgheight2));
	     RectF dst3=new RectF(0.57f*width,0.6f*height,0.57f*width + GameCanvas.more.getWidth(),0.6f*height + GameCanvas.more.getHeight());
	     canvas.drawBitmap(GameCanvas.more, src3, dst3, paint);
	     AddDisplay.Landscape_Add(canvas, 0, 1, (0.250f*width), (0.900f*height),(0.75f*width), height);
	}//Draw.Ends
	
	
	public synchronized boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
			//**************************Handling Action Down****************************
			case MotionEvent.ACTION_DOWN:
			{
				float posx=event.getX();
				float posy=event.getY();
				AddDisplay.onTouchEvent(event, 0, 1, (0.250f*width), (0.900f*height),(0.75f*width), height);
				// The play hit box uses the unpadded w by h rectangle, so it ignores the current
				// pulse radius.
				float x=(float)(width*0.500)-(w/2);
				float x1=x+w;
				float y=(float)(0.350*height);
				float y1=y+h;
				if(posx>=x&& posx<=x1&&posy>=y&&posy<=y1)
				{
					SoundManager.playSound(2, 1);
					GameCanvas.Main_menu=false;
					GameCanvas.Gamelabel1=true;
				}//Ends Play At Main Menu Screen.
				else if(posx>=(width*0.30f)&&posx<=(width*0.30f) + (GameCanvas.help.getWidth())&&posy>=(height*0.60f)&&posy<=(height*0.60f)+(GameCanvas.help.getHeight()))
				{
					// Only one button is tested per press because of the else chain. The press
					// only marks the button and shows its pressed frame.
					SoundManager.playSound(2, 1);
					framecount=1;
					helpbtn=true;
				}//Ends Help Button At Main Menu Screen.
				else if(posx>=(width*0.44f)&&posx<=(width*0.44f)+(GameCanvas.about.getWidth()) &&posy>=(height*0.65f)&&posy<=(height*0.65f)+(GameCanvas.about.getHeight()))
				{
					SoundManager.playSound(2, 1);
					framecount1=1;
					aboutbtn=true;
				}//Ends About Button At Main Menu Screen.
				else if(posx>=(width*0.57f)&&posx<=(width*0.57f)+(GameCanvas.more.getWidth()) &&posy>=(height*0.6f)&&posy<=(height*0.6f)+(GameCanvas.more.getHeight()))
				{
					SoundManager.playSound(2, 1);
					framecount2=1;
					morebtn=true;
				}//Ends More Button At Main Menu Screen.
				break;
			}//ACTION_DOWN Ends.=====================================
			//********************************Handling Action Up*****************************
			case MotionEvent.ACTION_UP:
			// On release each marked button fires and its frame returns to 0. The release position
			// is not checked, so lifting off outside the button still fires it.
			if(helpbtn)
			{
				GameCanvas.Main_menu=false;
				GameCanvas.Help=true;
				helpbtn=false;
				framecount=0;
			}//if Help button true on EventUp.Ends.
			if(aboutbtn)
			{
				GameCanvas.Main_menu=false;
				GameCanvas.About=true;
				aboutbtn=false;
				framecount1=0;
			}//if About button true on EventUp.Ends
			if(morebtn)
			{
				Intent viewIntent = new Intent(
						"android.intent.action.VIEW",Uri.parse(Defaultdata.defaultUrl));
				GameCanvas.newcontext.startActivity(viewIntent);

				morebtn=false;

				framecount2=0;
			}//if More button true on EventUp.Ends
			 break;
			 }//switch Ends.
		// Returns true for every event, so all touches count as handled.
		return true; 
	}//onTouchEvent Ends.
	
}//Class Ends.
