/*
 * Checks that a high score saved through FileIO loads back and that a later save replaces it. It
 * also checks that loading gives zero for a missing, empty or non-numeric file and while storage
 * is unmounted. ShadowEnvironment switches the storage state between steps, and the file is
 * touched directly by name under the external storage directory.
 */
package com.beldavio.lovegames.flip.me;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;

/**
 * The high score file at the root of external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class FileIOTest {
	FileIO fileIO = new FileIO(RuntimeEnvironment.getApplication());

	@Test
	public void savedScoreLoadsBackAndIsOverwritten() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		fileIO.saveHighScore(1250);
		assertEquals(1250, fileIO.loadHighScore());
		fileIO.saveHighScore(80);
		assertEquals(80, fileIO.loadHighScore());
	}

	@Test
	public void missingEmptyOrBadFileAndUnmountedStorageGiveZero() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(Environment.getExternalStorageDirectory(), "ffb_highscore");
		// Deleting the file first makes the missing-file case hold whatever an earlier run left
		// behind.
		file.delete();
		assertEquals(0, fileIO.loadHighScore());
		write(file, "");
		assertEquals(0, fileIO.loadHighScore());
		write(file, "many");
		assertEquals(0, fileIO.loadHighScore());

		write(file, "300");
		// While unmounted, load gives 0 and the save of 5 does not reach the file, so remounting
		// reads the 300 written above.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0, fileIO.loadHighScore());
		fileIO.saveHighScore(5);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(300, fileIO.loadHighScore());
	}

	static void write(File file, String text) throws Exception {
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
	}
}
