/*
 * Renders the board in GamePlay.Game_Array as animated tiles: a cell value of 1 to 5 picks strip
 * GameCanvas.block[value-1] and cuts out that strip's current frame into a cell a tenth of the
 * width by an eighth of the height, starting 10% down. The frame counters are static and shared,
 * so all tiles of one colour show the same frame. On levels 1 and 3 a hand bitmap is also drawn,
 * sliding back and forth.
 */
package gi.fruitsplash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Block_Sprite {
	
	Paint paint;
	float width,height,imgwidth,imgwidth1,imgwidth2,imgwidth3,imgwidth4,imgheight;
	Rect src;
	RectF dst;
	float bw,bh;
	/**
	 * One frame index per strip, each wrapping at that strip's frame count: 11, 21, 14, 12 and 11.
	 */
	static int framecount=0,framecount1=0,framecount2=0,framecount3=0,framecount4=0;
	static float radius = 0;
	Sprite_Animation sa;
	public static boolean sprite=false;
	float handx=GameCanvas.width*0.6f,handy=GameCanvas.height*0.9f;
	int flag=0,flag1=0;
	long currenttime,temptime=0;
	public Block_Sprite(float width,float height) {

		this.height=height;
		this.width=width;
		paint=new Paint();
		paint.setAntiAlias(true);
       	paint.setFilterBitmap(true);
       	bw=width/10;
       	bh=height/8;
	}
	public void draw(Canvas canvas){
		imgheight=GameCanvas.block[0].getHeight();	
		for(int i=0;i<GamePlay.rows;i++){
			   for(int j=0;j<GamePlay.col;j++){
			       if(GamePlay.Game_Array[i][j]!=0){
			        	
			        	if(GamePlay.Game_Array[i][j]==1){
			        		imgwidth=GameCanvas.block[0].getWidth()/11f;
			       	     
			     	        // Frames sit side by side, so a 1100-pixel strip of 11 frames gives
			     	        // 100-pixel frames, and framecount 3 selects x from 300 to 400.
			     	        src=new Rect((int)(framecount*imgwidth),0, (int) (framecount*imgwidth+imgwidth), (int)imgheight);
					    }
					    if(GamePlay.Game_Array[i][j]==2){
					    	imgwidth1=GameCanvas.block[1].getWidth()/21f;
			          	    src=new Rect((int)(framecount1*imgwidth1),0, (int) (framecount1*imgwidth1+imgwidth1), (int)imgheight);
				        }
					    if(GamePlay.Game_Array[i][j]==3){
					    	imgwidth2=GameCanvas.block[2].getWidth()/14f;
					        src=new Rect((int)(framecount2*imgwidth2),0, (int) (framecount2*imgwidth2+imgwidth2), (int)imgheight);
			            }
					    if(GamePlay.Game_Array[i][j]==4){
					    	imgwidth3=GameCanvas.block[3].getWidth()/12f;
				            src=new Rect((int)(framecount3*imgwidth3),0, (int) (framecount3*imgwidth3+imgwidth3), (int)imgheight);
				       }
					    if(GamePlay.Game_Array[i][j]==5){
					    	imgwidth4=GameCanvas.block[4].getWidth()/11f;
					        src=new Rect((int)(framecount4*imgwidth4),0, (int) (framecount4*imgwidth4+imgwidth4), (int)imgheight);
					    }
			        	// sprite is set at the end of every draw, so the first cell drawn next
			        	// time checks the clock. Once 100 ms have passed since currenttime, or on
			        	// the first draw when it is 0, all counters step once and sprite clears,
			        	// so later cells don't step them again.
			        	if(sprite){ 
			        		if((System.currentTimeMillis()>=currenttime+100)||currenttime==0){   	    
			        	    framecount=(framecount+1)%11;
			        	    framecount1=(framecount1+1)%21;
			        	    framecount2=(framecount2+1)%14;
			        	    framecount3=(framecount3+1)%12;
			        	    framecount4=(framecount4+1)%11;
			        		sprite=false;temptime=0;currenttime=0;
			        		}
			        	}
			        	dst=new RectF(j*bw,height*0.1f+i*bh,j*bw+bw,height*0.1f+i*bh+bh);
			        	canvas.drawBitmap(GameCanvas.block[GamePlay.Game_Array[i][j]-1], src,dst, paint);
			        	// After a step temptime is 0, so the time of that step is stored once here
			        	// as the start of the next 100 ms wait.
			        	if(temptime==0){
			        		currenttime=System.currentTimeMillis();
			        		temptime=1;
			        	}
					}  
				
			  }
	    }
		
		sprite=true;
		
		if(GamePlay.level==1){
			// On level 1 the hand drifts left 0.2 px per frame down to half the width, then right
			// 0.55 px per frame until it passes 60%.
			if(flag == 0){
				handx-=0.2f;
				if(handx<=(width*0.5f))flag=1;
			}
			if(flag==1){
				handx+=0.55f;
				if(handx > (width*0.6f))flag=0;
			}
			Draw_Block(canvas, handx,height*0.9f,handx+GameCanvas.hand.getWidth(),height*0.9f+GameCanvas.hand.getHeight(), GameCanvas.hand, paint);
		}
		if(GamePlay.level==3){
            if(flag1 == 0){
				handy-=0.15f;
				if(handy<=(height*0.8f))flag1=1;
			}
			if(flag1==1){
				handy+=0.25f;
				if(handy > (height*0.9f))flag1=0;		
			}
			Draw_Block(canvas, width*0.4f, handy,width*0.4f+GameCanvas.hand.getWidth(),handy+GameCanvas.hand.getHeight(), GameCanvas.hand, paint);
		}	
	}
	/**
	 * Stretches the whole bitmap b into the rectangle from (x1, y1) to (x2, y2).
	 */
	public void Draw_Block(Canvas canvas,float x1, float y1,float x2, float y2, Bitmap b, Paint p ){
		
		Rect Src = new Rect(0, 0, b.getWidth(), b.getHeight());
        RectF Dst = new RectF(x1, y1, x2, y2);
 	    canvas. drawBitmap(b, Src, Dst, paint);     
	}
}
