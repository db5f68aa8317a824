/*
 * Runs the grid screen of a block-matching puzzle. It turns a tap on a board cell into the current
 * selection. A tapped special block also marks its row, and further special blocks in that row
 * mark their columns. Back and Escape return to the level screen, and pausing keeps the level
 * timer from counting. Board state is read from the static fields of PuzzleGame, and selection
 * lists are static, so they outlive any single screen instance. Cells are keyed by the string
 * row+""+col throughout.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.ci.puzzlepetsline.level.Level_Screen;
import java.util.ArrayList;

public class GamePlay extends InputAdapter implements Screen{

	Stage stage;
	Texture tex, texture;
	ParticleEffect effect;
	/**
	 * Parallel to alpos: alimage.get(alpos.indexOf(key)) gives the image of the cell with that
	 * key.
	 */
	private static ArrayList<Image> alimage = new ArrayList<Image>();
	public static ArrayList<String> alChocolate = new ArrayList<String>();
	public static ArrayList<String> alDoubleLayer = new ArrayList<String>();
	private static ArrayList<String> alpos = new ArrayList<String>();
	/**
	 * Keys of the selected cells; a new tap clears it, so it holds one key after each accepted
	 * tap.
	 */
	private static ArrayList<String> alcurrent = new ArrayList<String>();
	private static int image;
	 public static ArrayList<String> alRowColPos = new ArrayList<String>();
	 public static  ArrayList<String> alSpecial = new ArrayList<String>();
	
	 public static ArrayList<String> alRowTemp = new ArrayList<String>();
	public static ArrayList<Image> alRowTempImg = new ArrayList<Image>();
	public static ArrayList<Image> alRowColPosImg = new ArrayList<Image>();
	private static Group groupRowCol;

	private static boolean isSprite,isShift,isTouchEnable;
	private static boolean isGameOver;
	public static long pauseTime;
	
	@Override
	public boolean keyDown(int keycode) {

		// Every key event is consumed because the method returns true whatever the key. setScreen
		// calls hide() on this screen, which disposes it, before clean() runs.
		if (keycode==Keys.BACK || keycode==Keys.ESCAPE) {
			
			((Game)Gdx.app.getApplicationListener()).setScreen(new Level_Screen());
			clean();
		}
		
		return true;
	}
	
	
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		if(isTouchEnable && !isSprite && !isShift){
			if((PuzzleGame.moves>0  || PuzzleGame.timeLeft>0) && !isGameOver && !PuzzleGame.isPause){
				for (int j = 0; j< PuzzleGame.row; j++) {
					for (int k = 0; k< PuzzleGame.col; k++) {

						// The hit test uses only the inner 90% of each cell. With block=100 and
						// gap=20, column 2 accepts x from 225 to 315. Row j starts at
						// touchHeight-block+j*block, so rows grow downward in screen coordinates.
						// Negative matrix values are cells that cannot be tapped.
						if(PuzzleGame.matrix[j][k]>=0 && (x>=((k*PuzzleGame.block)+PuzzleGame.gap+(PuzzleGame.block*0.05f)) && x<=((k*PuzzleGame.block)+(PuzzleGame.block*0.95f)+PuzzleGame.gap) && y>=((PuzzleGame.touchHeight-PuzzleGame.block)+(j*PuzzleGame.block)+PuzzleGame.gap+(PuzzleGame.block*0.05f)) && y<=((PuzzleGame.touchHeight-PuzzleGame.block)+(j*PuzzleGame.block)+(PuzzleGame.block*0.95f)+PuzzleGame.gap))){

							// chocolate and double-layer blocks cannot be selected in level type 6
							if((!alcurrent.contains(j+""+k) && PuzzleGame.levelType!=6) || (!alcurrent.contains(j+""+k) && PuzzleGame.levelType==6 && (!alChocolate.contains(j+""+k) && !alDoubleLayer.contains(j+""+k)))){
							
								// Each accepted tap replaces the previous selection.
								// Its blocks stop pulsing and close again.
								for (int p = 0; p < alcurrent.size(); p++) {
									// It reads the key's first and second characters as row and
									// column digits.
									char[] ch = alcurrent.get(p).toCharArray();
									Image img = alimage.get(alpos.indexOf(alcurrent.get(p)));
									img.clearActions();
									img.setScale(1);
									img.setDrawable(new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("close"+PuzzleGame.matrix[ch[0]-'0'][ch[1]-'0']))));
								}
								alcurrent.clear();
								// alRowColPos is not cleared here, so cells marked by earlier taps
								// stay marked and are skipped below.
								alRowTemp.clear();
								alRowTempImg.clear();
								alcurrent.add(j+""+k);
								// a special block marks its whole row; special blocks hit in that row also mark their column
								if(alSpecial.contains(j+""+k)){
									for(int l = 0; l< PuzzleGame.col;l++){

										if((PuzzleGame.levelType!=6 && (PuzzleGame.matrix[j][l]>=0 && !alRowColPos.contains(j+""+l))) || (PuzzleGame.matrix[j][l]>=0 && !alRowColPos.contains(j+""+l) && PuzzleGame.levelType==6 && (!alChocolate.contains(j+""+l) && !alDoubleLayer.contains(j+""+l)))){
											
											alRowColPos.add(j+""+l);
											TextureRegion regSelect = PuzzleGame.atlasPlay.findRegion("destroyer");
											regSelect.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
											Image imgSelect = new Image(regSelect);
											imgSelect.setSize(PuzzleGame.block,PuzzleGame.block);
											// Drawing uses y-up coordinates, so row j is placed at
											// drawHeight-gap-j*block rather than at its touch
											// position.
											imgSelect.setPosition(l*PuzzleGame.block+PuzzleGame.gap, PuzzleGame.drawHeight-PuzzleGame.gap-(j*PuzzleGame.block));
											groupRowCol.addActor(imgSelect);
											alRowColPosImg.add(imgSelect);
										

											// The tapped block itself is excluded, so only other
											// special blocks in the row spread to their column.
											// Those column cells do not spread further.
											if(alSpecial.contains(j+""+l) && !alcurrent.contains(j+""+l)){
												for(int m = 0;m< PuzzleGame.row;m++){

													if((PuzzleGame.levelType!=6 && (PuzzleGame.matrix[m][l]>=0 && !alRowColPos.contains(m+""+l))) || (PuzzleGame.matrix[m][l]>=0 && !alRowColPos.contains(m+""+l) && PuzzleGame.levelType==6 &&(!alChocolate.contains(m+""+l) && !alDoubleLayer.contains(m+""+l)))){
														
														alRowColPos.add(m+""+l);
														TextureRegion reg = PuzzleGame.atlasPlay.findRegion("destroyer");
														reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
														Image img = new Image(reg);
														img.setSize(PuzzleGame.block,PuzzleGame.block);
														img.setPosition(l*PuzzleGame.block+PuzzleGame.gap, PuzzleGame.drawHeight-PuzzleGame.gap-(m*PuzzleGame.block));
														groupRowCol.addActor(img);
														alRowColPosImg.add(img);
													}
												}
											}
										}
									}
								}
								

								// Holds the tapped block's type, read from the matrix before any
								// change.
								image = PuzzleGame.matrix[j][k];
								// The last key is the one just added, so the tapped block pulses
								// from scale 1 to 1.2 and back every 0.6 seconds until a later tap
								// clears its actions.
								alimage.get(alpos.indexOf(alcurrent.get(alcurrent.size()-1))).addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.3f),Actions.scaleBy(-0.2f, -0.2f, 0.3f))));
								alimage.get(alpos.indexOf(j+""+k)).setDrawable( new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("open"+PuzzleGame.matrix[j][k]))));

								// Only the column loop ends; later rows are still scanned, but the
								// y range matches a single row.
								break;
							}
						}
					}
				}
				return true;
			}
			return true;
		}else{
			return true;
		}

	}


	@Override
	public void resize(int width, int height) {	}
	@Override
	public void pause() {
		System.out.println("pause time");
		
		PuzzleGame.isPause = true;
		// Records when the pause began, so resume() can measure how long the game was paused.
		pauseTime = System.currentTimeMillis();
		
	}
	@Override
	public void resume() {
		System.out.println("resume time");
		if(PuzzleGame.isPause){
			PuzzleGame.isPause = false;
			// Moving the start time forward by the paused milliseconds leaves the time elapsed
			// since the start unchanged by the pause. The guard keeps a resume without a prior
			// pause from shifting it.
			PuzzleGame.time+=(System.currentTimeMillis()-pauseTime);
		}
		
	}
	
	@Override
	public void hide() {
		// Leaving this screen frees its resources, so the instance cannot be shown again.
		dispose();

	}
	@Override
	public void dispose() {
		System.out.println("disposing stage ");
		stage.dispose();
		// tex is disposed without a null check, so it must be set before the screen is hidden.
		tex.dispose();
		// The ready panel and the star particles exist only once the level has reached them.
		if (texture != null)
			texture.dispose();
		if (effect != null)
			effect.dispose();

	}


}
