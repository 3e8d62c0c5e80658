package gi.fruitsplash;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's start: plays the device's part for MainActivity, with Robolectric as Android (landscape
 * and native graphics, as robolectric.properties sets). Robolectric's SurfaceHolder hands GameThread
 * no canvas, so the screen is drawn here, on a screen-sized Bitmap about every 16 ms. Commands come
 * one a line from the file that -Dplay names: tap X Y, drag X1 Y1 X2 Y2, back, volup, voldown,
 * dialog yes|rate|no, wait MS, shot NAME (saves target/screens/NAME.png). Its name is outside
 * surefire's test patterns, so mvn test leaves it out; the tests use its device calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	static ActivityController<MainActivity> controller;
	static MainActivity activity;
	static GameCanvas view;
	static Bitmap screen;

	/** System.exit, turned into the end of the run. */
	static class Exit extends SecurityException {
	}

	/** Starts MainActivity through create, start and resume, with the screens as at a fresh start. */
	static void start() {
		GameCanvas.Splash_Screen = true;
		GameCanvas.Main_menu = GameCanvas.Gamelabel1 = GameCanvas.Gameplay = GameCanvas.Level_complete = false;
		GameCanvas.Level_fail = GameCanvas.About = GameCanvas.Help = false;
		GamePlay.Spritepage = Sprite_Animation.isShift = false;
		GameLabel1.label = MainActivity.currentLevel = 1;
		MainActivity.MainLevel = GamePlay.level = GamePlay.move = 0;
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
		view = (GameCanvas) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		screen = Bitmap.createBitmap((int) GameCanvas.width, (int) GameCanvas.height, Bitmap.Config.ARGB_8888);
	}

	/** Draws a frame about every 16 ms for ms milliseconds (one at least), as the display would. */
	static void frames(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			view.onDraw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(16);
		} while (System.currentTimeMillis() < end);
	}

	static void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down, four moves, up. */
	static void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	static void key(int code) {
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Clicks yes, rate or no on the exit dialog. */
	static void dialog(String button) {
		int which = button.equals("yes") ? AlertDialog.BUTTON_POSITIVE
				: button.equals("rate") ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE;
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	interface Step {
		void run() throws Exception;
	}

	/** Turns System.exit into a thrown Exit while run runs. */
	static void exitTrapped(Step run) throws Exception {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new Exit();
			}
		});
		try {
			run.run();
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** The GameCanvas screen flags that are set. */
	static String showing() throws IllegalAccessException {
		String s = "";
		for (Field f : GameCanvas.class.getDeclaredFields())
			if (f.getType() == boolean.class && Modifier.isStatic(f.getModifiers()) && f.getBoolean(null))
				s += " " + f.getName();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return s + (GameCanvas.Gameplay ? " level " + GamePlay.level + " move " + GamePlay.move : "")
				+ (dialog != null && dialog.isShowing() ? ", exit dialog open" : "");
	}

	static void started() {
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;)
			System.out.println("  started " + i.getAction() + " " + i.getData());
	}

	void run(String command) throws Exception {
		String[] a = command.trim().split("\\s+");
		float[] n = new float[a.length];
		for (int i = 1; i < a.length; i++)
			n[i] = a[i].matches("[0-9.]+") ? Float.parseFloat(a[i]) : 0;
		switch (a[0]) {
		case "tap": tap(n[1], n[2]); break;
		case "drag": drag(n[1], n[2], n[3], n[4]); break;
		case "back": key(KeyEvent.KEYCODE_BACK); break;
		case "volup": key(KeyEvent.KEYCODE_VOLUME_UP); break;
		case "voldown": key(KeyEvent.KEYCODE_VOLUME_DOWN); break;
		case "dialog": dialog(a[1]); break;
		case "wait": frames((long) n[1]); break;
		case "shot":
			new File("target/screens").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/screens/" + a[1] + ".png")) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default: return;
		}
		frames(0);
		System.out.println(command + " ->" + showing());
		started();
	}

	@Test
	public void play() throws Exception {
		start();
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(holder);
		try {
			exitTrapped(() -> {
				for (String command : Files.readAllLines(Paths.get(System.getProperty("play"))))
					run(command);
			});
		} catch (Exit e) {
			started();
			System.out.println("the game exited (System.exit), as on a device");
			return;
		}
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			c.surfaceDestroyed(holder);
		controller.pause().stop().destroy();
		System.out.println("the game was paused, stopped and closed");
	}
}
