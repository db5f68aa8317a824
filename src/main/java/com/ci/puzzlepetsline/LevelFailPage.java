/*
 * Draws the screen shown after a lost level and handles its taps. Each frame it paints the
 * background, a "You Lost" title, the score, the stored best for the current level, home and retry
 * buttons, and the ad. A tap on home or retry clears the round through GamePlay.clean() and
 * switches screens by changing the static GameCanvas flags. Retry also restarts the background
 * music unless it is muted.
 */
package com.ci.puzzlepetsline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class LevelFailPage {
	static float tx, ty;
	static Paint textpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	static int alphacounter;

	public static void draw(Canvas canvas) {
		GameCanvas.drawImages(GameCanvas.playbg, 0, 0, GameCanvas.width,
				GameCanvas.height, canvas);

		// Every position is a fraction of the screen size, so the layout scales with the display;
		// the background call shows that the four numbers are left, top, right and bottom in
		// pixels.
		GameCanvas.drawImages(GameCanvas.winorange, 0.05F*GameCanvas.width, 0.24F*GameCanvas.height, 0.4F * GameCanvas.width,
				0.42F * GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.win, 0.12F*GameCanvas.width, 0.25F * GameCanvas.height,
				0.88F * GameCanvas.width, 0.75F * GameCanvas.height, canvas);

		textpaint.setTextSize(GameCanvas.width * 0.09F);
		textpaint.setColor(Color.WHITE);
		textpaint.setTypeface(GameCanvas.cooperBlack);
		textpaint.setShadowLayer(5.0F, 0.0F, 0.0F, Color.BLACK);
		// Centred by subtracting half the measured text width from the midpoint, e.g. width 1080
		// and a 300 px wide string give x = 540 - 150 = 390.
		canvas.drawText(" You Lost ", GameCanvas.width * 0.5F
				- textpaint.measureText(" You Lost ") / 2,
				GameCanvas.height * 0.39F, textpaint);

		// These two button rectangles are the same ones tested in touch(), so any change here must
		// be made there too.
		GameCanvas.drawImages(GameCanvas.home, GameCanvas.width *0.2F,
				GameCanvas.height * 0.64F, GameCanvas.width *0.38F,
				GameCanvas.height * 0.74F, canvas);
		GameCanvas.drawImages(GameCanvas.retry, GameCanvas.width *0.6F,
				GameCanvas.height * 0.64F, GameCanvas.width *0.78F,
				GameCanvas.height * 0.74F, canvas);

		textpaint.setAlpha(0xFF);
		textpaint.setTextSize(GameCanvas.width * 0.07F);
		textpaint.setColor(Color.WHITE);
		textpaint.setTypeface(GameCanvas.cooperBlack);

		GameCanvas.drawImages(GameCanvas.winscrpanel, GameCanvas.width * 0.25F,
				GameCanvas.height * 0.52F, GameCanvas.width * 0.7F,
				GameCanvas.height * 0.56F, canvas);
		// Centred on 0.475 of the width rather than 0.5 because that is the middle of the panel
		// behind it ((0.25 + 0.7) / 2); the best panel below has the same centre.
		canvas.drawText("" + GamePlay.score, GameCanvas.width * 0.475F
				- textpaint.measureText("" + GamePlay.score) / 2,
				GameCanvas.height * 0.55F, textpaint);

		GameCanvas.drawImages(GameCanvas.winbestpanel, GameCanvas.width * 0.2F,
				GameCanvas.height * 0.57F, GameCanvas.width * 0.75F,
				GameCanvas.height * 0.615F, canvas);
		// The current level is the index, so it must lie within the 217 entries of bestAr.
		canvas.drawText(
				" Best : " + MainActivity.bestAr[GameCanvas.currentLevel],
				GameCanvas.width * 0.475F
						- textpaint.measureText(" Best : "
								+ MainActivity.bestAr[GameCanvas.currentLevel])
						/ 2, GameCanvas.height * 0.605F, textpaint);

		AddDisplay.Draw_Add(canvas, 1, 1, GameCanvas.width, GameCanvas.height);
	}

	public static void touch(MotionEvent event) {
		tx = event.getX();
		ty = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// The ad sees every press before the buttons are tested, so one tap can reach both.
			AddDisplay.onTouchEvent(event, 1, 1, GameCanvas.width,
					GameCanvas.height);
			if (tx > GameCanvas.width * 0.2F && tx < GameCanvas.width * 0.38F
					&& ty > GameCanvas.height * 0.64F
					&& ty < GameCanvas.height * 0.74F) {
				// The bounds are strict, so a tap exactly on an edge misses the button.
				GameCanvas.isFail = false;
				GameCanvas.isMenu = true;
				GamePlay.clean();
				if(GamePlay.isMusicOff==false)
				 SoundManager.playSound(1, 1);
			}
			else if (tx > GameCanvas.width * 0.6F && tx < GameCanvas.width * 0.78F
					&& ty > GameCanvas.height * 0.64F
					&& ty < GameCanvas.height * 0.74F) {
				GamePlay.clean();
				GameCanvas.isFail = false;

				GameCanvas.isGameplay = true;
				GamePlay.isReadyPanel = true;
				// A negative top puts the ready panel above the screen, e.g. height 1920 gives
				// -576.
				GamePlay.panely = -GameCanvas.height * 0.3F;
				if(GamePlay.isMusicOff==false)
				 SoundManager.playSound(1, 1);
				
				// Any exception from the music player is ignored, so the retry still goes ahead.
				try {
					if (MainActivity.bgsound.isPlaying() == false) {
						if (GamePlay.isMusicOff == false) {
							MainActivity.bgsound.start();
						}

					}} catch (Exception e) {
				}

			}

			break;

		default:
			break;
		}

	}

}
