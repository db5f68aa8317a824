/*
 * Draws the level-complete screen and handles its two buttons. draw slides a panel in from the
 * right; once it settles, earned stars appear one by one with a burst animation, then the score
 * and the level's best. Touch on either button records the star count, advances the level and the
 * unlock counters, and resets this page's static animation state so the next visit replays it. The
 * home button then goes to the menu, and the next button goes straight back to gameplay.
 */
package com.ci.puzzlepetsline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class CompletePage {

	static Paint textpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The horizontal offset added to every panel image starts at screen width (off-screen right).
	 */
	static float panelx = GameCanvas.width;
	static boolean isdraw;
	/**
	 * spritecounter is the burst frame index, 0 to 7, and tempStar counts stars already shown
	 * steady.
	 */
	static int spritecounter, tempStar, delay;
	static float tx, ty;

	public static void draw(Canvas canvas) {
		
		GameCanvas.drawImages(GameCanvas.playbg,0,0, GameCanvas.width, GameCanvas.height, canvas);
		// Moves left by 10% of width each frame, so the panel reaches about zero after ten frames,
		// and only then is isdraw set.
		if (panelx > 0) {
			panelx -= GameCanvas.width * 0.1f;
		} else {
			isdraw = true;
		}

		GameCanvas.drawImages(GameCanvas.win, panelx
				+ GameCanvas.width * 0.12f, GameCanvas.height * 0.25f, panelx
				+ GameCanvas.width * 0.88f, GameCanvas.height * 0.75f, canvas);
		GameCanvas.drawImages(GameCanvas.winorange, panelx
				+ GameCanvas.width * 0.0f, GameCanvas.height * 0.17f, panelx
				+ GameCanvas.width * 0.35f, GameCanvas.height * 0.36f, canvas);
		GameCanvas.drawImages(GameCanvas.home, panelx
				+ GameCanvas.width * 0.2f, GameCanvas.height * 0.64f, panelx
				+ GameCanvas.width * 0.38f, GameCanvas.height * 0.74f, canvas);
		GameCanvas.drawImages(GameCanvas.next, panelx
				+ GameCanvas.width * 0.6f, GameCanvas.height * 0.64f, panelx
				+ GameCanvas.width * 0.78f, GameCanvas.height * 0.74f, canvas);
		

		AddDisplay.Draw_Add(canvas, 1, 1, GameCanvas.width, GameCanvas.height);
		 
		GameCanvas.drawImages(GameCanvas.dullstar, panelx
				+ GameCanvas.width * 0.15f, GameCanvas.height * 0.33f, panelx
				+ GameCanvas.width * 0.4f, GameCanvas.height * 0.47f,
				canvas);
		GameCanvas.drawImages(GameCanvas.dullstar, panelx
				+ GameCanvas.width * 0.38f, GameCanvas.height * 0.27f, panelx
				+ GameCanvas.width * 0.63f, GameCanvas.height * 0.41f,
				canvas);
		GameCanvas.drawImages(GameCanvas.dullstar, panelx
				+ GameCanvas.width * 0.59f, GameCanvas.height * 0.32f, panelx
				+ GameCanvas.width * 0.84f, GameCanvas.height * 0.46f,
				canvas);
		GameCanvas.drawImages(GameCanvas.winscrpanel, panelx
				+ GameCanvas.width * 0.25f, GameCanvas.height * 0.52f, panelx
				+ GameCanvas.width * 0.70f, GameCanvas.height * 0.56f, canvas);
		GameCanvas.drawImages(GameCanvas.winbestpanel, panelx
				+ GameCanvas.width * 0.20f, GameCanvas.height * 0.57f, panelx
				+ GameCanvas.width * 0.75f, GameCanvas.height * 0.615f, canvas);

		// Stars and text use fixed coordinates without panelx, since they only appear after the
		// panel has settled.
		if (isdraw) {
			// code for Star loop animation
			if (tempStar < GamePlay.currentStar) {
				for (int i = 0; i < tempStar; i++) {
					if (i == 0) {
						GameCanvas.drawImages(GameCanvas.star1,
								GameCanvas.width * 0.17f,
								GameCanvas.height * 0.335f,
								GameCanvas.width * 0.38f,
								GameCanvas.height * 0.46f, canvas);
					} else if (i == 1) {
						GameCanvas.drawImages(GameCanvas.star2,
								GameCanvas.width * 0.40f,
								GameCanvas.height * 0.275f,
								GameCanvas.width * 0.61f,
								GameCanvas.height * 0.40f, canvas);
					} else if (i == 2) {
						GameCanvas.drawImages(GameCanvas.star3,
								GameCanvas.width * 0.61f,
								GameCanvas.height * 0.325f,
								GameCanvas.width * 0.82f,
								GameCanvas.height * 0.45f, canvas);
					}

				}
				if (tempStar == 0) {
					GameCanvas.spritedraw(GameCanvas.starsp,
							GameCanvas.width * 0.17f - spritecounter
									* (GamePlay.blockw / 3f),
							GameCanvas.height * 0.335f - spritecounter
									* (GamePlay.blockh / 3f),
							GameCanvas.width * 0.38f + spritecounter
									* (GamePlay.blockw / 3f),
							GameCanvas.height * 0.46f + spritecounter
									* (GamePlay.blockh / 3f), canvas,
							spritecounter, 15);
				} else if (tempStar == 1) {
					GameCanvas.spritedraw(GameCanvas.starsp,
							GameCanvas.width * 0.40f - spritecounter
									* (GamePlay.blockw / 3f),
							GameCanvas.height * 0.275f - spritecounter
									* (GamePlay.blockh / 3f),
							GameCanvas.width * 0.61f + spritecounter
									* (GamePlay.blockw / 3f),
							GameCanvas.height * 0.40f + spritecounter
									* (GamePlay.blockh / 3f), canvas,
							spritecounter, 15);
				} else if (tempStar == 2) {
					GameCanvas.spritedraw(GameCanvas.starsp,
							GameCanvas.width * 0.61f - spritecounter
									* (GamePlay.blockw / 3f),
							GameCanvas.height * 0.325f - spritecounter
									* (GamePlay.blockh / 3f),
							GameCanvas.width * 0.82f + spritecounter
									* (GamePlay.blockw / 3f),
							GameCanvas.height * 0.45f + spritecounter
									* (GamePlay.blockh / 3f), canvas,
							spritecounter, 15);
				}
				spritecounter++;
				if (spritecounter > 7) {
					spritecounter = 0;
					if (tempStar <= GamePlay.currentStar - 1) {
						tempStar++;
					}
				}

			} else {
				// Animation finished: every earned star is drawn steady each frame.
				for (int i = 0; i < tempStar; i++) {
					if (i == 0) {
						GameCanvas.drawImages(GameCanvas.star1,
								GameCanvas.width * 0.17f,
								GameCanvas.height * 0.335f,
								GameCanvas.width * 0.38f,
								GameCanvas.height * 0.46f, canvas);
					} else if (i == 1) {
						GameCanvas.drawImages(GameCanvas.star2,
								GameCanvas.width * 0.40f,
								GameCanvas.height * 0.275f,
								GameCanvas.width * 0.61f,
								GameCanvas.height * 0.40f, canvas);
					} else if (i == 2) {
						GameCanvas.drawImages(GameCanvas.star3,
								GameCanvas.width * 0.61f,
								GameCanvas.height * 0.325f,
								GameCanvas.width * 0.82f,
								GameCanvas.height * 0.45f, canvas);
					}

				}
			}

			textpaint.setAlpha(255);
			textpaint.setTextSize(GameCanvas.width * 0.07f);
			textpaint.setColor(Color.WHITE);
			textpaint.setTypeface(GameCanvas.cooperBlack);

			// Score and best are both centered on 47.5% of width.
			canvas.drawText("" + GamePlay.score, (GameCanvas.width * 0.475f)
					- (textpaint.measureText("" + GamePlay.score) / 2.0f),
					GameCanvas.height * 0.55f, textpaint);
			canvas.drawText(" Best : " + MainActivity.bestAr[GameCanvas.currentLevel],
					(GameCanvas.width * 0.475f)
							- (textpaint.measureText(" Best : "
									+ MainActivity.bestAr[GameCanvas.currentLevel]) / 2.0f),
					GameCanvas.height * 0.605f, textpaint);

		}
	}

	public static void touch(MotionEvent event) {
		// Coordinates are read before the action check, so they are refreshed on every event.
		tx = event.getX();
		ty = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
				// Every press is first offered to the strip handler. Its zones, above 9% or below
				// 92% of height, do not overlap the buttons at 64% to 74%.
				AddDisplay.onTouchEvent(event, 1, 1, GameCanvas.width,GameCanvas.height);
			// Home button box, matching the drawn home image at its settled position (panelx = 0).
			if ((tx > GameCanvas.width * 0.20f && tx < GameCanvas.width * 0.38f)
					&& (ty > GameCanvas.height * 0.64f && ty < GameCanvas.height * 0.74f)) {
				GameCanvas.isComplete = false;
				GameCanvas.isMenu = true;
				// Keeps the best star count per level; starAr stores it as a char, compared
				// numerically.
				if(GamePlay.currentStar>MainActivity.starAr[GameCanvas.currentLevel])
				{
					MainActivity.starAr[GameCanvas.currentLevel]=(char)GamePlay.currentStar;
				}
				// The level advances only below 215. Passing the moving-level marker bumps it by
				// one and clears isCalculated so it is recomputed.
				if(GameCanvas.currentLevel<215)
				{GameCanvas.currentLevel = GameCanvas.currentLevel + 1;
				if(GameCanvas.currentLevel>MovingLevelPage.movelevel)
				{
					MovingLevelPage.movelevel=MovingLevelPage.movelevel+1;
					MovingLevelPage.isCalculated=false;
				}
				}
				GamePlay.currentStar = 0;
				// The open-level counter rises by at most one per completion.
				if(GameCanvas.currentLevel>MainActivity.currentLevelOpen)
				{
					MainActivity.currentLevelOpen=MainActivity.currentLevelOpen+1;
				}
				// Resets the page state so the next visit replays the slide and the stars.
				GamePlay.clean();
				tempStar = 0;
				// The click sound plays only while music is on.
				if(!GamePlay.isMusicOff){
					SoundManager.playSound(1, 1);
				}
				isdraw = false;
				panelx = GameCanvas.width;
			} else if ((tx > GameCanvas.width * 0.60f && tx < GameCanvas.width * 0.78f)
					&& (ty > GameCanvas.height * 0.64f && ty < GameCanvas.height * 0.74f)) {
				// Next button: same bookkeeping as home, but stays in gameplay.
				GamePlay.clean();
				GameCanvas.isComplete = false;
				GameCanvas.isGameplay = true;
				if(GamePlay.currentStar>MainActivity.starAr[GameCanvas.currentLevel])
				{
					MainActivity.starAr[GameCanvas.currentLevel]=(char)GamePlay.currentStar;
				}
				GamePlay.currentStar = 0;
				if(GameCanvas.currentLevel<215)
				{GameCanvas.currentLevel = GameCanvas.currentLevel + 1;
				if(GameCanvas.currentLevel>MovingLevelPage.movelevel)
				{
					MovingLevelPage.movelevel=MovingLevelPage.movelevel+1;
					MovingLevelPage.isCalculated=false;
				}
				}
				if(GameCanvas.currentLevel>MainActivity.currentLevelOpen)
				{
					MainActivity.currentLevelOpen=MainActivity.currentLevelOpen+1;
				}
				GamePlay.isReadyPanel=true;
				// Starts the ready panel 30% of the screen height above the top edge.
				GamePlay.panely=-GameCanvas.height*0.3f;
				tempStar = 0;
				isdraw = false;
				panelx = GameCanvas.width;
				if(!GamePlay.isMusicOff){
					SoundManager.playSound(1, 1);
				}
				
				// Restarts background music if it is stopped and not muted. Any exception from the
				// player is swallowed, so the touch still completes.
				try {
					if (!MainActivity.bgsound.isPlaying() && !GamePlay.isMusicOff)
						MainActivity.bgsound.start();
				} catch (Exception e) {

				}
				
			}
			break;
		}
	}
}
