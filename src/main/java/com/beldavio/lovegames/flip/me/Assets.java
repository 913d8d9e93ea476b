/*
 * Loads the four tile colour images and the win image from the app's assets, then builds the
 * drawable pieces the game uses. These are nine grid tiles laid out as a 3x3 block of 200-unit
 * squares from (50,150) to (650,750) in the 720x1184 layout, a goal tile below the grid, and a win
 * overlay covering the whole grid. init_pixMap must run before anything reads the PixMap fields or
 * flipit_grid, since they stay null until then. The grid list holds tiles in row-major order, so
 * index i matches cell i in the game's state arrays.
 */
package com.beldavio.lovegames.flip.me;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Assets {
	
	//loads all graphics
AssetManager assetManager;
	
	Bitmap pic_flipit_blue;
	Bitmap pic_flipit_green;
	Bitmap pic_flipit_yellow;
	Bitmap pic_flipit_red;
	Bitmap pic_flipit_gamewon;
	
	PixMap flipit_1, flipit_2, flipit_3, flipit_4, flipit_5, flipit_6, flipit_7, flipit_8, flipit_9;
	PixMap flipit_goal;
	PixMap flipit_gamewon;
	List<PixMap> flipit_grid;
	
	
	Bitmap bitmap;

	
	public Assets(Context context){
		assetManager = context.getAssets();
			
	}
	
	/**
	 * Decodes one asset file into a Bitmap, keeping it in the bitmap field as well as returning
	 * it; the log line reports the decoded pixel config.
	 */
	public Bitmap load(String fileName) {		
		InputStream stream = null;
		try {
			stream = assetManager.open(fileName);
			bitmap = BitmapFactory.decodeStream  (stream);
			stream.close();
			Log.d("BitmapText", fileName+" format: "+ bitmap.getConfig());
			
		}
		catch (IOException e){
		}
		finally {
			if (stream != null) try {
				stream.close();
			}
			catch (IOException e){
				e.printStackTrace(); 
			}
		}	
		
		return bitmap;
	}
	
	public void init_pixMap(Context context){
		pic_flipit_blue = load("flipit_blue.png");
		pic_flipit_green = load("flipit_green.png");
		pic_flipit_yellow = load("flipit_yellow.png");
		pic_flipit_red = load("flipit_red.png");
		pic_flipit_gamewon = load("flipit_gamewon.png");
		
		flipit_1=new PixMap(pic_flipit_blue, 50, 150, 250, 350);
		flipit_2 = new PixMap(pic_flipit_blue, 250, 150, 450 , 350);
		flipit_3 = new PixMap(pic_flipit_blue, 450, 150, 650 , 350);
		flipit_4 = new PixMap(pic_flipit_blue, 50, 350, 250 , 550);
		flipit_5 = new PixMap(pic_flipit_blue, 250, 350, 450 , 550);
		flipit_6 = new PixMap(pic_flipit_blue, 450, 350, 650 , 550);
		flipit_7 = new PixMap(pic_flipit_blue, 50, 550, 250 , 750);
		flipit_8 = new PixMap(pic_flipit_blue, 250, 550, 450 , 750);
		flipit_9 = new PixMap(pic_flipit_blue, 450, 550, 650 , 750);	
		
		// The goal tile sits below the grid, and its 250..450 span lines it up with the middle
		// column.
		flipit_goal = new PixMap(pic_flipit_blue, 250, 900, 450 , 1100);
		
		flipit_gamewon = new PixMap(pic_flipit_gamewon, 50, 150, 650 , 750);

		flipit_grid = new ArrayList<PixMap>();
		flipit_grid.add(flipit_1);
		flipit_grid.add(flipit_2);
		flipit_grid.add(flipit_3);
		flipit_grid.add(flipit_4);
		flipit_grid.add(flipit_5);
		flipit_grid.add(flipit_6);
		flipit_grid.add(flipit_7);
		flipit_grid.add(flipit_8);
		flipit_grid.add(flipit_9);

		


	}
}
