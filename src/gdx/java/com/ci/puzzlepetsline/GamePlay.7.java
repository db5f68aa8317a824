/*
 * Handles the release of a touch on the puzzle board: when input is allowed, it clears the drawn
 * line and then either commits or cancels the chain of selected cells. Cells are keyed by
 * two-character strings, row digit then column digit, and each key list is paired by index with a
 * list of Images (alpos/alimage, alSpecial/alSpecialImg and so on), so both lists of a pair must
 * change together. A chain of three or more cells is scored, costs moves, hides its tiles and runs
 * an effect chosen by PuzzleGame.levelType. It then starts a six-frame sprite animation and sets
 * isSprite. A shorter chain is undone by resetting tiles, restoring textures and stopping hint
 * animations. All state is static and shared with PuzzleGame fields such as moves, matrix and
 * atlasPlay.
 */
package com.ci.puzzlepetsline;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import java.util.ArrayList;

public class GamePlay extends InputAdapter implements Screen
{
	/**
	 * Receives the flying pet images created for pet levels 3 and 7.
	 */
	Stage stage;
	/**
	 * Set by the pet-level checks in touchUp once the collected counts reach their targets.
	 */
	private static boolean isPetLevelComplete = false;
	private static boolean isGameOver = false;
	
	/**
	 * Tile images, found through the index of a cell key in alpos.
	 */
	private static ArrayList<Image> alimage = new ArrayList<Image>();
	private static ArrayList<String>alpos = new ArrayList<String>();
	/**
	 * Keys of the cells in the current chain; a committed chain can gain extra cells from
	 * row/column specials and ice neighbours.
	 */
	private static ArrayList<String>alcurrent = new ArrayList<String>();
	public static ArrayList<Image>alline = new ArrayList<Image>();
	
	private static boolean isSprite = false,isHint = false;	
	/**
	 * Score step for the committed chain, chosen from the chain length.
	 */
	private static int sprTextValue ;
			
	/**
	 * Cells whose hint animation is running; their actions are cleared when a chain is cancelled.
	 */
	private static ArrayList<String>alhint = new ArrayList<String>();

	/**
	 * Parallel lists indexed by pet type position: the pet values, the targets, the collected
	 * counts, and the counts shown once the fly-in animation ends.
	 */
	public static ArrayList<Integer>alPetHowMany = new ArrayList<Integer>();
	public static ArrayList<Integer>alPetTarget = new ArrayList<Integer>();
	public static ArrayList<Integer>alPetCurrent = new ArrayList<Integer>();
	public static ArrayList<Integer>alPetDisplay = new ArrayList<Integer>();
	
	
	/**
	 * Cell keys of special cells; levels 1, 4, 5, 6 and 7 read it differently, and level 7 treats
	 * entry 0 as the pet to collect.
	 */
	public static ArrayList<String>alChocolate = new ArrayList<String>();
	public static ArrayList<Image>alChocoImg = new  ArrayList<Image>();
	
	public static ArrayList<String>alDoubleLayer = new ArrayList<String>();
	public static ArrayList<Image>alDoubleLayerImg = new  ArrayList<Image>();
	
	/**
	 * Cells reached by row/column specials in this selection, paired by index with alRowColPosImg.
	 */
	public static ArrayList<String>alRowColPos = new ArrayList<String>();
	public static ArrayList<String>alSpecial = new ArrayList<String>();
	/**
	 * Special cells listed here keep their marker when they are part of a committed chain.
	 */
	public static ArrayList<String>alRowTemp = new ArrayList<String>();
	public static ArrayList<Image>alRowColPosImg = new  ArrayList<Image>();
	public static ArrayList<Image>alSpecialImg = new  ArrayList<Image>();
	
	/**
	 * Six frames at 0.09 s each in NORMAL mode, so one run lasts about 0.54 s and does not loop.
	 */
	Animation animSprite,animDouble;// sprite image animation
	
