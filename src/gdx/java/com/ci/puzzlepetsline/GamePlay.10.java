/*
 * Part of the play screen: it builds the home and next or retry buttons shown when a level ends,
 * outlines the playable area of the board, and searches the board for a hint group. The board is
 * the static PuzzleGame.matrix, sized by PuzzleGame.row and PuzzleGame.col, where negative cells
 * lie outside the playable area. Most state here is static, so lists such as alimage, alpos and
 * alhint are shared by every GamePlay instance, including the new one made on retry or next. Each
 * end button fades the stage out and then either opens MainPage or reloads a level through
 * LevelMatrix.getLevel before creating a new GamePlay.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.ArrayList;

public class GamePlay extends InputAdapter implements Screen {
	/**
	 * Holds the home and next or retry buttons added by comingButtons.
	 */
	private static Group groupGameOver;
	/**
	 * Receives the hidden boundary lines built by drawingBoundaryLine.
	 */
	private static Group groupPlay;
	/**
	 * comingButtons tests isComplete before isFail, so when both are set the complete buttons are
	 * shown.
	 */
	private static boolean isComplete;
	private static boolean isFail;
	private static boolean isHint;
	/**
	 * Cleared at the start of each hint search and set again only when a hint group is found and
	 * the last board image has fewer than two pending actions.
	 */
	private static boolean isTouchEnable;
	/**
	 * alimage and alpos are read as parallel lists: hint finds a cell key such as "23" in alpos
	 * and uses that same index into alimage to reach the piece image.
	 */
	private static ArrayList<Image> alimage = new ArrayList<Image>();
	private static ArrayList<String> alpos = new ArrayList<String>();
	/**
	 * Every boundary line made by drawingBoundaryLine is appended here while still hidden.
	 */
	public static ArrayList<Image> alboundimg = new ArrayList<Image>();
	/**
	 * Cell keys of the group last picked as a hint; the next hint call uses them to stop and
	 * unrotate those images first.
	 */
	private static ArrayList<String> alhint = new ArrayList<String>();
	/**
	 * Faded out as a whole before any end button changes the screen.
	 */
	Stage stage;

	/**
	 * Adds the end-of-level buttons to groupGameOver: home starts off screen to the left and, when
	 * the level is complete or failed, slides in beside a second button that starts off screen to
	 * the right. Touch listeners are attached only after the second button finishes its 0.5 s
	 * slide, so taps during the entrance do nothing.
	 */
	public void comingButtons(){
		
		TextureRegion regHome=PuzzleGame.atlasPlay.findRegion("home");
	regHome.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	Image imgHome=new Image(regHome);
	imgHome.setSize(PuzzleGame.width*0.27f,PuzzleGame.height*0.08f);
	// The origin is half the button size (0.27 by 0.08 of the screen), so the press squash scales
	// the button about its centre.
	imgHome.setOrigin(PuzzleGame.width*0.135f,PuzzleGame.height*0.04f);
	groupGameOver.addActor(imgHome);
	imgHome.setPosition(-PuzzleGame.width*0.2f,PuzzleGame.height*0.99f);
	if (isComplete) {
		TextureRegion regNext=PuzzleGame.atlasPlay.findRegion("next");
		regNext.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Image imgNext=new Image(regNext);
		imgNext.setSize(PuzzleGame.width*0.27f,PuzzleGame.height*0.08f);
		groupGameOver.addActor(imgNext);
		imgNext.setPosition(PuzzleGame.width*1.55f,PuzzleGame.height*0.99f);
		imgNext.setOrigin(PuzzleGame.width*0.135f,PuzzleGame.height*0.04f);
		imgHome.addAction(Actions.moveTo(PuzzleGame.width*0.1f,PuzzleGame.height*0.97f,0.5f,Interpolation.swingIn));
		// The listeners are added inside the Runnable that follows the move, not when the buttons
		// are created.
		imgNext.addAction(Actions.sequence(Actions.moveTo(PuzzleGame.width*0.63f,PuzzleGame.height*0.97f,0.5f,Interpolation.swingIn),Actions.run(new Runnable() {
			@Override
			public void run() {
				imgHome.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						System.out.println("complete home");
					// Press feedback shrinks the button by 0.4 in x and 0.6 in y over 0.2 s and
					// grows it back; only then does the stage fade for 1 s and wait 0.5 s before
					// switching screens.
					imgHome.addAction(Actions.sequence(Actions.scaleBy(-0.4f, -0.6f, 0.2f),Actions.scaleBy(0.4f, 0.6f, 0.2f),Actions.run(new Runnable() {
							@Override
							public void run() {
								stage.addAction(Actions.sequence(Actions.fadeOut(1.0f),Actions.delay(0.5f),Actions.run(new Runnable() {
									@Override
									public void run() {
										// Completing a level advances it even when going home;
										// past 215 it wraps, so 215 becomes 216 and is then set to
										// 0.
										PuzzleGame.currentLevel++;
										if(PuzzleGame.currentLevel>215)
											PuzzleGame.currentLevel=0;
										Game game=(Game) Gdx.app.getApplicationListener();
										game.setScreen(new MainPage());
										clean();
									}
								})));
							}
						})));
						return true;
					}
				});
				imgNext.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
					imgNext.addAction(Actions.sequence(Actions.scaleBy(-0.4f, -0.6f, 0.2f),Actions.scaleBy(0.4f, 0.6f, 0.2f),Actions.run(new Runnable() {
							@Override
							public void run() {
								stage.addAction(Actions.sequence(Actions.fadeOut(1.0f),Actions.delay(0.5f),Actions.run(new Runnable() {
									@Override
									public void run() {
										System.out.println("complete next");
										PuzzleGame.currentLevel++;
										if(PuzzleGame.currentLevel>215)
											PuzzleGame.currentLevel=0;
										Game game=(Game) Gdx.app.getApplicationListener();
									// clean is called, then LevelMatrix.getLevel loads the
									// advanced level, and only after that is the new GamePlay
									// created.
									clean();
									LevelMatrix.getLevel(PuzzleGame.currentLevel);
									game.setScreen(new GamePlay());
									}
								})));
							}
						})));
						return true;
					}
				});
			}
		})));
		
	}
	else if(isFail) {
		// A failure reuses the complete layout, with the retry image placed in the right-hand slot
		// held by imgNext.
		TextureRegion regNext=PuzzleGame.atlasPlay.findRegion("retry");
		regNext.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Image imgNext=new Image(regNext);
		imgNext.setSize(PuzzleGame.width*0.27f,PuzzleGame.height*0.08f);
		groupGameOver.addActor(imgNext);
		imgNext.setPosition(PuzzleGame.width*1.55f,PuzzleGame.height*0.99f);
		imgNext.setOrigin(PuzzleGame.width*0.135f,PuzzleGame.height*0.04f);
		imgHome.addAction(Actions.moveTo(PuzzleGame.width*0.1f,PuzzleGame.height*0.97f,0.5f,Interpolation.swingIn));
		imgNext.addAction(Actions.sequence(Actions.moveTo(PuzzleGame.width*0.63f,PuzzleGame.height*0.97f,0.5f,Interpolation.swingIn),Actions.run(new Runnable() {
			@Override
			public void run() {
				imgHome.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						System.out.println("fail home");
					imgHome.addAction(Actions.sequence(Actions.scaleBy(-0.4f, -0.6f, 0.2f),Actions.scaleBy(0.4f, 0.6f, 0.2f),Actions.run(new Runnable() {
							@Override
							public void run() {
								stage.addAction(Actions.sequence(Actions.fadeOut(1.0f),Actions.delay(0.5f),Actions.run(new Runnable() {
									@Override
									public void run() {
										// Unlike the complete path, going home after a failure
										// leaves currentLevel unchanged.
										Game game=(Game) Gdx.app.getApplicationListener();
										game.setScreen(new MainPage());
										clean();
									}
								})));
							}
						})));
						return true;
					}
				});
				imgNext.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
					imgNext.addAction(Actions.sequence(Actions.scaleBy(-0.4f, -0.6f, 0.2f),Actions.scaleBy(0.4f, 0.6f, 0.2f),Actions.run(new Runnable() {
							@Override
							public void run() {
								stage.addAction(Actions.sequence(Actions.fadeOut(1.0f),Actions.delay(0.5f),Actions.run(new Runnable() {
									@Override
									public void run() {
										System.out.println("fail retry");
										Game game=(Game) Gdx.app.getApplicationListener();
										clean();
										// Retry reloads the same currentLevel before building a
										// fresh GamePlay.
										LevelMatrix.getLevel(PuzzleGame.currentLevel);
										game.setScreen(new GamePlay());
									}
								})));
							}
						})));
						return true;
					}
				});
			}
		})));
		
	}
	}
	
	/**
	 * Outlines the playable cells: for each cell with a value of zero or more, a line is placed on
	 * every side whose neighbour is off the grid or negative, so edges shared by two playable
	 * cells get none. Each line is 1.1 blocks long and 0.1 blocks thick and is shifted back by
	 * 0.05 blocks, so adjoining lines overlap at corners. Rows are laid out downward from
	 * drawHeight - gap.
	 */
	public void drawingBoundaryLine() {
		for (int rows = 0; rows < PuzzleGame.row; rows++) {
			for (int cols = 0; cols < PuzzleGame.col; cols++) {
				Image img1, img2, img3, img4;
				if (PuzzleGame.matrix[rows][cols] >= 0) {
					// The rows == 0 test comes first so matrix[rows - 1] is never read on the top
					// row.
					if (rows == 0
							|| (rows > 0 && PuzzleGame.matrix[rows - 1][cols] < 0)) {// draw
						// top
						// line
						TextureRegion linereg = PuzzleGame.atlasPlay
								.findRegion("bound2");
						linereg.getTexture().setFilter(Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);
						img1 = new Image(linereg);
						img1.setSize(PuzzleGame.block * 1.1f,
								PuzzleGame.block * 0.1f);
						// Both branches give the same y, drawHeight - gap - block*(rows-1), the
						// top of the cell; with block 100, gap 20 and drawHeight 800, row 2 gives
						// 680, and col 3 gives x = 300 + 20 - 5 = 315.
						if (rows == 0) {
							img1.setPosition(PuzzleGame.block * cols
									+ PuzzleGame.gap - PuzzleGame.block * 0.05f,
									PuzzleGame.drawHeight - PuzzleGame.gap
											- PuzzleGame.block * rows
											+ PuzzleGame.block);
						} else {
							img1.setPosition(PuzzleGame.block * cols
									+ PuzzleGame.gap - PuzzleGame.block * 0.05f,
									PuzzleGame.drawHeight - PuzzleGame.gap
											- PuzzleGame.block * (rows - 1));
						}
						img1.setVisible(false);
						alboundimg.add(img1);
						groupPlay.addActor(img1);
					}
					if (rows == PuzzleGame.row - 1
							|| (rows < PuzzleGame.row - 1 && PuzzleGame.matrix[rows + 1][cols] < 0)) {// bottom
						// line
						TextureRegion linereg = PuzzleGame.atlasPlay
								.findRegion("bound2");
						linereg.getTexture().setFilter(Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);

						img2 = new Image(linereg);
						groupPlay.addActor(img2);
						img2.setSize(PuzzleGame.block * 1.1f,
								PuzzleGame.block * 0.1f);
						img2.setVisible(false);
						alboundimg.add(img2);
						// Both branches put the line just under the cell bottom: row 2 in the
						// example above gives 800 - 20 - 10 - 200 = 570, so the 10-high line ends
						// at the cell bottom, 580.
						if (rows == PuzzleGame.row - 1) {
							img2.setPosition(
									PuzzleGame.block * cols + PuzzleGame.gap
											- PuzzleGame.block * 0.05f,
									PuzzleGame.drawHeight - PuzzleGame.gap
											- PuzzleGame.block * 0.1f
											- PuzzleGame.block * rows);
						} else {
							img2.setPosition(
									PuzzleGame.block * cols + PuzzleGame.gap
											- PuzzleGame.block * 0.05f,
									PuzzleGame.drawHeight - PuzzleGame.gap
											- PuzzleGame.block * 0.1f
											- PuzzleGame.block * rows);
						}
					}
					if (cols == 0
							|| (cols > 0 && PuzzleGame.matrix[rows][cols - 1] < 0)) {// left
						// line

						TextureRegion linereg = PuzzleGame.atlasPlay
								.findRegion("bound2");
						linereg.getTexture().setFilter(Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);
						img3 = new Image(linereg);
						groupPlay.addActor(img3);
						img3.setSize(PuzzleGame.block * 0.1f,
								PuzzleGame.block * 1.1f);
						img3.setVisible(false);
						alboundimg.add(img3);
						// The left line starts at the cell bottom (580 for row 2) and runs 1.1
						// blocks up, to 690.
						img3.setPosition(
								cols * PuzzleGame.block + PuzzleGame.gap
										- PuzzleGame.block * 0.05f,
								PuzzleGame.drawHeight - PuzzleGame.block * rows
										- PuzzleGame.gap);

					}
					if (cols == PuzzleGame.col - 1
							|| (cols < PuzzleGame.col - 1 && PuzzleGame.matrix[rows][cols + 1] < 0)) { // right

						// line
						TextureRegion linereg = PuzzleGame.atlasPlay
								.findRegion("bound2");
						linereg.getTexture().setFilter(Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);
						img4 = new Image(linereg);
						groupPlay.addActor(img4);
						img4.setSize(PuzzleGame.block * 0.1f,
								PuzzleGame.block * 1.1f);
						img4.setVisible(false);
						alboundimg.add(img4);
						// The right line sits one block further right than the left one; col 3
						// gives 20 + 400 - 5 = 415.
						img4.setPosition(
								PuzzleGame.gap + (cols + 1) * PuzzleGame.block
										- PuzzleGame.block * 0.05f,
								PuzzleGame.drawHeight - PuzzleGame.block * rows
										- PuzzleGame.gap);
					}

				}

			}

		}
	}
	
	
	
