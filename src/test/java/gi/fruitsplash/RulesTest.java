package gi.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's rules, played on boards set up for each case. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	GamePlay gp;

	@Before
	public void setUp() {
		Play.start();
		gp = Play.view.gp;
		GameCanvas.Splash_Screen = false;
		GameCanvas.Gameplay = true;
		GamePlay.level = 1;
	}

	/** Sets the board's bottom rows to the given rows of digits, and the rows above empty. */
	static void board(String... rows) {
		for (int i = 0; i < 7; i++)
			for (int j = 0; j < 10; j++)
				GamePlay.Game_Array[i][j] = i < 7 - rows.length ? 0 : rows[i - 7 + rows.length].charAt(j) - '0';
	}

	/** The board's bottom rows, as board takes them. */
	static String rows(int n) {
		String s = "";
		for (int i = 7 - n; i < 7; i++) {
			for (int j = 0; j < 10; j++)
				s += GamePlay.Game_Array[i][j];
			s += i < 6 ? "/" : "";
		}
		return s;
	}

	static int blocks() {
		int n = 0;
		for (int[] row : GamePlay.Game_Array)
			for (int v : row)
				n += v == 0 ? 0 : 1;
		return n;
	}

	/** Drags the block at (r,c) one and a half cells by (dr,dc), as a finger would. */
	void drag(int r, int c, int dr, int dc) {
		gp.select(80 * c + 40, 78 + 60 * r);
		gp.set_position(80 * c + 40 + 120 * dc, 78 + 60 * r + 90 * dr);
	}

	@Test
	public void runsOfThreeFourAndFiveClearWhole() {
		for (int n = 3; n <= 5; n++) {
			GamePlay.Spritepage = false;
			board("2" + "1".repeat(n) + "0".repeat(9 - n));
			gp.Destroy_5Rows();
			assertEquals("2000000000", rows(1));
			assertTrue(GamePlay.Spritepage);
			assertEquals(-1, Sprite_Animation.temparray[6][n]);
			GamePlay.Spritepage = false;
			String[] column = new String[n + 1];
			Arrays.fill(column, "0300000000");
			column[n] = "0200000000";
			board(column);
			gp.Destroy_5Col();
			assertEquals(1, blocks());
			assertTrue(GamePlay.Spritepage);
		}
		// Two runs found in one scan both clear; two alike and a third kind do not.
		GamePlay.Spritepage = false;
		board("1112220000");
		gp.Destroy_5Rows();
		assertEquals(0, blocks());
		GamePlay.Spritepage = false;
		board("1121000000");
		gp.Destroy_5Rows();
		gp.Destroy_5Col();
		assertEquals("1121000000", rows(1));
		assertFalse(GamePlay.Spritepage);
	}

	@Test
	public void blocksFallAndNewRunsCascade() {
		board("1000000000", "0000000000", "0200000000", "0000000000");
		gp.Shift_only();
		assertEquals("0000000000/0000000000/0000000000/1200000000", rows(4));
		// After a burst at row 6, the block above the gap falls into it and makes a new run.
		GamePlay.checki = 6;
		board("0010000000", "1100000000");
		gp.Shift_Block();
		assertEquals(0, blocks());
		assertTrue(GamePlay.Spritepage);
		// With no new run, every block falls to rest.
		GamePlay.Spritepage = false;
		board("0010000000", "0000000000", "2200000000");
		gp.Shift_Block();
		assertEquals("0000000000/0000000000/2210000000", rows(3));
		assertFalse(GamePlay.Spritepage);
	}

	@Test
	public void movesSlideSwapOrAreNotCounted() throws Exception {
		board("1000000000");
		drag(6, 0, 0, 1);
		assertEquals("0100000000", rows(1));
		assertEquals(1, GamePlay.move);
		board("1200000000");
		drag(6, 0, 0, 1);
		assertEquals("2100000000", rows(1));
		assertEquals(2, GamePlay.move);
		// A swap with the same kind, a move up into an empty cell (the block falls back), a move
		// off the board, and a drag that starts on an empty cell change nothing and are not counted.
		board("1100000000");
		drag(6, 1, 0, -1);
		drag(6, 0, -1, 0);
		drag(6, 0, 0, -1);
		assertEquals("0000000000/1100000000", rows(2));
		GamePlay.selected = false;
		Play.frames(0);
		gp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 440, 438, 0));
		gp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 320, 438, 0));
		gp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 320, 438, 0));
		assertEquals("1100000000", rows(1));
		assertEquals(2, GamePlay.move);
	}

	@Test
	public void oneOrTwoBlocksLeftFail() {
		for (String row : new String[] {"0000000000", "1000000000", "1200000000", "1230000000"}) {
			board(row);
			GameCanvas.Gameplay = true;
			GameCanvas.Level_fail = false;
			gp.count_block();
			assertEquals(blocks() == 1 || blocks() == 2, GameCanvas.Level_fail);
		}
	}

	@Test
	public void anEmptyBoardWinsOnlyInTheBandsMoveCount() {
		board();
		int[][] bands = {{1, 1}, {11, 2}, {21, 3}, {31, 1}, {41, 2}, {52, 3}};
		for (int[] band : bands)
			for (int move = band[1] - 1; move <= band[1] + 1; move++) {
				GameCanvas.Level_complete = GameCanvas.Level_fail = false;
				GamePlay.level = band[0];
				GamePlay.move = move;
				gp.sa.spriteClear();
				assertEquals(move == band[1], GameCanvas.Level_complete);
				assertEquals(move > band[1], GameCanvas.Level_fail);
			}
		// Winning the highest unlocked level unlocks the next; replaying an earlier one does not.
		GameLabel1.label = 5;
		for (int level = 3; level <= 5; level += 2) {
			GamePlay.level = level;
			GamePlay.move = 1;
			gp.sa.spriteClear();
		}
		assertEquals(6, GameLabel1.label);
		assertEquals(6, MainActivity.currentLevel);
	}

	@Test
	public void nextStopsAtTheLastLevel() {
		for (int level = 59; level <= 60; level++) {
			GamePlay.Level_Chooser(level);
			GameCanvas.Gameplay = false;
			GameCanvas.Level_complete = true;
			Play.tap(600, 350);
			assertEquals(level < 60, GameCanvas.Gameplay);
			assertEquals(60, GamePlay.level);
		}
	}
}
