/*
 * Animates tiles falling into emptied cells of GameCanvas.gamemat, where 5..9 are tile images, -1
 * empty, and -2/-3 empty cells to be filled diagonally. copy snapshots the board into mat, marking
 * cells listed in GamePlay.alpos empty, and checkSide tags blocked columns. calculation queues
 * vertical drops in the parallel lists alposition/aly/alimage/alsuperlist, and draw advances them
 * each frame. When the drops land, draw calls copy and sidecalc to queue diagonal slides in
 * alside/alx. Once those land it calls calculation again, and when nothing is pending it clears
 * GamePlay.isShift and hands control to FillingPage.
 */
package com.ci.puzzlepetsline;

import android.graphics.Canvas;

import java.util.ArrayList;

public class SlidePage {

	/**
	 * Per-frame scratch values read out of the parallel lists for the cell being drawn.
	 */
	static float ystart, lessx;

	static int index;
	static int image;
	static int currentShift;
	static boolean isAdd;
	static int[][] mat=new int[GameCanvas.row][GameCanvas.col];
	static int[][] waste=new int[GameCanvas.row][GameCanvas.col];
	/**
	 * aly, alx, alimage and the position lists are indexed together; every add or remove must
	 * touch all of a set at the same index.
	 */
	static ArrayList<Float> aly = new ArrayList<Float>();	
	static ArrayList<Float> alx = new ArrayList<Float>();
	static ArrayList<String> alposition=new ArrayList<String>();
	static ArrayList<String> alside=new ArrayList<String>();
	static ArrayList<String> alsuperlist=new ArrayList<String>();
	static ArrayList<Integer> alimage=new ArrayList<Integer>();
	static String pos="";
	static int sidetotal;
	static boolean isWhereFrom;
	
	public static void checkingWhere()
	{
		// Scans rows top-down for the first row holding a tile (5..9) or an empty cell and stores
		// it in FillingPage.fromWhere; isWhereFrom stops any later scan while it stays true.
		for(int i=0;i<GameCanvas.row;i++)
		{
			if(isWhereFrom)
				break;
			
			for(int j=0;j<GameCanvas.col;j++)
			{
				if((GameCanvas.gamemat[i][j]>4 && GameCanvas.gamemat[i][j]<10) || (GameCanvas.gamemat[i][j]==-1))
				{
					FillingPage.fromWhere=i;
					isWhereFrom=true;
					break;
				}
			}
		}
	}

	public static void copy() {
		
		for(int i=0;i<GameCanvas.row;i++)
		{
			for(int j=0;j<GameCanvas.col;j++)
			{
				// Cells in alpos are keyed by row and column concatenated as a string, e.g. row 3
				// col 4 is "34".
				if(GamePlay.alpos.contains(i+""+j))
				{
					mat[i][j]=-1;
					waste[i][j] = -1;
				}
				else
				{
					mat[i][j] = GameCanvas.gamemat[i][j];
					waste[i][j] = GameCanvas.gamemat[i][j];
				}
			}
		}
		checkSide();
	}

	public static void checkSide() {
		boolean isA = false;
		// Runs bottom-up and stops at row 1, because every check reads the row above.
		for (int i =GameCanvas.row-1; i>0;i--) {
			for (int j = 0; j < GameCanvas.col;j++) {
				if (GameCanvas.gamemat[i][j]==-1) {
						// the cell above decides whether the gap is filled from the left (-2) or the right (-3)
						if( ((mat[i - 1][j] == 3
								||(mat[i - 1][j]==1 && i!=FillingPage.fromWhere && j< 4))
										||  (mat[i - 1][j]>10 && j < 4)) ) 
						{
							mat[i][j]=-2;
							GameCanvas.gamemat[i][j]=-2;
							makingSide(i,j,-2);
						}
						else if( (mat[i - 1][j] == 4 || (mat[i - 1][j] == 1 && i!=FillingPage.fromWhere)) 
								|| 	(mat[i - 1][j]>10 && j >= 4))
						{
							mat[i][j]=-3;
							GameCanvas.gamemat[i][j]=-3;
							makingSide(i,j,-3);
						}
					
					// Mirrors the upward tile search of calculation on waste.
					if (waste[i][j] == -1) {
						int copyi = i;
						while (waste[copyi][j] == -1
								|| (waste[copyi][j] < 5 || waste[copyi][j] > 9)) {
							if (copyi - 1 <= 0) {
								isA = false;
								break;
							}

							copyi = copyi - 1;

							isA = true;
						}
						if (isA) {
							waste[i][j] = mat[copyi][j];
							waste[copyi][j] = -1;
							isAdd = false;
						}
					}
				}
			}
		}
		

	}
	
