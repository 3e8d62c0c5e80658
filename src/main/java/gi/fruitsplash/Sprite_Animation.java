/*
 * Plays the burst animation for matched blocks on the game grid and then decides whether the level
 * is won or lost. Cells marked -1 to -5 in the shared temparray each draw one of five block
 * sprites, which grows from the cell centre frame by frame. Once any growth radius reaches 60 and
 * sets flag, draw ends the animation phase, resets the radii and calls spriteClear. spriteClear
 * zeroes the marked cells and, if GamePlay.Game_Array holds no blocks, compares the moves used
 * against the level's target. Most state is static, so it is shared by all instances and read and
 * written together with GamePlay and GameCanvas.
 */
package gi.fruitsplash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import utility.SoundManager;

public class Sprite_Animation 
{
	float width,height;
	/**
	 * One radius per block kind, -1 through -5; every cell of the same kind draws at this one
	 * shared radius.
	 */
	static float radius,radius1,radius2,radius3,radius4;
	Rect src;
	float imgheight,imgwidth;
	Bitmap currentsprite;
	long currenttime;
	public static boolean sprite=false;
	int framecount=0;
	public static boolean win=false;
	public static boolean lose=false;
	/**
	 * Sized from GamePlay.rows and GamePlay.col once, when the class loads. Negative entries mark
	 * cells to animate; 0 means nothing to draw.
	 */
	static int temparray[][]=new int[GamePlay.rows][GamePlay.col];
	static int flag=0;
	long temptime=0;
	/**
	 * Lets the burst sound play once per animation: draw clears it on the first frame and sets it
	 * back when the animation ends.
	 */
	boolean sound=true;
	static boolean isShift=false;
	int counter=0;
	String color1;
	
	
	
	public Sprite_Animation(float width,float height)
	{	
		this.height=height;
		this.width=width;
		// The radii and marks are static, so building a new instance also clears any animation in
		// progress.
		radius=0;
		radius1=0;
		radius2=0;
		radius3=0;
		radius4=0;
		for(int i=0;i<GamePlay.rows;i++)
		{
			for(int j=0;j<GamePlay.col;j++)
			{
				temparray[i][j]=0;
				
			}
		}
		
	}
	
