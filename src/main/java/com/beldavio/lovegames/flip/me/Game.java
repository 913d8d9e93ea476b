/*
 * Hosts the puzzle in a full-screen, portrait activity whose only view is the RenderView. Each
 * touch is mapped from screen pixels into the 720x1184 layout. On finger lift, nextColor advances
 * every cell the current pattern links to the tapped cell, and the view is redrawn. After each
 * event the grid is compared with the goal colour to set the win flag, and a lift while won starts
 * a fresh random puzzle. The grid state lives in RenderView's flipitId and flipitOther arrays,
 * which this class reads and writes directly.
 */
package com.beldavio.lovegames.flip.me;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;

public class Game extends Activity {
	float scaleX;
    float scaleY;
    RenderView renderView;
    FileIO fileIO;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Force full screen 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        //prevent screen from dimming
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        fileIO = new FileIO(getBaseContext());
        renderView = new RenderView(this); //this is the context 
        setContentView(renderView);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Listen to which pixel is clicked

        renderView.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event){
                //map touch coordinates onto the 720x1184 layout
                scaleX = renderView.getWidth() / 720.0f;
                scaleY = renderView.getHeight() / 1184.0f;
                switch(event.getAction()){
                	
                	case MotionEvent.ACTION_DOWN:
                	break;

                case MotionEvent.ACTION_UP:                	
                		nextColor(event.getX()/scaleX, event.getY()/scaleY);
                        renderView.invalidate();          	                	
                	break;
                }
                
                // Checked after every event, not only ACTION_UP. Once won, the ACTION_UP of the next
                // touch starts a new random puzzle, so the win overlay shows until the following
                // touch.
                if (!renderView.gameWon){
                	// Won only if all nine cells equal goalColor; a single mismatch clears the
                	// flag.
                	boolean Solved = true;                	
                	for(int i=0; i<9;i++){
                		if(renderView.flipitId[i] != renderView.goalColor)
                			Solved = false;
                	}
                	if(Solved){
                		renderView.gameWon = true;
                	}else
                		renderView.gameWon = false;
                }else if (event.getAction() == MotionEvent.ACTION_UP){ //game is won
                	// randomGrid rerolls colours, goal and pattern, so the next puzzle may use a
                	// different linking rule.
                	renderView.randomGrid();
                	renderView.gameWon = false;
                }
        		return true; //true means done with events. false means continue processing other events                       		

            }
        });
    }
	
	/**
	 * Finds the cell under a layout point and advances each cell listed in that cell's flipitOther
	 * row by one colour. It updates both flipitId and the tile bitmap so that drawing matches the
	 * state.
	 */
	public void nextColor(float x, float y){

		int position = -1;
		
		// Bounds are strict, so a point exactly on a cell border such as x=250 matches no cell and
		// the touch is ignored.
		if(x > 50 && x < 250 && y > 150 && y < 350)
			position = 0;
		
		if(x > 250 && x < 450 && y > 150 && y < 350)
			position = 1;
		
		if(x > 450 && x < 650 && y > 150 && y < 350)
			position = 2;
		
		if(x > 50 && x < 250 && y > 350 && y < 550)
			position = 3;
		
		if(x > 250 && x < 450 && y > 350 && y < 550)
			position = 4;
		
		if(x > 450 && x < 650 && y > 350 && y < 550)
			position = 5;
		
		if(x > 50 && x < 250 && y > 550 && y < 750)
			position = 6;
		
		if(x > 250 && x < 450 && y > 550 && y < 750)
			position = 7;
		
		if(x > 450 && x < 650 && y > 550 && y < 750)
			position = 8;
		
		//correct position found				
		if (position >= 0){
			int flipit_other_length = renderView.flipitOther[position].length;
			for(int i=0; i < flipit_other_length; i++){
	               int flip_pos = renderView.flipitOther[position][i];
	               // Slots past a row's listed cells hold -1; in the first pattern, tapping cell 2
	               // advances cells 2, 1, 5 and 7.
	               if (flip_pos != -1){ //-1 is sentinel value
	            	   renderView.flipitId[flip_pos] = renderView.flipitId[flip_pos]+1;
	                   // For example, a red cell (3) becomes 4 and wraps back to blue (0).
	                   if (renderView.flipitId[flip_pos] > 3) //cycle through the four colours: blue, green, yellow, red
	                	   renderView.flipitId[flip_pos] = 0;
	                   int flipitColor = renderView.flipitId[flip_pos];
	                   
	                   switch(flipitColor){
	                   
	                   case(0):
	                	   renderView.asset.flipit_grid.get(flip_pos).setBitmap(renderView.asset.pic_flipit_blue);
	                	   break;
	                   case(1):
	                	   renderView.asset.flipit_grid.get(flip_pos).setBitmap(renderView.asset.pic_flipit_green);
	                	   break;
	                   case(2):
	                	   renderView.asset.flipit_grid.get(flip_pos).setBitmap(renderView.asset.pic_flipit_yellow);
	                	   break;
	                   case(3):
	                	   renderView.asset.flipit_grid.get(flip_pos).setBitmap(renderView.asset.pic_flipit_red);
	                	   break;
	                   }

	               }
	           }	
		}
		else
			return;   //touch outside the grid
		
	
	}
	
	@Override
	  public void onBackPressed() 
	  {	
   		finish();
	    return;
	  }
}