	public static void makingSide(int i,int j,int num)
	{
		for(int p=i;p<GameCanvas.row;p++)
		{
			// Runs once with q equal to j; tags this cell and every empty cell below it in column
			// j with num.
			for(int q=j;q==j;q++)
			{
				if(mat[p][q]==-1)
				{
					mat[p][q]=num;
					GameCanvas.gamemat[p][q]=num;
				}
			}
		}
		
	}

	public static void calculation() {
		// For each empty cell, walks upward past empty and non-tile cells to the nearest tile. Row
		// 0 is never a source, because the walk stops with isAdd false once it would reach row 0.
		// Example: row 5 empty, row 4 empty, row 3 holds 6: row 5 takes 6 from y=3*blockh and row
		// 3 becomes empty, so the pass at row 4 pulls from further up.
		for (int i = GameCanvas.row -1; i >0;i--) {
			for (int j = 0; j < GameCanvas.col; j++) {

				if (mat[i][j] == -1) {
					int copyi = i;
					while (mat[copyi][j] == -1
							|| (mat[copyi][j] < 5 || mat[copyi][j] > 9)) {
						if (copyi - 1 <= 0) {
							isAdd = false;
							break;
						}

						copyi = copyi - 1;

						isAdd = true;
					}
					if (isAdd) {
						alposition.add(i+""+j);
						aly.add(copyi*GamePlay.blockh);
						alimage.add(mat[copyi][j]);
						mat[i][j]=mat[copyi][j];
						mat[copyi][j]=-1;
						// Emptying the source in gamemat stops the static board from drawing it
						// while it falls; the destination stays -1 until draw lands it.
						GameCanvas.gamemat[copyi][j]=-1;
						isAdd=false;
						alsuperlist.add(copyi+""+j);
						
					}
				}

			}

		}
		
		currentShift=alposition.size();
		GamePlay.isShift=true;
	}