	public void draw(Canvas canvas)
	{
		if(sound)
		{
			sound=false;
			SoundManager.playSound(1, 1);
		}
		// Screen cells are a tenth of the width and an eighth of the height: for 800 by 640, bw
		// and bh are both 80.
		float bw=width/10;
		float bh=height/8;
		
		for(int j=0;j<GamePlay.col;j++)
		{
			for(int i=0;i<GamePlay.rows;i++)
			{
				// Cells are only drawn while GamePlay.Spritepage is set. Values -1 to -5 select
				// blocksprite index 0 to 4.
				if(temparray[i][j]<0&&GamePlay.Spritepage)
				{
					sprite=true;
					if(temparray[i][j]==-1)
					{
					
						currentsprite=GameCanvas.blocksprite[0];
						Rect src=new Rect(0,0,currentsprite.getWidth(),currentsprite.getHeight());
						// A square of half-side radius centred on the cell and shifted down by 10
						// percent of the canvas height; e.g. j 2, i 1, bw and bh 80 put the centre
						// at x 200 and y 120 plus that offset.
						RectF dst=new RectF(bw*j+bw/2-radius,bh*i+bh/2-radius+(GameCanvas.height*0.10f),bw*j+bw/2+radius,bh*i+bh/2+radius+(GameCanvas.height*0.10f));
						canvas.drawBitmap(currentsprite, src,dst,GameCanvas.paint);
						//=================Sprite For First Block===========
						if(radius<60)
						{
							// The step runs once per -1 cell drawn, not once per frame. With one
							// such cell the radius reaches 60 after 120 frames; with three cells
							// it gains 1.5 per frame and reaches 60 after 40 frames.
							radius+=.5;
							if(radius>=60)
							{
								flag=1;
							}
						}
						// The GamePlay flag for each block kind is cleared whenever at least one
						// cell of that kind is drawn.
						GamePlay.firstblock=false;
					}
					
					if(temparray[i][j]==-2)
					{
						currentsprite=GameCanvas.blocksprite[1];
						Rect src=new Rect(0,0,currentsprite.getWidth(),currentsprite.getHeight());
						RectF dst=new RectF(bw*j+bw/2-radius1,bh*i+bh/2-radius1+(GameCanvas.height*0.10f),bw*j+bw/2+radius1,bh*i+bh/2+radius1+(GameCanvas.height*0.10f));
						canvas.drawBitmap(currentsprite, src,dst,GameCanvas.paint);
						//=========================Sprite For Second Block==========
						if(radius1<60)
						{
							radius1+=.5;
							if(radius1>=60)
							{
								flag=1;
							}
						}
						GamePlay.secondblock=false;
					}
					if(temparray[i][j]==-3)
					{
						currentsprite=GameCanvas.blocksprite[2];
						Rect src=new Rect(0,0,currentsprite.getWidth(),currentsprite.getHeight());
						RectF dst=new RectF(bw*j+bw/2-radius2,bh*i+bh/2-radius2+(GameCanvas.height*0.10f),bw*j+bw/2+radius2,bh*i+bh/2+radius2+(GameCanvas.height*0.10f));
						canvas.drawBitmap(currentsprite, src,dst,GameCanvas.paint);
						//=================Sprite For Third Block===============
						if(radius2<60)
						{
							radius2+=.5;
							if(radius2>=60)
							{
								flag=1;
							}
						}
						GamePlay.thirdblock=false;
					}
					if(temparray[i][j]==-4)
					{
						currentsprite=GameCanvas.blocksprite[3];
						Rect src=new Rect(0,0,currentsprite.getWidth(),currentsprite.getHeight());
						RectF dst=new RectF(bw*j+bw/2-radius3,bh*i+bh/2-radius3+(GameCanvas.height*0.10f),bw*j+bw/2+radius3,bh*i+bh/2+radius3+(GameCanvas.height*0.10f));
						canvas.drawBitmap(currentsprite, src,dst,GameCanvas.paint);
						//=========================Sprite For Fourth Block==============================
						if(radius3<60)
						{
							radius3+=.5;
							if(radius3>=60)
							{
								flag=1;
							}
						}
						GamePlay.fourthblock=false;
					}
					
					if(temparray[i][j]==-5)
					{
						currentsprite=GameCanvas.blocksprite[4];
						Rect src=new Rect(0,0,currentsprite.getWidth(),currentsprite.getHeight());
						RectF dst=new RectF(bw*j+bw/2-radius4,bh*i+bh/2-radius4+(GameCanvas.height*0.10f),bw*j+bw/2+radius4,bh*i+bh/2+radius4+(GameCanvas.height*0.10f));
						canvas.drawBitmap(currentsprite, src,dst,GameCanvas.paint);
						//=====================Sprite For Fifth Block===================
						if(radius4<60)
						{
							radius4+=.5;
							if(radius4>=60)
							{
								flag=1;
							}
						}
						GamePlay.fifthblock=false;
					}// IF ends For sprites.
				}//If Ends For bolean Block Conditions.
				//***************************************************************
			}//Row ends.
		}//Column Loop Ends.
		// sprite is set true here whatever the loop found, so the check below depends on flag
		// alone.
		sprite=true;
		// Ends the animation: stops the sprite phase, clears both match flags, rearms the sound
		// and zeroes all five radii. Spritepage must be false before spriteClear runs, because
		// spriteClear only checks the result when it is false.
		if(flag==1&&sprite)
		{
			GamePlay.Spritepage=false;
			sound=true;
			GamePlay.match=false;
			GamePlay.match1=false;
			radius=0;
			radius1=0;
			radius2=0;
			radius3=0;
			radius4=0;
			spriteClear();//Clear Sprites And Check Level Result.
			// Raised only after spriteClear returns, so it is set even when the level has just
			// been decided.
			isShift=true;
			
		}
	}//draw Ends.
	public void spriteClear()
	{
		for(int m=0;m<GamePlay.rows;m++)
		{
			for(int n=0;n<GamePlay.col;n++)
			{
				// Only negative animation marks are reset; non-negative entries are left as they
				// are.
				if(temparray[m][n]<0)
				{
					temparray[m][n]=0;
				}
			}//Inner loop for column ends.
		}//outer lopp for row ends.
		
		//********************************************
		 if(isBlockEmpty()&& !GamePlay.Spritepage)
		{
			//*******************************************
			if(GamePlay.level>0&&GamePlay.level<11&&GamePlay.move==1)
			{
				// The move target depends on the level band: 1 for levels 1-10 and 31-40, 2 for
				// 11-20 and 41-51, and 3 for 21-30 and 52-60. Using exactly the target completes
				// the level, and using more fails it. For example, level 15 completes in 2 moves
				// and fails in 3. A move count below the target matches no branch and leaves the
				// screen flags as they were.
				GamePlay.blocksprite=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Level_complete=true;
				GamePlay.move=0;
				SoundManager.playSound(3, 1);
				// The next level unlocks only when the finished level is the highest unlocked one,
				// so replaying an earlier level does not advance label.
				if(GameLabel1.label==GamePlay.level)
				{
					GameLabel1.label++;
					MainActivity.currentLevel=GameLabel1.label;	
				}//if Ends.
			}//Level 1-10 If ends.
			//*****************************************
			else if(GamePlay.level>0&&GamePlay.level<11&&GamePlay.move>1)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				// A failed level resets move and leaves label and currentLevel unchanged.
				GameCanvas.Level_fail=true;
				SoundManager.playSound(4, 1);
				GamePlay.move=0;
			}//Level 1-10 Failed ends.
			//**************************************************
			else if(GamePlay.level>10&&GamePlay.level<21&&GamePlay.move==2)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Level_complete=true;
				SoundManager.playSound(3, 1);
				GamePlay.move=0;
				if(GameLabel1.label==GamePlay.level)
				{
					GameLabel1.label++;
					MainActivity.currentLevel=GameLabel1.label;	
				}//if Ends.
			}//Level 11-20 If ends.
			else if(GamePlay.level>10&&GamePlay.level<21&&GamePlay.move>2)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_fail=true;
				SoundManager.playSound(4, 1);
				GamePlay.move=0;
			}//Level 11-20 Failed ends.
			//******************************************************************
            else if(GamePlay.level>20&&GamePlay.level<31&&GamePlay.move==3)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_complete=true;
				SoundManager.playSound(3, 1);
				GamePlay.move=0;
				if(GameLabel1.label==GamePlay.level)
				{
					GameLabel1.label++;
					MainActivity.currentLevel=GameLabel1.label;
				}//if Ends.
			}//Level 21-30 If ends.
            else if(GamePlay.level>20&&GamePlay.level<31&&GamePlay.move>3)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_fail=true;
				SoundManager.playSound(4, 1);
				GamePlay.move=0;
			}//Else If Level Fail.Ends.
            //***********************************
            else if(GamePlay.level>30&&GamePlay.level<41&&GamePlay.move==1)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_complete=true;
				SoundManager.playSound(3, 1);
				GamePlay.move=0;
				if(GameLabel1.label==GamePlay.level)
				{
					GameLabel1.label++;
					MainActivity.currentLevel=GameLabel1.label;
				}
			}//Level 31-40 Else Ends.
            else if(GamePlay.level>30&&GamePlay.level<41&&GamePlay.move>1)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_fail=true;
				SoundManager.playSound(4, 1);
				GamePlay.move=0;
			}//Else If Level Fail.Ends.
            //**********************************************************
            else if(GamePlay.level>40&&GamePlay.level<52&&GamePlay.move==2)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_complete=true;
				SoundManager.playSound(3, 1);
				GamePlay.move=0;
				if(GameLabel1.label==GamePlay.level)
				{
					GameLabel1.label++;
					MainActivity.currentLevel=GameLabel1.label;
				}
			}//Level 41-51 Else Ends.
            else if(GamePlay.level>40&&GamePlay.level<52&&GamePlay.move>2)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_fail=true;
				SoundManager.playSound(4, 1);
				GamePlay.move=0;
			}//Else If Level Fail.Ends.
           //**********************************************************************
            else if(GamePlay.level>51&&GamePlay.level<61&&GamePlay.move==3)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_complete=true;
				SoundManager.playSound(3, 1);
				GamePlay.move=0;
				if(GameLabel1.label==GamePlay.level)
				{
					GameLabel1.label++;
					MainActivity.currentLevel=GameLabel1.label;
				}
			}//Level 52-60 Else Ends.
            else if(GamePlay.level>50&&GamePlay.level<61&&GamePlay.move>3)
			{
				GamePlay.blocksprite=false;
				GameCanvas.Gamelabel1=false;
				GameCanvas.Gameplay=false;
				GameCanvas.Level_fail=true;
				SoundManager.playSound(4, 1);
				GamePlay.move=0;
			}//Else If Level Fail.Ends.
            // The move-count flags are cleared whenever the board is empty, whether or not any
            // band matched.
            GamePlay.onemove=false;
            GamePlay.twomove=false;
        	GamePlay.threemove=false;
		}//Block Empty If Ends.
		//***********************************************

	}//SpriteClear Ends.
	/**
	 * Returns false at the first non-zero cell. Otherwise it returns true only if the loops
	 * reached row 6, column 9, so a grid smaller than 7 rows by 10 columns never counts as empty.
	 */
	public boolean isBlockEmpty() {
		int flag = 0;
		for (int i = 0; i < GamePlay.rows; i++) {
			for (int j = 0; j < GamePlay.col; j++) {
				if (GamePlay.Game_Array[i][j] == 0)
				{
					if(i==6&&j==9)
					{
						flag=1;
					}
				} else if (GamePlay.Game_Array[i][j] != 0) {
					return false;
				}

			}// for Ends

		}// for
		if (flag == 1) {
			return true;
		}
		return false;

	}//isBlockEmpty Ends.
}//Class Ends.
