/*
 * Persists a single integer high score as the first line of a text file in the root of external
 * storage. Both methods first check that external storage is mounted. loadHighScore falls back to
 * 0 for an unmounted card, an unreadable file, an empty file or non-numeric text. saveHighScore
 * overwrites the whole file with the decimal string of the score.
 */
package com.beldavio.lovegames.flip.me;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileIO {
		Context context;
		String state;
	    String fileName = "ffb_highscore";
	    
	    public FileIO(Context context){
			this.context = context;
		}
	    
	    public int loadHighScore(){
	 	   // Starts as "0" so that a read which throws still leaves a parseable value.
	 	   String textLine = "0";
	 	   int oldHighScore = 0;

	 	   state = Environment.getExternalStorageState();
	    	if (Environment.MEDIA_MOUNTED.equals(state)) {     		
	    		try {
	    		    File root = Environment.getExternalStorageDirectory();	    	    	
	        	    File txtfile = new File(root, fileName);
	        	        	    			
	        	    if (root.canRead()){
	        	        // Only the first line is read.
	        	        try (BufferedReader buffreader = 
	        	                new BufferedReader(new FileReader(txtfile))) {
	        	            
	        	            textLine = buffreader.readLine();	            
	        	        }
	        	        catch (Exception e) {
	        	        	e.printStackTrace();            	
	        	        }       
	        	    } 	    		 	    	   
	    		}
	    		catch(Exception e){
	    			
	    		}
	        	    
	    		//readLine returns null for an empty file
	    		if (textLine != null && textLine.length() > 0){
	            	try {
	            		// A value like "12a" throws here and leaves oldHighScore at 0.
	            		oldHighScore = Integer.parseInt(textLine);
	                }
	                catch (NumberFormatException e) { 
	                }
	            }
	    		else{
	    			oldHighScore = 0;
	    		}	    		
	    	}
	 	    return oldHighScore;    
	    }
	    
	    public void saveHighScore(int highScore){

	 	   state = Environment.getExternalStorageState();
	 	   
	    	if (Environment.MEDIA_MOUNTED.equals(state)) {
	    		try{
	    		    File root = Environment.getExternalStorageDirectory();	    		    
	    		    if (root.canWrite()){
	        	        File txtfile = new File(root, fileName);
	        	    	// FileWriter opened without append mode truncates the file, so saving 42
	        	    	// leaves exactly "42" in it.
	        	    	FileWriter txtwriter = new FileWriter(txtfile);
	        	        try (BufferedWriter out = new  BufferedWriter(txtwriter)) {
	        	        	out.write(""+highScore);
	        	        }
	            	}
	        	 }
	    		catch (IOException e) {
	        	 }

	 	   }
	   }
}