	public static void justPrint(int[][] mat) {
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
			}
		}
	}
	
	
	public static void draw(Canvas canvas)
	{
		if(alposition.size()>0)
		{
			for(int i=GameCanvas.row - 1;i>=0;i--)
			{
				for(int j=0;j<GameCanvas.col;j++)
				{
					if(GameCanvas.gamemat[i][j]==-1 && alposition.contains(i+""+j))
					{
						index=alposition.indexOf(i+""+j);
						image=alimage.get(index);
						ystart=aly.get(index);
						if(alsuperlist.size()>0)
						{
							pos=alsuperlist.get(index);
						}
						
						if(GameCanvas.gamemat[i][j]==-1 && !GamePlay.aldes.contains(pos))
						{
							GameCanvas.drawImages(GameCanvas.bitimg[image], j*GamePlay.blockw+GamePlay.blockw*0.1f, ystart+ GamePlay.blockh*0.1f, (j+1)*GamePlay.blockw-GamePlay.blockw*0.1f, ystart+GamePlay.blockh-GamePlay.blockh*0.1f, canvas);
						}
						else if(GameCanvas.gamemat[i][j]==-1 && GamePlay.aldes.contains(pos))
						{
							GameCanvas.drawImages(GameCanvas.bitimg[image], j*GamePlay.blockw+GamePlay.blockw*0.1f, ystart+ GamePlay.blockh*0.1f, (j+1)*GamePlay.blockw-GamePlay.blockw*0.1f, ystart+GamePlay.blockh-GamePlay.blockh*0.1f, canvas);
							// A tile whose source is in GamePlay.aldes also gets the supersize1
							// overlay, spread 0.7 block beyond its cell.
							GameCanvas.drawImages(GameCanvas.supersize1, GamePlay.blockw*j-GamePlay.blockw*0.7f, ystart-GamePlay.blockh*0.7f, GamePlay.blockw*(j+1)+GamePlay.blockw*0.7f, ystart+GamePlay.blockh+GamePlay.blockh*0.7f, canvas);
						}
						
						
						// Falls blockh/1.5 per frame; with blockh 60 a tile from row 3 (y 180) to
						// row 5 (y 300) passes 220 and 260 and lands on the third frame.
						ystart=ystart+GamePlay.blockh/1.5f;
						aly.set(index, ystart);
						
						if(ystart>=i*GamePlay.blockh)
						{
							// Renames the aldes entry to the landing cell so the overlay follows
							// the tile.
							if(GamePlay.aldes.contains(pos))
							{
								int in=GamePlay.aldes.indexOf(pos);
								GamePlay.aldes.set(in, i+""+j);
							}
							
							GameCanvas.gamemat[i][j]=image;
							currentShift--;
							alposition.remove(index);
							aly.remove(index);
							alimage.remove(index);
							alsuperlist.remove(index);
						}
						
						// Once every vertical drop has landed, re-snapshots the board and queues
						// the diagonal slides.
						if(currentShift==0 || alposition.size()==0)
						{
							
							alposition.clear();
							isAdd = false;
							alsuperlist.clear();
							alsuperlist.addAll(GamePlay.aldes);
							copy();
							sidecalc();
							sidetotal=alside.size();
						}
					}
				}
			}
		}
		else if(alside.size()>0)
		{
			for(int i=0;i<GameCanvas.row;i++)
			{
				for(int j=0;j<GameCanvas.col;j++)
				{
					if((GameCanvas.gamemat[i][j]==-2 || GameCanvas.gamemat[i][j]==-3) && alside.contains(i+""+j))
					{
						index=alside.indexOf(i+""+j);
						image=alimage.get(index);
						ystart=aly.get(index);
						lessx=alx.get(index);
						
						
						// -2 slides in from the upper right, so x decreases; -3 from the upper
						// left, so x increases; both move half a block on each axis per frame.
						if(GameCanvas.gamemat[i][j]==-2)
						{
							GameCanvas.drawImages(GameCanvas.bitimg[image], lessx, ystart, lessx+GamePlay.blockw, ystart+GamePlay.blockh, canvas);
							ystart=ystart+GamePlay.blockh/2;
							aly.set(index, ystart);
							
							lessx=lessx-GamePlay.blockw/2;
							alx.set(index, lessx);
						}
						else if(GameCanvas.gamemat[i][j]==-3)
						{
							GameCanvas.drawImages(GameCanvas.bitimg[image], lessx, ystart, lessx+GamePlay.blockw, ystart+GamePlay.blockh, canvas);
							ystart=ystart+GamePlay.blockh/2;
							aly.set(index, ystart);
							
							lessx=lessx+GamePlay.blockw/2;
							alx.set(index, lessx);
						}
						
						
						if(ystart>=i*GamePlay.blockh)
						{
							GameCanvas.gamemat[i][j]=image;
							alside.remove(index);
							aly.remove(index);
							alimage.remove(index);
							alx.remove(index);
							sidetotal--;
						}
						
						// After the diagonal slides finish, a fresh calculation queues the
						// vertical drops they leave behind.
						if(sidetotal<=0)
						{
							alsuperlist.clear();
							copy();
							calculation();
						}
						
					}
				}
			}
		}
		else
		{
			GamePlay.isShift=false;
			isAdd=false;
			int maximum=FillingPage.checkingMatchExist();
			
			// sameNumber becomes 3 when FillingPage reports a run of at least three matching
			// tiles, else 0, before FillingPage.calculate runs.
			if(maximum>=3)
			{
				FillingPage.sameNumber=3;
			}
			else
			{
				FillingPage.sameNumber=0;
			}
			
			FillingPage.calculate();
			alsuperlist.clear();
		}
		
	}
	
	public static void sidecalc()
	{
		for(int i=0;i<GameCanvas.row;i++)
		{
			for(int j=0;j<GameCanvas.col;j++)
			{
				// A -2 cell takes the tile from its upper-right neighbour, a -3 cell from its
				// upper-left one, and that neighbour is emptied so it is not drawn twice.
				if(GameCanvas.gamemat[i][j]==-2)
				{
					if(GameCanvas.gamemat[i-1][j+1]>4 && GameCanvas.gamemat[i-1][j+1]<10)
					{
						alside.add(i+""+j);
						alimage.add(GameCanvas.gamemat[i-1][j+1]);
						aly.add((i-1)*GamePlay.blockh);
						alx.add((j+1)*GamePlay.blockw);
						
						GameCanvas.gamemat[i-1][j+1]=-1;
						
					}
				}
				else if(GameCanvas.gamemat[i][j]==-3)
				{
					if(GameCanvas.gamemat[i-1][j-1]>4 && GameCanvas.gamemat[i-1][j-1]<10)
					{
						alside.add(i+""+j);
						alimage.add(GameCanvas.gamemat[i-1][j-1]);
						aly.add((i-1)*GamePlay.blockh);
						alx.add((j-1)*GamePlay.blockw);
						
						GameCanvas.gamemat[i-1][j-1]=-1;
					}
				}
			}
		}
	}
}
