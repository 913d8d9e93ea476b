package com.beldavio.lovegames.flip.me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command, not a test: Robolectric plays the Android host. It starts Game, delivers
 * each tap of the property taps ("x,y x,y ...") as ACTION_DOWN then ACTION_UP to the window, and
 * after the start and after each tap writes what the screen shows to target/screen-N.png.
 * Run: mvn -B test -Dtest=PlayGame -Dtaps="150,250 350,450"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1184dp")
public class PlayGame {

	@Test
	public void play() throws Exception {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		View screen = game.getWindow().getDecorView();
		save(screen, 0);
		String taps = System.getProperty("taps", "").trim();
		int n = 0;
		// Splitting an empty string gives one empty token, which parseFloat rejects, so no taps
		// means only screen-0 is written.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			tap(screen, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			save(screen, ++n);
		}
	}

	/** Delivers a touch at (x,y) to the window as the host does: ACTION_DOWN, then ACTION_UP. */
	static void tap(View screen, float x, float y) {
		// Both events share one down time, so they form a single gesture.
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			screen.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** What the screen shows now. */
	static Bitmap draw(View screen) {
		// Needs a laid-out view: a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void save(View screen, int n) throws Exception {
		// The path is relative to the working directory, and target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
			// PNG is lossless, so the quality value is ignored.
			draw(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/screen-" + n + ".png");
	}
}
