/*
 * Holds the puzzle state and draws it. Each of the nine cells has a colour index 0..3 in flipitId
 * (blue, green, yellow, red), mirrored by the bitmap on the matching tile in the asset grid;
 * goalColor is the colour every cell must reach. flipitOther maps a tapped cell to the cells that
 * change with it, one row per cell, with -1 in unused slots. randomGrid rerolls all three, and
 * onDraw paints the grid, the goal tile and, while gameWon is set, the win overlay on top.
 */
package com.beldavio.lovegames.flip.me;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.util.Random;

class RenderView extends View {
	
	Assets asset;
	FileIO fileIO;
	
	//text, was used for testing
	Paint paint;
	
	//various variables;
	int[][]flipitOther; //refers cells
	int[] flipitId;	
	
	boolean gameWon;
	
	Random rand = new Random();
	int goalColor;
	

	int canvasWidth;
	int canvasHeight;
	
	public RenderView(Context context) {
		super(context);		
		
		// Assets must be loaded before randomGrid runs, since randomGrid sets bitmaps on the grid
		// tiles and the goal tile.
		asset = new Assets(context);		
		asset.init_pixMap(context);	
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fileIO = new FileIO(getContext());
		gameWon = false;
		randomGrid();
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPaint(paint); 
        // A black fill each frame clears the previous picture, so drawing order decides what ends
        // up on top.
        canvas.drawRGB(0, 0, 0);

        canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();
                
        for(int i=0; i< 9;i++){
        	asset.flipit_grid.get(i).drawPixMap(canvas);
        }        
                
        asset.flipit_goal.drawPixMap(canvas);
        
        // Drawn last so it covers the grid; its rectangle spans the full 50..650 by 150..750 grid
        // area.
        if(gameWon)
        	asset.flipit_gamewon.drawPixMap(canvas);
	}

