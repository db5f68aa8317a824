/*
 * Draws the opening page over the menu background: the icon and a "Loading" text whose dots grow
 * with a frame counter. After FRAMES calls it switches GameCanvas from the splash flag to the menu
 * flag.
 */
package com.ci.puzzlepetsline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * First page: the game icon and a "Loading" text for a fixed number of frames, then the menu.
 */
public class SplashScreen {

	static final int FRAMES = 45;
	static int counter;
	Bitmap icon;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SplashScreen(Context context, float width, float height) {
		icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.gameicon);
		paint.setColor(Color.WHITE);
		// Text height scales with screen width, at 8% of it.
		paint.setTextSize(width * 0.08f);
		paint.setTypeface(GameCanvas.cooperBlack);
	}

	public void SplashCanvas(Canvas canvas, float width, float height) {
		GameCanvas.drawImages(GameCanvas.menubg, 0, 0, width, height, canvas);
		GameCanvas.drawImages(icon, width * 0.3f, height * 0.3f, width * 0.7f, height * 0.3f + width * 0.4f, canvas);
		// one more dot every 10 frames
		String text = "Loading" + "...".substring(0, (counter / 10) % 4);
		// Centring uses the width of "Loading" alone, so the word stays put while dots are added.
		// For example, counter 25 gives 25 / 10 = 2 and shows "Loading..".
		canvas.drawText(text, width * 0.5f - paint.measureText("Loading") / 2f, height * 0.65f, paint);
		counter++;
		if (counter >= FRAMES) {
			// The counter is static, so it is reset here; otherwise a later splash would end at
			// once.
			counter = 0;
			GameCanvas.isSplash = false;
			GameCanvas.isMenu = true;
		}
	}
}
