/*
 * A SurfaceView that serves as the game's hub. Its constructor loads the fonts, reads the display
 * size into static width and height, and decodes and scales the bitmaps into static fields that
 * the screen classes read. It then builds one object per screen and sets up sounds. Static boolean
 * flags pick which screen object draws and gets touches, and screens switch by flipping them. A
 * GameThread built with this view is started when the surface is created and joined when it is
 * destroyed.
 */
package gi.fruitsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import utility.GameThread;
import utility.LogoPage;
import utility.SoundManager;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {
	private GameThread thread;
	private LogoPage splashscreen;
	public static Context newcontext;
	public static Typeface type, type1; // for fonts
	static Paint paint;

	/**
	 * Display size in pixels, set in the constructor before any bitmap is scaled.
	 */
	static float width, height, glowidth, glowheight, flatwidth,
			flatheight;
	static int ih, iw, w, h;
	/**
	 * Screen flags: onDraw and onTouchEvent each serve only the first flag found set, so changing
	 * screen means clearing one flag and setting another.
	 */
	public static boolean Main_menu = false;
	static boolean Next;
	static boolean Gamelabel1 = false, Gameplay = false, Level_complete = false,
			 Level_fail = false, About=false,Help=false;
	public static boolean Splash_Screen = true;
	static int lwidth; // label width
	static int lheight; // label height

	static int balloonwidth, balloonheight;

	static Bitmap hand, Bg, Bg1, Bg2, Abg, about, play, setting, help,
			 exit, back, youwin, youlose, lock, home,
			retry, more, stage, nxt, next, label, Lose, flat_button, glow_button,Label_Lock;
	static Bitmap bit[], block[],spriteimg,blocksad[],blocksprite[];
	public static Bitmap defaultadd;
	static Typeface tf;
	
	GamePlay gp;
	Main_Menu mm;
	GameLabel1 gl1;
	Level_Complete lc;
	Level_Fail lf;
	About aboutScreen;
	Help hp;

	/**
	 * Most bitmaps are scaled to fractions of width and height, so this must run after the
	 * constructor has read the display size.
	 */
	public void bitmapInit() { // bitmap
		
		// Block_Sprite indexes this array by cell value minus one, so this order fixes which
		// colour each board value shows.
		block=new Bitmap[5];
		block[0]=BitmapFactory.decodeResource(this.getResources(), R.drawable.blueblock);
		block[1]=BitmapFactory.decodeResource(this.getResources(), R.drawable.marronnblock);
		block[2]=BitmapFactory.decodeResource(this.getResources(), R.drawable.orangeblock);
		block[3]=BitmapFactory.decodeResource(this.getResources(), R.drawable.greenblock);
		block[4]=BitmapFactory.decodeResource(this.getResources(), R.drawable.blackblock);
		
		blocksprite = new Bitmap[5];
		blocksprite[0]=BitmapFactory.decodeResource(this.getResources(), R.drawable.watermelon);
		blocksprite[1]=BitmapFactory.decodeResource(this.getResources(), R.drawable.orange);
		blocksprite[2]=BitmapFactory.decodeResource(this.getResources(), R.drawable.greenapple);
		blocksprite[3]=BitmapFactory.decodeResource(this.getResources(), R.drawable.mango);
		blocksprite[4]=BitmapFactory.decodeResource(this.getResources(), R.drawable.apple);
		
		hand=BitmapFactory.decodeResource(this.getResources(), R.drawable.hand);
		// The hand is 8% of the width by 10% of the height, and Block_Sprite sizes its draw
		// rectangle from these dimensions.
		hand=Bitmap.createScaledBitmap(hand, (int)(width*0.08),(int)(height*0.1), true); 
		
		Bg = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg); // home
																			// screen
		Bg = Bitmap.createScaledBitmap(Bg, (int) width, (int) height, true); // scaling
																			// to
																			// screen
                            
          Bg1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg1);
        Bg1 = Bitmap.createScaledBitmap(Bg1,(int) width,(int) height, true);
          Bg2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg2);
 
          Abg = BitmapFactory.decodeResource(this.getResources(), R.drawable.abg);
        Abg = Bitmap.createScaledBitmap(Abg, (int) width, (int) height, true); 

		youwin = BitmapFactory.decodeResource(this.getResources(), R.drawable.win);

		youlose = BitmapFactory.decodeResource(this.getResources(), R.drawable.lose);
		
		nxt = BitmapFactory.decodeResource(this.getResources(), R.drawable.nxt);
		nxt = Bitmap.createScaledBitmap(nxt, (int) (width * 0.126),
				(int) (width * 0.118), true);

		home = BitmapFactory.decodeResource(this.getResources(), R.drawable.home);
		home = Bitmap.createScaledBitmap(home, (int) (width * 0.12),
				(int) (width * 0.12), true);

		retry = BitmapFactory.decodeResource(this.getResources(), R.drawable.retry);
		retry = Bitmap.createScaledBitmap(retry, (int) (width * 0.12),
				(int) (width * 0.12), true);

		glow_button=BitmapFactory.decodeResource(this.getResources(),R.drawable.glow_button_1);
		glowidth = glow_button.getWidth()/2;  glowheight = glow_button.getHeight()/2;
		flat_button=BitmapFactory.decodeResource(this.getResources(),R.drawable.flat_button);
		flatwidth = glow_button.getWidth()/6;  flatheight = glow_button.getHeight()/6;
		
		help = BitmapFactory.decodeResource(this.getResources(), R.drawable.help);
		help = Bitmap.createScaledBitmap(help, (int) (width * 0.12), (int) (width * 0.12),true);

		about = BitmapFactory.decodeResource(this.getResources(), R.drawable.about_us);
		about = Bitmap.createScaledBitmap(about, (int) (width * 0.12),(int) (width * 0.12), true);

		more = BitmapFactory.decodeResource(this.getResources(), R.drawable.more_button);
		more = Bitmap.createScaledBitmap(more, (int) (width * 0.12),(int) (width * 0.12), true);

		back = BitmapFactory.decodeResource(this.getResources(), R.drawable.back);
		back = Bitmap.createScaledBitmap(back, (int) (width * 0.1),(int) (height * 0.08), true);
		
		next=BitmapFactory.decodeResource(this.getResources(), R.drawable.next);
		next = Bitmap.createScaledBitmap(next, (int) (width * 0.1),(int) (height * 0.08), true);
				
		play = BitmapFactory.decodeResource(this.getResources(), R.drawable.playn);
		play = Bitmap.createScaledBitmap(play, (int) (width * 0.12),(int) (width * 0.1), true);

		bit = new Bitmap[] { play, help, about, setting };

		label = BitmapFactory.decodeResource(this.getResources(), R.drawable.label);
		label = Bitmap.createScaledBitmap(label, (int) (width * 0.125),(int) (height * 0.1), true);
		
		// The level grid lays out and hit-tests its slots by these sizes, 12.5% of the width by
		// 10% of the height.
		lwidth = label.getWidth();
		lheight = label.getHeight();
		
		Label_Lock = BitmapFactory.decodeResource(this.getResources(), R.drawable.label_lock);
		Label_Lock = Bitmap.createScaledBitmap(Label_Lock, (int) (width * 0.125),(int) (height * 0.1), true);
		defaultadd=BitmapFactory.decodeResource(this.getResources(), R.drawable.botadd);
	}

	public GameCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Registering the callback is what makes surfaceCreated and surfaceDestroyed run, and
		// those start and stop the thread.
		getHolder().addCallback(this);
		setFocusable(true);

		newcontext = context;
		
		type = Typeface.createFromAsset(context.getAssets(),
				"BackIssuesBB_reg.otf");
		type1 = Typeface.createFromAsset(context.getAssets(),
				"CEVICHEONE-REGULAR.TTF");

		paint = new Paint();
		paint.setTextSize(28);
		paint.setARGB(255, 174, 145, 224);
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setDither(true);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		width = dm.widthPixels;
		height = dm.heightPixels;

		bitmapInit();

		splashscreen = new LogoPage(context, width, height);

		// Screens are built after bitmapInit because Main_Menu and GameLabel1 take the play and
		// back bitmap sizes here.
		gp = new GamePlay();
		mm = new Main_Menu(width,height,play.getWidth(),play.getHeight());
		gl1=new GameLabel1(width,height,back.getWidth(),back.getHeight());
		lc=new Level_Complete();
		lf=new Level_Fail();
		aboutScreen=new About(width,height);
		hp = new Help(width,height);
		
		// The sound manager singleton is created, given the context, and has its sounds loaded, in
		// that order.
		SoundManager.getInstance();
		SoundManager.initSounds(context);
		SoundManager.loadSounds();
	}

	/**
	 * Size changes are ignored, so layout keeps the dimensions read in the constructor.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();// we started the thread
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Once running is cleared, join is retried on every interruption until it returns, so the
		// thread has ended before the surface goes away.
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
				// we will try again and again till it is true
			}
		}
	}

	public void onDraw(Canvas canvas) {
		// The splash is drawn outside the else-if chain and can sit under whichever screen flag is
		// also set. Any exception is swallowed, leaving that frame partly drawn.
		try {
			if(Splash_Screen) splashscreen.SplashCanvas(canvas, width, height);
			if(Main_menu)mm.draw(canvas);
			else if (Gamelabel1) gl1.draw(canvas);
			else if (Gameplay) gp.draw(canvas);
			else if (Level_complete) lc.draw(canvas);
			else if (Level_fail) lf.draw(canvas);
			else if (About) aboutScreen.draw(canvas);
			else if (Help) hp.draw(canvas);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Touches go to the first screen whose flag is set, with Gameplay checked before Gamelabel1,
	 * unlike onDraw. The splash gets none. Because only one branch runs, a screen that switches
	 * flags during a touch does not pass that event to the new screen.
	 */
	public synchronized boolean onTouchEvent(MotionEvent event) {
		if(Main_menu)mm.onTouchEvent(event);
		else if(Gameplay)gp.onTouchEvent(event);
		else if (Gamelabel1) gl1.onTouchEvent(event);
		else if (Level_complete) lc.onTouchEvent(event);
		else if (Level_fail) lf.onTouchEvent(event);
		else if (About) aboutScreen.onTouchEvent(event);
		else if (Help) hp.onTouchEvent(event);
		// The switch does nothing, and returning true claims every touch event for this view.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}
}
