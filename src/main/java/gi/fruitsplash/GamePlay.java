/*
 * Runs the board of a block-matching game: Game_Array is a shared 7×10 grid where 0 is an empty
 * cell and the values 1 to 5 are block kinds, filled from Level_Matrix for the chosen level.
 * Touches pick a cell, and on release set_position moves or swaps its block with a neighbour, lets
 * blocks fall with Shift_only, and starts the Destroy_5Rows/Destroy_5Col chains. Those chains zero
 * out runs of three to five, write negative kind codes into Sprite_Animation.temparray and set
 * Spritepage, so draw plays sa. While Spritepage is true, no further runs are cleared and no drop
 * happens in Shift_Block. When Sprite_Animation.isShift is true, draw calls Shift_Block, which
 * closes the gaps, looks for new runs and lets count_block decide whether the level has failed.
 */
package gi.fruitsplash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import utility.AddDisplay;

public class GamePlay {
		
	Block_Sprite bs;
	/**
	 * bs is drawn while any cell holds a block, and sa only while Spritepage is true, so the clear
	 * animation is drawn over the blocks.
	 */
	Sprite_Animation sa;
	Paint paint3;
	/**
	 * xpos/ypos keep the ACTION_DOWN point and posx/posy the latest ACTION_MOVE point, which is
	 * the point set_position gets on release. newposx/newposy are the top-left pixel of the
	 * selected cell, set by select.
	 */
	float x1,y1,x2,y2,posx,posy,xpos,ypos,newposx,newposy;
	/**
	 * onemove, twomove and threemove turn true when move reaches 1, 2 or 3, and draw then swaps
	 * that slot's glow_button for flat_button. The five block flags are set by blockchoose and
	 * read by the Destroy methods to pick the animation code.
	 */
	public static boolean firstblock,twomove,threemove;
	public static boolean secondblock;
	public static boolean thirdblock;
	public static boolean fourthblock;
	public static boolean fifthblock;
	public static boolean onemove;
	public static boolean movement;
	/**
	 * While true, every Destroy method skips matching, Shift_Block skips both gravity passes, and
	 * ACTION_DOWN does not record a start point.
	 */
	public static boolean Spritepage=false;
	/**
	 * Turned true by draw as soon as any cell is nonzero, and needed for both selecting and
	 * moving. It is turned false only by count_block when the level fails.
	 */
	public static boolean blocksprite=false;
	static boolean match,match1;
	/**
	 * checki/checkj hold the bottom (column runs) or leftmost (row runs) cell of the last run
	 * found. Shift_Block starts its first drop pass at row checki.
	 */
	static int checki,checkj,level;
	static int newi,newj;
	/**
	 * The cell picked by select. set_position moves the block from here.
	 */
	int firstcol,firstrow,movevalue;
	long currenttime,temptime;

	int 	counter;
	/**
	 * Cell size in pixels. The board starts 10% of the canvas height below the top.
	 */
	static float BW,BH;
	/**
	 * Counts the moves made. set_position adds one per accepted move and takes one back when
	 * nothing was moved.
	 */
	static int rows=7,move,matchblock=0;
	static int col=10;
	/**
	 * Row 0 is the top and row 6 the bottom, so blocks fall toward larger row numbers.
	 */
	public static int Game_Array[][]=new int[rows][col];
	static boolean selected=false;
	/**
	 * With a 1000×800 canvas, BW is 100 and BH is 100. A touch at (345, 330) then gives py1 = 250,
	 * which is row 2, column 3.
	 */
	public GamePlay(){
		BW=GameCanvas.width/10.0f;
		BH=GameCanvas.height/8.0f;
		paint3=new Paint();
		paint3.setAntiAlias(true);
		paint3.setFilterBitmap(true);
		sa = new Sprite_Animation(GameCanvas.width,GameCanvas.height);//Sprite initialization
		bs = new Block_Sprite(GameCanvas.width,GameCanvas.height); //BLock Sprite initialization
	}

	/**
	 * Sets level, which draw uses to choose how many move indicators to show, and loads the
	 * level's layout.
	 */
	public static void Level_Chooser(int lvlselected){//To choose level

		level=lvlselected;
		Level_Matrix.Level(lvlselected);

		// Game_Array is its own array, so the cells cleared and moved during play leave
		// Level_Matrix.Level_Array as it was.
		for(int i=0;i<rows;i++)
		for(int j=0;j<col;j++)
			Game_Array[i][j]=Level_Matrix.Level_Array[i][j];//Level corresponding array is copied and stored in Game array
}

