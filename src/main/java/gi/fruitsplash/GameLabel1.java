/*
 * Level-select screen with four pages, each showing a 5 by 4 grid of labels numbered flag*20 plus
 * the slot position. A slot shows its number when that number is at most the static label, and a
 * lock otherwise. A tap on an open slot starts that level through GamePlay.Level_Chooser and
 * switches GameCanvas to Gameplay. The back and next buttons cycle the pages, wrapping around.
 */
package gi.fruitsplash;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import utility.AddDisplay;

public class GameLabel1 {

	/**
	 * Highest level number shown as unlocked; it is static, so it lasts between visits.
	 */
	static int label = 1,counter; // ---- level
	float posx1, posy1;
	float width, height; // screenwidth and screen height 
	int flag = 0, l = 1,ih,iw; // flag for moving the pages
	Paint paint,paint1;
	boolean lock = true;

	public GameLabel1(float swidth, float sheight,int iw,int ih) {
		width = swidth;
		height = sheight;
		this.iw=iw;this.ih=ih;
		 
		paint1=new Paint();
		paint=new Paint();
		paint1.setAntiAlias(true);
		paint.setAntiAlias(true);
		paint1.setFilterBitmap(true);
		paint.setFilterBitmap(true);
		paint1.setTextSize(width/25);
		paint.setTextSize(width/25);
		paint1.setTypeface(GameCanvas.type1);
		paint.setTypeface(GameCanvas.type1);
		paint1.setColor(Color.BLACK);
	}

	public void draw(Canvas canvas) {

		int x =(int)(width*0.10),y =(int)(height*0.15);
		float dg = GameCanvas.lwidth / 2.5f, dh = GameCanvas.lheight / 1.5f;

		canvas.drawBitmap(GameCanvas.Bg1, 0, 0, null);
		// counter starts one below the page's first level, and a slot shows its number only while
		// counter < label. With label 7, page 0 shows 1 to 7 and locks 8 to 20, and page 1 is all
		// locked.
		int z = 1;counter = flag*20;
		for (int j = 0; j < 5; j++) {
			for (int k = 0; k < 4; k++) 
			{
			canvas.drawBitmap(GameCanvas.label, x, y, null);
		        // label is replaced by MainActivity.MainLevel whenever MainActivity.currentLevel
		        // exceeds it.
		        if(MainActivity.currentLevel > label )label=MainActivity.MainLevel; 
			         
		        
				
				if (counter <label) 
				{
					
					canvas.drawText("" + (flag*20+z),(x+x+GameCanvas.lwidth)/2-paint1.measureText(""+(flag*20+z))/2, (float) (y + GameCanvas.lheight/1.5), paint1);
					 
					counter++;
				} 
				else  canvas.drawBitmap(GameCanvas.Label_Lock, x,y,null);
				z++;
				// With 12.5%-wide labels, the columns fall at 10, 32.5, 55 and 77.5% of the width.
				x +=(int)(GameCanvas.lwidth +width*0.10);								
			}

			y +=(int)(GameCanvas.lheight+height*0.05);
			x =(int)(width*0.10); 
		}
		
		 if(flag==0){
		 canvas.drawText("Page  1 of  4",width*0.4f,height*0.95f,paint1);
		 }
		 if(flag==1){
		 canvas.drawText("Page  2 of  4",width*0.4f,height*0.95f,paint1);
		 }
		 if(flag==2){
		 canvas.drawText("Page 3 of 4",width*0.4f,height*0.95f,paint1);
		 }
		 // The last page covers the grid with translucent white and diagonal blue text; save and
		 // restore keep the rotation out of later drawing.
		 if(flag==3){
			 paint.setColor(Color.WHITE);
			 paint.setAlpha(150);
			 canvas.drawRect(0.09f*width, 0.12f*height,  0.91f*width,0.88f*height, paint);
			 paint.setColor(Color.rgb(0, 0, 255));
			 paint.setTextSize(width/10);
			 canvas.save();
			 canvas.rotate(-45f,width/2,height/2);
			 canvas.drawText("Coming  Soon",width*0.5f-paint.measureText("Coming  Soon")/2,height*0.5f,paint);
			canvas.restore();
			 paint.setTextSize(width/25);
	    	 paint.setColor(Color.WHITE);
			 canvas.drawText("Page 4 of 4",width*0.4f,height*0.95f,paint);
			 }
		 
		 canvas.drawBitmap(GameCanvas.back, width * 0.05f,height*0.9f, null);
		 canvas.drawBitmap(GameCanvas.next, width * 0.85f,height*0.9f, null);
		 
		 // The banner rectangle, 25% to 75% of the width across the top 10% of the height, matches
		 // the one passed to AddDisplay.onTouchEvent.
		 AddDisplay.Landscape_Add(canvas,1,0,0.25f*width, 0f,0.75f*width,0.1f*height);
	}

	public void level_check(float posx, float posy) {

		float l = (float) (width * 0.10);
		float m = (float) (height * 0.15);
	    float n = (float) (height * 0.05);
		float ngx =  l + GameCanvas.lwidth;
		float ngy =  n + GameCanvas.lheight;
	
		// counter grows for each slot missed, so slot (i, j) stands for level flag*20 + 4i + j +
		// 1. On page 2, row 2, column 3 gives 20 + 4 + 2 + 1 = 27, started only if label is at
		// least 27.
		counter=flag*20+1;
		for (int i = 0; i < 5; i++)
			     {

             	for (int j= 0; j< 4; j++)
		{

				if (posx >= j * l + l+GameCanvas.lwidth*j && posx <= (j * l + l + GameCanvas.lwidth+GameCanvas.lwidth*j)
						&& posy >= i * n + m+GameCanvas.lheight*i
						&& posy <= (i * n + m + GameCanvas.lheight+GameCanvas.lheight*i) && counter<=label) 
				{
					GamePlay.move=0;
					GamePlay.movement=true;
					GamePlay.selected=true;
					GamePlay.Spritepage=false;
					GameCanvas.Gamelabel1=false;
					GamePlay.Level_Chooser(counter);
					GameCanvas.Gameplay=true;
				}
				else counter++;
			}

		}
	}

	public void onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			posx1 = event.getX();
			posy1 = event.getY();
			AddDisplay.onTouchEvent(event, 1, 0, 0.25f*width, 0f,0.75f*width,0.1f*height);
		    level_check(posx1, posy1);
			// The grid was tested before the page changes, so a tap is matched against the page on
			// screen. Back wraps from 0 to 3 and next from 3 to 0.
			if (posx1 >=width * 0.05f && posx1 <= width * 0.15f && posy1 >=height * 0.9f && posy1 <= height * 0.98f) 
			{
				if(flag>0){
					flag--;
					
				}
				else flag=3;
			}

			if (posx1 >= width * 0.85f&& posx1 <= width * 0.95f&& posy1 >= height * 0.9f && posy1 <= height * 0.98f) 
			{
				if(flag<3){
					flag++;
					
				}
				else flag=0;
			}

			break;

		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
	}


}
