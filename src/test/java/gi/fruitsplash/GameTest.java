/*
 * Drives the game through Play's device calls and checks the static state the screens share
 * (GameCanvas flags, GamePlay level and move, GameLabel1 label, MainActivity level) along with
 * pixels of Play.screen. Each test starts with Play.start, which resets that state because it
 * outlives any one activity. Helpers skip the splash by setting flags and turn board cells into
 * screen points: column c is centred at x 80c+40, row r at y 78+60r.
 */
package gi.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import utility.Ads;
import utility.Defaultdata;
import utility.SoundManager;

/** The game played as its users play it: touches, keys and frames on an 800x480 screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** The main menu, as the splash leaves it, with levels up to label unlocked. */
	static void menu(int label) {
		Play.start();
		GameLabel1.label = label;
		// Setting the flags by hand skips the splash, which otherwise takes over 4 s of frames, as
		// the first test shows.
		GameCanvas.Splash_Screen = false;
		GameCanvas.Main_menu = true;
	}

	/** Plays level n from the picker (page 1). */
	static void level(int n) throws Exception {
		menu(n);
		Play.tap(400, 200);
		// Four tiles a row, 180 px apart from x 130, and rows 72 px apart from y 96; level 6 gives
		// x 310, y 168, and level 3 gives x 490, y 96.
		Play.tap(130 + 180 * ((n - 1) % 4), 96 + 72 * ((n - 1) / 4));
		Play.frames(0);
	}

	/** Drags the block at (r,c) one and a half cells by (dr,dc), then draws until the board rests. */
	static void slide(int r, int c, int dr, int dc) throws Exception {
		// One and a half cells is 120 px across (80 px cells) or 90 px down (60 px cells);
		// slide(6, 5, 0, -1) drags from (440, 438) to (320, 438).
		Play.drag(80 * c + 40, 78 + 60 * r, 80 * c + 40 + 120 * dc, 78 + 60 * r + 90 * dr);
		// The 1000-frame cap ends the wait on a board that never settles instead of hanging the
		// test.
		for (int i = 0; i < 1000 && (GamePlay.Spritepage || Sprite_Animation.isShift); i++)
			Play.frames(0);
	}

	/** The intent the game started last, as "action data". */
	static String opened() {
		Intent intent = shadowOf(Play.activity).getNextStartedActivity();
		return intent == null ? null : intent.getAction() + " " + intent.getData();
	}

	static String saved() {
		return Play.activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel", null);
	}

	@Test
	public void startShowsTheSplashThenThePulsingMenu() throws Exception {
		Play.start();
		Play.frames(1000);
		assertTrue(GameCanvas.Splash_Screen);
		assertFalse(GameCanvas.Main_menu);
		Play.frames(4300);
		assertFalse(GameCanvas.Splash_Screen);
		assertTrue(GameCanvas.Main_menu);
		// One extra frame changes the menu's radius, which is how the pulse shows.
		float radius = Play.view.mm.radius;
		Play.frames(0);
		assertNotEquals(radius, Play.view.mm.radius, 0);
	}

	@Test
	public void menuButtonsOpenTheirScreensOnRelease() throws Exception {
		menu(1);
		// A press only marks the button (framecount 1) and keeps the menu; the screen changes on
		// release.
		Play.touch(MotionEvent.ACTION_DOWN, 288, 330);
		assertEquals(1, Main_Menu.framecount);
		assertTrue(GameCanvas.Main_menu);
		Play.touch(MotionEvent.ACTION_UP, 288, 330);
		assertTrue(GameCanvas.Help);
		Play.key(KeyEvent.KEYCODE_BACK);
		Play.tap(400, 360);
		assertTrue(GameCanvas.About);
		Play.key(KeyEvent.KEYCODE_BACK);
		Play.tap(504, 330);
		assertEquals(Intent.ACTION_VIEW + " " + Defaultdata.defaultUrl, opened());
		Play.tap(400, 200);
		assertTrue(GameCanvas.Gamelabel1);
	}

	@Test
	public void pickerShowsUnlockedLevelsWrapsPagesAndStartsALevel() throws Exception {
		menu(3);
		Play.tap(400, 200);
		Play.frames(0);
		// x 446 falls in level 3's tile and x 626 in level 4's, and with label 3 the two are drawn
		// in different colours.
		assertEquals(Color.rgb(0xff, 0xf4, 0xc2), Play.screen.getPixel(80 + 360 + 6, 96));
		assertEquals(Color.rgb(0x5d, 0x5d, 0x5d), Play.screen.getPixel(80 + 540 + 6, 96));
		// The left page button wraps page 0 to page 3, and the right one wraps 3 back to 0.
		Play.tap(80, 450);
		assertEquals(3, Play.view.gl1.flag);
		Play.tap(720, 450);
		assertEquals(0, Play.view.gl1.flag);
		Play.tap(670, 96);
		assertTrue(GameCanvas.Gamelabel1);
		Play.tap(490, 96);
		assertTrue(GameCanvas.Gameplay);
		assertEquals(3, GamePlay.level);
	}

	@Test
	public void aDragMovesBlocksAndRunsBurstAndFall() throws Exception {
		level(11);
		slide(5, 3, 0, -1);
		assertEquals("0000010000/0000011000", RulesTest.rows(2));
		assertTrue(GamePlay.onemove);
		assertFalse(GamePlay.twomove);
		assertEquals(1, GamePlay.move);
		// In one pass over the grid, a strip that passes its last frame at the first block starts
		// over for the blocks after it.
		Block_Sprite.framecount = 10;
		Play.view.gp.bs.currenttime = 0;
		Bitmap grid = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Play.view.gp.bs.draw(new Canvas(grid));
		assertNotEquals(0, grid.getPixel(520, 438));
		// The hint hand shows on levels 1 and 3.
		GamePlay.Level_Chooser(1);
		Play.frames(0);
		assertEquals(Color.rgb(0xe0, 0x40, 0xc0), Play.screen.getPixel((int) Play.view.gp.bs.handx + 32, 472));
		GamePlay.Level_Chooser(3);
		Play.frames(0);
		assertEquals(Color.rgb(0xe0, 0x40, 0xc0), Play.screen.getPixel(352, (int) Play.view.gp.bs.handy + 40));
	}

	@Test
	public void clearingLevelOneInItsMoveWinsAndUnlocksLevelTwo() throws Exception {
		level(1);
		// Level 1 is won by a single slide, moving block (6, 5) one cell left.
		slide(6, 5, 0, -1);
		assertTrue(GameCanvas.Level_complete);
		assertEquals(2, GameLabel1.label);
		// Next marks itself on press (framecount1 1) and acts on release, starting level 2.
		Play.touch(MotionEvent.ACTION_DOWN, 600, 350);
		assertEquals(1, Level_Complete.framecount1);
		Play.touch(MotionEvent.ACTION_UP, 600, 350);
		assertTrue(GameCanvas.Gameplay);
		assertEquals(2, GamePlay.level);
		assertEquals(2, MainActivity.currentLevel);
		GameCanvas.Gameplay = false;
		GameCanvas.Level_complete = true;
		Play.tap(200, 350);
		assertTrue(GameCanvas.Main_menu);
	}

	@Test
	public void clearingInMoreMovesFailsAndRetryRestarts() throws Exception {
		level(1);
		// The first pass taps retry at (600, 330), which restores level 1's board and a zero move
		// count for the second pass; the second pass taps (200, 330), which leads back to the
		// menu.
		for (int attempt = 0; attempt < 2; attempt++) {
			assertEquals("0011010000", RulesTest.rows(1));
			assertEquals(0, GamePlay.move);
			// Right, back and left clear the board in three moves, more than level 1 allows, so
			// the level fails.
			slide(6, 5, 0, 1);
			slide(6, 6, 0, -1);
			slide(6, 5, 0, -1);
			assertTrue(GameCanvas.Level_fail);
			assertFalse(GameCanvas.Gameplay);
			Play.tap(attempt == 0 ? 600 : 200, 330);
			Play.frames(0);
		}
		assertTrue(GameCanvas.Main_menu);
		assertFalse(GameCanvas.Level_fail);
	}

	@Test
	public void eachLevelLoadsItsOwnBoard() {
		Set<String> boards = new HashSet<String>();
		// rows(7) is the whole board, so adding it to the set checks that no two of the 60 levels
		// share a layout.
		for (int n = 1; n <= 60; n++) {
			GamePlay.Level_Chooser(n);
			assertEquals(n, GamePlay.level);
			assertTrue(RulesTest.blocks() >= 3);
			assertTrue(boards.add(RulesTest.rows(7)));
		}
		GamePlay.Level_Chooser(61);
		assertEquals(0, RulesTest.blocks());
	}

	@Test
	public void backReturnsToTheMenuOrAsksToExit() throws Exception {
		level(1);
		// Back during play resets the move count, while currentLevel keeps its value of 1.
		slide(6, 5, 0, 1);
		Play.key(KeyEvent.KEYCODE_BACK);
		assertTrue(GameCanvas.Main_menu);
		assertFalse(GameCanvas.Gameplay);
		assertEquals(0, GamePlay.move);
		assertEquals(1, MainActivity.currentLevel);
		for (float[] button : new float[][] {{400, 200}, {288, 330}, {400, 360}}) {
			Play.tap(button[0], button[1]);
			assertFalse(GameCanvas.Main_menu);
			Play.key(KeyEvent.KEYCODE_BACK);
			assertTrue(GameCanvas.Main_menu);
		}
		Play.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Do you want to Exit Game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Play.dialog("no");
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		MainActivity.currentLevel = 4;
		Play.key(KeyEvent.KEYCODE_BACK);
		// Yes ends the game through System.exit, trapped here as Exit, after saving currentLevel
		// as a string.
		assertThrows(Play.Exit.class, () -> Play.exitTrapped(() -> Play.dialog("yes")));
		assertEquals("4", saved());
		MainActivity.currentLevel = 5;
		Play.key(KeyEvent.KEYCODE_BACK);
		assertThrows(Play.Exit.class, () -> Play.exitTrapped(() -> Play.dialog("rate")));
		assertEquals(Intent.ACTION_VIEW + " " + Defaultdata.RateUrl, opened());
		assertEquals("5", saved());
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusic() {
		menu(1);
		AudioManager audio = Play.activity.getSystemService(AudioManager.class);
		// Each volume key moves the music stream one step: 5 up to 6, then down twice to 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Play.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Play.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		Play.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void progressIsReadOnStartAndSavedOnPauseWithoutGoingDown() throws Exception {
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
		// Activity.getPreferences keeps its values in a file named after the activity class, so
		// the value written here before start is read as the saved level.
		preferences.edit().putString("currentLevel", "7").commit();
		menu(1);
		Play.tap(400, 200);
		Play.frames(0);
		assertEquals(7, GameLabel1.label);
		// Pause does not lower the saved level: 5 leaves "7" in place, while 9 replaces it.
		MainActivity.currentLevel = 5;
		Play.controller.pause();
		assertEquals("7", saved());
		Play.controller.resume();
		MainActivity.currentLevel = 9;
		Play.controller.pause();
		assertEquals("9", saved());
	}

	@Test
	public void bannersOpenTheirLinkAndAdsGetTheDeviceDetails() throws Exception {
		// The device id set here reaches Ads.IMEI when the activity starts, and Ads.AppUserAgent
		// matches a fresh WebView's user agent.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
		menu(1);
		assertEquals("358240051111110", Ads.IMEI);
		assertEquals(new android.webkit.WebView(Play.activity).getSettings().getUserAgentString(), Ads.AppUserAgent);
		assertTrue(Ads.getInstance().timerRunning);
		// The Ads stub holds no banner images, so both the bottom banner on the menu (y 460) and
		// the top one in the picker (y 20) open Defaultdata.defaultUrl.
		Play.tap(400, 460);
		assertEquals(Intent.ACTION_VIEW + " " + Defaultdata.defaultUrl, opened());
		Play.tap(400, 200);
		Play.tap(400, 20);
		assertEquals(Intent.ACTION_VIEW + " " + Defaultdata.defaultUrl, opened());
		Play.controller.pause();
		assertFalse(Ads.getInstance().timerRunning);
	}

	@Test
	public void soundsPlayForClicksBurstsWinsAndFails() throws Exception {
		level(11);
		// mSoundPool has package access in utility, so it is read through reflection.
		Field field = SoundManager.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) field.get(null));
		assertTrue(sounds.wasResourcePlayed(R.raw.click));
		sounds.clearPlayed();
		Play.key(KeyEvent.KEYCODE_BACK);
		assertTrue(sounds.wasResourcePlayed(R.raw.click));
		// (490, 240) is level 11's tile: third column, third row.
		Play.tap(400, 200);
		Play.tap(490, 240);
		Play.frames(0);
		slide(5, 3, 0, -1);
		assertTrue(sounds.wasResourcePlayed(R.raw.burst));
		// An empty board then wins level 11 at two moves and fails it at three.
		RulesTest.board();
		GamePlay.move = 2;
		Play.view.gp.sa.spriteClear();
		assertTrue(sounds.wasResourcePlayed(R.raw.level_complete));
		assertFalse(sounds.wasResourcePlayed(R.raw.level_fail));
		GamePlay.move = 3;
		Play.view.gp.sa.spriteClear();
		assertTrue(sounds.wasResourcePlayed(R.raw.level_fail));
	}
}
