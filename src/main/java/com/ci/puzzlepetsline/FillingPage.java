/*
 * Refills the board's empty cells and decides whether a turn has won or lost the level. calculate
 * queues the empty (-1) cells of the lowest row that has any, giving each a value from getImage.
 * draw is called every frame and moves each queued tile down one block until it lands in gamemat,
 * then queues the next row up. Once no drops are queued, cells marked -2 or -3 slide in diagonally
 * from SlidePage.alside. When neither list has work and no cell is negative, draw checks the level
 * goals and the moves left. All state is static and shared with SlidePage, GamePlay and
 * GameCanvas.
 */
package com.ci.puzzlepetsline;

import android.graphics.Canvas;

public class FillingPage 
{
	/**
	 * Counts getImage calls since the last reset; draw sets it back to 0 when a turn settles, so
	 * the first three tiles of the next refill share one value.
	 */
	static int sameNumber=0;
	/**
	 * Multiplied by blockh to give a falling tile's starting y; at 0 every tile starts at the top
	 * edge of the board.
	 */
	static int fromWhere=0;
	
	/**
	 * The only values getImage returns, so new tiles are always 5 to 9, the same range
	 * checkingMatchExist tests.
	 */
	static int[]	values		= { 5, 6, 7, 8, 9 };
	static int		  colors;
	
