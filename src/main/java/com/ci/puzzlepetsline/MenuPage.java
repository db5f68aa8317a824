/*
 * Draws the animated main menu every frame and handles its taps. A tap on play only sets
 * isPlayTouch; draw() then makes the play button grow and shrink, and after three shrinking frames
 * it switches GameCanvas to the level move page and resets the animation. The other decorations
 * animate from frame counters held in the static fields: one image blinks, one swings and one
 * pulses. About and help switch screen flags, and the more button opens Defaultdata.defaultUrl.
 */
package com.ci.puzzlepetsline;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

public class MenuPage {
	static float tx, ty;
	static float angle = 0F;
	static boolean isanglechange;
	static float orangeradius;
	static boolean isorangeRadius;
	static boolean isPlayTouch,isBig,isRadius;
	static float radius;
	static int counter;
	static int purplecounter;
	static int purpleValue;

	public static void draw(Canvas canvas) {
		// Example with width 1000 and ratio 1: radius grows 4, 8; 8 > 6 sets isBig; it then
		// shrinks to 2, -4, -10 while counter reaches 3, which triggers the switch below.
		if(isBig==false&&isPlayTouch==true)
		{
			radius = radius
					+ (GameCanvas.width * 0.004F *GameCanvas.ratio);
		}
		else if(isBig==true)
		{
			counter++;
			radius = radius
					- (GameCanvas.width * 0.006F *GameCanvas.ratio);
		}
		
		
		if (radius > GameCanvas.width * 0.006F) {

			isBig = true;

		} else if (radius < -GameCanvas.width * 0.006F) {
			isBig = false;
		}
		
		// Resetting counter, isPlayTouch and radius here lets the next play tap run the same pulse
		// again.
		if(counter>=3)
		{
			GameCanvas.isMenu = false;
			GameCanvas.isLevelMovePage = true;
			counter = 0;
			isPlayTouch = false;
			radius=0F;
		}
		
		GameCanvas.drawImages(GameCanvas.menubg, 0, 0, GameCanvas.width,
				GameCanvas.height, canvas);
		// The radius widens the button on both sides and by half as much vertically, so it pulses
		// about its centre.
		GameCanvas.drawImages(GameCanvas.menuplay, GameCanvas.width
				* 0.41F - radius, GameCanvas.height * 0.345F-radius*0.5F, GameCanvas.width
				* 0.59F +radius, GameCanvas.height * 0.44F+ radius*0.5F, canvas);

		GameCanvas.drawImages(GameCanvas.about, 0.2F * GameCanvas.width,
				0.475F * GameCanvas.height, 0.33F * GameCanvas.width,
				0.55F * GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.help, 0.43F * GameCanvas.width,
				0.475F * GameCanvas.height, 0.56F * GameCanvas.width,
				0.55F * GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.more, 0.66F * GameCanvas.width,
				0.475F * GameCanvas.height,0.8F * GameCanvas.width,0.55F * GameCanvas.height,canvas);

		// Ad slot arguments differ from the fail screen's (0 here, 1 there); touch() passes the
		// same values.
		AddDisplay.Draw_Add(canvas, 0, 1, GameCanvas.width, GameCanvas.height);
		
		purplecounter = purplecounter + 1;
		// Toggles every 6 frames, so each purple image shows for 6 frames at a time.
		if (purplecounter % 6 == 0) {
			if (purpleValue == 0) {
				purpleValue = 1;
			} else if (purpleValue == 1) {
				purpleValue = 0;
			}
		}
		// save and restore keep each rotation confined to the image drawn between them.
		canvas.save();
		canvas.rotate(-30, GameCanvas.width * 0.925F, GameCanvas.height * 0.840F);
		if (purpleValue == 0) {
			
		GameCanvas.drawImages(GameCanvas.menupurpleclose,0.850F * GameCanvas.width ,
					0.7F * GameCanvas.height, 1.05F * GameCanvas.width,
					0.84F * GameCanvas.height, canvas);
		} 
		else if(purpleValue==1)
		{
		GameCanvas.drawImages(GameCanvas.menupurpleopen,0.850F * GameCanvas.width ,
				0.7F * GameCanvas.height, 1.05F * GameCanvas.width,
				0.84F * GameCanvas.height, canvas);
		}
		canvas.restore();
		
		//menu orange open
		canvas.save();
		canvas.rotate(7, GameCanvas.width * 0.8F, GameCanvas.height*0.0675F);
		GameCanvas.drawImages(GameCanvas.menuorangeopen,GameCanvas.width *0.7F,GameCanvas.height*0.06F,GameCanvas.width *1.1F,GameCanvas.height *0.185F,canvas);
		canvas.restore();
		
		//menu green
		
		if (isanglechange == false) {
			// The angle climbs to 30 with the closed image, then falls to -36 with the open one,
			// swinging about the point (0.5 w, 0.9 h).
			angle = angle + 1;
			canvas.save();
			canvas.rotate(angle, GameCanvas.width * 0.5F,
					GameCanvas.height * 0.9F);
			GameCanvas.drawImages(GameCanvas.menugreenclose,
					0.3F * GameCanvas.width, 0.7F * GameCanvas.height,
					GameCanvas.width * 0.7F, 0.9F * GameCanvas.height, canvas);
			canvas.restore();

		} else if (isanglechange == true) {
			angle = angle - 1;
			
			canvas.save();
			canvas.rotate(angle, GameCanvas.width * 0.5F,
					GameCanvas.height * 0.9F);
			GameCanvas.drawImages(GameCanvas.menugreenopen,
					0.3F * GameCanvas.width, 0.7F * GameCanvas.height,
					GameCanvas.width * 0.7F, 0.9F * GameCanvas.height, canvas);
			canvas.restore();

		}

		if (angle >= 30) {
			isanglechange = true;
		} else if (angle < -35) {
			isanglechange = false;

		}
		
		//pulsing menu orange at the bottom left
		
		if (isorangeRadius == false) {
			orangeradius = orangeradius + 1;
		} else if (isorangeRadius == true) {
			orangeradius = orangeradius - 1;
		}

		// The pulse runs from 0 up to 1.5% of the height, e.g. 29 px on a 1920 px screen, then
		// back to 0.
		if (orangeradius >= GameCanvas.height * 0.015F) {
			isorangeRadius = true;
		} else if (orangeradius <= 0) {
			isorangeRadius = false;

		}
		canvas.save();
		canvas.rotate(11, GameCanvas.width * 0.150F, GameCanvas.height *0.77F);
		GameCanvas.drawImages(GameCanvas.menuorangeopen,-GameCanvas.width *0.050F -orangeradius,GameCanvas.height*0.62F-orangeradius*0.5F,GameCanvas.width *0.350F+orangeradius,GameCanvas.height *0.77F+orangeradius*0.5F,canvas);
		canvas.restore();
		}