	/**
	 * Clears vertical runs of three. It walks rows from the bottom up to row 2 so that i-2 stays
	 * in range. It does nothing while a clear animation runs or Sprite_Animation.isShift is true.
	 */
	public void Destroy_3Col(){
		int colmatch=0,c=0;

		for(int i=rows-1;i>=2;i--)//Moving from last row up to third row in array to check for 3 blocks of same color in column
		{
			for(int j=0;j<=col-1;j++)//Moving from first column to last column
			{
				if(Game_Array[i][j]==Game_Array[i-1][j] && Game_Array[i][j]==Game_Array[i-2][j] && Game_Array[i][j]!=0 && Spritepage==false && Sprite_Animation.isShift==false)
				{
					colmatch++;
					checki=i;
					checkj=j;
					
					// blockchoose raises the flag for this kind. After the cells are zeroed, only
					// the flag still tells which kind was cleared.
					blockchoose(Game_Array[i][j]);//Call to block choose function for setting boolean value to index
							
					Game_Array[i-2][j]=0;     // Corresponding row and column value in array for color is set to zero.
					Game_Array[i-1][j]=0;
					Game_Array[i][j]=0;
					
					// c becomes minus the highest-numbered raised flag. Since the flags are reset
					// before each recursive scan, that is minus this run's kind, e.g. -3 for kind
					// 3.
					if(firstblock==true)c=-1;
					if(secondblock==true)c=-2;
					if(thirdblock==true)c=-3;
					if(fourthblock==true)c=-4;
					if(fifthblock==true)c=-5;
					
					// temparray takes the code in the cleared cells, which tells the animation
					// which kind burst where.
					Sprite_Animation.temparray[i-2][j]=c;
					Sprite_Animation.temparray[i-1][j]=c;
					Sprite_Animation.temparray[i][j]=c;
					// The first run found starts a fresh scan of the whole board before Spritepage
					// is set. Each nested scan clears one more run and recurses again, so all runs
					// present are cleared in one call. The flags are reset first so the next c
					// reflects only the next kind.
					if(colmatch==1){
	            	firstblock=false;
	            	secondblock=false;
	            	thirdblock=false;
	            	fourthblock=false;
	            	fifthblock=false;
	            	Destroy_3Col();
	            	} 
				}
				// Set once a run was found. Every later check in this scan, and in the callers'
				// scans, then fails on Spritepage.
				if(colmatch>=1){
		            Spritepage=true;
		            Sprite_Animation.radius=0;
		            Sprite_Animation.flag=0;
		            }
			}
		}
	}

	/**
	 * Same as Destroy_3Col but for runs of four. It scans column by column, from the bottom up to
	 * row 3, and then hands over to Destroy_3Col.
	 */
	public void Destroy_4Col(){
		int colmatch=0;	
		int c=0;

		for(int j=0;j<=col-1;j++)//Moving from first column to last column to check for 4 blocks of same color in column
		{
			for(int i=rows-1;i>=3;i--)//Moving from last row up to fourth row
			{
				if(Game_Array[i][j]==Game_Array[i-1][j] && Game_Array[i][j]==Game_Array[i-2][j] && Game_Array[i][j]==Game_Array[i-3][j] && Game_Array[i][j]!=0 && Spritepage==false && Sprite_Animation.isShift==false)
				{
					colmatch++; 
					checki=i;
					checkj=j;
					blockchoose(Game_Array[i][j]);
					Game_Array[i-3][j]=0;
					Game_Array[i-2][j]=0;    // Corresponding row and column value in array for color is set to zero.
					Game_Array[i-1][j]=0;
					Game_Array[i][j]=0;

					if(firstblock==true)c=-1;
					if(secondblock==true)c=-2;
					if(thirdblock==true)c=-3;
					if(fourthblock==true)c=-4;
					if(fifthblock==true)c=-5;
					
					Sprite_Animation.temparray[i-3][j]=c;
					Sprite_Animation.temparray[i-2][j]=c;
					Sprite_Animation.temparray[i-1][j]=c;
					Sprite_Animation.temparray[i][j]=c;

					if(colmatch==1)
					{
						firstblock=false;
						secondblock=false;
						thirdblock=false;
						fourthblock=false;
						fifthblock=false;
		            	Destroy_4Col();
					}
				}
				if(colmatch>=1){
		            Spritepage=true;
	                Sprite_Animation.radius=0;
	                Sprite_Animation.flag=0;
	                } 
		  }
		}	
		// Runs after the longer check so that a run of four is cleared whole, not as three with
		// one cell left over.
		Destroy_3Col();
	}

