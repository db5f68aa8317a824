/*
 * Renders a vertically scrolling level-select map and turns touches on it into level selection or
 * scrolling, with all state held in static fields shared between the two methods. draw stacks
 * eighteen screen-high background tiles offset by totaly. It then draws every level marker listed
 * in GameCanvas.leveltouch: stars for passed levels, a pulsing unlock icon for the current open
 * level and a lock for later ones. touch hit-tests a press against the same marker rectangles and
 * switches to gameplay on a reachable level. It sets isup/isdown for the arrow buttons, which draw
 * turns into continuous scrolling until ACTION_UP clears them, and on release it scrolls a quarter
 * screen in the swipe direction.
 */
package com.ci.puzzlepetsline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class MovingLevelPage {
	
	static Paint levelPaint;
	static int movelevel=0;
	/**
	 * downy2 is the press y in map coordinates (screen y minus totaly), so it compares directly
	 * with the y stored in leveltouch.
	 */
	static float downy2,downx;
	static float movey;
	/**
	 * Scroll offset added to every map y; 0 shows the bottom tile and larger values reveal tiles
	 * higher up, held near sixteen screen heights by the checks in draw and touch.
	 */
	static float totaly;
	static long time1;
	static boolean isCalculated;
	static float touchx,touchy;
	static int levelcounter;
	/**
	 * True while an arrow button is held after ACTION_DOWN; draw scrolls each frame while set and
	 * ACTION_UP clears both.
	 */
	static boolean isup,isdown;
	
	/**
	 * Direction of the unlock-icon pulse: false grows radius, true shrinks it.
	 */
	static boolean isRadius;
	static float radius;
	static
	{
		levelPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	public static void draw(Canvas canvas)
	{
		levelPaint.setColor(Color.BLACK);
		levelPaint.setTextSize(GameCanvas.width * 0.08f);
		levelPaint.setTypeface(GameCanvas.cooperBlack);
		// Reset every frame so levelcounter equals the index of each non-empty leveltouch entry,
		// the same numbering touch uses in count.
		levelcounter=0;
		canvas.drawColor(Color.GREEN);
		// Tile n spans from n screen heights above totaly to n-1 above, cycling images 0..6; with
		// totaly 0 tile 0 exactly fills the screen.
		GameCanvas.drawImages(GameCanvas.levelPagebg[0], 0, totaly, GameCanvas.width, totaly+GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[1], 0, totaly-GameCanvas.height, GameCanvas.width,totaly, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[2], 0, totaly-2*GameCanvas.height, GameCanvas.width, totaly-GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[3], 0, totaly-3*GameCanvas.height, GameCanvas.width, totaly-2*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[4], 0, totaly-4*GameCanvas.height, GameCanvas.width, totaly-3*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[5], 0, totaly-5*GameCanvas.height, GameCanvas.width, totaly-4*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[6], 0, totaly-6*GameCanvas.height, GameCanvas.width, totaly-5*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[0], 0, totaly-7*GameCanvas.height, GameCanvas.width, totaly-6*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[1], 0, totaly-8*GameCanvas.height, GameCanvas.width, totaly-7*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[2], 0, totaly-9*GameCanvas.height, GameCanvas.width, totaly-8*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[3], 0, totaly-10*GameCanvas.height, GameCanvas.width, totaly-9*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[4], 0, totaly-11*GameCanvas.height, GameCanvas.width, totaly-10*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[5], 0, totaly-12*GameCanvas.height, GameCanvas.width, totaly-11*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[6], 0, totaly-13*GameCanvas.height, GameCanvas.width, totaly-12*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[0], 0, totaly-14*GameCanvas.height, GameCanvas.width, totaly-13*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[1], 0, totaly-15*GameCanvas.height, GameCanvas.width, totaly-14*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[2], 0, totaly-16*GameCanvas.height, GameCanvas.width, totaly-15*GameCanvas.height, canvas);
		GameCanvas.drawImages(GameCanvas.levelPagebg[3], 0, totaly-17*GameCanvas.height, GameCanvas.width, totaly-16*GameCanvas.height, canvas);
		
		float drawx,drawy;
		
		// Entries are "x,y" strings in map coordinates; the first empty entry ends the list.
		for(int i=0;i<GameCanvas.leveltouch.length;i++)
		{
			if(GameCanvas.leveltouch[i]!="")
			{
				String[] num = GameCanvas.leveltouch[i].split(",");
				drawx = Float.parseFloat(num[0]);
				drawy = Float.parseFloat(num[1]);
				
				// Indices up to currentLevelOpen are reachable; the one equal to it is the unlock
				// icon, grown by radius on every side, and earlier ones show the star image for
				// starAr, which indexes levelarray at k-1.
				if(levelcounter<=MainActivity.currentLevelOpen)
				{
					if(levelcounter==MainActivity.currentLevelOpen)
					{
						GameCanvas.drawImages(GameCanvas.unlock, drawx-radius + GameCanvas.height * 0.005f, totaly+drawy + GameCanvas.height * 0.065f -radius,
								drawx+GameCanvas.height * 0.065f + radius, totaly+drawy + GameCanvas.height * 0.135f+radius, canvas);
					}
					else
					{
						int k = MainActivity.starAr[levelcounter];
						GameCanvas.drawImages(GameCanvas.levelarray[k-1], drawx + GameCanvas.height * 0.005f, totaly+drawy + GameCanvas.height * 0.065f,
										drawx+GameCanvas.height * 0.065f, totaly+drawy + GameCanvas.height * 0.135f, canvas);
					}
					// Font size and x offset shrink as the displayed number gains digits (1-9,
					// 10-99, 100-250); higher numbers get no label.
					if (levelcounter < 9) 
						{
							levelPaint.setTextSize(GameCanvas.width * 0.065f);
							canvas.drawText(String.valueOf(levelcounter + 1),drawx + GameCanvas.height * 0.01f + levelPaint.measureText(String.valueOf(levelcounter + 1))/2, totaly+drawy + GameCanvas.height * 0.102f, levelPaint);
						} 
					else if (levelcounter >= 9 && levelcounter < 99) 
					{
						levelPaint.setTextSize(GameCanvas.width * 0.06f);
						canvas.drawText(String.valueOf(levelcounter + 1),drawx - GameCanvas.height * 0.001f + levelPaint.measureText(String.valueOf(levelcounter + 1))/3,totaly+drawy + GameCanvas.height * 0.102f,levelPaint);
					} 
					else if(levelcounter >= 99 && levelcounter < 250) 
					{
						levelPaint.setTextSize(GameCanvas.width * 0.05f);
						canvas.drawText(String.valueOf(levelcounter + 1),drawx - GameCanvas.height * 0.005f	+ levelPaint.measureText(String.valueOf(levelcounter + 1))/4,totaly+drawy + GameCanvas.height * 0.1f,levelPaint);
					} 
				}
				else
				{
					GameCanvas.drawImages(GameCanvas.lock, drawx + GameCanvas.height * 0.005f, totaly+drawy + GameCanvas.height * 0.065f,
							drawx+GameCanvas.height * 0.065f, totaly+drawy + GameCanvas.height * 0.135f, canvas);
				}
				
				
				
				levelcounter++;
			}
			else
			{
				break;
			}
		}
		
		
		// The up arrow is always drawn; the down arrow only once the map has scrolled above the
		// bottom.
		GameCanvas.drawImages(GameCanvas.up, GameCanvas.width*0.90f, GameCanvas.height*0.01f, GameCanvas.width, GameCanvas.height*0.11f, canvas);
		if(totaly>0)
		{
			GameCanvas.drawImages(GameCanvas.down, GameCanvas.width*0.90f, GameCanvas.height*0.90f, GameCanvas.width, GameCanvas.height, canvas);
		}
		
		if(isup)
		{
			// A held arrow scrolls 2.5% of screen height per frame, e.g. 20 px per frame on an 800
			// px tall screen.
			if(totaly<GameCanvas.height*16)
			{
				totaly+=GameCanvas.height*0.025f;
			}
		}
		
		if(isdown)
		{
			if(totaly>0)
			{
				totaly-=GameCanvas.height*0.025f;
			}
		}
		
		// radius steps by 1 px per frame between -1 and just past width*0.015; on a 480 px wide
		// screen the limit is 7.2, so it climbs to 8 and then falls back to -1.
		if(!isRadius)
		{
			radius+=1;
		}
		else if(isRadius)
		{
			radius-=1;
		}
		
		if(radius>GameCanvas.width*0.015f)
		{
			isRadius=true;
		}
		else if(radius<0)
		{
			isRadius=false;
		}
		
	}
	
	public static void touch(MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			touchx=event.getX();
			touchy=event.getY();
			downy2=event.getY()-totaly;
			downx=event.getX();
			
			int count=0;
			// count walks the entries in the same order as draw, so a hit on entry i selects level
			// index i.
			for(int i=0;i<GameCanvas.leveltouch.length;i++)
			{
				if(GameCanvas.leveltouch[i].equals(""))
				{
					break;
				}
				
				String[] num=GameCanvas.leveltouch[i].split(",");
				float levelx=Float.parseFloat(num[0]);
				float levely=Float.parseFloat(num[1]);
				
				// The hit box spans x from 0.005 to 0.075 screen heights past the level x and y
				// from 0.065 to 0.135 heights below it, covering the drawn marker.
				if (downx >= levelx+GameCanvas.height * 0.005f && downx <= levelx+GameCanvas.height * 0.075f	&& downy2 >= levely+GameCanvas.height * 0.065f	&& downy2 <= levely+GameCanvas.height * 0.135f) 
				{
					// Only unlocked levels react; flipping the page flags hands the next frame to
					// gameplay.
					if(count<=MainActivity.currentLevelOpen)
					{
						SoundManager.playSound(1, 1);
						GameCanvas.isLevelMovePage=false;
						GameCanvas.isGameplay=true;
						if(!GamePlay.isMusicOff)
						{
							MainActivity.bgsound.start();
							MainActivity.bgsound.setLooping(true);
						}
						
						// currentLevel takes the tapped index, and movelevel keeps the highest
						// index ever chosen.
						if(count<MainActivity.currentLevelOpen+1)
						{
							GameCanvas.currentLevel=count;
							
							if(movelevel<count)
							{
								movelevel=count;
							}
						}
						else
						{
							GameCanvas.currentLevel=0;
						}
						GamePlay.isReadyPanel=true;
					}
				}
				count++;
				
				// Arrow regions are the right 10% of the width, at the top (1-11% of height) or
				// the bottom (91-100%). They are tested inside the loop, so at least one level
				// entry must exist.
				if(touchx>=GameCanvas.width*0.90f && (touchy>=GameCanvas.height*0.01f && touchy<=GameCanvas.height*0.11f ))
				{
					if(!isup)
					{
						isup=true;
					}
				}
				else if(touchx>=GameCanvas.width*0.90f && (touchy>=GameCanvas.height*0.91f && touchy<=GameCanvas.height))
				{
					if(!isdown)
					{
						isdown=true;
					}
				}
			}
			break;
			
		case MotionEvent.ACTION_UP:
			// Compares the last move y with the press y. Dragging down scrolls up a quarter screen
			// while below sixteen heights, and dragging up scrolls back, clamped at 0. Neither
			// happens while an arrow was held.
			if(movey>=touchy && totaly<GameCanvas.height*16 && (!isdown && !isup))
			{
				totaly+=GameCanvas.height*0.25f;
			}
			else if(touchy>=movey && totaly>0 && (!isdown && !isup))
			{
				if(totaly-GameCanvas.height*0.25f>=0)
				{
					totaly-=GameCanvas.height*0.25f;
				}
				else
				{
					totaly=0;
				}
			}
			isup=false;
			isdown=false;
			break;
			
		case MotionEvent.ACTION_MOVE:
			// Only y is tracked; ACTION_UP uses it to pick the swipe direction.
			movey=event.getY();
			break;
		}
	}
}