	private static boolean isShift = false;
	private static boolean isTouchEnable = false;
	private static int image;
	
	private static Group groupLine ;
	private static Group groupRowCol ;
	
	/**
	 * Acts only when touch is enabled, no sprite animation or shift is running, moves or time
	 * remain, and the game is neither over nor paused; it always returns true, so the event counts
	 * as handled.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		if (isTouchEnable)
		{
			if(!isSprite)
			{
				if(!isShift)
				{
					if(PuzzleGame.moves > 0 || PuzzleGame.timeLeft > 0)
					{
						if (isGameOver == false)
						{
							if(PuzzleGame.isPause == false)
							{
								// The line drawn along the chain is removed before the chain is
								// judged.
								groupLine.clear();
								alline.clear();
								
								touchUp();
							}
						}
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Commits the chain when alcurrent holds more than two cells and returns early; otherwise it
	 * falls through to the cancel path at the end.
	 */
	private void touchUp()
	{
				if (alcurrent.size() > 2) 
				{
					// Drains alRowColPos from its head, adding each cell to the chain only once
					// and dropping any special marker on it, so the key and image lists stay
					// aligned.
					while(alRowColPos.size() > 0)
					{
						if(!alcurrent.contains(alRowColPos.get(0)))
						{
							alcurrent.add(alRowColPos.get(0));
						}
						
						if(alSpecial.contains(alRowColPos.get(0)))
						{
							int aa = alSpecial.indexOf(alRowColPos.get(0));
							
							alSpecialImg.get(aa).remove();
							alSpecialImg.remove(aa);
							alSpecial.remove(aa);
						}
						alRowColPosImg.get(0).remove();
						alRowColPosImg.remove(0);
						alRowColPos.remove(0);
					}
					
					// Stops the selection wobble on every chained tile and restores scale 1 and
					// rotation 0.
					for (int i = 0; i < alcurrent.size(); i++) 
					{					
						int index = alpos.indexOf(alcurrent.get(i));
						alimage.get(index).clearActions();
						alimage.get(index).setScaleX(1);
						alimage.get(index).setScaleY(1);
						alimage.get(index).setRotation(0);
						
						// On level 7 the pet cell gets its "close" texture back, because it stays
						// visible while other tiles are hidden.
						if(PuzzleGame.levelType == 7 && alChocolate.contains(alcurrent.get(i)))
						{
							char ch[] = alcurrent.get(i).toCharArray();
							int a = ch[0]-'0';
							int b = ch[1]-'0';
							
							alimage.get(alpos.indexOf(alcurrent.get(i))).setDrawable(new SpriteDrawable(new Sprite(
									PuzzleGame.atlasPlay.findRegion("close" + PuzzleGame.matrix[a][b]))));	
						}
						
						// Consumed specials lose their marker unless alRowTemp keeps them.
						if(alSpecial.contains(alcurrent.get(i)) && alRowTemp.contains(alcurrent.get(i))==false)	//remove horizontal and vertical filter from arraylist and image
						{
							int in = alSpecial.indexOf(alcurrent.get(i));
							
							alSpecialImg.get(in).remove();
							alSpecialImg.remove(in);
							alSpecial.remove(in);
						}
					}
					// Length 3 gives 10, 4 to 5 give 20, 6 to 12 give 30, and 13 or more give 40.
					if(alcurrent.size() == 3)
					{
						sprTextValue = 10;
					}
					else if(alcurrent.size() > 3 && alcurrent.size() < 6)
					{
						sprTextValue = 20;
					}
					else if(alcurrent.size() > 5 && alcurrent.size() <= 12)
					{
						sprTextValue = 30;
					}
					else 
					{
						sprTextValue = 40;
					}
					// Level type 2 spends no moves here.
					if(PuzzleGame.levelType != 2)
					{
						if(isGameOver == false)
						{
							PuzzleGame.moves--;	// updating moves after each click						
						}
						else if(isGameOver == true)
						{
							// Takes the largest of 4, 3 or 2 that keeps moves non-negative,
							// otherwise 1; for example 3 moves become 0.
							if(PuzzleGame.moves - 4 >= 0)
							{
								PuzzleGame.moves -= 4;
							}
							else if(PuzzleGame.moves - 3 >= 0)
							{
								PuzzleGame.moves -= 3;
							}
							else if(PuzzleGame.moves - 2 >= 0)
							{
								PuzzleGame.moves -= 2;
							}
							else
							{
								PuzzleGame.moves--;
							}
						}
					}
					
					// Chained tiles are hidden, except the pet cell on level 7.
					for (int i = 0; i < alcurrent.size(); i++) 
					{
						if(PuzzleGame.levelType != 7)
						{
							alimage.get(alpos.indexOf(alcurrent.get(i))).setVisible(false);
						}
						else if(PuzzleGame.levelType == 7 && alChocolate.contains(alcurrent.get(i)) == false)
						{
							alimage.get(alpos.indexOf(alcurrent.get(i))).setVisible(false);
						}
					}
					
					// Level 1 shrinks the special overlay of each chained cell by 1 over 0.75 s
					// with a swing-out ease.
					if(PuzzleGame.levelType == 1)
					{
						for (int i = 0; i < alcurrent.size(); i++) 
						{
							if(alChocolate.contains(alcurrent.get(i)))
							{
								int index = alChocolate.indexOf(alcurrent.get(i));
								alChocoImg.get(index).addAction(Actions.scaleBy(-1, -1, 0.75f, Interpolation.swingOut));
							}
						}
					}
					else if(PuzzleGame.levelType == 3)
					{
						// Walks the whole grid so the keys built from k and j match the two-digit
						// keys in alcurrent.
						for (int k = 0; k < PuzzleGame.row; k++) 
						{
							for (int j = 0; j < PuzzleGame.col; j++) 
							{
								if(alcurrent.contains(String.valueOf(k) + String.valueOf(j)))
								{
									final int a = k,b = j;
									final int pet = PuzzleGame.matrix[k][j];
									// Only pets that are one of the level's target types are
									// counted and fly to their counter.
									if(alPetHowMany.contains(pet))
									{
										int index = alPetHowMany.indexOf(pet);
										
										final int index1 = index;	// final variable
										alPetCurrent.set(index, alPetCurrent.get(index)+1);
										TextureRegion regPet = PuzzleGame.atlasPlay.findRegion("close" + PuzzleGame.matrix[a][b]);
										regPet.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
										final Image imgPet = new Image(regPet);
										imgPet.setSize(PuzzleGame.block, PuzzleGame.block);
										imgPet.setOrigin(PuzzleGame.block*0.5f, PuzzleGame.block*0.5f);
										stage.addActor(imgPet);
										// Grid to screen: x = col*block + gap, y = drawHeight -
										// gap - row*block, so row 0 is at the top.
										imgPet.setPosition((b * PuzzleGame.block) + PuzzleGame.gap,PuzzleGame.drawHeight - PuzzleGame.gap - a * PuzzleGame.block);
										
										// The counter x depends on how many target types there
										// are; with two types, index 1 lands at 0.325w + 0.23w =
										// 0.555w, and with three, index 2 lands at 0.290w + 0.30w
										// = 0.59w.
										if(alPetHowMany.size() == 1)
										{
											imgPet.addAction(Actions.sequence(
													Actions.parallel(
															Actions.scaleBy(-0.6f, -0.6f, 0.5f),Actions.moveTo(
															PuzzleGame.width * (0.434f), PuzzleGame.height * (0.880f), 0.5f, Interpolation.swingOut)
														),Actions.run(new Runnable() 
													{
														public void run()
														{
															imgPet.setVisible(false);
															// With a single type the shown count rises by one
															// per finished flight; with two or three types it is
															// set to the collected count.
															alPetDisplay.set(index1,alPetDisplay.get(index1)+1);
														}
													})));
										}
										else if(alPetHowMany.size() == 2)
										{
											imgPet.addAction(Actions.sequence(
													Actions.parallel(
															Actions.scaleBy(-0.6f, -0.6f, 0.5f),Actions.moveTo(
															(PuzzleGame.width * (0.325f) + (index1 * (PuzzleGame.width*0.23f))), PuzzleGame.height * (0.880f), 0.5f, Interpolation.swingOut)
														),Actions.run(new Runnable() 
													{
														public void run()
														{
															imgPet.setVisible(false);
															alPetDisplay.set(index1,alPetCurrent.get(index1));
														}
													})));
										}
										else if(alPetHowMany.size() == 3)
										{
											imgPet.addAction(Actions.sequence(
													Actions.parallel(
															Actions.scaleBy(-0.6f, -0.6f, 0.5f),Actions.moveTo(
															(PuzzleGame.width * (0.290f) + (index1 * (PuzzleGame.width*0.15f))), PuzzleGame.height * (0.880f), 0.5f, Interpolation.swingOut)
														),Actions.run(new Runnable() 
													{
														public void run()
														{
															imgPet.setVisible(false);
															alPetDisplay.set(index1,alPetCurrent.get(index1));
														}
													})));
										}
									}
								}
							}
						}
						
						// The level is complete only if every collected count reaches its target;
						// the loop stops at the first shortfall, and an empty list leaves the flag
						// unchanged.
						if(isGameOver == false)
						{
							for (int a = 0; a < alPetCurrent.size(); a++) 
							{
								System.out.println("checking pet level " + String.valueOf(alPetCurrent.get(a))+ "  "+ String.valueOf(alPetTarget.get(a)));
								if (alPetCurrent.get(a)	< alPetTarget.get(a)) 
								{
									isPetLevelComplete = false;
									break;
								} 
								else {
									isPetLevelComplete = true;
								}
							}
						}
						
					}
					else if(PuzzleGame.levelType == 4)	// chocolate level
					{
						// Builds animDouble from choc0 to choc5.
						TextureRegion region[] = new TextureRegion[6];
						for (int i = 0; i < region.length; i++) 
						{
							region[i] = PuzzleGame.atlasPlay.findRegion("choc" + i);
						}
						animDouble = new Animation(0.09f, region);
						animDouble.setPlayMode(Animation.PlayMode.NORMAL);
						
						// A special cell that is not double-layered loses its overlay. A
						// double-layered cell loses only its top layer in the next loop.
						for (int i = 0; i < alcurrent.size(); i++) 
						{
							if(alChocolate.contains(alcurrent.get(i)) && alDoubleLayer.contains(alcurrent.get(i))==false)
							{
								int index = alChocolate.indexOf(alcurrent.get(i));
								alChocoImg.get(index).setVisible(false);
							}
						}
						for (int i = 0; i < alcurrent.size(); i++) 
						{
							if(alDoubleLayer.contains(alcurrent.get(i)))
							{
								int index = alDoubleLayer.indexOf(alcurrent.get(i));
								alDoubleLayerImg.get(index).setVisible(false);
							}
						}
						
					}
					else if(PuzzleGame.levelType == 5)
					{
						// Level 5 covers each chained special cell once, adding it to
						// alDoubleLayer and growing a tile from scale 0 to 1 in 0.5 s while it
						// spins 360 degrees in 0.6 s.
						for (int i = 0; i < alcurrent.size(); i++) 
						{
							if(alChocolate.contains(alcurrent.get(i)) && alDoubleLayer.contains(alcurrent.get(i))==false)
							{
								alDoubleLayer.add(alcurrent.get(i));
								
								TextureRegion regTile = PuzzleGame.atlasPlay.findRegion("tiles");
								regTile.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
								Image imgTile = new Image(regTile);
								imgTile.setSize(PuzzleGame.block, PuzzleGame.block);
								char ch[] = alcurrent.get(i).toCharArray();
								imgTile.setPosition(PuzzleGame.gap+(PuzzleGame.block*(ch[1] - '0')), PuzzleGame.drawHeight-PuzzleGame.gap-(PuzzleGame.block*(ch[0]-'0')));
								imgTile.setOrigin(PuzzleGame.block*0.5f, PuzzleGame.block*0.5f);
								imgTile.setScale(0, 0);
								groupRowCol.addActor(imgTile);
								imgTile.addAction(Actions.parallel(
										Actions.rotateBy(360f,0.6f),Actions.scaleBy(1.0f,1.0f,0.5f)));
							}
						}
					}
					else if(PuzzleGame.levelType == 6)
					{
						// Level 6 builds animDouble from ice0 to ice5 and gathers ice cells next
						// to the chain.
						TextureRegion region[] = new TextureRegion[6];
						for (int i = 0; i < region.length; i++) 
						{
							region[i] = PuzzleGame.atlasPlay.findRegion("ice" + i);
						}
						animDouble = new Animation(0.09f, region);
						animDouble.setPlayMode(Animation.PlayMode.NORMAL);
						
						ArrayList<String>alcr = new ArrayList<String>();
						alcr.clear();
						
						// Single-layer special cells that share an edge with a chained cell are
						// collected once in alcr.
						for (int i = 0; i < alChocolate.size(); i++) 
						{
							char cc[] = alChocolate.get(i).toCharArray();
							int ii = cc[0] - '0';
							int jj = cc[1] - '0';
							
							if(alDoubleLayer.contains(alChocolate.get(i))==false)
							{
								if(alcurrent.contains(String.valueOf(ii) + String.valueOf(jj+1)) || alcurrent.contains(String.valueOf(ii) + String.valueOf(jj-1)) ||
								   alcurrent.contains(String.valueOf(ii+1) + String.valueOf(jj)) || alcurrent.contains(String.valueOf(ii-1) + String.valueOf(jj))
										)
								{
									if(alcr.contains(String.valueOf(ii) + String.valueOf(jj))==false)
									{
										alcr.add(String.valueOf(ii) + String.valueOf(jj));
										System.out.println("at crack " + String.valueOf(ii) + String.valueOf(jj));
									}
								}
							}
						}
						
						// Double-layered cells are checked the same way, and alcr still skips
						// duplicates.
						for (int i = 0; i < alDoubleLayer.size(); i++) 
						{
							char cc[] = alDoubleLayer.get(i).toCharArray();
							int ii = cc[0] - '0';
							int jj = cc[1] - '0';
							if(alcurrent.contains(String.valueOf(ii) + String.valueOf(jj+1)) || alcurrent.contains(String.valueOf(ii) + String.valueOf(jj-1)) ||
									   alcurrent.contains(String.valueOf(ii+1) + String.valueOf(jj)) || alcurrent.contains(String.valueOf(ii-1) + String.valueOf(jj))
											)
							{
								if(alcr.contains(String.valueOf(ii) + String.valueOf(jj))==false)
								{
									alcr.add(String.valueOf(ii) + String.valueOf(jj));
									System.out.println("at full  " + String.valueOf(ii) + String.valueOf(jj));
								}
							}
						}
						// The ice cells are appended to the chain after the hiding step, so they
						// are not hidden here but do take part in later processing of alcurrent.
						int a = 0;
						for(a = 0;a<alcr.size();a++)
						{
							alcurrent.add(alcr.get(a));
						}
						alcr.clear();
					}
					else if(PuzzleGame.levelType == 7)
					{
						// Level 7 needs at least one entry in alChocolate; entry 0 is the pet cell
						// and counts only when it is in the chain.
						if(alcurrent.contains(alChocolate.get(0)))
						{
							alPetCurrent.set(0, alPetCurrent.get(0)+1);
							// Removing the pet cell from the chain keeps it out of the steps that
							// follow.
							alcurrent.remove(alChocolate.get(0));
							String str = alChocolate.get(0);
							char ch[] = str.toCharArray();
							int a = ch[0]-'0';
							int b = ch[1]-'0';
							
							TextureRegion regPet = PuzzleGame.atlasPlay.findRegion("close" + PuzzleGame.matrix[a][b]);
							regPet.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
							final Image imgPet = new Image(regPet);
							imgPet.setSize(PuzzleGame.block, PuzzleGame.block);
							imgPet.setOrigin(PuzzleGame.block*0.5f, PuzzleGame.block*0.5f);
							stage.addActor(imgPet);
							imgPet.setPosition((b * PuzzleGame.block) + PuzzleGame.gap,PuzzleGame.drawHeight - PuzzleGame.gap - a * PuzzleGame.block);
														
							imgPet.addAction(Actions.sequence(
									Actions.parallel(
											Actions.scaleBy(-0.6f, -0.6f, 0.5f),Actions.moveTo(
											(PuzzleGame.width * (0.434f)), PuzzleGame.height * (0.880f), 0.5f, Interpolation.circleIn)
										),Actions.run(new Runnable() 
									{
										public void run()
										{
											imgPet.setVisible(false);
											alPetDisplay.set(0,alPetDisplay.get(0)+1);
										}
									})));
							
							// Completion needs only the first target to be met.
							if(alPetCurrent.get(0) >= alPetTarget.get(0))
							{
								isPetLevelComplete = true;
							}
						}
					}
					
					//*****Applying Sprite animation			*****
					TextureRegion region[] = new TextureRegion[6];
					// Frames are named from the current image value plus "color" and an index from
					// 0 to 5.
					for (int i = 0; i < region.length; i++) 
					{
						region[i] = PuzzleGame.atlasPlay.findRegion(image + "color" + i);
					}
					animSprite = new Animation(0.09f, region);
					animSprite.setPlayMode(Animation.PlayMode.NORMAL);

					// While isSprite is true, touchUp ignores every release.
					isSprite = true;
					
					return;
				}

				// Cancel path for chains of zero to two cells: the wobble is stopped on each
				// selected tile.
				int i11 = 0;

				while (i11 < alcurrent.size()) 
				{
					int index = alpos.indexOf(alcurrent.get(i11));
					alimage.get(index).clearActions();
					alimage.get(index).setScaleX(1);
					alimage.get(index).setScaleY(1);
					alimage.get(index).setRotation(0);
					
					i11++;
				}
				
				// Each selected tile gets the "close" texture of the pet at its grid position
				// again.
				for(i11 = 0;i11<alcurrent.size();i11++)
				{
					String str = alcurrent.get(i11);
					char ch[] = str.toCharArray();
					int a = ch[0]-'0';
					int b = ch[1]-'0';
					
					alimage.get(alpos.indexOf(alcurrent.get(i11))).setDrawable(new SpriteDrawable(new Sprite(
							PuzzleGame.atlasPlay.findRegion("close" + PuzzleGame.matrix[a][b]))));

				}
				alcurrent.clear();

				// Hint animations are stopped and the hint set is emptied, so a new hint can
				// begin.
				int i1 = 0;
				while (i1 < alhint.size()) {
					alimage.get(alpos.indexOf(alhint.get(i1))).clearActions();
					alimage.get(alpos.indexOf(alhint.get(i1))).setRotation(0);
					i1++;
				}
				isHint = false;
				alhint.clear();
				
				// Only the row/column images and keys are dropped here; alSpecial and its images
				// stay in place.
				if(alRowColPos.size() > 0)			// special images touched in this selection are removed here
				{
					while(alRowColPos.size() > 0)
					{						
						alRowColPosImg.get(0).remove();
						alRowColPosImg.remove(0);
						alRowColPos.remove(0);
					}
					System.out.println("alspecial " + alSpecial);
				}
	}
	
}