	/**
	 * Entry point of the vertical chain: five, then four (inside Destroy_4Col), then three. The
	 * longest run is tried first.
	 */
	public void Destroy_5Col(){
		int colmatch=0,c=0;

		for(int i=rows-1;i>=4;i--)//Moving from last row up to fifth row in array to check for 5 blocks of same color in column
		{
			for(int j=0;j<=col-1;j++)//Moving from first column to last column
			{
				if(Game_Array[i][j]==Game_Array[i-1][j] && Game_Array[i][j]==Game_Array[i-2][j] && Game_Array[i][j]==Game_Array[i-3][j]&& Game_Array[i][j]==Game_Array[i-4][j] && Game_Array[i][j]!=0 && Spritepage==false && Sprite_Animation.isShift==false)
				{
					colmatch++; 
					checki=i;
					checkj=j;
					blockchoose(Game_Array[i][j]);
					Game_Array[i-4][j]=0;
					Game_Array[i-3][j]=0;
					Game_Array[i-2][j]=0;    // Corresponding row and column value in array for color is set to zero.
					Game_Array[i-1][j]=0;
					Game_Array[i][j]=0;
					
					if(firstblock==true)c=-1;
					if(secondblock==true)c=-2;
					if(thirdblock==true)c=-3;
					if(fourthblock==true)c=-4;
					if(fifthblock==true)c=-5;
					
					Sprite_Animation.temparray[i-4][j]=c;
					Sprite_Animation.temparray[i-3][j]=c;
					Sprite_Animation.temparray[i-2][j]=c;
					Sprite_Animation.temparray[i-1][j]=c;
					Sprite_Animation.temparray[i][j]=c;
					
					if(colmatch==1)
					{
						firstblock=false;
						secondblock=false;
						thirdblock=false;
						fourthblock=false;
						fifthblock=false;
		            	Destroy_5Col();
					}
				}
				if(colmatch>=1){
					Spritepage=true;
		            Sprite_Animation.radius=0;
		            Sprite_Animation.flag=0;
				}
		  }
		}	
		// If a five-run was cleared, Spritepage is already true, so the shorter checks called from
		// here find nothing.
		Destroy_4Col();
	}

	/**
	 * Clears horizontal runs of three, scanning top row to bottom row. It recurses the same way as
	 * the column checks.
	 */
	public void Destroy_3Rows(){

		int rowmatch=0,c=0;

		for(int i=0;i<=rows-1;i++)//Moving from first row to last row in array to check for 3 blocks of same color in rows
		{
			// Stops at col-3 so that j+2 stays inside the 10 columns.
			for(int j=0;j<=col-3;j++)//moving from first column to last column
			{
				if(Game_Array[i][j]==Game_Array[i][j+1] && Game_Array[i][j]==Game_Array[i][j+2]&& Game_Array[i][j]!=0 && Spritepage==false && Sprite_Animation.isShift==false)
				{
					rowmatch++;
	  				blockchoose(Game_Array[i][j]);
	  				
					checki=i;
					checkj=j;
					
					Game_Array[i][j]=0;
					Game_Array[i][j+1]=0;
					Game_Array[i][j+2]=0;

					if(firstblock==true)c=-1;
					if(secondblock==true)c=-2;
					if(thirdblock==true)c=-3;
					if(fourthblock==true)c=-4;
					if(fifthblock==true)c=-5;

					Sprite_Animation.temparray[i][j]=c;
					Sprite_Animation.temparray[i][j+1]=c;
					Sprite_Animation.temparray[i][j+2]=c;
					if(rowmatch==1)
					{
						firstblock=false;
						secondblock=false;
						thirdblock=false;
						fourthblock=false;
						fifthblock=false;
		            	Destroy_3Rows();
					}
				}
				if(rowmatch>=1){
		            Spritepage=true;
		            Sprite_Animation.radius=0;
		            Sprite_Animation.flag=0;
		            } 
			}
		}	
	}
	/**
	 * Runs of four in a row, scanned from the bottom row up, followed by Destroy_3Rows.
	 */
	public void Destroy_4Rows(){
		int rowmatch=0,c=0;

		for(int i=rows-1;i>=0;i--) //Moving from last row to first row in array to check for 4 blocks of same color in rows
		{
			for(int j=0;j<=col-4;j++) //moving from first column to last column
			{
				if(Game_Array[i][j]==Game_Array[i][j+1] && Game_Array[i][j]==Game_Array[i][j+2]&& Game_Array[i][j]==Game_Array[i][j+3] && Game_Array[i][j]!=0 && Spritepage==false && Sprite_Animation.isShift==false)
				{
					rowmatch++;

					match1=true;
	  				blockchoose(Game_Array[i][j]);
	  				
					checki=i;
					checkj=j;
					
					Game_Array[i][j]=0;
					Game_Array[i][j+1]=0;
					Game_Array[i][j+2]=0;
					Game_Array[i][j+3]=0;

					if(firstblock==true)c=-1;
					if(secondblock==true)c=-2;
					if(thirdblock==true)c=-3;
					if(fourthblock==true)c=-4;
					if(fifthblock==true)c=-5;

					Sprite_Animation.temparray[i][j]=c;
					Sprite_Animation.temparray[i][j+1]=c;
					Sprite_Animation.temparray[i][j+2]=c;
					Sprite_Animation.temparray[i][j+3]=c;

					if(rowmatch==1)
					{
						firstblock=false;
						secondblock=false;
						thirdblock=false;
						fourthblock=false;
						fifthblock=false;
		            	Destroy_4Rows();
					}
				}

				if(rowmatch>=1)
				{
		            Spritepage=true;

		            Sprite_Animation.radius=0;
		            Sprite_Animation.flag=0;
		            } 
			}
		
		}	
		Destroy_3Rows();
	}

