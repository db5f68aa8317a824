/*
 * Builds the gameplay screen in scene2d when it is shown, staging the work through chained
 * animation callbacks so each layer appears only after the one before it finishes. The background
 * slides in first, and its completion callback adds the top and bottom panels, goal slots, music
 * and pause toggles, and the board tiles, which spin and scale up from nothing. The tile at
 * LevelMatrix.lastPos carries a callback that adds the choco overlays and the board pieces. The
 * piece at that same position carries the last callback, which reveals the overlays, adds the ice
 * or cage layers and finally adds the info, game-over and target groups. Board layout, level type
 * and the pet and chocolate lists are read from static state in PuzzleGame and in this class.
 */
package com.ci.puzzlepetsline;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import java.util.ArrayList;

/**
 * Acts both as the screen and as a fallback input processor: the multiplexer set up in show passes
 * each event to the stage first, and to this adapter only when no stage actor handles it.
 */
public class GamePlay extends InputAdapter implements Screen {
	/**
	 * The groups are static and reassigned on show. groupLine and groupTarget are created only
	 * late in the build chain and keep their previous value, or null, until then.
	 */
	private static Group groupGameOver;
	private static Group groupInfoPanel;
	private static Group groupLine;
	private static Group groupPlay;
	private static Group groupRowCol;
	private static Group groupTarget;
	public static Image imgBar;
	public static Image imgMusic;
	public static Image imgPlay;
	/**
	 * alimage and alpos are parallel lists. The piece image at index k sits at the cell whose key
	 * is alpos at index k, the row followed by the column as decimal text; row 2, column 5 gives
	 * "25".
	 */
	private static ArrayList<Image> alimage = new ArrayList<Image>();
	private static ArrayList<String> alpos = new ArrayList<String>();
	/**
	 * Shared with other code: show reads alPetHowMany to size the goal slots and alChocolate for
	 * obstacle cells, keyed the same way as alpos, and appends images to alChocoImg and
	 * alDoubleLayerImg.
	 */
	public static ArrayList<Image> alboundimg = new ArrayList<Image>();
	public static ArrayList<Integer> alPetHowMany = new ArrayList<Integer>();
	public static ArrayList<String> alChocolate = new ArrayList<String>();
	public static ArrayList<Image> alChocoImg = new ArrayList<Image>();
	public static ArrayList<Image> alDoubleLayerImg = new ArrayList<Image>();
	public FPSLogger fpsObj;
	Stage stage;
	/**
	 * Background texture loaded on each show, one of four files chosen from PuzzleGame.bgCounter.
	 */
	Texture tex;

@Override
public void show() {
	fpsObj	=	new FPSLogger();
	stage	=	new Stage();	
	// Only the bottom banner is requested while this screen is up.
	PuzzleGame.adsObj.isTopAds(false);
	PuzzleGame.adsObj.isBottomAds(true);
	// Back key events reach the input processors set below instead of getting the system default
	// handling.
	Gdx.input.setCatchBackKey(true);
	// Order matters: the stage gets each event first, so a tap on a toggle is consumed by its
	// listener, which returns true, and never reaches this adapter.
	InputMultiplexer multitouch	=	new InputMultiplexer(stage,this);
	Gdx.input.setInputProcessor(multitouch);

	groupInfoPanel	=	new Group();
	groupPlay	=	new Group();
	groupGameOver	=	new Group();
	groupRowCol	=	new Group();
	
	// backgrounds rotate through bg0..bg3; the first two are jpg, the rest png
	String str;
	// Counter values 0 and 1 give bg0.jpg and bg1.jpg; 2 and 3 give bg2.png and bg3.png.
	if(PuzzleGame.bgCounter<=1) {
		str	=	"bg/bg"+PuzzleGame.bgCounter+".jpg";
	} else {
		str	=	"bg/bg"+PuzzleGame.bgCounter+".png";
	}
	// Advanced after use so the next show picks the next file; from 3 it goes to 4, which wraps to
	// 0, so the cycle runs 0, 1, 2, 3, 0.
	PuzzleGame.bgCounter++;
	if(PuzzleGame.bgCounter>3) {
		PuzzleGame.bgCounter	=	0;
	}
	tex	=	new Texture(Gdx.files.internal(str));
	tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	Image imgBg	=	new Image(tex);
	imgBg.setSize(PuzzleGame.width, PuzzleGame.height);
	// Starts one full screen width to the right, off screen, so the moveTo below slides it into
	// place.
	imgBg.setPosition(PuzzleGame.width, 0);
	stage.addActor(imgBg);
	
	// groupPlay is added after the background, so everything in it draws on top.
	stage.addActor(groupPlay);
	
	TextureRegion regionbar	=	PuzzleGame.atlasPlay.findRegion("toppanel");
	regionbar.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	imgBar	=	new Image(regionbar);
	// Top bar fills the top tenth of the height, from 0.9 to 1.0.
	imgBar.setSize(PuzzleGame.width, PuzzleGame.height*0.1f);
	imgBar.setPosition(0, PuzzleGame.height*0.9f);
	groupPlay.addActor(imgBar);
	
	TextureRegion regionbot	=	PuzzleGame.atlasPlay.findRegion("bottompanel");
	regionbot.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	final Image imgBar1	=	new Image(regionbot);
	imgBar1.setSize(PuzzleGame.width, PuzzleGame.height*0.1f);
	// Bottom bar spans 0.08 to 0.18 of the height.
	imgBar1.setPosition(0, PuzzleGame.height*0.08f);
	groupPlay.addActor(imgBar1);
	
	// Both bars stay hidden while the background slides in and are shown in the callback.
	imgBar.setVisible(false);
	imgBar1.setVisible(false);
	
	// slide the background in, then build the panels and the board
	imgBg.addAction(sequence(moveTo(0,0,0.8f,Interpolation.circle),Actions.run(new Runnable() {
		@Override
		public void run() {
			imgBar.setVisible(true);
			imgBar1.setVisible(true);
			
			TextureRegion regText1	=	PuzzleGame.atlasPlay.findRegion("text");
			regText1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			Image imgLevel1	=	new Image(regText1);
			// Text plates sit at the left edge and at 0.81 of the width, with the target patch
			// between them starting at 0.26.
			imgLevel1.setPosition(PuzzleGame.width*0.00f, PuzzleGame.height*0.88f);
			imgLevel1.setSize(PuzzleGame.block*1.5f, PuzzleGame.block);
			groupPlay.addActor(imgLevel1);
			
			TextureRegion regText2	=	PuzzleGame.atlasPlay.findRegion("text");
			regText2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			Image imgLevel2	=	new Image(regText2);
			imgLevel2.setPosition(PuzzleGame.width*0.81f, PuzzleGame.height*0.88f);
			imgLevel2.setSize(PuzzleGame.block*1.5f, PuzzleGame.block);
			groupPlay.addActor(imgLevel2);
			
			TextureRegion regText3	=	PuzzleGame.atlasPlay.findRegion("targetpatch");
			regText3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			Image imgLevel3	=	new Image(regText3);
			imgLevel3.setPosition(PuzzleGame.width*0.26f, PuzzleGame.height*0.88f);
			imgLevel3.setSize(PuzzleGame.block*3.75f, PuzzleGame.block*0.9f);
			groupPlay.addActor(imgLevel3);
			
			// Goal slots depend on the level type. Type 3 uses one slot per entry in alPetHowMany,
			// and only sizes one to three are laid out, so any other size gives no slots.
			if(PuzzleGame.levelType==3) {
				if(alPetHowMany.size()==1) {
					for (int i = 0; i < alPetHowMany.size(); i++) {
						TextureRegion reg	=	PuzzleGame.atlasPlay.findRegion("objectpatch");
						reg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						Image imgReg	=	new Image(reg);
						imgReg.setSize(PuzzleGame.block*0.7f, PuzzleGame.block*0.7f);
						imgReg.setPosition(PuzzleGame.width*0.45f, PuzzleGame.height*0.888f);
						groupPlay.addActor(imgReg);
					}
				}
				if(alPetHowMany.size()==2) {
					for (int i = 0; i < alPetHowMany.size(); i++) {
						TextureRegion reg	=	PuzzleGame.atlasPlay.findRegion("objectpatch");
						reg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						Image imgReg	=	new Image(reg);
						imgReg.setSize(PuzzleGame.block*0.7f, PuzzleGame.block*0.7f);
						// Two slots sit at 0.34 and 0.57 of the width.
						imgReg.setPosition(PuzzleGame.width*0.34f+PuzzleGame.width*0.23f*i, PuzzleGame.height*0.888f);
						groupPlay.addActor(imgReg);
					}
				}	
				if(alPetHowMany.size()==3) {
					for (int i = 0; i < alPetHowMany.size(); i++) {
						TextureRegion reg	=	PuzzleGame.atlasPlay.findRegion("objectpatch");
						reg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						Image imgReg	=	new Image(reg);
						imgReg.setSize(PuzzleGame.block*0.7f, PuzzleGame.block*0.7f);
						// Three slots step by 0.15 of the width: 0.305, 0.455 and 0.605.
						imgReg.setPosition(PuzzleGame.width*0.305f+PuzzleGame.width*0.15f*i, PuzzleGame.height*0.888f);
						groupPlay.addActor(imgReg);
					}
				}	
			} else if(PuzzleGame.levelType==4) {
				// Types 4 and 6 get two slots at the same spots as the two-pet case; types 5 and 7
				// get one slot at 0.45.
				for (int i = 0; i < 2; i++) {
					TextureRegion reg	=	PuzzleGame.atlasPlay.findRegion("objectpatch");
					reg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
					Image imgReg	=	new Image(reg);
					imgReg.setSize(PuzzleGame.block*0.7f, PuzzleGame.block*0.7f);
					imgReg.setPosition(PuzzleGame.width*0.34f+PuzzleGame.width*0.23f*i, PuzzleGame.height*0.888f);
					groupPlay.addActor(imgReg);
				}
			}  else if(PuzzleGame.levelType==5) {
				TextureRegion reg	=	PuzzleGame.atlasPlay.findRegion("objectpatch");
				reg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
				Image imgReg	=	new Image(reg);
				imgReg.setSize(PuzzleGame.block*0.7f, PuzzleGame.block*0.7f);
				imgReg.setPosition(PuzzleGame.width*0.45f, PuzzleGame.height*0.888f);
				groupPlay.addActor(imgReg);
			} else if(PuzzleGame.levelType==6) {
				for (int i = 0; i < 2; i++) {
					TextureRegion reg	=	PuzzleGame.atlasPlay.findRegion("objectpatch");
					reg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
					Image imgReg	=	new Image(reg);
					imgReg.setSize(PuzzleGame.block*0.7f, PuzzleGame.block*0.7f);
					imgReg.setPosition(PuzzleGame.width*0.34f+PuzzleGame.width*0.23f*i, PuzzleGame.height*0.888f);
					groupPlay.addActor(imgReg);
				}
			}  else if(PuzzleGame.levelType==7) {
				TextureRegion reg	=	PuzzleGame.atlasPlay.findRegion("objectpatch");
				reg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
				Image imgReg	=	new Image(reg);
				imgReg.setSize(PuzzleGame.block*0.7f, PuzzleGame.block*0.7f);
				imgReg.setPosition(PuzzleGame.width*0.45f, PuzzleGame.height*0.888f);
				groupPlay.addActor(imgReg);
			}
			
			TextureRegion regLevel	=	PuzzleGame.atlasPlay.findRegion("text");
			regLevel.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			Image imgLevel	=	new Image(regLevel);
			// Text plate at the bottom left, over the bottom bar.
			imgLevel.setPosition(PuzzleGame.width*0.02f, PuzzleGame.height*0.08f);
			imgLevel.setSize(PuzzleGame.block*1.5f, PuzzleGame.block*1.3f);
			groupPlay.addActor(imgLevel);
			
			// isMusic set means the music is switched off
			String str;
			// Icon matches the current setting: "music" while music is on (isMusic false),
			// "nomusic" while it is off.
			if(!PuzzleGame.isMusic) {
				str	=	"music";
			} else {
				str	=	"nomusic";
			}
			TextureRegion regMusic	=	PuzzleGame.atlasPlay.findRegion(str);
			regMusic.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			imgMusic	=	new Image(regMusic);
			imgMusic.setPosition(PuzzleGame.width*0.44f, PuzzleGame.height*0.087f);
			imgMusic.setSize(PuzzleGame.block*1.1f, PuzzleGame.block*1.1f);
			groupPlay.addActor(imgMusic);
			imgMusic.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// A tap while music is on pauses it if it is playing; a tap while it is off
					// starts it if it is not playing. The flag and icon flip in both branches, so
					// each tap toggles exactly once.
					if(!PuzzleGame.isMusic) {
						if(PuzzleGame.music.isPlaying()) {
							PuzzleGame.music.pause();
						}
						PuzzleGame.isMusic	=	true;
						imgMusic.setDrawable(new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("nomusic"))));
					} else if(PuzzleGame.isMusic) {
						if(PuzzleGame.isMusic && !PuzzleGame.music.isPlaying()) {
							PuzzleGame.music.play();
						}
						PuzzleGame.isMusic	=	false;
						imgMusic.setDrawable(new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("music"))));
					}
					return true;
				}
			});
			
			TextureRegion regPlay	=	PuzzleGame.atlasPlay.findRegion("play");
			regPlay.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			imgPlay	=	new Image(regPlay);
			imgPlay.setPosition(PuzzleGame.width*0.82f, PuzzleGame.height*0.087f);
			imgPlay.setSize(PuzzleGame.block*1.1f, PuzzleGame.block*1.1f);
			groupPlay.addActor(imgPlay);
			imgPlay.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Toggles PuzzleGame.isPause; the icon shows "pause" while paused and "play"
					// otherwise.
					if(!PuzzleGame.isPause) {
						PuzzleGame.isPause	=	true;
						imgPlay.setDrawable(new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("pause"))));
					} else if(PuzzleGame.isPause) {
						PuzzleGame.isPause	=	false;
						imgPlay.setDrawable(new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("play"))));
					}
					return true;
				}
			});
			
			// Lays out a tile for every cell. Negative matrix values mark cells outside the board,
			// which get no tile, overlay or piece.
			for (int i = 0; i < PuzzleGame.row; i++) {
				for (int j = 0; j < PuzzleGame.col; j++) {
					if(PuzzleGame.matrix[i][j]>=0) {
						String strPanel;
						// Checkerboard: cells whose row plus column is even, such as (0,0) and
						// (1,1), are light; the others are dark.
						if((i+j)%2==0) {
							strPanel	=	"light";
						} else {
							strPanel	=	"dark";
						}
						TextureRegion regionTile	=	PuzzleGame.atlasPlay.findRegion(strPanel);
						regionTile.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
						Image imgPanel	=	new Image(regionTile);
						imgPanel.setSize(PuzzleGame.block, PuzzleGame.block);
						imgPanel.setOrigin(PuzzleGame.block/2.0f, PuzzleGame.block/2.0f);
						// Row 0 is drawn at the top and later rows go down. With gap 10, block 60
						// and drawHeight 700, cell (2,3) is placed at x 10+180=190 and y
						// 700-10-120=570.
						imgPanel.setPosition(PuzzleGame.gap+j*PuzzleGame.block, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block);
						// Starts at zero scale around its centred origin; scaleBy 1 over 0.5
						// seconds brings it to full size while it turns once.
						imgPanel.setScale(0, 0);
						groupPlay.addActor(imgPanel);
						// Types 1 and 4 build their chocolate overlays now but keep them hidden
						// and outside any group. They are added after the last tile finishes and
						// made visible after the last piece finishes.
						if(PuzzleGame.levelType==1) {
							if(alChocolate.contains(i+""+j)) {
								TextureRegion regChoco	=	PuzzleGame.atlasPlay.findRegion("choco");
								regChoco.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
								Image imgChoco	=	new Image(regChoco);
								imgChoco.setSize(PuzzleGame.block, PuzzleGame.block);
								imgChoco.setOrigin(PuzzleGame.block/2.0f, PuzzleGame.block/2.0f);
								imgChoco.setPosition(PuzzleGame.gap+j*PuzzleGame.block, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block);
								imgChoco.setVisible(false);
								alChocoImg.add(imgChoco);
							}
						} else if(PuzzleGame.levelType==4) {
							if(alChocolate.contains(i+""+j)) {
								TextureRegion regChoco	=	PuzzleGame.atlasPlay.findRegion("choco");
								regChoco.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
								Image imgChoco	=	new Image(regChoco);
								imgChoco.setSize(PuzzleGame.block*1.0f, PuzzleGame.block*1.0f);
								imgChoco.setOrigin(PuzzleGame.block*0.5f, PuzzleGame.block*0.5f);
								imgChoco.setPosition(PuzzleGame.gap+j*PuzzleGame.block-PuzzleGame.block*0.0f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block-PuzzleGame.block*0.0f);
								imgChoco.setVisible(false);
								alChocoImg.add(imgChoco);
								
								// Type 4 stacks a second, doublechoco layer on the same cell,
								// sized and placed exactly like the chocolate under it.
								TextureRegion regUpper	=	PuzzleGame.atlasPlay.findRegion("doublechoco");
								regUpper.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
								Image imgUpper	=	new Image(regUpper);
								imgUpper.setSize(PuzzleGame.block*1.0f, PuzzleGame.block*1.0f);
								imgUpper.setOrigin(PuzzleGame.block*0.5f, PuzzleGame.block*0.5f);
								imgUpper.setPosition(PuzzleGame.gap+j*PuzzleGame.block+PuzzleGame.block*0.0f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.0f);
								imgUpper.setVisible(false);
								alDoubleLayerImg.add(imgUpper);
							}
						}
						// the last tile's animation continues the build with the pieces
						if(!(i+""+j).equals(LevelMatrix.lastPos)) {
							// The chain relies on LevelMatrix.lastPos naming a cell with a
							// non-negative value; otherwise no tile carries the callback and the
							// pieces are not built.
							imgPanel.addAction(sequence(parallel(scaleBy(1, 1, 0.5f),rotateBy(360, 0.5f))));
						} else {
							imgPanel.addAction(sequence(parallel(scaleBy(1, 1, 0.5f),rotateBy(360, 0.5f)),Actions.run(new Runnable() {
								@Override
								public void run() {
									// Shows every image in alboundimg once the tiles are in place.
									for (int a = 0; a < alboundimg.size(); a++) {
										alboundimg.get(a).setVisible(true);
									}
									// Overlays are added here, after every tile, so they draw
									// above the tiles and below the pieces added next.
									if(PuzzleGame.levelType==1) {
										for (int a = 0; a < alChocoImg.size(); a++) {
											groupPlay.addActor(alChocoImg.get(a));
										}
									} else if(PuzzleGame.levelType==4) {
										for (int a = 0; a < alChocoImg.size(); a++) {
											groupPlay.addActor(alChocoImg.get(a));
										}
										for (int a = 0; a < alDoubleLayerImg.size(); a++) {
											groupPlay.addActor(alDoubleLayerImg.get(a));
										}
									}									
									// groupRowCol and a fresh groupLine go in before the pieces,
									// so whatever they hold draws between the overlays and the
									// pieces.
									groupPlay.addActor(groupRowCol);
									groupLine	=	new Group();
									groupPlay.addActor(groupLine);
									for (int i = 0; i < PuzzleGame.row; i++) {
										for (int j = 0; j < PuzzleGame.col; j++) {
											if(PuzzleGame.matrix[i][j]>=0) {
												// Piece art is chosen by the cell value: a value of
												// 3 loads the region "close3".
												TextureRegion regionFruits	=	PuzzleGame.atlasPlay.findRegion("close"+PuzzleGame.matrix[i][j]);
												regionFruits.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
												Image imgFruits	=	new Image(regionFruits);
												imgFruits.setSize(PuzzleGame.block, PuzzleGame.block);
												imgFruits.setOrigin(PuzzleGame.block/2.0f, PuzzleGame.block/2.0f);
												imgFruits.setPosition(PuzzleGame.gap+j*PuzzleGame.block, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block);
												imgFruits.setScale(0, 0);
												// Both lists are appended together here, keeping
												// their indexes matched.
												alimage.add(imgFruits);
												alpos.add(i+""+j);
												groupPlay.addActor(imgFruits);
												// As with the tiles, only the piece at lastPos
												// chains the next step, which starts when its
												// half-second animation ends.
												if(!(i+""+j).equals(LevelMatrix.lastPos)) {
													imgFruits.addAction(sequence(parallel(scaleBy(1, 1, 0.5f),rotateBy(360, 0.5f))));
												} else {
													imgFruits.addAction(sequence(parallel(scaleBy(1, 1, 0.5f),rotateBy(360, 0.5f)),Actions.run(new Runnable() {
														@Override
														public void run() {
															// Overlays built earlier for types 1 and 4 become
															// visible only now, after the pieces have appeared.
															if(PuzzleGame.levelType==1) {
																for (int a = 0; a < alChocoImg.size(); a++) {
																	alChocoImg.get(a).setVisible(true);
																}
															} else if(PuzzleGame.levelType==4) {
																for (int a = 0; a < alChocoImg.size(); a++) {
																	alChocoImg.get(a).setVisible(true);
																}
																for (int a = 0; a < alDoubleLayerImg.size(); a++) {
																	alDoubleLayerImg.get(a).setVisible(true);
																}
															}
															// Types 6 and 7 build their overlays only now and
															// add them straight to groupPlay, so they draw above
															// the pieces.
															if(PuzzleGame.levelType==6 || PuzzleGame.levelType==7) {
																for (int i = 0; i < PuzzleGame.row; i++) {
																	for (int j = 0; j < PuzzleGame.col; j++) {
																		if(PuzzleGame.levelType==6) {
																			if(alChocolate.contains(i+""+j)) {
																				TextureRegion regChoco	=	PuzzleGame.atlasPlay.findRegion("boxicecrack");
																				regChoco.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
																				Image imgChoco	=	new Image(regChoco);
																				imgChoco.setSize(PuzzleGame.block*0.9f, PuzzleGame.block*0.9f);
																				imgChoco.setOrigin(PuzzleGame.block*0.45f, PuzzleGame.block*0.45f);
																				// The ice is 0.9 of a block and shifted by 0.05 of a
																				// block on each axis, which centres it in the cell:
																				// 0.05 + 0.9 + 0.05 = 1.
																				imgChoco.setPosition(PuzzleGame.gap+j*PuzzleGame.block+PuzzleGame.block*0.05f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.05f);
																				alChocoImg.add(imgChoco);
																				groupPlay.addActor(imgChoco);
																				
																				// A whole boxice layer sits on top of the cracked
																				// one; the cracked image goes to alChocoImg and the
																				// whole one to alDoubleLayerImg.
																				TextureRegion regUpper	=	PuzzleGame.atlasPlay.findRegion("boxice");
																				regUpper.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
																				Image imgUpper	=	new Image(regUpper);
																				imgUpper.setSize(PuzzleGame.block*0.9f, PuzzleGame.block*0.9f);
																				imgUpper.setOrigin(PuzzleGame.block*0.45f, PuzzleGame.block*0.45f);
																				imgUpper.setPosition(PuzzleGame.gap+j*PuzzleGame.block+PuzzleGame.block*0.05f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.05f);
																				alDoubleLayerImg.add(imgUpper);
																				groupPlay.addActor(imgUpper);
																			}
																		} else if(PuzzleGame.levelType==7) {
																			if(alChocolate.contains(i+""+j)) {
																				// Type 7 draws a cage with the same inset but keeps
																				// no reference to it in the lists.
																				TextureRegion regUpper	=	PuzzleGame.atlasPlay.findRegion("cage");
																				regUpper.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
																				Image imgUpper	=	new Image(regUpper);
																				imgUpper.setSize(PuzzleGame.block*0.9f, PuzzleGame.block*0.9f);
																				imgUpper.setOrigin(PuzzleGame.block*0.45f, PuzzleGame.block*0.45f);
																				imgUpper.setPosition(PuzzleGame.gap+j*PuzzleGame.block+PuzzleGame.block*0.05f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.05f);
																				groupPlay.addActor(imgUpper);
																			}
																		}
																	}
																}
															}
															// The info, game-over and new target groups are
															// added to the stage after groupPlay, so they draw
															// above it, and getTargetPanel is called only after
															// groupTarget has been assigned.
															stage.addActor(groupInfoPanel);
															stage.addActor(groupGameOver);
															groupTarget	=	new Group();
															stage.addActor(groupTarget);
															getTargetPanel();
														}
													})));
												}								
											}
										}
									}
								}
							})));
						}
					}					
				}
			}
			
		}
	})));

}
}
