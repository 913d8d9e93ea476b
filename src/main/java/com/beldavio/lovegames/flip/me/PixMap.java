/*
 * Draws one bitmap into a rectangle given in the fixed 720x1184 layout, scaling the corners to the
 * actual canvas size at each draw. The bitmap can be swapped, and the rectangle can be moved.
 */
package com.beldavio.lovegames.flip.me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class PixMap {
	Bitmap bitmap;
	Rect dstRect;
	Rect srcRect;
	int x1, y1, x2, y2;
	int dif;
	
	public PixMap(Bitmap bitmap, int x1, int y1, int x2, int y2){
		this.bitmap = bitmap;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void drawPixMap(Canvas canvas){
		dstRect = new Rect();		
		
		float scaleX = canvas.getWidth() / 720.0f;
		float scaleY = canvas.getHeight() / 1184.0f;
		
		// On a 1080x1776 canvas both scales are 1.5, so (50,150)-(250,350) draws at
		// (75,225)-(375,525).
		dstRect.set(Math.round(x1*scaleX), Math.round(y1*scaleY), Math.round(x2*scaleX), Math.round(y2*scaleY));
				
		canvas.drawBitmap(bitmap, null, dstRect, null);
	}
	
	public int getX1(){
		return x1;
	}
	
	public int getX2(){
		return x2;
	}

	public int getY1(){
		return y1;
	}
	
	public int getY2(){
		return y2;
	}
	
	/**
	 * Moves the rectangle while keeping its width: with x1=50 and x2=250, setX1(100) gives x2=300.
	 */
	public void setX1(int x1){
		dif = x2 - this.x1;
		this.x2 = dif + x1;
		this.x1 = x1;
	}
	
	public void setY1(int y1){
		dif = y2 - this.y1;
		this.y2 = dif + y1;
		this.y1 = y1;
	}

	
	public void setBitmap(Bitmap bitmap){		
		this.bitmap = bitmap;
	}	
}