	/**
	 * Entry point of the horizontal chain. It tries five, then four, then three, so a row run of
	 * five, e.g. columns 2 to 6, is cleared as one run.
	 */
	public void Destroy_5Rows(){
		int rowmatch=0,c=0;

		for(int i=rows-1;i>=0;i--) //Moving from last row to first row in array to check for 5 blocks of same color in rows
		{
			for(int j=0;j<=col-5;j++) //moving from first column to last column
			{
				if(Game_Array[i][j]==Game_Array[i][j+1] && Game_Array[i][j]==Game_Array[i][j+2]&& Game_Array[i][j]==Game_Array[i][j+3] && Game_Array[i][j]==Game_Array[i][j+4] && Game_Array[i][j]!=0 && Spritepage==false && Sprite_Animation.isShift==false)
				{
					rowmatch++;

					match=true;
	  				blockchoose(Game_Array[i][j]);
	  				
					checki=i;
					checkj=j;
					
					Game_Array[i][j]=0;
					Game_Array[i][j+1]=0;
					Game_Array[i][j+2]=0;
					Game_Array[i][j+3]=0;
					Game_Array[i][j+4]=0;

					if(firstblock==true)c=-1;
					if(secondblock==true)c=-2;
					if(thirdblock==true)c=-3;
					if(fourthblock==true)c=-4;
					if(fifthblock==true)c=-5;

					Sprite_Animation.temparray[i][j]=c;
					Sprite_Animation.temparray[i][j+1]=c;
					Sprite_Animation.temparray[i][j+2]=c;
					Sprite_Animation.temparray[i][j+3]=c;
					Sprite_Animation.temparray[i][j+4]=c;
					if(rowmatch==1)
					{
						firstblock=false;
						secondblock=false;
						thirdblock=false;
						fourthblock=false;
						fifthblock=false;
		            	Destroy_5Rows();
					}
				}

				if(rowmatch>=1 )
				{
		            Spritepage=true;
		            Sprite_Animation.radius=0;
		            Sprite_Animation.flag=0;
		            } 
			}
		
		}	
		Destroy_4Rows();
	}
	
	/**
	 * Maps kinds 1 to 5 onto the five flags. Any other value raises no flag, which leaves c at its
	 * previous value.
	 */
	public void blockchoose(int x){

	   if(x==1){
		   firstblock=true;
	   }
	   else if(x==2){
		   secondblock=true;
	   }
	   else if(x==3){
		   thirdblock=true;
	   }
	   else if(x==4){
		   fourthblock=true;
	   }
	   else if(x==5){
		   fifthblock=true;
	   }
	    
	}

