/*
 * Draws image strips along the top and bottom edges and, on a tap inside one, opens a URL with an
 * ACTION_VIEW intent through GameCanvas.context. A loaded image in Ads pairs with its own click
 * URL; otherwise GameCanvas.topadd is drawn and Defaultdata.defaultUrl is opened.
 */
package com.ci.puzzlepetsline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

public class AddDisplay {
	
	/**
	 * A flag equal to 1 enables that strip; any other value skips it. The top strip spans 0 to 7%
	 * of H, and the bottom strip spans 93.5% of H to H. Both fall back to the same topadd bitmap.
	 */
	public static void Draw_Add(Canvas canvas,int top,int bottom,float W,float H){
		
		if(top==1){
			if(Ads.topImage!=null){
				Add_Rect(canvas, 0, 0, W, H*0.07f, Ads.topImage);
			}
			else{
				Add_Rect(canvas, 0, 0, W, H*0.07f, GameCanvas.topadd);
			}
		}
		if(bottom==1){
			if(Ads.bottomImage!=null){
				Add_Rect(canvas, 0, H*0.935f, W, H, Ads.bottomImage);
			}
			else{
				Add_Rect(canvas, 0, H*0.935f, W, H, GameCanvas.topadd);
			}
		}
		
	}
	
	private static void Add_Rect(Canvas canvas,float x1,float y1,float x2,float y2,Bitmap image)
	{
		// The whole bitmap is stretched to the destination rect, without keeping its aspect ratio.
		Rect addsrc = new Rect(0,0,image.getWidth(),image.getHeight());
		RectF adddst=new RectF(x1,y1,x2,y2);
		canvas.drawBitmap(image, addsrc, adddst, null);
	}
	
	/**
	 * Only ACTION_DOWN is handled, so moves and releases never open a URL.
	 */
	public static void onTouchEvent(MotionEvent ev,int top,int bottom,float W,float H){
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			float x = ev.getX();
			float y = ev.getY();
			Add_Click(x, y, top, bottom, W, H);
		}
		
	}
	
	/**
	 * Hit zones are taller than the drawn strips: the top zone reaches 9% of H against a drawn 7%,
	 * and the bottom zone starts at 92% against 93.5%. With H = 1000, a tap at y = 80 opens the
	 * top URL even though the strip ends at 70.
	 */
	public static void Add_Click(float x, float y,int top,int bottom,float W,float H){
		if(top == 1){
			if (x >= 0 && x <= W && y >= 0 && y <= 0.09f*H) {
				if(Ads.topImage!=null){
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Ads.topadsClickUrl));
					GameCanvas.context.startActivity(intent);
				}
				else{
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Defaultdata.defaultUrl));
					GameCanvas.context.startActivity(intent);
				}
			}	
		}
		if(bottom == 1){
			if (x >= 0 && x <= W && y >= 0.92f*H && y <= H) {
				if(Ads.bottomImage!=null){
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Ads.bottomAdsClickUrl));
					GameCanvas.context.startActivity(intent);
				}
				else{
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Defaultdata.defaultUrl));
				GameCanvas.context.startActivity(intent);
				}
			}
		}
	}

	

}
