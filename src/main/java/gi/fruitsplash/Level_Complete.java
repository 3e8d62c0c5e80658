/*
 * Shows the level-complete screen: a full-screen win image, a home button and, for levels below
 * 60, a next button. Each button is a two-frame sprite sheet, and the static framecount fields
 * choose the normal or pressed frame. A touch-down inside a button selects its pressed frame and
 * sets a flag. The following touch-up acts on that flag. Home returns to the main menu, unlocking
 * the next level when the finished level is the highest one reached. Next loads the following
 * level. The two paths reset shared static state in GamePlay, GameCanvas and Sprite_Animation
 * before the screen changes.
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

public class Level_Complete
{
	boolean home,next;
	
	/**
	 * These fields are read from the GameCanvas bitmaps when the object is built, so those bitmaps
	 * must already be loaded. Widths are halved because each sheet holds two frames side by side.
	 */
	float imgheight=GameCanvas.home.getHeight();
	float imgheight1=GameCanvas.nxt.getHeight();
	float imgwidth=GameCanvas.home.getWidth()/2.0f;
	float imgwidth1=GameCanvas.nxt.getWidth()/2.0f;
	
	
	 Rect src,src1;
	
	
	Paint paint;
	
	float posx;
	float posy;
	/**
	 * These are static, so the pressed frame is shared by every instance. Each value is 0 (normal)
	 * or 1 (pressed).
	 */
	static  int  framecount1,framecount;
	public Level_Complete()
	{
		
		
		paint=new Paint();
	
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);	
	}
	
	public void draw(Canvas c)
	{
		
		Draw_Block(c,0,0,GameCanvas.width,GameCanvas.height,GameCanvas.youwin,paint);
		
		
		if(GamePlay.level<60)
		{
		      // The source rectangle picks frame framecount1 from the sheet. For example, with a
		      // 200-px sheet, imgwidth1 is 100, so frame 1 takes x from 100 to 200.
		      src1=new Rect((int)(framecount1*imgwidth1),0,(int)((framecount1*imgwidth1)+imgwidth1),(int) imgheight1);
	
		      // The destination uses the full sheet width, so the half-width frame is scaled to
		      // that box. onTouchEvent hit-tests the same box.
		      RectF dst1=new RectF(GameCanvas.width*0.7f,GameCanvas.height*0.63f,(GameCanvas.width*0.7f)+GameCanvas.nxt.getWidth(),(GameCanvas.height*0.63f)+GameCanvas.nxt.getHeight());
		 
		      c.drawBitmap(GameCanvas.nxt, src1, dst1, paint);
		
		}
		
		
		
		
		
		src=new Rect((int)(framecount*imgwidth),0,(int)((framecount*imgwidth)+imgwidth),(int) imgheight);
		RectF dst=new RectF(GameCanvas.width*0.2f,GameCanvas.height*0.63f,(GameCanvas.width*0.2f)+GameCanvas.home.getWidth(),(GameCanvas.height*0.63f)+GameCanvas.home.getHeight());
		
 
        c.drawBitmap(GameCanvas.home, src, dst, paint);
		
        AddDisplay.Landscape_Add(c, 0, 1, GameCanvas.width*0.25f, GameCanvas.height*0.9f, GameCanvas.width*0.75f, GameCanvas.height);
	
	}
	

	
	/**
	 * Stretches the whole bitmap into the rectangle from (f,j) to (f1,j1). draw passes the screen
	 * size here so the win image fills the screen.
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
			       	
			  // The ad banner gets every touch-down first, whether or not a button is hit.
			  AddDisplay.onTouchEvent(event,0,1,GameCanvas.width*0.25f,GameCanvas.height*0.9f,GameCanvas.width*0.75f,GameCanvas.height);
			       	 
			   // The else-if means one press selects at most one button. The home box is checked
			   // first.
			   if(posx>=GameCanvas.width*0.2f && posx<=(GameCanvas.width*0.2f+GameCanvas.home.getWidth()) && posy>=GameCanvas.height*0.63f && posy<=(GameCanvas.height*0.63f+GameCanvas.home.getHeight()))
			   {  
				   framecount=1;
				   home=true;
			   }
			  else if(posx>=GameCanvas.width*0.7f && posx<=(GameCanvas.width*0.7f+GameCanvas.nxt.getWidth()) && posy>=GameCanvas.height*0.63f && posy<=(GameCanvas.height*0.63f+GameCanvas.nxt.getHeight()))
			   {
				     framecount1=1;
				     next=true;
			   }
			   break;
			      
		   case MotionEvent.ACTION_UP:
			   if(home)
			   {
				  
				   SoundManager.playSound(2, 1);
				   GamePlay.move=0;
				   framecount=0;
				   framecount1=0;
				   // The unlock counter advances only when the finished level equals the highest
				   // unlocked label. Replaying an earlier level therefore unlocks nothing.
				   if(GameLabel1.label==GamePlay.level)
					   {
				      GameLabel1.label++;
				      // MainActivity.currentLevel is what saveState later writes to preferences.
				      MainActivity.currentLevel=GameLabel1.label;
					   }
				      GameCanvas.Gameplay=false;
					  Sprite_Animation.radius=0;
					  Sprite_Animation.radius1=0;
					  Sprite_Animation.radius2=0;
					  Sprite_Animation.radius3=0;
					  Sprite_Animation.radius4=0;
					  Sprite_Animation.flag=0;
					  GameCanvas.Level_complete=false;
					  GameCanvas.Main_menu=true;
					  home=false;
			   }
			   // The level<60 guard matches draw, where the next button is hidden on the last
			   // level.
			   if(next && GamePlay.level<60)
			   {
				   
				      SoundManager.playSound(2, 1);  
					  GamePlay.movement=true;
					  GamePlay.selected=true;
					  GamePlay.Spritepage=false;
					  GamePlay.move=0;
					  Sprite_Animation.radius=0;
					  Sprite_Animation.radius1=0;
					  Sprite_Animation.radius2=0;
					  Sprite_Animation.radius3=0;
					  Sprite_Animation.radius4=0;
					  Sprite_Animation.flag=0;
					  framecount=0;
					  framecount1=0;
					  GameCanvas.Level_complete=false;
					  // The next level is loaded before Gameplay is switched on, so the game
					  // screen opens on the new board.
					  GamePlay.Level_Chooser(GamePlay.level+1);
					  MainActivity.currentLevel=GamePlay.level;
				      GameCanvas.Gameplay=true;
				      next=false;         
				   }
				 
			   break;
		}
	}
	
}