	/**
	 * Called from draw while Sprite_Animation.isShift is true, after a clear animation. It drops
	 * blocks into the cleared cells, looks for new runs and, if none started, runs a full drop
	 * pass and checks for a lost level.
	 */
	public void Shift_Block(){
		Sprite_Animation.isShift=false;

		// One pass from row checki upward shifts a column down by one. With a gap at row 5 and
		// blocks in rows 4 and 3, row 4 moves into row 5 first, then row 3 into the emptied row 4.
		for(int m=checki;m>0;m--)
		{
			for(int n=col-1;n>=0;n--)
			{	
				if(Game_Array[m][n]==0 && Game_Array[m-1][n]!=0 && Spritepage==false)
				{
					Game_Array[m][n]=Game_Array[m-1][n];
					Game_Array[m-1][n]=0;
				}
			}
		}
		// Falling blocks may have formed new runs. Finding one sets Spritepage, which skips the
		// full drop pass below until that animation ends.
		Destroy_5Rows();	
		Destroy_5Col();	

	if(Spritepage==false)
		{
			for(int i=rows-1;i>0;i--)
			{
				for(int j=col-1;j>=0;j--)
				{
					// Two empty cells stacked: the nearest block above, searched from row i-2
					// upward, is moved straight into row i.
					if(Game_Array[i][j]==0 && Game_Array[i-1][j]==0)
					{
						for(int k=i;k>=0;k--)
						{
						// Example: rows 6 and 5 empty and row 4 holding kind 3. With i = 6 and k =
						// 6 it checks row 4 and moves the 3 into row 6.
						if(k>1 && Game_Array[i][j]==0 && Game_Array[k-2][j]!=0){
								Game_Array[i][j]=Game_Array[k-2][j];
								Game_Array[k-2][j]=0;
							}
							else if(k==1 && Game_Array[k][j]==0 && Game_Array[1][j]!=0)
							{
								Game_Array[k][j]=Game_Array[1][j];
								Game_Array[1][j]=0;

							}
							else if(k==0 && Game_Array[k][j]==0 && Game_Array[0][j]!=0)
							{
								Game_Array[k][j]=Game_Array[0][j];
								Game_Array[0][j]=0;
							}
						}	
					}
					else if(Game_Array[i][j]==0 && Game_Array[i-1][j]!=0)
					{
						// A single gap drops the block above it by one row. Since i moves upward,
						// a column with one gap shifts down in one pass.
						Game_Array[i][j]=Game_Array[i-1][j];
						Game_Array[i-1][j]=0;
					}
				}
			}
			// Cleared again so draw does not call Shift_Block on the next frame.
			Sprite_Animation.isShift=false;
			Destroy_5Rows();
			Destroy_5Col();
			// Run only when the drop and recheck started no new animation.
			count_block();
		}
	}

/**
 * Counts blocks by kind and ends the level as failed when too few remain to make a run.
 */
public void count_block(){

	int noof1=0,noof2=0,noof3=0,noof4=0,noof5=0,noof0=0,total=0;

	for(int p=0;p<rows;p++)
	{
		for(int q=0;q<col;q++)
		{
		    if(Game_Array[p][q]==0)
		       noof0++;
		    else if(Game_Array[p][q]==1)
		    {
		    	noof1++;
		    	total++;
		    }
		    else if(Game_Array[p][q]==2)
		    {
		    	noof2++;
		    	total++;
		    }
		    else if(Game_Array[p][q]==3)
		    {
		    	noof3++;
		    	total++;
		    }
		    else if(Game_Array[p][q]==4)
		    {
		    	noof4++;
		    	total++;
		    }
		    else if(Game_Array[p][q]==5)
		    {
		    	noof5++;
		    	total++;
		    }
		}
	}
	// Four kinds with three or more blocks each cannot coexist with a total of 1 or 2. So the
	// level fails exactly when 1 or 2 blocks remain. For example, total 2 reaches the else branch,
	// while total 0 or 7 does not.
	if((noof1>=3  && noof2>=3 && noof3>=3 && noof4>=3 && noof5>=3) || (total!=1 && total!=2))
	{
		
	}
	else
	{
		// Turns gameplay off and the fail screen on in GameCanvas, and resets the move count for
		// the next attempt.
		blocksprite=false;
		GameCanvas.Gamelabel1=false;
		GameCanvas.Gameplay=false;
		GameCanvas.Level_fail=true;
		move=0;
	}
}
	
