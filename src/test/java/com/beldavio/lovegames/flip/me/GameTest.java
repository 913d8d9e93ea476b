/*
 * Starts the Game activity through Robolectric, taps its window and checks both RenderView's state
 * and the drawn pixels. Each test gets a fresh activity from start(). A tile value in flipitId
 * indexes COLORS. Tile i is centred at (150+200*(i%3), 250+200*(i/3)), so tile 0 is at (150,250)
 * and tile 8 at (550,650). Taps aim at those same centres.
 */
package com.beldavio.lovegames.flip.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Random;

/**
 * The game started by Robolectric, with touches and keys delivered to its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1184dp")
public class GameTest {
	// The placeholder pictures' colours: 0 blue, 1 green, 2 yellow, 3 red; then the win picture.
	static final int[] COLORS = {0xff0000ff, 0xff00c000, 0xffffff00, 0xffff0000};
	static final int GAMEWON = 0xffff00ff;

	Game game;
	RenderView renderView;
	View screen;

	@Before
	public void start() {
		// setup() runs the lifecycle through resume, so the window is laid out and can be drawn.
		game = Robolectric.buildActivity(Game.class).setup().get();
		renderView = game.renderView;
		screen = game.getWindow().getDecorView();
	}

	// A fixed deal, so that no tap happens to solve the puzzle by chance.
	void fixedDeal() {
		renderView.rand = new Random(7);
		renderView.randomGrid();
	}

	@Test
	public void startShowsTheDealtPuzzleFullScreen() {
		assertSame(renderView, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		int flags = game.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		Bitmap drawn = draw();
		for (int i = 0; i < 9; i++)
			assertEquals(COLORS[renderView.flipitId[i]], tileColor(drawn, i));
		// The goal colour is sampled below the grid, and (10,10) is the black background outside
		// it.
		assertEquals(COLORS[renderView.goalColor], drawn.getPixel(350, 1000));
		assertEquals(0xff000000, drawn.getPixel(10, 10));
	}

	@Test
	public void tapAdvancesTheTilesOfItsPattern() {
		fixedDeal();
		// Tile 4 is the middle one, tapped at (350,450); starting it at 3 checks the wrap, since
		// 3+1 mod 4 is 0.
		int k = 4;
		renderView.flipitId[k] = 3;
		int[] before = renderView.flipitId.clone();
		tap(150 + 200 * (k % 3), 250 + 200 * (k / 3));
		Bitmap drawn = draw();
		for (int i = 0; i < 9; i++) {
			boolean listed = renderView.valueInArray(i, k, renderView.flipitOther);
			// Only tiles in tile k's pattern advance one step mod 4; the rest keep their value.
			assertEquals((before[i] + (listed ? 1 : 0)) % 4, renderView.flipitId[i]);
			if (listed)
				assertEquals(COLORS[renderView.flipitId[i]], tileColor(drawn, i));
		}
		assertEquals(0, renderView.flipitId[k]);
	}

	@Test
	public void touchOutsideTheGridOrOnAnEdgeChangesNothing() {
		fixedDeal();
		int[] before = renderView.flipitId.clone();
		// (10,10) and (150,800) lie outside the grid. (250,250) is on the edge between tiles 0 and
		// 1, and (150,350) on the edge between tiles 0 and 3.
		tap(10, 10);
		tap(150, 800);
		tap(250, 250);
		tap(150, 350);
		assertArrayEquals(before, renderView.flipitId);
	}

	@Test
	public void solvingShowsTheWinPictureUntilTheNextTouchDealsAgain() {
		fixedDeal();
		int k = 0;
		// Tiles in tile 0's pattern sit one step behind goalColor and the others at it, so one tap
		// on tile 0 solves the grid. For example, with goal 0, listed tiles start at 3 and wrap to
		// 0.
		for (int i = 0; i < 9; i++)
			renderView.flipitId[i] = renderView.valueInArray(i, k, renderView.flipitOther)
					? (renderView.goalColor + 3) % 4 : renderView.goalColor;
		tap(150, 250);
		assertTrue(renderView.gameWon);
		assertEquals(GAMEWON, tileColor(draw(), 4));

		int[] solved = renderView.flipitId.clone();
		// A touch anywhere while won, even outside the grid, clears gameWon and deals a new grid.
		tap(10, 10);
		assertFalse(renderView.gameWon);
		assertFalse(Arrays.equals(solved, renderView.flipitId));
		Bitmap drawn = draw();
		for (int i = 0; i < 9; i++)
			assertEquals(COLORS[renderView.flipitId[i]], tileColor(drawn, i));
	}

	@Test
	public void backKeyFinishesTheGame() {
		// Back is sent as a down then an up event, as a key press arrives.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	/**
	 * Sharing PlayGame's helpers keeps the taps and snapshots here the same as those the start
	 * command makes.
	 */
	void tap(float x, float y) {
		PlayGame.tap(screen, x, y);
	}

	Bitmap draw() {
		return PlayGame.draw(screen);
	}

	static int tileColor(Bitmap drawn, int i) {
		// Samples the centre pixel of tile i.
		return drawn.getPixel(150 + 200 * (i % 3), 250 + 200 * (i / 3));
	}
}
