/*
 * Draws ad banners on a Canvas and opens a link when one is tapped. Portrait calls use fixed
 * strips covering the top and bottom 8.5% of the screen, while the Landscape methods take a
 * rectangle from the caller. Each slot shows the downloaded Ads image when present, else
 * GameCanvas.defaultadd. A tap opens the matching click URL, or Defaultdata.defaultUrl, through
 * GameCanvas.newcontext. onTouchEvent stores the touch in shared static fields before the
 * landscape hit test reads them.
 */
package utility;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import gi.fruitsplash.GameCanvas;

public class AddDisplay {
		
	/**
	 * Last ACTION_DOWN position, written by onTouchEvent and read by Landscape_Add_Click;
	 * Add_Click's parameters of the same names hide these fields.
	 */
	static float x, y;

	/*------------------------------------------------------ Add Image-------------------------------------------------------------------------*/
	static public void Draw_Add(Canvas canvas, int top, int bottom, float W, float H){
		
		// A slot is drawn only when its flag is exactly 1. With H = 800, the top strip spans y 0
		// to 68 and the bottom strip spans y 732 to 800.
		if(top == 1){
			if(Ads.topImage != null){
				Add_Rect(canvas, 0, 0, W, H*.085f, Ads.topImage);		
			}else{
				// Both slots fall back to the same GameCanvas.defaultadd bitmap when no downloaded
				// image is present.
				Add_Rect(canvas, 0, 0, W, H*.085f, GameCanvas.defaultadd); 
			}
		}
		
		if(bottom == 1){
			if(Ads.bottomImage != null){
				Add_Rect(canvas, 0, H*.915f, W, H, Ads.bottomImage); 
			}else{
				Add_Rect(canvas, 0, H*.915f, W, H, GameCanvas.defaultadd); 	
			}
		}
		
	}
	
	/**
	 * The whole bitmap is scaled into the destination, so its aspect ratio follows the rectangle;
	 * image is dereferenced, so it must not be null.
	 */
	private static void Add_Rect(Canvas canvas, float x1, float y1, float x2, float y2,Bitmap image) {
		
		Rect addsrc= new Rect(0,0,image.getWidth(),image.getHeight());
		RectF adddst=new RectF(x1,y1,x2,y2);
		canvas.drawBitmap(image, addsrc, adddst, null);
		
	}

	/**
	 * Only ACTION_DOWN is handled, so the link opens as the finger goes down and moves or lifts do
	 * nothing.
	 */
	public static void onTouchEvent(MotionEvent ev,int top,int bottom, float x1, float y1, float x2, float y2){
		switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:      
        	// The static x and y must be set before the click check, because Landscape_Add_Click
        	// reads them rather than taking coordinates.
        	x = ev.getX();
    		y = ev.getY();
        	
       		Landscape_Add_Click(top,bottom,x1,y1,x2,y2);
       	break;
		}
		
	}
	/**
	 * Uses the same inclusive strip bounds as Draw_Add: with W = 480 and H = 800, a tap at (200,
	 * 40) falls in the top strip. The URL is chosen by the same image-null test used for drawing,
	 * so the link matches the banner shown.
	 */
	public static void Add_Click(float x,float y, int top, int bottom, float W, float H) {
		if(top == 1){
			if ((x>=0&&x<=W)&&(y>=0&&y<=.085f*H)){

				if(Ads.topImage != null){
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Ads.topadsClickUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}else{
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Defaultdata.defaultUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}

			}
		}

		if(bottom == 1){
			if ((x>=0&&x<=W)&&(y>=.915f*H&&y<=H)){

				if(Ads.bottomImage != null){
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Ads.bottomAdsClickUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}else{
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Defaultdata.defaultUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}
			}	
		}
		
	}

	/*------------------------------------------------------ Landscape Add Image-------------------------------------------------------------------------*/
	static public void Landscape_Add(Canvas canvas, int top, int bottom, float x1, float y1, float x2, float y2){
		
		// Both slots use the one rectangle, so with both flags set the bottom image is drawn
		// second, over the top one.
		if(top == 1){
			if(Ads.topImage != null){
				Add_Rect(canvas, x1, y1, x2, y2, Ads.topImage);		
			}else{
				Add_Rect(canvas, x1, y1, x2, y2, GameCanvas.defaultadd); 
			}
		}
		
		if(bottom == 1){
			if(Ads.bottomImage != null){
				
				Add_Rect(canvas, x1, y1, x2, y2, Ads.bottomImage);	
			}else{
				Add_Rect(canvas, x1, y1, x2, y2, GameCanvas.defaultadd); 	
			}
		}
	}
	/*------------------------------------------------------ Landscape Add Click -------------------------------------------------------------------------*/
	public static void Landscape_Add_Click(int top, int bottom, float x1, float y1, float x2, float y2) {
		// Both branches test the same rectangle against the static x and y, so with both flags set
		// one tap starts two activities.
		if(top == 1){
			if ((x>=x1&&x<=x2)&&(y>=y1&&y<=y2)){

				if(Ads.topImage != null){
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Ads.topadsClickUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}else{
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Defaultdata.defaultUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}

			}
		}
		if(bottom == 1){
			if ((x>=x1&&x<=x2)&&(y>=y1&&y<=y2)){

				if(Ads.bottomImage != null){
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Ads.bottomAdsClickUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}else{
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",Uri.parse(Defaultdata.defaultUrl));
					GameCanvas.newcontext.startActivity(viewIntent);
				}
			}	
		}	
	}

}