	/**
	 * Draws the background, then one move indicator per allowed move. Levels 1–10 and 31–40 show
	 * one, 11–20 and 41–51 show two, and 21–30 and 52–60 show three.
	 */
	public void draw(Canvas canvas){
		Draw_Block(canvas,0,0,GameCanvas.width,GameCanvas.height,GameCanvas.Bg2,paint3);
		
		if(level>0 && level<11){
			if(onemove==false)
			Draw_Block(canvas,0,0,GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,paint3);
			if(onemove==true)
			Draw_Block(canvas,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,paint3);
			
		}
		if(level>10 && level<21){
			if(onemove==false)
			Draw_Block(canvas,0,0,GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,paint3);
			if(onemove==true)
			Draw_Block(canvas,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,paint3);
			
			// The second slot sits 7% of the width right of the first, and the third sits at 14%.
			// A used slot draws the flat button inset by a third of the glow size.
			if(twomove==false)
				Draw_Block(canvas,GameCanvas.width*0.07f,0,GameCanvas.width*0.07f+GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
			if(twomove==true)
				Draw_Block(canvas,GameCanvas.width*0.07f+GameCanvas.glowidth/3f,GameCanvas.glowheight/3f,GameCanvas.width*0.07f+GameCanvas.glowidth/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);

		}
		if(level>20 && level<31){
		
			if(onemove==false)
				Draw_Block(canvas,0,0,GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
			if(onemove==true)
				Draw_Block(canvas,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);

				if(twomove==false)
					Draw_Block(canvas,GameCanvas.width*0.07f,0,GameCanvas.width*0.07f+GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
				if(twomove==true)
					Draw_Block(canvas,GameCanvas.width*0.07f+GameCanvas.glowidth/3f,GameCanvas.glowheight/3f,GameCanvas.width*0.07f+GameCanvas.glowidth/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
				
				if(threemove==false)
					Draw_Block(canvas,GameCanvas.width*0.14f,0,GameCanvas.width*0.14f+GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
				if(threemove==true)
					Draw_Block(canvas,GameCanvas.width*0.14f+GameCanvas.glowidth/3f,GameCanvas.glowheight/3f,GameCanvas.width*0.14f+GameCanvas.glowidth/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
			
		}
		if(level>30 && level<41){
			
			if(onemove==false)
				Draw_Block(canvas,0,0,GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
			
			if(onemove==true)
				Draw_Block(canvas,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
			
		}
		if(level>40 && level<52){
		
			
			if(onemove==false)
				Draw_Block(canvas,0,0,GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
			
			if(onemove==true)
				Draw_Block(canvas,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
			
			if(twomove==false)
				Draw_Block(canvas,GameCanvas.width*0.07f,0,GameCanvas.width*0.07f+GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
				
			if(twomove==true)
				Draw_Block(canvas,GameCanvas.width*0.07f+GameCanvas.glowidth/3f,GameCanvas.glowheight/3f,GameCanvas.width*0.07f+GameCanvas.glowidth/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
				
		}
		if(level>51 && level<61){
			
			if(onemove==false)
				Draw_Block(canvas,0,0,GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
			if(onemove==true)
				Draw_Block(canvas,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f,GameCanvas.glowheight/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
			
			if(twomove==false)
				Draw_Block(canvas,GameCanvas.width*0.07f,0,GameCanvas.width*0.07f+GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
				
			if(twomove==true)
				Draw_Block(canvas,GameCanvas.width*0.07f+GameCanvas.glowidth/3f,GameCanvas.glowheight/3f,GameCanvas.width*0.07f+GameCanvas.glowidth/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
			
			if(threemove==false)
				Draw_Block(canvas,GameCanvas.width*0.14f,0,GameCanvas.width*0.14f+GameCanvas.glowidth,GameCanvas.glowheight,GameCanvas.glow_button,GameCanvas.paint);
				
			if(threemove==true)
				Draw_Block(canvas,GameCanvas.width*0.14f+GameCanvas.glowidth/3f,GameCanvas.glowheight/3f,GameCanvas.width*0.14f+GameCanvas.glowidth/3f+GameCanvas.flatwidth,GameCanvas.glowheight/3f+GameCanvas.flatheight,GameCanvas.flat_button,GameCanvas.paint);
				
		}

		// bs.draw is called once for every nonzero cell, and any nonzero cell turns blocksprite
		// on.
		for(int i=0;i<rows;i++)
		for(int j=0;j<col;j++)
		{
			if(Game_Array[i][j]!=0)
			{
				blocksprite=true;
				if(blocksprite==true){
				bs.draw(canvas);//Block Sprite drawn on canvas
				}
		    }
		}
		if(Spritepage){
		sa.draw(canvas);
		}
		// Shift_Block runs from the drawing pass, once for each frame in which isShift is true.
		if(Sprite_Animation.isShift==true){
		    Shift_Block();
		}
		
		// Draws the ad band across the middle half of the top 10% of the screen, which is the same
		// band ACTION_DOWN passes to AddDisplay.
		AddDisplay.Landscape_Add(canvas, 1, 0, GameCanvas.width*0.25f, 0, GameCanvas.width*0.75f,GameCanvas.height*0.1f);
	   }
	
	/**
	 * Scales the whole bitmap into the box from (x1, y1) to (x2, y2). The last two arguments are
	 * the right and bottom edges, not the width and height.
	 */
	public void Draw_Block(Canvas canvas,float x1,float y1,float x2,float y2,Bitmap bitmap,Paint p)
	{
		Rect Src = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());
		RectF Dst = new RectF(x1, y1,x2,y2);
	    canvas.drawBitmap(bitmap, Src, Dst, p);
	}
	
	/**
	 * A gravity pass like the second pass of Shift_Block, used after each move. It only clears
	 * gaps and checks for no runs.
	 */
	public void Shift_only(){
		if(Spritepage==false){
			for(int i=rows-1;i>0;i--)
				{
					for(int j=col-1;j>=0;j--)
					{
						if(Game_Array[i][j]==0 && Game_Array[i-1][j]==0)
						{
							for(int k=i;k>=0;k--)
							   {
								// The search runs from row i-2 up to row 0, and the k==1 and k==0
								// branches look at rows 1 and 0 again. The first block found above
								// two stacked gaps lands in row i.
								if(k>1 && Game_Array[i][j]==0 && Game_Array[k-2][j]!=0){
										Game_Array[i][j]=Game_Array[k-2][j];
										Game_Array[k-2][j]=0;
									}
									else if(k==1 && Game_Array[i][j]==0 && Game_Array[k][j]!=0)
									{
										Game_Array[i][j]=Game_Array[k][j];
										Game_Array[k][j]=0;

									}
									else if(k==0 && Game_Array[i][j]==0 && Game_Array[k][j]!=0)
									{
										Game_Array[i][j]=Game_Array[k][j];
										Game_Array[k][j]=0;
									}
							   }
							
						}
						else if(Game_Array[i][j]==0 && Game_Array[i-1][j]!=0)
						{
							Game_Array[i][j]=Game_Array[i-1][j];
							Game_Array[i-1][j]=0;
						}
					}
				}
			}
		}
	/**
	 * Carries out the drag that ends at (x1, y1) from the cell chosen by select. The target is the
	 * neighbour in the drag's direction, and the block moves into it if it is empty or swaps with
	 * it if it holds a different kind.
	 */
	public void set_position(float x1,float y1)
	{
		movement=true;
		// Removes the 10% top band so that row 0 starts at the board's top edge.
		float py1=y1-GameCanvas.height*0.1f;
		int column=(int) (x1/BW);
		int row=(int)(py1/BH);
		
		// Either row>=firstrow or row<=firstrow always holds, so a horizontal move depends on x1
		// alone: beyond the cell's right edge means right, left of its left edge means left. The
		// target is then forced to the neighbour in firstrow.
		if((row>=firstrow && x1>newposx+BW) || (row<=firstrow && x1>newposx+BW)){
			column=firstcol+1;row=firstrow;
		}
		else if((row>=firstrow && x1<newposx)|| (row<=firstrow && x1<newposx)){
			column=firstcol-1;row=firstrow;
		}
		else if(column==firstcol && py1>newposy){
			row=firstrow+1;column=firstcol;
		}
		else if(column==firstcol && py1<newposy){
			row=firstrow-1;column=firstcol;
		}

		// A drag right from column 9 gives column 10, and a drag left from column 0 gives column -1.
		// Either fails this check, so nothing moves and move is unchanged.
		if(row>=0 && row<=6 && column>=0 && column<=9)
		{
			// Drag to the right. Here row is firstrow and column is firstcol+1, so
			// [firstrow][firstcol+1] is the target. Example: with newposx 300 and BW 100, a
			// release at x1 = 420 is past 400, so the target is column 4.
			if((row>=firstrow && x1>newposx+BW) || (row<=firstrow && x1>newposx+BW))
			{
			// Target empty with a block under it: the block slides over and stays there.
			if(Game_Array[row][column]==0 && row<6 && Game_Array[row+1][column]!=0)
			{
				Game_Array[firstrow][firstcol+1]=Game_Array[firstrow][firstcol];
				Game_Array[firstrow][firstcol]=0;
			}
			else if(Game_Array[row][column]==0 && row<6 && Game_Array[row+1][column]==0)
			{
				Game_Array[firstrow][firstcol+1]=Game_Array[firstrow][firstcol];
				Game_Array[firstrow][firstcol]=0;
				// Target empty with nothing under it: the block moves over, waits, and then falls
				// through Shift_only.
				wait_And_Go();
			}
			else if(Game_Array[firstrow][firstcol+1]==0 && row==6)
			{
				// The bottom row has no cell under it, so an empty target there just takes the
				// block.
				Game_Array[firstrow][firstcol+1]=Game_Array[firstrow][firstcol];
				Game_Array[firstrow][firstcol]=0;
			}
			else if(Game_Array[row][column]!=0 && Game_Array[firstrow][firstcol]!=Game_Array[row][column])
			{
				// Two different kinds trade places.
				int x=Game_Array[firstrow][firstcol+1];
				Game_Array[firstrow][firstcol+1]=Game_Array[firstrow][firstcol];
				Game_Array[firstrow][firstcol]=x;
			}
			else if(Game_Array[row][column]==Game_Array[firstrow][firstcol])
			{
				// A block of the same kind does not move, and decrementing move here makes move++
				// below leave it unchanged.
				move=move-1;
			}
				
				Shift_only();
				move++;
				}
				else if((row>=firstrow && x1<newposx)|| (row<=firstrow && x1<newposx))
				{
					// Drag to the left: the release lies left of the cell's left edge, e.g. x1 =
					// 290 when newposx is 300. The same cases as for the right drag apply, toward
					// column firstcol-1.
					if(Game_Array[row][column]==0 && row<6 && Game_Array[row+1][column]!=0)
				{
					Game_Array[row][column]=Game_Array[firstrow][firstcol];
					Game_Array[firstrow][firstcol]=0;
				}
				else if(Game_Array[row][column]==0 && row<6 && Game_Array[row+1][column]==0)
				{
					Game_Array[row][column]=Game_Array[firstrow][firstcol];
					Game_Array[firstrow][firstcol]=0;
					wait_And_Go();
				}
				else if(Game_Array[row][column]==0 && row==6)
				{
					Game_Array[row][column]=Game_Array[firstrow][firstcol];
					Game_Array[firstrow][firstcol]=0;
				}
				else if(Game_Array[row][column]!=0 && Game_Array[firstrow][firstcol]!=Game_Array[row][column])
				{
					int x=Game_Array[row][column];
					Game_Array[row][column]=Game_Array[firstrow][firstcol];
					Game_Array[firstrow][firstcol]=x;
				}
				else if(Game_Array[row][column]==Game_Array[firstrow][firstcol])
				{
					move=move-1;
				}
					
					Shift_only();
					move++;
		    }
			else if(column>=firstcol && py1>newposy+BH)
			{
				// Drag downward, accepted only when the release is below the selected cell's
				// bottom edge. A different block below is swapped, and an empty cell below changes
				// nothing but still counts as a move. No Shift_only runs here.
				if(Game_Array[row][column]!=0 && Game_Array[row][column]!=Game_Array[firstrow][firstcol])
				{
					int x=Game_Array[row][column];
					Game_Array[row][column]=Game_Array[firstrow][firstcol];
					Game_Array[firstrow][firstcol]=x;
				}
				else if(Game_Array[row][column]==Game_Array[firstrow][firstcol])
				{
					move=move-1;
				}
				movevalue++;
				move++;
			}
			else if(column<=firstcol && py1<newposy)
			{
				if(Game_Array[row][column]==0)
				{
					// Moving up into an empty cell lifts the block. After the pause, Shift_only
					// drops it back into the gap it left, and move-1 cancels the move++ below so
					// the count stays the same.
					Game_Array[row][column]=Game_Array[firstrow][firstcol];
					Game_Array[firstrow][firstcol]=0;
					wait_And_Go();
					move=move-1;
				}
				else if(Game_Array[row][column]!=0 && Game_Array[row][column]!=Game_Array[firstrow][firstcol])
				{
					int x=Game_Array[row][column];
					Game_Array[row][column]=Game_Array[firstrow][firstcol];
					Game_Array[firstrow][firstcol]=x;
				}
				else if(Game_Array[row][column]==Game_Array[firstrow][firstcol])
				{
					move=move-1;
				}
					Shift_only();
					movevalue++;
					move++;
			}
		}
		
		// Each flag stays true once set, and draw shows that indicator as used.
		if(move==1){
		    onemove=true;
		}
		if(move==2){
			twomove=true;
		    }
		if(move==3){
			threemove=true;
			}
		
		// A move can complete a run, so the row chain and then the column chain are run. Whichever
		// clears first sets Spritepage and blocks the other.
		Destroy_5Rows();
	    Destroy_5Col(); 
	}
	
	// Busy-waits for about 800 ms
	public static void wait_And_Go(){
		// Keeps the calling thread busy until strictly more than 800 ms have passed.
		long currenttime= System.currentTimeMillis();
		while(true){
		    if(System.currentTimeMillis()>currenttime+800)
				break;
		    else
		        continue;
    	}
	}

	/**
	 * Turns the drag start point into a cell and stores its top-left pixel for set_position's
	 * direction tests. Only a nonempty cell inside the 7×10 grid becomes selected.
	 */
	public void select(float x1,float y1){
		float py1=y1-GameCanvas.height*0.1f;
		
		firstcol=(int)(x1/BW);
		newposx=firstcol*BW;
		firstrow=(int)(py1/BH);
		newposy=firstrow*BH;
		// newposx/newposy are written even for an out-of-range point, but then selected stays
		// false and set_position is never reached.
		if(firstrow>=0 && firstrow<=6 && firstcol>=0 && firstcol<=9 && Game_Array[firstrow][firstcol]!=0)
		{
			selected=true;
			Sprite_Animation.radius=0;
			Sprite_Animation.flag=0;
			movement=false;
		}
	}
	
	/**
	 * Tracks one drag per gesture: DOWN records the start, the first MOVE selects the start cell,
	 * and UP moves it toward the last MOVE point. It returns true for every event.
	 */
	public synchronized boolean onTouchEvent(MotionEvent me) {

		switch (me.getAction()) {

		case MotionEvent.ACTION_DOWN:
			
			// While a clear animation plays, the start point is not updated, and the ad band gets
			// no touches.
			if(!Spritepage)
			    {
				xpos=me.getX();
				ypos=me.getY();
				AddDisplay.onTouchEvent(me, 1, 0, GameCanvas.width*0.25f, 0, GameCanvas.width*0.75f,GameCanvas.height*0.1f);
			
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			posx=me.getX();
			posy=me.getY();
			// Selects from the DOWN point, and only once per drag because selected is then true.
			// The vertical range goes down from the 10% band, and select itself rejects rows past
			// 6.
			if(xpos>=0 && posx<=GameCanvas.width && ypos>=(GameCanvas.height*0.1) && ypos<(GameCanvas.height*0.1+10*BH) && Spritepage==false && selected==false && blocksprite==true){
				select(xpos,ypos);
			}
			  
			  break;
	
		case MotionEvent.ACTION_UP:
		   
			  // Uses posx/posy from the last MOVE event, not the UP coordinates, so a tap with no
			  // movement moves nothing. movement==false ensures one move per selection.
			  if(blocksprite==true && Spritepage==false && movement==false && selected==true){
				  set_position(posx,posy);
			  }
			  
			  // Cleared on every release so the next drag has to select again.
			  selected=false;

			 break;
		}
		return true; 
}
}