	/**
	 * Scans rows from the bottom up and stops after the first row that queues anything, so one
	 * call fills at most one row; isStop must be cleared before calling again or the scan is
	 * skipped.
	 */
	public static void calculate()
	{
		 
		for(int i=GameCanvas.row-1;i>=0 && !isStop;i--)
		{
			for(int j=0;j<GameCanvas.col;j++)
			{
				if(GameCanvas.gamemat[i][j]==-1)
				{	
					// Key is row followed by column; alposition, alimage and aly are parallel
					// lists, and index k in each describes the same cell.
					SlidePage.alposition.add(""+(i)+j);
					SlidePage.alimage.add(getImage());
					SlidePage.aly.add(fromWhere*GamePlay.blockh);
				}	
			}
			if(SlidePage.alposition.size()>0)
			{				
				isStop=true;
				break;
			}
		}
		// Counts everything queued, including any earlier entries still in the lists, and draw
		// counts it down as tiles land.
		SlidePage.currentShift=SlidePage.alposition.size();
		GamePlay.isFill=true;		
		
	}
	static boolean isStop=false;
	/**
	 * Runs once per frame and picks its phase by which list holds work: drops first, then side
	 * slides, then end-of-turn checks.
	 */
	public static void draw(Canvas cs)
	{
		if(SlidePage.alposition.size()>0)
		{
			
		 for(int i=GameCanvas.row-1;i>=0;i--)
		 {
			for(int j=0;j<GameCanvas.col;j++)
			{
				if(GameCanvas.gamemat[i][j]==-1 && SlidePage.alposition.contains(""+i+j))
				{
					// The key's index locates the tile's value and current y in the parallel
					// lists.
					SlidePage.index=SlidePage.alposition.indexOf(""+i+j);
					SlidePage.image=SlidePage.alimage.get(SlidePage.index);
					SlidePage.ystart=SlidePage.aly.get(SlidePage.index);
					
					if(GameCanvas.gamemat[i][j]==-1)
					{
						// Inset by 10% of a block on each side, so falling tiles are drawn smaller
						// than their cell.
						GameCanvas.drawImages(GameCanvas.bitimg[SlidePage.image], j*GamePlay.blockw+GamePlay.blockw*0.1f, SlidePage.ystart+GamePlay.blockh*0.1f, (j+1)*GamePlay.blockw-GamePlay.blockw*0.1f, (SlidePage.ystart+GamePlay.blockh)-GamePlay.blockh*0.1f, cs);						
						
					}
					// Each frame moves the tile down one block height, after it has been drawn at
					// its old position.
					SlidePage.ystart+=GamePlay.blockh;
					SlidePage.aly.set(SlidePage.index, SlidePage.ystart);
					
					// A tile for row i lands after i frames, or after one frame for row 0. For
					// example, a row 3 tile is drawn at y 0, bh and 2bh; the third step gives 3bh
					// and the value is written into gamemat.
					if(SlidePage.ystart>=i*GamePlay.blockh)
					{
						GameCanvas.gamemat[i][j]=SlidePage.image;
						SlidePage.currentShift--;
						// Removing the entry from all three lists at the same index keeps them
						// aligned for the keys that remain.
						SlidePage.alposition.remove(SlidePage.index);
						SlidePage.aly.remove(SlidePage.index);
						SlidePage.alimage.remove(SlidePage.index);
					}
					
					// When the row is done, clearing isStop lets calculate queue the next empty
					// row; if nothing is queued, the side-slide phase is set up instead.
					if(SlidePage.currentShift==0 || SlidePage.alposition.size()==0)
					{
						isStop=false;
						calculate();
						if(SlidePage.alposition.size()==0)
						{
							SlidePage.sidecalc();
							SlidePage.sidetotal=SlidePage.alside.size();
						}
					}
				}
			}
		}
		}
		else if(SlidePage.alside.size()>0)
		{
		 for(int i=0;i<GameCanvas.row;i++)
		 {
			for(int j=0;j<GameCanvas.col;j++)
			{
				// Only cells still marked -2 or -3 that have a key in alside are animated; alx
				// holds each tile's current x.
				if((GameCanvas.gamemat[i][j]==-2 || GameCanvas.gamemat[i][j]==-3) && SlidePage.alside.contains(""+i+j))
				{
					SlidePage.index=SlidePage.alside.indexOf(""+i+j);
					SlidePage.image=SlidePage.alimage.get(SlidePage.index);
					SlidePage.ystart=SlidePage.aly.get(SlidePage.index);
					SlidePage.lessx=SlidePage.alx.get(SlidePage.index);
					if(GameCanvas.gamemat[i][j]==-2)
					 {
						GameCanvas.drawImages(GameCanvas.bitimg[SlidePage.image], SlidePage.lessx, SlidePage.ystart, SlidePage.lessx+GamePlay.blockw, SlidePage.ystart+GamePlay.blockh, cs);	 						 
						 // Cells marked -2 move half a block down and half a block left each
						 // frame; -3 cells move down and to the right.
						 SlidePage.ystart+=GamePlay.blockh/2f;
						 SlidePage.aly.set(SlidePage.index, SlidePage.ystart);
						 SlidePage.lessx-=GamePlay.blockw/2f;
						 SlidePage.alx.set(SlidePage.index, SlidePage.lessx);						
					 }
					 else if(GameCanvas.gamemat[i][j]==-3)
					 {
						GameCanvas.drawImages(GameCanvas.bitimg[SlidePage.image], SlidePage.lessx, SlidePage.ystart, SlidePage.lessx+GamePlay.blockw, SlidePage.ystart+GamePlay.blockh, cs);	
						 SlidePage.ystart+=GamePlay.blockh/2f;
						 SlidePage.aly.set(SlidePage.index, SlidePage.ystart);
						 SlidePage.lessx+=GamePlay.blockw/2f;
						 SlidePage.alx.set(SlidePage.index, SlidePage.lessx);						
					 }					 
					// Uses the same landing test as the drop phase, comparing only y against the
					// target row.
					if(SlidePage.ystart>=i*GamePlay.blockh)
					{
						GameCanvas.gamemat[i][j]=SlidePage.image;
						SlidePage.alside.remove(SlidePage.index);
						SlidePage.aly.remove(SlidePage.index);
						SlidePage.alimage.remove(SlidePage.index);
						SlidePage.alx.remove(SlidePage.index);
						SlidePage.sidetotal--;
					}
					
					// When the last sliding tile has landed, filling ends and SlidePage.copy and
					// calculation run.
					if(SlidePage.sidetotal<=0)
					{
						GamePlay.isFill=false;
						SlidePage.copy();
						SlidePage.calculation();
					}
				}
			}
		 }
		}
		else
		{
			// Nothing is queued, so the board is settled unless some cell is still negative.
			int total=checkingExtra();
			
	        
			if(total>0)
			{	
				// Negative cells remain, so the side-slide phase runs again.
				SlidePage.sidecalc();
				SlidePage.sidetotal=SlidePage.alside.size();
				
			}
			else
			{
				// Board settled: the turn's flags are cleared and getImage restarts its run of
				// three.
				GamePlay.isFill=false;
				GamePlay.isShift=false;
				sameNumber=0;
				// the level is still running while the score is below target and, for the special level
				// groups (chocolate, pet targets, prisons, cracks), the group's goal is not met yet
				if(!(GamePlay.score<GameCanvas.levelTarget[GameCanvas.currentLevel] && ((GameCanvas.currentLevel!=3 && GameCanvas.currentLevel!=6 && 
						GameCanvas.currentLevel!=8 && GameCanvas.currentLevel!=16 && GameCanvas.currentLevel!=19 && GameCanvas.currentLevel!=24 && 
						GameCanvas.currentLevel!=25 && GameCanvas.currentLevel!=29 && GameCanvas.currentLevel!=30 && GameCanvas.currentLevel!=33 && 
						GameCanvas.currentLevel!=37 && GameCanvas.currentLevel!=40 && GameCanvas.currentLevel!=41 && GameCanvas.currentLevel!=46 && 
						GameCanvas.currentLevel!=51 && GameCanvas.currentLevel!=52 && GameCanvas.currentLevel!=60 && GameCanvas.currentLevel!=62 && 
						GameCanvas.currentLevel!=69 && GameCanvas.currentLevel!=79 && GameCanvas.currentLevel!=81 && GameCanvas.currentLevel!=90 && 
						GameCanvas.currentLevel!=98 && GameCanvas.currentLevel!=104 && GameCanvas.currentLevel!=109 && GameCanvas.currentLevel!=116 && GameCanvas.currentLevel!=119 &&
						GameCanvas.currentLevel!=128 && GameCanvas.currentLevel!=130 && GameCanvas.currentLevel!=131 &&  GameCanvas.currentLevel!=144 && GameCanvas.currentLevel!=145
						&& GameCanvas.currentLevel!=147 && GameCanvas.currentLevel!=149 && GameCanvas.currentLevel!=152 && GameCanvas.currentLevel!=160 && GameCanvas.currentLevel!=166
						 && GameCanvas.currentLevel!=167 && GameCanvas.currentLevel!=180 && GameCanvas.currentLevel!=181 && GameCanvas.currentLevel!=189 && GameCanvas.currentLevel!=190
						 && GameCanvas.currentLevel!=203) || (GamePlay.alchange.size()!=0 || GamePlay.alchange2.size()!=0)) &&  
					   ( ( 	GameCanvas.currentLevel!=11 && GameCanvas.currentLevel!=12 && GameCanvas.currentLevel!=28 && GameCanvas.currentLevel!=34  && GameCanvas.currentLevel!=35 && GameCanvas.currentLevel!=38 &&
					 		GameCanvas.currentLevel!=43 && GameCanvas.currentLevel!=49  && GameCanvas.currentLevel!=45 && GameCanvas.currentLevel!=54  && GameCanvas.currentLevel!=58 && GameCanvas.currentLevel!=59 && 
					 		GameCanvas.currentLevel!=66 && GameCanvas.currentLevel!=67  && GameCanvas.currentLevel!=71 && GameCanvas.currentLevel!=72  && GameCanvas.currentLevel!=77 && GameCanvas.currentLevel!=83 && GameCanvas.currentLevel!=84 
					 		&& GameCanvas.currentLevel!=85  && GameCanvas.currentLevel!=93  && GameCanvas.currentLevel!=94 && GameCanvas.currentLevel!=95  && GameCanvas.currentLevel!=97 && GameCanvas.currentLevel!=106 && 
					 		GameCanvas.currentLevel!=107
					 		&& GameCanvas.currentLevel!=108 && GameCanvas.currentLevel!=117 && GameCanvas.currentLevel!=118  && GameCanvas.currentLevel!=134  && GameCanvas.currentLevel!=135 && GameCanvas.currentLevel!=136 && 
					 		GameCanvas.currentLevel!=137
					 		&& GameCanvas.currentLevel!=138 && GameCanvas.currentLevel!=139 && GameCanvas.currentLevel!=156 && GameCanvas.currentLevel!=157 && GameCanvas.currentLevel!=163 && GameCanvas.currentLevel!=164 &&
					 		GameCanvas.currentLevel!=165
					 		&& GameCanvas.currentLevel!=177  && GameCanvas.currentLevel!=178 && GameCanvas.currentLevel!=197 && GameCanvas.currentLevel!=198  && GameCanvas.currentLevel!=199
					 		&& GameCanvas.currentLevel!=206   && GameCanvas.currentLevel!=207) || (	GamePlay.total1copy<GamePlay.total1 || GamePlay.total2copy<GamePlay.total2 || GamePlay.total3copy<GamePlay.total3))
					 &&
					 (((  GameCanvas.currentLevel!=73 && GameCanvas.currentLevel!=74 && GameCanvas.currentLevel!=89 && GameCanvas.currentLevel!=103 && GameCanvas.currentLevel!=120 && 
								GameCanvas.currentLevel!=121 && GameCanvas.currentLevel!=132 && GameCanvas.currentLevel!=133 && GameCanvas.currentLevel!=159 &&
								GameCanvas.currentLevel!=173 && GameCanvas.currentLevel!=174 && GameCanvas.currentLevel!=193 && GameCanvas.currentLevel!=194  ) 
								|| (GamePlay.prison1copy<GamePlay.prison1 || GamePlay.prison2copy<GamePlay.prison2))
					&& 	
					(   (GameCanvas.currentLevel!=101 &&	GameCanvas.currentLevel!=102  && GameCanvas.currentLevel!=110  && GameCanvas.currentLevel!=129   && GameCanvas.currentLevel!=153  &&	
							GameCanvas.currentLevel!=154   && GameCanvas.currentLevel!=158 &&	GameCanvas.currentLevel!=186   && GameCanvas.currentLevel!=187  && GameCanvas.currentLevel!=202)
					||  (GamePlay.alcrack1.size()!=0 || GamePlay.alcrack2.size()!=0 || GamePlay.alcrack3.size()!=0)  ))								))
				{
					// The result panel starts 30% of the screen height above the top.
					GamePlay.panely=-GameCanvas.height*0.3f;
					GameCanvas.isGameplay=false;
					GameCanvas.isComplete=true;
					// Stars depend on moves left. With 30 level moves, fewer than 6 left gives 1
					// star, fewer than 10.5 gives 2, and any other count gives 3.
					if(GamePlay.movesLeft<GameCanvas.levelMoves[GameCanvas.currentLevel]*0.20f)
					{
						GamePlay.currentStar=1;
					}
					else if(GamePlay.movesLeft<GameCanvas.levelMoves[GameCanvas.currentLevel]*0.35f)
					{
						GamePlay.currentStar=2;
					}
					else{
						GamePlay.currentStar=3;
					}
					// Keeps the best stars earned on this level; if it is not beaten, the stored
					// value is shown instead.
					if(GamePlay.currentStar>MainActivity.starAr[GameCanvas.currentLevel])
					{
						MainActivity.starAr[GameCanvas.currentLevel]=(char)GamePlay.currentStar;
					}
					else{
						GamePlay.currentStar=MainActivity.starAr[GameCanvas.currentLevel];
					}
					if(GamePlay.score>MainActivity.bestAr[GameCanvas.currentLevel])
					{
						MainActivity.bestAr[GameCanvas.currentLevel]=GamePlay.score;
					}
					
					try
					{
						// Exceptions from pausing are ignored, so the result screen still appears.
						MainActivity.bgsound.pause();
					}
					catch (Exception e) {
					}
					if(!GamePlay.isMusicOff)
					SoundManager.playSound(2, 1);
					
				}
				else if(GamePlay.movesLeft<=0)// gameover
				{
					// Reached only when the level is not complete and no moves remain; otherwise
					// play continues with the next move.
					GameCanvas.isGameplay=false;
					GameCanvas.isFail=true;
					if(GamePlay.score>MainActivity.bestAr[GameCanvas.currentLevel])
					{
						MainActivity.bestAr[GameCanvas.currentLevel]=GamePlay.score;
					}
					try
					{
						MainActivity.bgsound.pause();
					}
					catch (Exception e) {
					}
					if(!GamePlay.isMusicOff)
					SoundManager.playSound(3, 1);
				}				
			}
		}	
	}	
	/**
	 * Counts every cell with a negative value, meaning a cell still waiting to be filled or to
	 * slide.
	 */
	public static int checkingExtra()
	{
		int count=0;
		for(int i=0;i<GameCanvas.row;i++)
		{
			for(int j=0;j<GameCanvas.col;j++)
			{
				if(GameCanvas.gamemat[i][j]<0)
				{					
					count++;
				}				
			}
		}		
		return count;
	}	
	
