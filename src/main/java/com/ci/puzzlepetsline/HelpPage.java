/*
 * Shows a six-page help screen and pages through it on touch. draw paints the background, the
 * current page's text lines centered near mid-screen, and that page's illustration, then the next
 * and back buttons and the ad. onTouch acts on ACTION_DOWN only, passing the touch to the ad and
 * stepping page forward or back when it lands inside a button rectangle. page wraps at both ends,
 * so the pages form a loop.
 */
package com.ci.puzzlepetsline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Six-page help screen. page is the page shown, and selects its text and illustration.
 */
public class HelpPage 
{
	static float tx,ty;
	
	/**
	 * Rotation of the spinning image on page 1, in degrees, kept between 0 and 359.
	 */
	static int angle=0;
	static int page=0;
	/**
	 * One entry per page, split on "\n" into centered lines.
	 */
	static String text[]={
						" Match 3 or more same\n pet to score. ",
						" Match of 8 or more \n same pet will generate \n a power booster.",
						" Free  the pet from \n chocolate to clear \n the level. ",
						" Break the ice block \n twice to clear the \n level. ",
						" Free the pet from\n both the blocks to\n clear the level.",
						" One can release \n the caged pet once all \n the same pet meets \n with target."
						};

	
	/**
	 * The Paint shared with AboutPage is reconfigured on every call, because other screens may
	 * leave it in a different state.
	 */
	static public void draw(Canvas canvas)
	{
		AboutPage.aboutPaint.setTextSize(GameCanvas.width*0.05f);
		AboutPage.aboutPaint.setTypeface(GameCanvas.cooperBlack);
		AboutPage.aboutPaint.setFilterBitmap(true);
        AboutPage.aboutPaint.setStrokeWidth(0);
        AboutPage.aboutPaint.setStyle(Paint.Style.FILL);
        canvas.drawColor(Color.rgb(187, 94, 1));
        AboutPage.aboutPaint.setColor(Color.WHITE);
        canvas.drawRect((GameCanvas.width)*0.1f, (GameCanvas.height)*0.1f,(GameCanvas.width)*0.9f,(GameCanvas.height)*0.8f,AboutPage.aboutPaint);
        
        GameCanvas.drawImages(GameCanvas.playbg1, 0, 0, GameCanvas.width, GameCanvas.height, canvas);
 		
 		String str[]=text[page].split("\n");
 		
		for(int i=0;i<str.length;i++)
		{
			
			AboutPage.aboutPaint.setColor(Color.rgb(102, 51, 153));
			// Each line is centered by its measured width and placed 9.5% of the screen width
			// below the previous one, starting at 55% of the height.
			canvas.drawText(str[i], GameCanvas.width*0.5f-AboutPage.aboutPaint.measureText(str[i])/2f, GameCanvas.height*0.55f+GameCanvas.width*0.095f*i, AboutPage.aboutPaint);
			
		}
 		
 		if(page==0)
 		{
 			GameCanvas.drawImages(GameCanvas.helppet, GameCanvas.width*0.2f, GameCanvas.height*0.2f, GameCanvas.width*0.8f, GameCanvas.height*0.45f, canvas);
 		}
 		else if(page==1)
 		{
 			// The step scales with screen width; on a 720-pixel-wide screen it is 7 degrees per
 			// frame.
 			angle+=(int)(GameCanvas.width*0.01f);
 			if(angle>=360)
 			{
 				angle=0;
 			}	
 			
 			canvas.save();
 			// The pivot is the center of the square image drawn next, whose side is 20% of the
 			// height and which starts at 30% of the width.
 			canvas.rotate(angle,GameCanvas.width*0.3f+GameCanvas.height*0.1f,GameCanvas.height*0.2f+GameCanvas.height*0.1f);
 			GameCanvas.drawImages(GameCanvas.supersize, GameCanvas.width*0.3f, GameCanvas.height*0.2f, GameCanvas.width*0.3f+GameCanvas.height*0.2f, GameCanvas.height*0.2f+GameCanvas.height*0.2f, canvas);
 			// Restoring the canvas means only the spinning image is rotated, not the overlay or
 			// the buttons.
 			canvas.restore();
 			
 			// Drawn unrotated on top of the spinning image.
 			GameCanvas.drawImages(GameCanvas.bitopen[1], GameCanvas.width*0.38f, GameCanvas.height*0.245f, GameCanvas.width*0.57f, GameCanvas.height*0.345f, canvas);
 		}
 		else if(page==2)
 		{
 			GameCanvas.drawImages(GameCanvas.panelimg[2], GameCanvas.width*0.4f, GameCanvas.height*0.25f, GameCanvas.width*0.6f, GameCanvas.height*0.34f, canvas);
 			GameCanvas.drawImages(GameCanvas.bitopen[2], GameCanvas.width*0.4f, GameCanvas.height*0.25f, GameCanvas.width*0.6f, GameCanvas.height*0.34f, canvas);
 		}
 		else if(page==3)
 		{
 			GameCanvas.drawImages(GameCanvas.panelimg[5], GameCanvas.width*0.25f, GameCanvas.height*0.25f, GameCanvas.width*0.45f, GameCanvas.height*0.34f, canvas);
 			GameCanvas.drawImages(GameCanvas.bitopen[2], GameCanvas.width*0.55f, GameCanvas.height*0.25f, GameCanvas.width*0.75f, GameCanvas.height*0.34f, canvas);
 			GameCanvas.drawImages(GameCanvas.panelimg[4], GameCanvas.width*0.55f, GameCanvas.height*0.25f, GameCanvas.width*0.75f, GameCanvas.height*0.34f, canvas);
 		}
 		else if(page==4)
 		{
 			GameCanvas.drawImages(GameCanvas.panelimg[2], GameCanvas.width*0.4f, GameCanvas.height*0.25f, GameCanvas.width*0.6f, GameCanvas.height*0.355f, canvas);
 			GameCanvas.drawImages(GameCanvas.panelimg[5], GameCanvas.width*0.4f, GameCanvas.height*0.25f, GameCanvas.width*0.6f, GameCanvas.height*0.34f, canvas);
 			GameCanvas.drawImages(GameCanvas.bitopen[4], GameCanvas.width*0.4f, GameCanvas.height*0.25f, GameCanvas.width*0.6f, GameCanvas.height*0.34f, canvas);
 		}
 		else if(page==5)
 		{
 			GameCanvas.drawImages(GameCanvas.bitopen[3], GameCanvas.width*0.4f, GameCanvas.height*0.25f, GameCanvas.width*0.6f, GameCanvas.height*0.34f, canvas);
 			GameCanvas.drawImages(GameCanvas.box, GameCanvas.width*0.4f, GameCanvas.height*0.25f, GameCanvas.width*0.6f, GameCanvas.height*0.34f, canvas);
 		}
 		
 		// These rectangles match the hit areas tested in onTouch.
 		GameCanvas.drawImages(GameCanvas.nextbt, GameCanvas.width*0.7f, GameCanvas.height*0.82f, GameCanvas.width*0.9f, GameCanvas.height*0.89f, canvas);
 		GameCanvas.drawImages(GameCanvas.backbt, GameCanvas.width*0.1f, GameCanvas.height*0.82f, GameCanvas.width*0.3f, GameCanvas.height*0.89f, canvas);
 		
 		
		AddDisplay.Draw_Add(canvas, 1, 1, GameCanvas.width, GameCanvas.height);
	}
	
	static public void onTouch(MotionEvent ev)
	{	
		// Coordinates are stored for every action, but they are acted on only for ACTION_DOWN.
		tx=ev.getX();
	    ty=ev.getY();
		switch (ev.getAction()) 
	    {
		case MotionEvent.ACTION_DOWN:			
			
			AddDisplay.onTouchEvent(ev, 1, 1, GameCanvas.width, GameCanvas.height);
		// A touch inside the next button advances the page and returns to page 0 after the last
		// one.
		if(tx>GameCanvas.width*0.7f && tx<=GameCanvas.width*0.9f && ty>GameCanvas.height*0.82f && ty<GameCanvas.height*0.89f)
		{
			page++;
			if(page>=text.length)
			{
				page=0;
			}	
		}
		else if(tx>GameCanvas.width*0.1f && tx<=GameCanvas.width*0.3f && ty>GameCanvas.height*0.82f && ty<GameCanvas.height*0.89f)
		{
			// A touch inside the back button steps to the previous page.
			page--;
			if(page<0)
			{
				// wrap around to the last help page
				page=text.length-1;
			}	
		}
			break;

		default:
			break;
		}
	}

}