/**
 * Looks for groups of three or more connected cells holding the same piece
 * and picks one of them at random as the hint. If none is found and
 * isshuffle is set, the board is shuffled and the search runs again.
 *
 * @param isshuffle whether to shuffle the board when no group is found
 */
	public static void hint(boolean isshuffle) {
		ArrayList<String> hintstart=new ArrayList<String>();
		ArrayList<ArrayList<String>> als=new ArrayList<ArrayList<String>>();
		// Stops the animation on the previous hint cells and resets their rotation; keys no longer
		// found in alpos are skipped.
		for (int i=0;i<alhint.size();i++) {
			if(alpos.indexOf(alhint.get(i))!=-1) {
				alimage.get(alpos.indexOf(alhint.get(i))).clearActions();
				alimage.get(alpos.indexOf(alhint.get(i))).setRotation(0);
			}
		}
		hintstart.clear();
		als.clear();
		alhint.clear();
		isHint = false;
		// Touch stays disabled unless a group is found below.
		isTouchEnable = false;
		for (int rows = 0; rows < PuzzleGame.row; rows++) {
			for (int cols = 0; cols < PuzzleGame.col; cols++) {
				ArrayList<String> altemp=new ArrayList<String>();
				altemp.clear();
				// Only values 0 to 4 are searched; negative cells lie outside the board and higher
				// values are skipped as well.
				if(PuzzleGame.matrix[rows][cols]<0||PuzzleGame.matrix[rows][cols]>4)
					continue;
				int img=PuzzleGame.matrix[rows][cols];
				// altemp grows while it is being walked, so this loop is a breadth-first flood
				// fill over all eight neighbours, diagonals included, that collects the connected
				// cells holding the same value.
				altemp.add(rows+ "" + cols);
				for (int k=0;k<altemp.size();k++) {
					String str=altemp.get(k);
				// Keys are the row and column joined as text and read back one digit each, so
				// decoding holds only while both indices are single digits; "23" gives row 2, col
				// 3.
				char[] ch=str.toCharArray();
				int col=ch[1]-48;
				int row=ch[0]-48;
			if((col + 1 < PuzzleGame.col)&&(PuzzleGame.matrix[row][col + 1] ==img&& !altemp.contains(row+""+(col+1)))) {
					altemp.add(row + "" + (col + 1));
			}
			if((col - 1 >= 0) && (PuzzleGame.matrix[row][col - 1] ==img&&!altemp.contains(row+""+(col-1)))) {
						altemp.add(row + "" + (col - 1));
				}
			if (row + 1 < PuzzleGame.row	&& (PuzzleGame.matrix[row + 1][col] ==img&&!altemp.contains((row+1)+""+col)))  {
				altemp.add((row + 1) + "" + col);
			}	
			if ((row - 1 >= 0) && PuzzleGame.matrix[row - 1][col] == img&&!altemp.contains((row-1)+""+(col))) {
						altemp.add((row - 1) + "" + col);
			}
			if ((col + 1 < PuzzleGame.col)&&row+1 < PuzzleGame.row	&& PuzzleGame.matrix[row +1][col + 1] ==img&&!altemp.contains((row+1)+""+(col+1)) ) {
			altemp.add((row + 1) + "" + (col + 1));
			}
			if ((col - 1 >= 0)&&(row - 1 >= 0) && PuzzleGame.matrix[row -1][col-1] ==img&& !altemp.contains((row-1)+""+(col-1))) {
						altemp.add((row -1  )+ "" + (col-1));
			}
			if ((col - 1 >= 0)&&row + 1 < PuzzleGame.row	&& PuzzleGame.matrix[row +1][col -1] ==img&& !altemp.contains((row+1)+""+(col-1))) {
						altemp.add((row + 1)+ "" + (col-1));
			}
			if ((row - 1 >= 0)&&col + 1 < PuzzleGame.col	&& PuzzleGame.matrix[row-1][col + 1] ==img&& !altemp.contains((row-1)+""+(col+1))) {
				altemp.add((row - 1)+ "" + (col +1));
			 }
				}
			// Each cell starts its own search, so a group of n cells is recorded n times and
			// larger groups are more likely to be drawn.
			if(altemp.size()>2) {
				hintstart.add(altemp.get(0));
				als.add(altemp);
			}
			}
		}
		System.out.println("total matches "+hintstart.size());
		if(hintstart.size()>0){
			// n indexes hintstart and als alike, since both get one entry per group found.
			int n=LevelMatrix.random.nextInt(hintstart.size());
		alhint.addAll(als.get(n));
			System.out.println("action remains  "+alimage.get(alimage.size() - 1).getActions().size);
			
			// Touch is re-enabled only when the last image in alimage has fewer than two pending
			// actions.
			if (alimage.get(alimage.size() - 1).getActions().size< 2) {
				isTouchEnable = true;
			}
		}
		else{
			System.out.println("no match found");
			// Shuffling and searching again repeats until some group of three or more is found;
			// with isshuffle false the board is left as it is and touch stays disabled.
			if(isshuffle) {
				shufflingWork();
				hint(isshuffle);
			}
		}
hintstart.clear();
als.clear();
	}
}