	/**
	 * Counts the neighbours, among the eight around a cell, that hold the same value 5 to 9.
	 */
	public static int checkingMatchExist()
	{
		int count=0;
		boolean isBreak=false;
		for(int i=0;i<GameCanvas.row && !isBreak;i++)
		{
			for(int j=0;j<GameCanvas.col;j++)
			{	
				count=0;
				// Cells outside 5 to 9 keep a count of 0.
				if(GameCanvas.gamemat[i][j]>4 && GameCanvas.gamemat[i][j]<10)
				{
					int sameImage=GameCanvas.gamemat[i][j];
					if(j+1<GameCanvas.col)
					{
					  if(GameCanvas.gamemat[i][j+1]==sameImage)
					   count++;
					}
					if(j-1>=0)
					{
					  if(GameCanvas.gamemat[i][j-1]==sameImage)
					   count++;
					}
					if((i-1>=0) && (j-1)>=0)
					{
					  if(GameCanvas.gamemat[i-1][j-1]==sameImage)
					   count++;
					}
					if((j+1<GameCanvas.col) && i-1>=0)
					{
					  if(GameCanvas.gamemat[i-1][j+1]==sameImage)
					   count++;
					}
					if(i+1<GameCanvas.row && j-1>=0)
					{
					  if(GameCanvas.gamemat[i+1][j-1]==sameImage)
					   count++;
					}
					if((j+1<GameCanvas.col) && i+1<GameCanvas.row)
					{
					  if(GameCanvas.gamemat[i+1][j+1]==sameImage)
					   count++;
					}
					if(i-1>=0)
					{
					  if(GameCanvas.gamemat[i-1][j]==sameImage)
					   count++;
					}
					if(i+1<GameCanvas.row)
					{
					  if(GameCanvas.gamemat[i+1][j]==sameImage)
					   count++;
					}				
				}
				// Stops at the first cell with 3 or more matching neighbours and returns that
				// count. Otherwise it returns the count of the last cell scanned, which is below
				// 3.
				if(count>=3)
				{
					isBreak=true;
					break;
				}				
			}
		}		
		return count;
	}
	
	/**
	 * The first call after a reset picks a random value, the next two return it again, and every
	 * later call picks a fresh random value. So a refill of five cells gives three equal tiles
	 * followed by two random ones.
	 */
	public static int getImage()
	{
	
		if (sameNumber == 0) 
		{
			sameNumber++;
			colors = values[GameCanvas.random.nextInt(values.length)];
		} 
		else if(sameNumber == 1) 
		{
			sameNumber++;
		}else if(sameNumber == 2) 
		{
			sameNumber++;
		}
		else 
		{
			colors = values[GameCanvas.random.nextInt(values.length)];
		}
		return colors;
	}
	
	
}
