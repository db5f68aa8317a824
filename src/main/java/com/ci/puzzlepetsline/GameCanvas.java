/*
 * Runs the game on a SurfaceView. The constructor decodes every bitmap, loads the fonts and
 * sounds, records the display size and fills the level-map points, all into static fields that the
 * page classes read. surfaceCreated starts a GameThread with this view, and surfaceDestroyed stops
 * it and waits for it to end. onDraw gives the canvas to one page, chosen by the static screen
 * flags; on the first gameplay frame after isLevelTaken is cleared it also loads the current
 * level's layout and move count. onTouchEvent stores the touch position and passes the event to a
 * page chosen by the same flags.
 */
package com.ci.puzzlepetsline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback{

	/**
	 * Each of onDraw and onTouchEvent tests these flags in its own fixed order, and only the first
	 * true flag gets the frame or the touch, so a flag earlier in that order hides any later one.
	 * isLevelTaken is not a screen: it records that the layout for currentLevel has already been
	 * loaded.
	 */
	static boolean isAbout, isMenu,isSplash, isLevelPage, isGameplay, isLevelTaken, isHelp, isLevelMovePage, isComplete, isFail;
	
	GameThread thread;
	/**
	 * Position of the latest touch in view pixels. It is written before the event goes to any
	 * page, so page handlers can read it here.
	 */
	static float x, y;
	/**
	 * Float division of the two display sizes; for example, 720 by 1280 gives 0.5625.
	 */
	static float ratio;
	/**
	 * Taken from DisplayMetrics in the constructor, not from the surface. surfaceChanged does not
	 * update them.
	 */
	static float width, height;
	/**
	 * Shared by drawImages and spritedraw. The constructor turns on bitmap filtering and dither,
	 * so scaled bitmaps are smoothed.
	 */
	static Paint commonpaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static Typeface ceviche, cooperBlack;
	
	static Bitmap about, help, more;

	static Bitmap menubg, menuorangeclose,menuorangeopen,menupurpleclose,menupurpleopen,menugreenclose,menugreenopen;
	static Bitmap bgsoundon, bgsoundoff;
	static Bitmap levelbtn, up, down, line1, line2, line3, line4;
	static Bitmap panelnew; 
	static Bitmap menuplay,helppet;
	static Bitmap playbg, playbg1,pause, play,readypanel;
	/**
	 * Indices 0 and 1 are decoded from the same drawable.
	 */
	static Bitmap[] panelimg; 
	static Bitmap[] levelPagebg;   
	static Bitmap lock, unlock;
	static Bitmap backbt,completeStar;
	static Bitmap[] chocSprite;
	static Bitmap nextbt;
	/**
	 * Indexed [color][frame]: five color rows (green, orange, blue, red, yellow), each with six
	 * frames.
	 */
	static Bitmap[][] colorSprite;
	static Bitmap box;
	static Bitmap[] levelarray;
	static Bitmap[]  cracksprite;
	static Bitmap starsp,win,winorange,winscrpanel,winbestpanel,next,home,retry,lose,star1,star2,star3,dullstar,topadd; 
	static Bitmap playbar,supersize,supersize1; 
	/**
	 * Entries 5 to 9 are the closed pictures whose open versions sit in bitopen 0 to 4, in the
	 * same color order.
	 */
	static Bitmap[] bitimg;
	static Bitmap bitgreen1,bitgreen2,bitorange,bitpurple1,bitpurple2;
	static Bitmap[] bitopen;
	/**
	 * Twelve rows by seven columns, which is one more row than the row value set in the
	 * constructor.
	 */
	static int[][] gamemat = new int[12][7];
	/**
	 * Set to 11 and 7 by the constructor.
	 */
	static int row, col;
	static Random random = new Random();
	static Context context;
	
	static int[] levelTarget={500,800,1200,70000,2300,3000,7000,2200,70000,3200,2000,40000,40000,2950,
		1500,2200,70000,2000,1950,70000,2100,1950,2300,1500,70000,70000,9000,1950,40000,70000,
		70000,2500,1100,70000,40000,40000,6700,14000,40000,5000,70000,70000,5500,40000,8500,
		40000,70000,5200,3000,40000,2500,70000,14000,4150,40000,10000,4000,5000,40000,40000,
		70000,9000,70000,5050,5555,4800,40000,40000,8700,70000,4800,50000,20000,50000,50000,7800,
		5000,40000,8300,70000,6300,70000,4650,40000,40000,40000,9100,7444,8999,20000,70000,5555,
		9393,40000,40000,20000,9500,40000,70000,9999,10101,30000,30000,50000,70000,11500,40000,
		40000,40000,60000,30000,11000,6960,7500,7700,9000,9555,40000,40000,60000,50000,50000,
		6666,7000,7800,5999,6565,8150,60000,30000,70000,70000,50000,50000,40000,40000,40000,
		40000,40000,40000,7700,8000,8500,11000,70000,70000,8150,70000,8500,70000,5200,6000,70000,
		30000,30000,8050,40000,40000,30000,50000,70000,8900,5000,40000,40000,40000,60000,60000,
		7000,6500,6000,5500,8000,50000,50000,4750,6000,40000,40000,5700,70000,70000,5000,5100,
		5000,6200,30000,30000,4600,60000,60000,7000,8000,50000,50000,6900,7400,40000,40000,40000,
		8000,9000,30000,60000,6600,7100,20000,20000,5500,6250,7100,7300,5000,11500,10000,50000};
	/**
	 * When a level is loaded, onDraw copies the entry at currentLevel into GamePlay.movesLeft; for
	 * example, level 0 starts with 9 moves and level 2 with 10.
	 */
	static int[] levelMoves={9,13,10,12,15,19,10,25,20,25,16,26,27,20,17,18,15,15,26,12,21,17,
		18,10,10,12,24,14,15,15,13,18,13,15,16,20,25,18,32,25,18,20,25,19,27,
		30,17,34,25,30,20,25,20,30,39,45,28,31,26,36,24,30,23,28,32,33,30,40,
		50,21,30,35,37,30,35,50,40,56,30,31,42,30,34,30,40,48,49,44,51,35,12,
		46,56,47,57,43,49,62,34,53,55,25,43,46,50,47,45,40,44,30,36,52,40,40,
		43,52,35,60,60,27,61,52,39,36,42,35,38,40,30,30,35,46,60,60,50,51,52,
		53,54,55,49,52,48,60,40,40,43,41,41,56,38,30,36,36,36,40,37,44,35,42,
		46,37,45,40,43,47,30,30,37,40,55,49,57,50,50,60,55,46,40,36,25,30,42,
		40,45,50,38,46,42,39,40,48,55,58,44,30,35,50,55,40,40,40,45,49,45,40,
		48,42,35,40,48,57,30,57,60,157};
	
	/**
	 * Zero-based. onDraw reads it to pick the layout loader and the levelMoves entry.
	 */
	static int currentLevel=0;
	/**
	 * Built once by the constructor with the display size, and drawn each frame while isSplash is
	 * set.
	 */
	static SplashScreen splashObj;
	/**
	 * Registers this view as its own holder callback, so the surface lifecycle reaches
	 * surfaceCreated and surfaceDestroyed. It then decodes every asset at once. Every field it
	 * writes is static, so building a second GameCanvas decodes all the bitmaps again and replaces
	 * the shared references.
	 */
	public GameCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		// Asks for a 32-bit surface with an alpha channel.
		this.getHolder().setFormat(PixelFormat.RGBA_8888);
		
		this.setFocusable(true);
		this.context=context;
		
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;
		// Both operands are floats, so the ratio keeps its fraction.
		ratio = width / height;
		
		playbg = BitmapFactory.decodeResource(getResources(), R.drawable.playbg);
		playbg1 = BitmapFactory.decodeResource(getResources(), R.drawable.playbg1);
		menubg = BitmapFactory.decodeResource(getResources(), R.drawable.menubg);
		menuplay = BitmapFactory.decodeResource(getResources(), R.drawable.playbtn);
		about = BitmapFactory.decodeResource(getResources(), R.drawable.about);
		help = BitmapFactory.decodeResource(getResources(), R.drawable.help);
		more = BitmapFactory.decodeResource(getResources(), R.drawable.more);
		
		
		panelnew = BitmapFactory.decodeResource(getResources(), R.drawable.panelnew);
		
		bitgreen1=BitmapFactory.decodeResource(getResources(), R.drawable.closegreen);
		bitgreen2=BitmapFactory.decodeResource(getResources(), R.drawable.opengreen);
		bitpurple1=BitmapFactory.decodeResource(getResources(), R.drawable.closepurple);
		bitpurple2=BitmapFactory.decodeResource(getResources(), R.drawable.openpurple);
		bitorange=BitmapFactory.decodeResource(getResources(), R.drawable.openorange);
		
		// The trailing index comments give each picture's slot in the array.
		panelimg = new Bitmap[] {
				
				BitmapFactory.decodeResource(getResources(), R.drawable.panel1),//0
				BitmapFactory.decodeResource(getResources(), R.drawable.panel1),//1
				BitmapFactory.decodeResource(getResources(), R.drawable.choco),//2
				BitmapFactory.decodeResource(getResources(), R.drawable.destroyer),//3
				BitmapFactory.decodeResource(getResources(), R.drawable.boxicecrack),//4
				BitmapFactory.decodeResource(getResources(), R.drawable.boxice),//5
				};
		
		// One background per page of the level map.
		levelPagebg = new Bitmap[] {
				
				BitmapFactory.decodeResource(getResources(), R.drawable.page1),
				BitmapFactory.decodeResource(getResources(), R.drawable.page2),
				BitmapFactory.decodeResource(getResources(), R.drawable.page3),
				BitmapFactory.decodeResource(getResources(), R.drawable.page4),
				BitmapFactory.decodeResource(getResources(), R.drawable.page5),
				BitmapFactory.decodeResource(getResources(), R.drawable.page6),
				BitmapFactory.decodeResource(getResources(), R.drawable.page7),
				};
		
		levelarray=new Bitmap[]
				{
				BitmapFactory.decodeResource(getResources(), R.drawable.unlock1),
				BitmapFactory.decodeResource(getResources(), R.drawable.unlock2),
				BitmapFactory.decodeResource(getResources(), R.drawable.unlock3),
				};
		
		
		playbar = BitmapFactory.decodeResource(getResources(), R.drawable.panelbar1);

		lock = BitmapFactory.decodeResource(getResources(), R.drawable.lock);
		unlock = BitmapFactory.decodeResource(getResources(), R.drawable.unlock0);

		win = BitmapFactory.decodeResource(getResources(), R.drawable.winner);
		lose = BitmapFactory.decodeResource(getResources(), R.drawable.winner);
		next = BitmapFactory.decodeResource(getResources(), R.drawable.next);
		home = BitmapFactory.decodeResource(getResources(), R.drawable.home);
		retry = BitmapFactory.decodeResource(getResources(), R.drawable.retry);

		play = BitmapFactory.decodeResource(getResources(), R.drawable.gpause);
		pause = BitmapFactory.decodeResource(getResources(), R.drawable.gplay);

		star1 = BitmapFactory.decodeResource(getResources(), R.drawable.starred);
		star2 = BitmapFactory.decodeResource(getResources(), R.drawable.stargreen);
		star3 = BitmapFactory.decodeResource(getResources(), R.drawable.starblue);
		dullstar=BitmapFactory.decodeResource(getResources(), R.drawable.starin);
		topadd = BitmapFactory.decodeResource(getResources(), R.drawable.topadd);

		box = BitmapFactory.decodeResource(getResources(),R.drawable.cage);
		readypanel = BitmapFactory.decodeResource(getResources(),R.drawable.readypanel);
		supersize = BitmapFactory.decodeResource(getResources(),R.drawable.superselect);
		supersize1 = BitmapFactory.decodeResource(getResources(),R.drawable.supersize1);

		nextbt= BitmapFactory.decodeResource(getResources(),R.drawable.nextbt);
		backbt = BitmapFactory.decodeResource(getResources(),R.drawable.backbt);

		bgsoundon = BitmapFactory.decodeResource(getResources(),R.drawable.musicon);
		bgsoundoff = BitmapFactory.decodeResource(getResources(),R.drawable.musicoff);

		// Five rows of six frames each; spritedraw is not needed for these, because every frame is
		// its own bitmap.
		colorSprite=new Bitmap[][]{{
																	
						BitmapFactory.decodeResource(getResources(),R.drawable.green0),
						BitmapFactory.decodeResource(getResources(),R.drawable.green1),
						BitmapFactory.decodeResource(getResources(),R.drawable.green2),
						BitmapFactory.decodeResource(getResources(),R.drawable.green3),
						BitmapFactory.decodeResource(getResources(),R.drawable.green4),
						BitmapFactory.decodeResource(getResources(),R.drawable.green5),
						
						},{
																	
							BitmapFactory.decodeResource(getResources(),R.drawable.orange0),
							BitmapFactory.decodeResource(getResources(),R.drawable.orange1),
							BitmapFactory.decodeResource(getResources(),R.drawable.orange2),
							BitmapFactory.decodeResource(getResources(),R.drawable.orange3),
							BitmapFactory.decodeResource(getResources(),R.drawable.orange4),
							BitmapFactory.decodeResource(getResources(),R.drawable.orange5),
							
						},{
																	
							BitmapFactory.decodeResource(getResources(),R.drawable.blue0),
							BitmapFactory.decodeResource(getResources(),R.drawable.blue1),
							BitmapFactory.decodeResource(getResources(),R.drawable.blue2),
							BitmapFactory.decodeResource(getResources(),R.drawable.blue3),
							BitmapFactory.decodeResource(getResources(),R.drawable.blue4),
							BitmapFactory.decodeResource(getResources(),R.drawable.blue5),
							
						},{
																	
							BitmapFactory.decodeResource(getResources(),R.drawable.red0),
							BitmapFactory.decodeResource(getResources(),R.drawable.red1),
							BitmapFactory.decodeResource(getResources(),R.drawable.red2),
							BitmapFactory.decodeResource(getResources(),R.drawable.red3),
							BitmapFactory.decodeResource(getResources(),R.drawable.red4),
							BitmapFactory.decodeResource(getResources(),R.drawable.red5),
							
						},{
																	
							BitmapFactory.decodeResource(getResources(),R.drawable.yellow0),
							BitmapFactory.decodeResource(getResources(),R.drawable.yellow1),
							BitmapFactory.decodeResource(getResources(),R.drawable.yellow2),
							BitmapFactory.decodeResource(getResources(),R.drawable.yellow3),
							BitmapFactory.decodeResource(getResources(),R.drawable.yellow4),
							BitmapFactory.decodeResource(getResources(),R.drawable.yellow5),
							
						}};
		
		// Four separate bitmaps, one per frame.
		chocSprite = new Bitmap[] {
				BitmapFactory.decodeResource(getResources(), R.drawable.choc0),
				BitmapFactory.decodeResource(getResources(), R.drawable.choc1),
				BitmapFactory.decodeResource(getResources(), R.drawable.choc2),
				BitmapFactory.decodeResource(getResources(), R.drawable.choc3),};
				
				
				
				starsp = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
		

		// Six ice frames, one bitmap each.
		cracksprite=new Bitmap[]
				{
						BitmapFactory.decodeResource(getResources(), R.drawable.ice0),
						BitmapFactory.decodeResource(getResources(), R.drawable.ice1),
						BitmapFactory.decodeResource(getResources(), R.drawable.ice2),
						BitmapFactory.decodeResource(getResources(), R.drawable.ice3),
						BitmapFactory.decodeResource(getResources(), R.drawable.ice4),
						BitmapFactory.decodeResource(getResources(), R.drawable.ice5),
					
				};
		// bitgreen1 and bitpurple1 above decode the same drawables as entries 5 and 7, but each
		// decode makes its own Bitmap object.
		bitimg=new Bitmap[]{

				BitmapFactory.decodeResource(context.getResources(), R.drawable.plane),//0
				BitmapFactory.decodeResource(context.getResources(), R.drawable.topreal),//1
				BitmapFactory.decodeResource(context.getResources(), R.drawable.downreal),//2
				BitmapFactory.decodeResource(context.getResources(), R.drawable.leftside),//3
				BitmapFactory.decodeResource(context.getResources(), R.drawable.rightside),//4
				BitmapFactory.decodeResource(context.getResources(), R.drawable.closegreen),//5
				BitmapFactory.decodeResource(context.getResources(), R.drawable.closeorange),//6
				BitmapFactory.decodeResource(context.getResources(), R.drawable.closepurple),//7
				BitmapFactory.decodeResource(context.getResources(), R.drawable.closered),//8
				BitmapFactory.decodeResource(context.getResources(), R.drawable.closeyellow),//9
			
		
		};
		
		// bitopen[k] is the open version of bitimg[k + 5]; for example, bitopen[2] (openpurple)
		// pairs with bitimg[7] (closepurple).
		bitopen=new Bitmap[]{

				BitmapFactory.decodeResource(context.getResources(), R.drawable.opengreen),//0
				BitmapFactory.decodeResource(context.getResources(), R.drawable.openorange),//1
				BitmapFactory.decodeResource(context.getResources(), R.drawable.openpurple),//2
				BitmapFactory.decodeResource(context.getResources(), R.drawable.openred),//3
				BitmapFactory.decodeResource(context.getResources(), R.drawable.openyellow),//4
			
		
		};
		
	

		menuorangeclose = BitmapFactory.decodeResource(context.getResources(), R.drawable.menuorangeclose);
		menuorangeopen = BitmapFactory.decodeResource(context.getResources(), R.drawable.menuorangeopen);
		menupurpleclose = BitmapFactory.decodeResource(context.getResources(), R.drawable.menupurpleclose);
		menupurpleopen = BitmapFactory.decodeResource(context.getResources(), R.drawable.menupurpleopen);
		menugreenclose = BitmapFactory.decodeResource(context.getResources(), R.drawable.menugreenclose);
		menugreenopen = BitmapFactory.decodeResource(context.getResources(), R.drawable.menugreenopen);
		levelbtn = BitmapFactory.decodeResource(context.getResources(), R.drawable.levelbtn);

		winorange = BitmapFactory.decodeResource(context.getResources(), R.drawable.winpet);
		winscrpanel = BitmapFactory.decodeResource(context.getResources(), R.drawable.scrpanel);
		winbestpanel = BitmapFactory.decodeResource(context.getResources(), R.drawable.bestpanel);

		up = BitmapFactory.decodeResource(context.getResources(), R.drawable.up);
		down = BitmapFactory.decodeResource(context.getResources(), R.drawable.down);
		line1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.linevertical);
		line2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.linehorizon);
		line3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.line3);
		line4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.line4);
		
		helppet = BitmapFactory.decodeResource(context.getResources(), R.drawable.helppet);
		
		// Both files are read from the app's assets.
		ceviche = Typeface.createFromAsset(context.getAssets(), "CevicheOne-Regular.otf");
		cooperBlack = Typeface.createFromAsset(context.getAssets(), "CooperBlackStd.otf");

		// Board dimensions used for gameplay.
		row = 11;
		col = 7;
		
		// Filtering smooths bitmaps that drawImages and spritedraw scale to a different size, and
		// dither reduces banding.
		commonpaint.setFilterBitmap(true);
		commonpaint.setDither(true);


		// The splash is the first screen. onTouchEvent has no splash branch, so touches during the
		// splash only update x and y.
		isSplash=true;
		// Sound setup runs in this order: obtain the instance, give it the context, then load the
		// sounds.
		SoundManager.getInstance();
		SoundManager.initSounds(context);
		SoundManager.loadSounds();
	
		// Created after width and height are set, because it receives them.
		splashObj = new SplashScreen(context, width, height);
		
		// Gives every entry a non-null value before levelmovetouch overwrites the indices it
		// assigns. Index 216 is not assigned there, so it keeps this empty string.
		for(int i=0;i<leveltouch.length;i++)
			leveltouch[i]="";
		
		// Must run after width and height are read above, because every point is a fraction of
		// them.
		levelmovetouch();
		
	}

	/**
	 * Left empty: a size or format change does not recompute width, height, ratio or leveltouch.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is built each time the surface is created, because a Java Thread cannot be
		// started again after it has run.
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and then waits for the thread. join is retried after an interruption, so
		// this method returns only once the thread has ended, before the surface it draws on is
		// released.
		boolean retry = true;
		thread.setRunning(false);
		
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}
	
	}

	/**
	 * Draw order of the flags: splash, menu, about, help, level map, gameplay, level page,
	 * complete, fail. Both isLevelMovePage and isLevelPage draw MovingLevelPage.
	 */
	public void onDraw(Canvas canvas) {
		// Any exception thrown while drawing is caught and ignored. The rest of that frame is left
		// undrawn, and the next call tries again.
		try {
			if (isSplash) {
				
				splashObj.SplashCanvas(canvas, width, height);
				
			} else if (isMenu) {

				MenuPage.draw(canvas);

			} else if (isAbout) {

				AboutPage.draw(canvas);

			}else if (isHelp) {

				HelpPage.draw(canvas);

			}else if (isLevelMovePage) {

				MovingLevelPage.draw(canvas);

			} else if (isGameplay) {
				
				 // The layout is loaded once per level; clearing isLevelTaken makes the next
				 // gameplay frame load it again. Levels up to 148 come from getLevel and higher
				 // ones from getLevelmore; for example, currentLevel 148 uses getLevel and 149
				 // uses getLevelmore.
				 if(!isLevelTaken)
				{
					if(currentLevel<=148)
						 LevelMatrix.getLevel(currentLevel);
					 else
						 LevelMatrix.getLevelmore(currentLevel);
					
					// Set before the move count is read. If either of the next two statements
					// throws, the catch below swallows it and they are not retried on later
					// frames.
					isLevelTaken=true;

					// The move budget is reset from the table each time a level is loaded, so a
					// retry starts with the full count.
					GamePlay.movesLeft = levelMoves[currentLevel];
					// Runs after both the layout and the move count are in place.
					SlidePage.checkingWhere();
				}
				 
				 GamePlay.draw(canvas);

			}else if (isLevelPage) {

				MovingLevelPage.draw(canvas);

			} else if (isComplete) {

				CompletePage.draw(canvas);
				
			}else if (isFail) {

				LevelFailPage.draw(canvas);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Touch order of the flags: menu, about, help, gameplay, level map, level page, complete,
	 * fail. Here gameplay is tested before isLevelMovePage, the reverse of onDraw. Returning true
	 * for every event, including those no page handles, tells Android the view consumed the
	 * gesture, so its later events keep arriving here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		x = event.getX();
		y = event.getY();

		if (isMenu) {
			MenuPage.touch(event);
		} else if (isAbout) {
			AboutPage.onTouch(event);
		}
		else if (isHelp) {
			HelpPage.onTouch(event);
		}else if (isGameplay) {
			GamePlay.touch(event);

		} else if (isLevelMovePage) {
			 MovingLevelPage.touch(event);

		}else if (isLevelPage) {
			 MovingLevelPage.touch(event);
		} else if (isComplete) {
			 CompletePage.touch(event);
		} else if (isFail) {
			 LevelFailPage.touch(event);
		}
		
		return true;
	}
	
	/**
	 * Scales the whole bitmap into the given float rectangle, stretching it if the aspect ratios
	 * differ. Both rectangles are built anew on each call.
	 */
	public static void drawImages(Bitmap img, float left, float top,
			float right, float bottom, Canvas canvas) {

		Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
		RectF dst = new RectF(left, top, right, bottom);

		canvas.drawBitmap(img, src, dst, commonpaint);
	}
	
	/**
	 * Treats img as a horizontal strip of total equal frames and draws frame i into the rectangle.
	 * For example, a 600-pixel strip with total 6 and i 2 draws source columns 200 to 300. A total
	 * of zero throws ArithmeticException.
	 */
	public static void spritedraw(Bitmap img, float left, float top,
			float right, float bottom, Canvas canvas, int i,int total) {
		// The frame width uses integer division, so with a 605-pixel strip and total 6 each frame
		// is 100 pixels wide and the last 5 columns are never drawn.
		Rect src = new Rect(img.getWidth() / total * i, 0,
				(i + 1) * (img.getWidth() / total), img.getHeight());
		RectF dst = new RectF(left, top, right, bottom);

		canvas.drawBitmap(img, src, dst, commonpaint);
	}
	
	/**
	 * Holds one "x,y" string per level point. The constructor fills every slot with an empty
	 * string before levelmovetouch runs.
	 */
	static String[] leveltouch = new String[217];
	/**
	 * Fills leveltouch with one "x,y" string per level. Each value is a fraction of the screen
	 * width or height, turned into text by float-to-string concatenation. It reads the static
	 * width and height, so it must run after they are set, and calling it again overwrites every
	 * assigned entry. Each product is a float. From level 9 on the y fraction is below zero and
	 * trends further down, so those points lie above the top edge of a screen of that height.
	 * Example on a 720 by 1280 display: leveltouch[59] is 0.20 * 720 and -4.00 * 1280, which gives
	 * "144.0,-5120.0". To use a value, the string has to be split at the comma and both halves
	 * parsed as floats; the y half may start with a minus sign.
	 */
	public static void levelmovetouch()
	{
		// Points 0 to 8 have y fractions between 0.05 and 0.865, so they fall inside the first
		// screen height. On 720 by 1280, leveltouch[8] is "180.0,64.0".
		leveltouch[0] = 0.20f * width+","+0.865f * height;
		leveltouch[1] = 0.58f * width+","+0.82f * height;
		leveltouch[2] = 0.52f * width+","+0.70f * height;
		leveltouch[3] = 0.25f * width+","+0.59f * height;
		leveltouch[4] = 0.60f * width+","+0.47f * height;
		leveltouch[5] = 0.20f * width+","+0.35f * height;
		leveltouch[6] = 0.50f * width+","+0.22f * height;
		leveltouch[7] = 0.60f * width+","+0.10f * height;
		leveltouch[8] = 0.25f * width+","+0.05f * height;
		// "+-0.06f" is string concatenation followed by a unary minus, so the y half of the text
		// carries a leading minus sign.
		leveltouch[9] = 0.57f * width+","+-0.06f * height;
		
		leveltouch[10] = 0.27f * width+","+-0.17f * height;
		leveltouch[11] = 0.66f * width+","+-0.22f * height;
		leveltouch[12] = 0.44f * width+","+-0.32f * height;
		leveltouch[13] = 0.70f * width+","+-0.43f * height;
		leveltouch[14] = 0.65f * width+","+-0.54f * height;
		leveltouch[15] = 0.30f * width+","+-0.57f * height;
		leveltouch[16] = 0.05f * width+","+-0.63f * height;
		leveltouch[17] = 0.15f * width+","+-0.74f * height;
		leveltouch[18] = 0.50f * width+","+-0.78f * height;
		leveltouch[19] = 0.85f * width+","+-0.83f * height;
		
		// From here the y fraction reaches one full screen height above the top edge; for example,
		// leveltouch[21] on 720 by 1280 is "230.4,-1280.0".
		leveltouch[20] = 0.70f * width+","+-0.96f * height;
		leveltouch[21] = 0.32f * width+","+-1.00f * height;
		leveltouch[22] = 0.00f * width+","+-1.01f * height;
		leveltouch[23] = 0.25f * width+","+-1.13f * height;
		leveltouch[24] = 0.55f * width+","+-1.19f * height;
		leveltouch[25] = 0.27f * width+","+-1.30f * height;
		leveltouch[26] = 0.60f * width+","+-1.40f * height;
		leveltouch[27] = 0.20f * width+","+-1.50f * height;
		leveltouch[28] = 0.55f * width+","+-1.53f * height;
		leveltouch[29] = 0.77f * width+","+-1.61f * height;
		
		leveltouch[30] = 0.52f * width+","+-1.70f * height;
		leveltouch[31] = 0.85f * width+","+-1.76f * height;
		leveltouch[32] = 0.50f * width+","+-1.83f * height;
		leveltouch[33] = 0.20f * width+","+-1.80f * height;
		leveltouch[34] = 0.05f * width+","+-1.90f * height;
		leveltouch[35] = 0.40f * width+","+-1.95f * height;
		leveltouch[36] = 0.05f * width+","+-2.03f * height;
		leveltouch[37] = 0.23f * width+","+-2.13f * height;
		leveltouch[38] = 0.16f * width+","+-2.24f * height;
		leveltouch[39] = 0.28f * width+","+-2.35f * height;
		
		leveltouch[40] = 0.25f * width+","+-2.48f * height;
		leveltouch[41] = 0.45f * width+","+-2.60f * height;
		leveltouch[42] = 0.20f * width+","+-2.72f * height;
		leveltouch[43] = 0.43f * width+","+-2.82f * height;
		leveltouch[44] = 0.185f * width+","+-2.93f * height;
		leveltouch[45] = 0.47f * width+","+-3.00f * height;
		leveltouch[46] = 0.68f * width+","+-3.10f * height;
		leveltouch[47] = 0.52f * width+","+-3.21f * height;
		leveltouch[48] = 0.80f * width+","+-3.28f * height;
		leveltouch[49] = 0.60f * width+","+-3.42f * height;
		
		leveltouch[50] = 0.28f * width+","+-3.39f * height;
		leveltouch[51] = 0.00f * width+","+-3.43f * height;
		leveltouch[52] = 0.14f * width+","+-3.54f * height;
		leveltouch[53] = 0.47f * width+","+-3.57f * height;
		leveltouch[54] = 0.32f * width+","+-3.70f * height;
		leveltouch[55] = 0.62f * width+","+-3.73f * height;
		leveltouch[56] = 0.80f * width+","+-3.82f * height;
		leveltouch[57] = 0.50f * width+","+-3.86f * height;
		leveltouch[58] = 0.45f * width+","+-3.99f * height;
		leveltouch[59] = 0.20f * width+","+-4.00f * height;
		
		leveltouch[60] = 0.05f * width+","+-4.08f * height;
		leveltouch[61] = 0.13f * width+","+-4.18f * height;
		leveltouch[62] = 0.40f * width+","+-4.23f * height;
		leveltouch[63] = 0.67f * width+","+-4.25f * height;
		leveltouch[64] = 0.75f * width+","+-4.36f * height;
		leveltouch[65] = 0.60f * width+","+-4.48f * height;
		leveltouch[66] = 0.50f * width+","+-4.60f * height;
		leveltouch[67] = 0.76f * width+","+-4.65f * height;
		leveltouch[68] = 0.55f * width+","+-4.72f * height;
		leveltouch[69] = 0.25f * width+","+-4.69f * height;
		
		// Points 60 to 87 keep the same x and y fractions as points 150 to 177, shifted down by
		// seven screen heights.
		leveltouch[70] = 0.05f * width+","+-4.78f * height;
		leveltouch[71] = 0.40f * width+","+-4.82f * height;
		leveltouch[72] = 0.20f * width+","+-4.91f * height;
		leveltouch[73] = 0.50f * width+","+-4.96f * height;
		leveltouch[74] = 0.65f * width+","+-5.07f * height;
		leveltouch[75] = 0.67f * width+","+-5.21f * height;
		leveltouch[76] = 0.40f * width+","+-5.15f * height;
		leveltouch[77] = 0.15f * width+","+-5.12f * height;
		leveltouch[78] = 0.24f * width+","+-5.25f * height;
		leveltouch[79] = 0.42f * width+","+-5.35f * height;
		
		leveltouch[80] = 0.65f * width+","+-5.43f * height;
		leveltouch[81] = 0.38f * width+","+-5.48f * height;
		leveltouch[82] = 0.15f * width+","+-5.54f * height;
		leveltouch[83] = 0.10f * width+","+-5.67f * height;
		leveltouch[84] = 0.40f * width+","+-5.71f * height;
		leveltouch[85] = 0.75f * width+","+-5.75f * height;
		leveltouch[86] = 0.50f * width+","+-5.83f * height;
		leveltouch[87] = 0.20f * width+","+-5.85f * height;
		leveltouch[88] = 0.05f * width+","+-5.83f * height;
		leveltouch[89] = 0.10f * width+","+-5.97f * height;
		
		leveltouch[90] = 0.20f * width+","+-6.13f * height;
		leveltouch[91] = 0.56f * width+","+-6.18f * height;
		leveltouch[92] = 0.53f * width+","+-6.30f * height;
		leveltouch[93] = 0.25f * width+","+-6.41f * height;
		leveltouch[94] = 0.56f * width+","+-6.53f * height;
		leveltouch[95] = 0.25f * width+","+-6.65f * height;
		leveltouch[96] = 0.53f * width+","+-6.72f * height;
		leveltouch[97] = 0.50f * width+","+-6.90f * height;
		leveltouch[98] = 0.25f * width+","+-6.95f * height;
		leveltouch[99] = 0.47f * width+","+-7.06f * height;
		
		// Points 100 to 103 repeat the fractions of points 10 to 13, with 7.00 subtracted from
		// each y fraction. Point 104 has a different x.
		leveltouch[100] = 0.27f * width+","+-7.17f * height;
		leveltouch[101] = 0.66f * width+","+-7.22f * height;
		leveltouch[102] = 0.44f * width+","+-7.32f * height;
		leveltouch[103] = 0.70f * width+","+-7.43f * height;
		leveltouch[104] = 0.50f * width+","+-7.54f * height;
		leveltouch[105] = 0.20f * width+","+-7.57f * height;
		leveltouch[106] = 0.05f * width+","+-7.63f * height;
		leveltouch[107] = 0.15f * width+","+-7.74f * height;
		leveltouch[108] = 0.50f * width+","+-7.78f * height;
		leveltouch[109] = 0.75f * width+","+-7.83f * height;
		
		leveltouch[110] = 0.61f * width+","+-7.96f * height;
		leveltouch[111] = 0.32f * width+","+-8.00f * height;
		leveltouch[112] = 0.00f * width+","+-8.01f * height;
		leveltouch[113] = 0.15f * width+","+-8.13f * height;
		leveltouch[114] = 0.45f * width+","+-8.19f * height;
		leveltouch[115] = 0.27f * width+","+-8.30f * height;
		leveltouch[116] = 0.50f * width+","+-8.40f * height;
		leveltouch[117] = 0.20f * width+","+-8.50f * height;
		leveltouch[118] = 0.55f * width+","+-8.53f * height;
		leveltouch[119] = 0.77f * width+","+-8.61f * height;
		
		leveltouch[120] = 0.52f * width+","+-8.70f * height;
		leveltouch[121] = 0.78f * width+","+-8.76f * height;
		leveltouch[122] = 0.50f * width+","+-8.83f * height;
		leveltouch[123] = 0.20f * width+","+-8.80f * height;
		leveltouch[124] = 0.05f * width+","+-8.90f * height;
		leveltouch[125] = 0.30f * width+","+-8.95f * height;
		leveltouch[126] = 0.05f * width+","+-9.03f * height;
		leveltouch[127] = 0.20f * width+","+-9.10f * height;
		leveltouch[128] = 0.16f * width+","+-9.24f * height;
		leveltouch[129] = 0.28f * width+","+-9.35f * height;
		
		// Points 130 to 147 repeat points 40 to 57 exactly, with 7.00 subtracted from each y
		// fraction. On a 1280-pixel height, that puts each of these points 8960 pixels higher than
		// its partner.
		leveltouch[130] = 0.25f * width+","+-9.48f * height;
		leveltouch[131] = 0.45f * width+","+-9.60f * height;
		leveltouch[132] = 0.20f * width+","+-9.72f * height;
		leveltouch[133] = 0.43f * width+","+-9.82f * height;
		leveltouch[134] = 0.185f * width+","+-9.93f * height;
		leveltouch[135] = 0.47f * width+","+-10.00f * height;
		leveltouch[136] = 0.68f * width+","+-10.10f * height;
		leveltouch[137] = 0.52f * width+","+-10.21f * height;
		leveltouch[138] = 0.80f * width+","+-10.28f * height;
		leveltouch[139] = 0.60f * width+","+-10.42f * height;
		
		leveltouch[140] = 0.28f * width+","+-10.39f * height;
		leveltouch[141] = 0.00f * width+","+-10.43f * height;
		leveltouch[142] = 0.14f * width+","+-10.54f * height;
		leveltouch[143] = 0.47f * width+","+-10.57f * height;
		leveltouch[144] = 0.32f * width+","+-10.70f * height;
		leveltouch[145] = 0.62f * width+","+-10.73f * height;
		leveltouch[146] = 0.80f * width+","+-10.82f * height;
		leveltouch[147] = 0.50f * width+","+-10.86f * height;
		leveltouch[148] = 0.40f * width+","+-10.99f * height;
		leveltouch[149] = 0.15f * width+","+-11.00f * height;
		
		// Points 150 to 177 likewise equal points 60 to 87 with 7.00 subtracted from y. Point 178
		// differs from point 88.
		leveltouch[150] = 0.05f * width+","+-11.08f * height;
		leveltouch[151] = 0.13f * width+","+-11.18f * height;
		leveltouch[152] = 0.40f * width+","+-11.23f * height;
		leveltouch[153] = 0.67f * width+","+-11.25f * height;
		leveltouch[154] = 0.75f * width+","+-11.36f * height;
		leveltouch[155] = 0.60f * width+","+-11.48f * height;
		leveltouch[156] = 0.50f * width+","+-11.60f * height;
		leveltouch[157] = 0.76f * width+","+-11.65f * height;
		leveltouch[158] = 0.55f * width+","+-11.72f * height;
		leveltouch[159] = 0.25f * width+","+-11.69f * height;
		
		leveltouch[160] = 0.05f * width+","+-11.78f * height;
		leveltouch[161] = 0.40f * width+","+-11.82f * height;
		leveltouch[162] = 0.20f * width+","+-11.91f * height;
		leveltouch[163] = 0.50f * width+","+-11.96f * height;
		leveltouch[164] = 0.65f * width+","+-12.07f * height;
		leveltouch[165] = 0.67f * width+","+-12.21f * height;
		leveltouch[166] = 0.40f * width+","+-12.15f * height;
		leveltouch[167] = 0.15f * width+","+-12.12f * height;
		leveltouch[168] = 0.24f * width+","+-12.25f * height;
		leveltouch[169] = 0.42f * width+","+-12.35f * height;
		
		leveltouch[170] = 0.65f * width+","+-12.43f * height;
		leveltouch[171] = 0.38f * width+","+-12.48f * height;
		leveltouch[172] = 0.15f * width+","+-12.54f * height;
		leveltouch[173] = 0.10f * width+","+-12.67f * height;
		leveltouch[174] = 0.40f * width+","+-12.71f * height;
		leveltouch[175] = 0.75f * width+","+-12.75f * height;
		leveltouch[176] = 0.50f * width+","+-12.83f * height;
		leveltouch[177] = 0.20f * width+","+-12.85f * height;
		leveltouch[178] = 0.05f * width+","+-12.89f * height;
		leveltouch[179] = 0.10f * width+","+-12.97f * height;

		// The y fractions still do not fall at every step; for example, point 178 is at -12.89 and
		// point 177 at -12.85.
		leveltouch[180] = 0.20f * width+","+-13.13f * height;
		leveltouch[181] = 0.46f * width+","+-13.18f * height;
		leveltouch[182] = 0.50f * width+","+-13.30f * height;
		leveltouch[183] = 0.25f * width+","+-13.41f * height;
		leveltouch[184] = 0.43f * width+","+-13.53f * height;
		leveltouch[185] = 0.25f * width+","+-13.65f * height;
		leveltouch[186] = 0.40f * width+","+-13.72f * height;
		leveltouch[187] = 0.50f * width+","+-13.90f * height;
		leveltouch[188] = 0.25f * width+","+-13.95f * height;
		leveltouch[189] = 0.47f * width+","+-14.06f * height;
		
		// Points 190 to 202 equal points 100 to 112, with 7.00 more subtracted from each y
		// fraction. This puts them fourteen screen heights above points 10 to 12.
		leveltouch[190] = 0.27f * width+","+-14.17f * height;
		leveltouch[191] = 0.66f * width+","+-14.22f * height;
		leveltouch[192] = 0.44f * width+","+-14.32f * height;
		leveltouch[193] = 0.70f * width+","+-14.43f * height;
		leveltouch[194] = 0.50f * width+","+-14.54f * height;
		leveltouch[195] = 0.20f * width+","+-14.57f * height;
		leveltouch[196] = 0.05f * width+","+-14.63f * height;
		leveltouch[197] = 0.15f * width+","+-14.74f * height;
		leveltouch[198] = 0.50f * width+","+-14.78f * height;
		leveltouch[199] = 0.75f * width+","+-14.83f * height;
		
		leveltouch[200] = 0.61f * width+","+-14.96f * height;
		leveltouch[201] = 0.32f * width+","+-15.00f * height;
		leveltouch[202] = 0.00f * width+","+-15.01f * height;
		leveltouch[203] = 0.25f * width+","+-15.13f * height;
		leveltouch[204] = 0.55f * width+","+-15.19f * height;
		leveltouch[205] = 0.27f * width+","+-15.30f * height;
		leveltouch[206] = 0.50f * width+","+-15.40f * height;
		leveltouch[207] = 0.20f * width+","+-15.50f * height;
		leveltouch[208] = 0.55f * width+","+-15.53f * height;
		leveltouch[209] = 0.77f * width+","+-15.61f * height;
		
		// Index 215 is the last one assigned here.
		leveltouch[210] = 0.52f * width+","+-15.70f * height;
		leveltouch[211] = 0.78f * width+","+-15.76f * height;
		leveltouch[212] = 0.50f * width+","+-15.83f * height;
		leveltouch[213] = 0.20f * width+","+-15.80f * height;
		leveltouch[214] = 0.05f * width+","+-15.90f * height;
		leveltouch[215] = 0.40f * width+","+-15.95f * height;
		
	}

}
