/*
 * Shows the level-failed screen: a full-screen lose image, a home button and a retry button. Each
 * button draws one frame of a two-frame sprite sheet, chosen by the static framecount fields. A
 * touch-down inside a button sets its pressed frame and a flag. The touch-up handling then either
 * returns to the main menu or reloads the same level, resetting shared state in GamePlay and
 * Block_Sprite first.
 */
package gi.fruitsplash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import utility.AddDisplay;
import utility.SoundManager;

public class Level_Fail
{
    boolean home,retry;
	
	float imgheight=GameCanvas.home.getHeight();
	float imgheight1=GameCanvas.next.getHeight();
	/**
	 * These values are read from the GameCanvas bitmaps when the object is built. Widths are
	 * halved because each sheet holds two frames side by side.
	 */
	float imgwidth=GameCanvas.home.getWidth()/2.0f;
	float imgwidth1=GameCanvas.next.getWidth()/2.0f;
	
	
	 Rect src,src1;
	
	
	Paint paint;
	
	float posx;
	float posy;
	/**
	 * These are static, so the pressed frames are shared by every instance.
	 */
	static  int  framecount1,framecount;
	public Level_Fail()
	{
		
		paint=new Paint();
	
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	
	}
	
	public void draw(Canvas c)
	{
		  
		// Stretches the lose image over the whole screen.
		Draw_Block(c,0,0,GameCanvas.width,GameCanvas.height,GameCanvas.youlose,paint);
		  
		
		// framecount1 picks the frame for the retry button, drawn at 70% of the width and 63% of
		// the height.
		src1=new Rect((int)(framecount1*imgwidth),0,(int)((framecount1*imgwidth)+imgwidth),(int) imgheight);
		RectF dst1=new RectF(GameCanvas.width*0.7f,GameCanvas.height*0.63f,(GameCanvas.width*0.7f)+GameCanvas.nxt.getWidth(),(GameCanvas.height*0.63f)+GameCanvas.nxt.getHeight());
		c.drawBitmap(GameCanvas.retry, src1, dst1, paint);
		
		src=new Rect((int)(framecount*imgwidth),0,(int)((framecount*imgwidth)+imgwidth),(int) imgheight);
	    RectF dst=new RectF(GameCanvas.width*0.2f,GameCanvas.height*0.63f,(GameCanvas.width*0.2f)+GameCanvas.home.getWidth(),(GameCanvas.height*0.63f)+GameCanvas.home.getHeight());
        c.drawBitmap(GameCanvas.home, src, dst, paint);
		
        AddDisplay.Landscape_Add(c, 0, 1, GameCanvas.width*0.25f, GameCanvas.height*0.9f, GameCanvas.width*0.75f, GameCanvas.height);
	
	}
	
	
	
	/**
	 * Stretches the whole bitmap into the rectangle from (f,j) to (f1,j1).
	 */
	public void Draw_Block(Canvas c,float f,float j,float f1,float j1,Bitmap img,Paint p)
	{
		Rect Src=new Rect(0,0, img.getWidth(),  img.getHeight());
		RectF Dst=new RectF(f,j,f1,j1);
		c.drawBitmap(img, Src, Dst, p);
	}
	
	
	
	public void onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
		   case MotionEvent.ACTION_DOWN:
			    posx=event.getX();
			    posy=event.getY();
			       	
			     AddDisplay.onTouchEvent(event,0,1,GameCanvas.width*0.25f,GameCanvas.height*0.9f,GameCanvas.width*0.75f,GameCanvas.height);
			       	
			   // The hit boxes are fixed screen fractions: home spans 20–32% of the width and
			   // retry spans 70–80%, both at 63–76% of the height. The two checks are independent
			   // ifs.
			   if((posx>=GameCanvas.width*0.2f && posx<=GameCanvas.width*0.32f) && (posy>=GameCanvas.height*0.63f && posy<=GameCanvas.height*0.76f))
			   {
				   
				   
				   framecount=1;
				   home=true;
				 
			   }
			  if((posx>=GameCanvas.width*0.7f && posx<=GameCanvas.width*0.8f) && (posy>=GameCanvas.height*0.63f && posy<=GameCanvas.height*0.76f))
			   {
				     framecount1=1;
				     retry=true;
				    
			   }
			   
			      
		   case MotionEvent.ACTION_UP:
			   if(home)
			   {
				  SoundManager.playSound(2, 1);
				   GamePlay.move=0;
					  
				      // The sprite radius is cleared so the next game starts without leftover
				      // animation.
				      Block_Sprite.radius=0;
					  GameCanvas.Level_fail=false;
					  GameCanvas.Gameplay=false;
					  GameCanvas.Main_menu=true;
					  framecount=0;
				      home=false;
			   }
			   if(retry)
			    {
				      SoundManager.playSound(2, 1);
            
				      GamePlay.movement=true;
					  GamePlay.selected=true;
					  GamePlay.Spritepage=false;
					  Block_Sprite.radius=0;
					  GamePlay.move=0;
					  // The move-count flags are cleared so the reloaded level starts with no
					  // moves recorded.
					  GamePlay.onemove=false;
					  GamePlay.twomove=false;
					  GamePlay.threemove=false;
					  GameCanvas.Level_fail=false;
					  // Reloads the same level number, unlike Level_Complete, which loads level+1.
					  GamePlay.Level_Chooser(GamePlay.level);
					  GameCanvas.Gameplay=true;
					  framecount1=0;
					  retry=false;
				  
			    }
			 
			   break;
		}
	}
	
	

}