    /**
     * Replaces flipitId with a new array of random colours, picks a random goal colour, resets
     * flipitOther to -1 and fills in one pattern chosen by rand.nextInt(4). Each tile bitmap is
     * set to match its chosen index.
     */
    public void randomGrid(){
		flipitId = new int[9];
	    
        for (int i = 0; i < 9; i++){
			flipitId[i] = rand.nextInt(4);
            switch (flipitId[i]) { 

            
        	case(0):
        		asset.flipit_grid.get(i).setBitmap(asset.pic_flipit_blue);
  			  	break;
  		  	case(1):
  			  	asset.flipit_grid.get(i).setBitmap(asset.pic_flipit_green);
  			  	break;
  		  	case(2):
  			  	asset.flipit_grid.get(i).setBitmap(asset.pic_flipit_yellow);
  			  	break;
  		  	case(3):
  			  	asset.flipit_grid.get(i).setBitmap(asset.pic_flipit_red);
  			  	break;
  		  
  		  } 
        }        
        
        //sets goal in similar way
        goalColor = rand.nextInt(4); //0,1,2,3
        switch (goalColor) { 
	        case(0):
				  asset.flipit_goal.setBitmap(asset.pic_flipit_blue);
			  	break;
		  	case(1):
			  	asset.flipit_goal.setBitmap(asset.pic_flipit_green);
			  	break;
		  	case(2):
			  	asset.flipit_goal.setBitmap(asset.pic_flipit_yellow);
			  	break;
		  	case(3):
			  	asset.flipit_goal.setBitmap(asset.pic_flipit_red);
			  	break;
		  
	  	  } 
        
	    // Rebuilt on every call so that no links from the previous pattern remain.
	    flipitOther = new int[10][5];
	    
	    for(int i=0 ; i<10 ; i++){
	    	for(int k=0 ; k<5; k++){
	    		flipitOther[i][k] = -1; //setting to sentinel value
	    	}    		 
	    }                
	               
	    int whichPattern = rand.nextInt(4);
	               
	    switch(whichPattern){            
		    case 0:
			    //pat1
		    	flipitOther[0][0] = 0;
		    	flipitOther[1][0] = 1;
		    	flipitOther[2][0] = 2;
		    	flipitOther[3][0] = 3;
		    	flipitOther[4][0] = 4;
		    	flipitOther[5][0] = 5;
		    	flipitOther[6][0] = 6;
		    	flipitOther[7][0] = 7;
		    	flipitOther[8][0] = 8;
		    	
		        flipitOther[2][1] = 1;
		        flipitOther[2][2] = 5;
		        flipitOther[2][3] = 7;
		        
		        flipitOther[5][1] = 0;
		        flipitOther[5][2] = 3;
		        flipitOther[5][3] = 8;
		        
		        flipitOther[6][1] = 2;  
		        
		        break;	
		        
		    case 1:

			    //pat2 - NE SW
		    	flipitOther[0][0] = 0;
		    	flipitOther[1][0] = 1;
		    	flipitOther[2][0] = 2;
		    	flipitOther[3][0] = 3;
		    	flipitOther[4][0] = 4;
		    	flipitOther[5][0] = 5;
		    	flipitOther[6][0] = 6;
		    	flipitOther[7][0] = 7;
		    	flipitOther[8][0] = 8;
		        
		        // Here the corners also change their two edge neighbours, and the centre changes
		        // all four corners; tapping 4 advances 4, 0, 2, 6 and 8.
		        flipitOther[0][1] = 1;
		        flipitOther[0][2] = 3;
		        
		        flipitOther[2][1] = 1;
		        flipitOther[2][2] = 5;
		     
		        flipitOther[6][1] = 3;
		        flipitOther[6][2] = 7;
		        
		        flipitOther[8][1] = 7;
		        flipitOther[8][2] = 5;
		        
		        flipitOther[4][1] = 0;
		        flipitOther[4][2] = 2;
		        flipitOther[4][3] = 6;
		        flipitOther[4][4] = 8;
		        break;
		        
		       
		    case 2:
			    //Rposition
		    	flipitOther[0][0] = 0;
		    	flipitOther[2][0] = 2;
		    	flipitOther[6][0] = 6;
		    	flipitOther[8][0] = 8;
		    	
		        flipitOther[1][0] = 0;
		        flipitOther[1][1] = 1;
		        flipitOther[1][2] = 2;
		        
		        flipitOther[3][0] = 0;
		        flipitOther[3][1] = 3;
		        flipitOther[3][2] = 6;
		        
		        flipitOther[5][0] = 2;
		        flipitOther[5][1] = 5;
		        flipitOther[5][2] = 8;
		        
		        flipitOther[7][0] = 6;
		        flipitOther[7][1] = 7;
		        flipitOther[7][2] = 8;
		        
		        flipitOther[4][0] = 1;
		        flipitOther[4][1] = 3;
		        flipitOther[4][2] = 4;
		        flipitOther[4][3] = 5;
		        flipitOther[4][4] = 7;    		
		        break;                	
		            	
		    case 3:

			    //pat3 - L pattern
		    	flipitOther[0][0] = 0;
		    	flipitOther[1][0] = 1;
		    	flipitOther[2][0] = 2;
		    	flipitOther[3][0] = 3;
		    	flipitOther[4][0] = 4;
		    	flipitOther[5][0] = 5;
		    	flipitOther[6][0] = 6;
		    	flipitOther[7][0] = 7;
		    	flipitOther[8][0] = 8;
		        
		        // Extra links: tapping 4 also advances 0 and 6, tapping 3 advances 0 and 2,
		        // tapping 1 advances 7 and 8, and tapping 5 advances 2, 6 and 7.
		        flipitOther[4][1] = 0;
		        flipitOther[4][2] = 6;
		        
		        flipitOther[3][1] = 0;
		        flipitOther[3][2] = 2;
		       
		        flipitOther[1][1] = 7;
		        flipitOther[1][2] = 8;
		        
		        flipitOther[5][1] = 2;
		        flipitOther[5][2] = 6;
		        flipitOther[5][3] = 7;
		        break;
		        
		    case 4:
			    //pat4
		    	flipitOther[0][0] = 0;
		    	flipitOther[1][0] = 1;
		    	flipitOther[2][0] = 2;
		    	flipitOther[3][0] = 3;
		    	flipitOther[4][0] = 4;
		    	flipitOther[5][0] = 5;
		    	flipitOther[6][0] = 6;
		    	flipitOther[7][0] = 7;
		    	flipitOther[8][0] = 8;
		    	
		        flipitOther[1][1] = 6;
		        flipitOther[1][2] = 8;
		        
		        flipitOther[2][1] = 5;
		        flipitOther[2][2] = 7;
		        
		        flipitOther[4][1] = 3;
		        flipitOther[4][2] = 0;
		        flipitOther[4][3] = 7;
		        
		        flipitOther[5][1] = 3;
		        flipitOther[5][2] = 0;  		        
		        break;                	
	    }
	}
	    	        
	
	/**
	 * Linear scan of one row of anArray: returns true at the first entry equal to aValue and false
	 * if none match.
	 */
	public boolean valueInArray(int aValue, int position, int[][] anArray){
		for(int i=0; i< anArray[position].length;i++){
			if (aValue == anArray[position][i]){
				return true;
			}	
		}
		return false;
	}
	
	public void drawText(Canvas canvas, float scaleX, float scaleY){		
		Typeface tf = Typeface.create("Calibri", Typeface.NORMAL);	
		paint.setTypeface(tf);
		paint.setColor(Color.WHITE);
		paint.setTextSize((int) (36 * scaleX));		
		paint.setTypeface(tf);
		tf = Typeface.create("Calibri", Typeface.BOLD);

		paint.setTextSize((int) (72 * scaleX));	
		// Text size and position are scaled from the layout, so the "<" sits at layout point
		// (210,1120) near the bottom on any screen size.
		canvas.drawText("<", 210*scaleX, 1120*scaleY, paint);
	}	
}