	public static void touch(MotionEvent event) {
		tx = event.getX();
		ty = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// The ad gets every press before the buttons are tested.
			AddDisplay.onTouchEvent(event, 0, 1, GameCanvas.width,
					GameCanvas.height);

			// This hit box is fixed: it does not follow the pulse radius and starts at 0.34 h,
			// slightly above the drawn 0.345 h.
			if (tx > GameCanvas.width * 0.41F && tx < GameCanvas.width * 0.59F
					&& ty > GameCanvas.height * 0.34F
					&& ty < GameCanvas.height * 0.44F) {
				SoundManager.playSound(1, 1);
				// The screen switch waits for the pulse in draw() instead of happening here.
				isPlayTouch=true;
			} else if (tx > GameCanvas.width * 0.2F
					&& tx < GameCanvas.width * 0.33F
					&& ty > GameCanvas.height * 0.475F
					&& ty < GameCanvas.height * 0.55F) {
				GameCanvas.isMenu = false;
				GameCanvas.isAbout = true;
			}
			
			else if (tx > GameCanvas.width * 0.43F
					&& tx < GameCanvas.width * 0.56F
					&& ty > GameCanvas.height * 0.475F
					&& ty < GameCanvas.height * 0.55F) {
				GameCanvas.isMenu = false;
				GameCanvas.isHelp = true;
			}
			else if (tx > GameCanvas.width * 0.66F
					&& tx < GameCanvas.width * 0.8F
					&& ty > GameCanvas.height * 0.475F
					&& ty < GameCanvas.height * 0.55F) {
				
				Intent viewIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.defaultUrl));
				// Started through the GameCanvas context, so the link opens outside the game.
				GameCanvas.context.startActivity(viewIntent);
			}
			break;

		default:
			break;
		}

	}

}
