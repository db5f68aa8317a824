/*
 * Draws a static credits screen: play background, centered lines of text, a caption bent around a
 * circle, and the top and bottom image strips from AddDisplay. Touch input only reaches the strip
 * click handling.
 */
package com.ci.puzzlepetsline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

public class AboutPage {
	static Paint aboutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Split on newline at draw time, and each piece becomes one horizontally centered row.
	 */
	static String text = " PUZZLE  PETS   LINE \n  POWERED   BY \n   EXAMPLE   STUDIOS \n COPYRIGHT  ©  " + "2014-2015";
	static Path path = new Path();
	public static void draw(Canvas canvas){
		aboutPaint.setColor(Color.BLACK);
		aboutPaint.setTextSize(GameCanvas.width*0.06f);
		aboutPaint.setTypeface(GameCanvas.cooperBlack);
		aboutPaint.setFilterBitmap(true);
		aboutPaint.setStrokeWidth(0);
		aboutPaint.setStyle(Paint.Style.FILL);
		
		canvas.drawColor(Color.rgb(102, 51, 153));
		GameCanvas.drawImages(GameCanvas.playbg, 0, 0, GameCanvas.width, GameCanvas.height, canvas);
		String[] lines = text.split("\n");
		for(int i = 0; i < lines.length; i++){
			// Each row is centered by subtracting half its measured width from mid-screen. Rows
			// sit 0.115 of width apart, starting at a quarter of the height. On 1080x1920, row 1's
			// baseline is 480 + 124.2 = 604.2.
			canvas.drawText(lines[i], (GameCanvas.width*0.5f)-(aboutPaint.measureText(lines[i])/2), (GameCanvas.height*0.25f+(GameCanvas.width*0.115f*i)), aboutPaint);
		}
		aboutPaint.setStrokeWidth(2);
		aboutPaint.setStyle(Paint.Style.STROKE);
		aboutPaint.setColor(Color.GRAY);
		aboutPaint.setTextSize(GameCanvas.height*0.024f);
		// The circle is centered at 48% of width and 65% of height, with a radius of 8.5% of
		// height. The caption follows it clockwise, offset 10 px along and 10 px off the path.
		path.addCircle(GameCanvas.width*0.48f, GameCanvas.height*0.65f, GameCanvas.height*0.085f, Path.Direction.CW);
		canvas.drawTextOnPath("        E X A M P L E            S T U D I O S", path, 10, 10, aboutPaint);
		
		AddDisplay.Draw_Add(canvas, 1, 1, GameCanvas.width, GameCanvas.height);
		
	}

	public static void onTouch(MotionEvent event){
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Both flags are 1, so taps are tested against both strips.
			AddDisplay.onTouchEvent(event, 1, 1, GameCanvas.width, GameCanvas.height);
			break;
		}

	}
}
