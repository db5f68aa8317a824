/*
 * Extends and trims a chain of matching tiles as the player drags a finger across the board. Each
 * drag event maps the pointer to a grid cell. A cell that holds the chain's tile value and touches
 * the chain's last cell in one of eight directions is appended, shown open and pulsing, and joined
 * to its predecessor by a line segment. Dragging back onto a cell already in the chain unwinds
 * every later cell, restoring its closed image and removing its segment and any special it earned.
 * While a special tile is on the chain, a destroyer overlay marks the newest cell's row, plus the
 * columns of specials met in that row, and the overlay is rebuilt as the chain changes. Board
 * geometry, tile values and game state are read from static fields of PuzzleGame.
 */
package com.ci.puzzlepetsline;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.ArrayList;

/**
 * Every list below is static, so one chain state is shared by all instances and persists from one
 * drag event to the next.
 */
public class GamePlay extends InputAdapter implements Screen
{
	/**
	 * groupLine holds the chain's line segments; groupRowCol holds destroyer overlays and spinning
	 * special markers.
	 */
	private static Group groupLine,groupRowCol;
	/**
	 * Drags are ignored unless isTouchEnable is true and isSprite, isShift and isGameOver are all
	 * false.
	 */
	private static boolean isShift,isGameOver,isTouchEnable,isSprite;
	/**
	 * Tile value that every chain cell must match in PuzzleGame.matrix.
	 */
	private static int image;
	/**
	 * alimage and alpos are parallel: a cell's image sits at the index of its key in alpos, which
	 * is how cells are found through alpos.indexOf.
	 */
	private static ArrayList<Image> alimage = new ArrayList<Image>();
	private static ArrayList<String> alpos = new ArrayList<String>();
	/**
	 * The chain in drag order, each key a row digit followed by a column digit; its last entry is
	 * the cell a new tile must touch.
	 */
	private static ArrayList<String> alcurrent = new ArrayList<String>();
	/**
	 * One segment per step of the chain: entry k joins alcurrent[k] and alcurrent[k+1], so its
	 * size stays one less than alcurrent's.
	 */
	public static ArrayList<Image> alline = new ArrayList<Image>();
	/**
	 * On level type 6, cells listed here or in alDoubleLayer can neither join the chain nor
	 * receive a destroyer overlay.
	 */
	public static ArrayList<String> alChocolate = new ArrayList<String>();
	public static ArrayList<String> alDoubleLayer = new ArrayList<String>();
	/**
	 * Cells under the destroyer overlay; alRowColPosImg holds their images at the same indexes,
	 * and the two are always changed together.
	 */
	public static ArrayList<String> alRowColPos=new ArrayList<String>();
	/**
	 * Special tiles with their spinning markers in alSpecialImg. alRowTemp and alRowTempImg list
	 * the specials earned during the current chain, whose markers are the same Image objects.
	 */
	public static ArrayList<String> alSpecial=new ArrayList<String>();
	public static ArrayList<String> alRowTemp=new ArrayList<String>();
	public static ArrayList<Image> alRowTempImg=new ArrayList<Image>();
	public static ArrayList<Image> alRowColPosImg=new ArrayList<Image>();
	public static ArrayList<Image> alSpecialImg=new ArrayList<Image>();

	/**
	 * Only extends or trims a chain already in alcurrent. With an empty chain, no branch below
	 * adds a cell.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (isTouchEnable)
		{
			if(!isSprite)
			{

				if (!isShift)
				{
					// The chain can be edited while either moves or time left is positive, but
					// never after game over or while paused.
					if((PuzzleGame.moves > 0 || PuzzleGame.timeLeft > 0) && !isGameOver && !PuzzleGame.isPause)
					{

						// Touch y grows downward, so row i spans touchHeight+(i-1)*block+gap to
						// touchHeight+i*block+gap, and each cell accepts only its inner 90% on
						// both axes. With block 100, gap 10 and touchHeight 200, cell (2,1)
						// accepts x 115 to 205 and y 315 to 405. Cells with negative matrix values
						// are skipped.
						for(int i=0;i<PuzzleGame.row;i++)
						{for(int j=0;j<PuzzleGame.col;j++)
							{if(PuzzleGame.matrix[i][j]>=0)
								{if(x>=j*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.05f && x<=j*PuzzleGame.block+PuzzleGame.block*0.95f+PuzzleGame.gap && y>=PuzzleGame.touchHeight+i*PuzzleGame.block-PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.05f && y<=PuzzleGame.touchHeight+i*PuzzleGame.block+PuzzleGame.gap-PuzzleGame.block*0.05f)
								{boolean checked=false;
								// Cells are keyed as row digit followed by column digit, so neighbours differ by 1, 9, 10 or 11
								try {if(!(alcurrent.size()>0 && !alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))+1 ||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-1 ||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))+10||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-10||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))+11||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-9||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-11) &&
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image)
														{Integer.parseInt(i+""+j);
														Integer.parseInt(alcurrent.get(alcurrent.size()-1));}
												// checked becomes true only if evaluating the
												// lookups above throws nothing. With an empty chain
												// and a tile of the chain's value, alcurrent.get(-1)
												// throws, the exception is swallowed, and checked
												// stays false. The two parse calls discard their
												// results.
												checked=true;}catch (Exception e) {}
								// A cell is appended when it is unused, has the chain's value and
								// its key differs from the last key by a neighbour offset. For
								// last cell 34 that admits 33, 35, 24, 44, 23, 25, 43 and 45.
								// Otherwise, touching a cell already in the chain runs the unwind
								// branch further down.
								if(checked)
								{if(alcurrent.size()>0 && !alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))+1 ||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-1 ||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))+10||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-10||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))+11||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-9||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))-11 ||
														!alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && Integer.parseInt(i+""+j)==Integer.parseInt(alcurrent.get(alcurrent.size()-1))+9)
									{if(!(PuzzleGame.levelType==6 && (PuzzleGame.levelType==6 && alChocolate.contains(i+""+j) ||
																((PuzzleGame.levelType==6 && alDoubleLayer.contains(i+""+j))))))
									{alcurrent.add(i+""+j);
									// Chocolate and double-layer cells on level type 6 are refused
									// before this point. The new cell takes the open region named
									// after its value, such as open3 for value 3.
									alimage.get(alpos.indexOf(i+""+j)).setDrawable(new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("open"+PuzzleGame.matrix[i][j]))));
									// The newly added cell pulses forever, growing by 0.2 over 0.3
									// s and shrinking back; every chain cell keeps this action
									// until it is unwound.
									alimage.get(alpos.indexOf(alcurrent.get(alcurrent.size()-1))).addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f,0.3f),Actions.scaleBy(-0.2f, -0.2f,0.3f))));

									// Entering a special, or any step while an overlay exists,
									// rebuilds the overlay, so once built it follows the newest
									// cell's row.
									if(alSpecial.contains(i+""+j) || alRowColPos.size()>0)
									{
										// Images leave the stage and both parallel lists in the
										// same step, so index 0 always pairs an image with its
										// key.
										while(alRowColPos.size()>0)
										{
											alRowColPosImg.get(0).remove();
											alRowColPosImg.remove(0);
											alRowColPos.remove(0);
										}
										System.out.println("size of row col in move "+alRowColPos.size()+"  "+alRowColPosImg.size());
										// Marks every usable cell of row i; the contains checks
										// keep a cell from being marked twice.
										for(int q=0;q<PuzzleGame.col;q++)
										{
											if(PuzzleGame.levelType!=6 && PuzzleGame.matrix[i][q]>=0 && !alRowColPos.contains(i+""+q) || PuzzleGame.matrix[i][q]>=0 && !alRowColPos.contains(i+""+q) && PuzzleGame.levelType==6 && !alChocolate.contains(i+""+q) && !alDoubleLayer.contains(i+""+q))
											{
												alRowColPos.add(i+""+q);
												TextureRegion reg = PuzzleGame.atlasPlay.findRegion("destroyer");
												// The filter is set on the atlas texture, which all
												// its regions share, so it applies to every image
												// drawn from that atlas.
												reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
												Image img=new Image(reg);
												img.setSize(PuzzleGame.block, PuzzleGame.block);
												// Drawing y grows upward, so row i is drawn at
												// drawHeight-gap-i*block; with drawHeight 900, gap
												// 10 and block 100, row 2 lands at y 690.
												img.setPosition(q*PuzzleGame.block+PuzzleGame.gap, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block);
												groupRowCol.addActor(img);
												alRowColPosImg.add(img);
												// A special in this row that is not on the chain
												// extends the overlay over its whole column q,
												// skipping cells already marked.
												if(alSpecial.contains(i+""+q) && !alcurrent.contains(i+""+q))
												{
													for(int z=0;z<PuzzleGame.row;z++)
													{
														if(PuzzleGame.levelType!=6 && PuzzleGame.matrix[z][q]>=0 && !alRowColPos.contains(z+""+q) || PuzzleGame.matrix[z][q]>=0 && !alRowColPos.contains(z+""+q) && PuzzleGame.levelType==6 && !alChocolate.contains(z+""+q) && !alDoubleLayer.contains(z+""+q))
														{
															alRowColPos.add(z+""+q);
															TextureRegion reg1 = PuzzleGame.atlasPlay.findRegion("destroyer");
															reg1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
															Image img1=new Image(reg1);
															img1.setSize(PuzzleGame.block, PuzzleGame.block);
															img1.setPosition(q*PuzzleGame.block+PuzzleGame.gap, PuzzleGame.drawHeight-PuzzleGame.gap-z*PuzzleGame.block);
															groupRowCol.addActor(img1);
															alRowColPosImg.add(img1);
														}
													}
												}
											}
										}
									}
									// A special tile is earned at 8 selected tiles, then at every 5 more
									if(alcurrent.size()==5*alRowTemp.size()+8 && !alSpecial.contains(i+""+j))
									{															TextureRegion reg2 = PuzzleGame.atlasPlay.findRegion("superselect");
										// The marker is 1.3 blocks square with its origin at its
										// centre, and it is shifted 0.15 blocks left and down so
										// it stays centred on the cell while turning once every
										// 1.5 s.
										reg2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
										Image img2=new Image(reg2);
										img2.setSize(PuzzleGame.block*1.3f, PuzzleGame.block*1.3f);
										img2.setOrigin(PuzzleGame.block*0.65f, PuzzleGame.block*0.65f);
										img2.addAction(Actions.forever(Actions.rotateBy(360, 1.5f)));
										img2.setPosition(j*PuzzleGame.block+PuzzleGame.gap-PuzzleGame.block*0.15f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block-PuzzleGame.block*0.15f);
										// Adding to alRowTemp raises the threshold: with one
										// special earned, the next comes at 13 tiles. It also lets
										// an unwind take the special back.
										alRowTemp.add(i+""+j);
										alRowTempImg.add(img2);
										alSpecial.add(i+""+j);
										alSpecialImg.add(img2);
										groupRowCol.addActor(img2);
									}
									// The previous cell picks the segment: line1 vertical, line2
									// horizontal, line4 for the up-left/down-right diagonal, line3
									// for the other. Each segment is placed from the lower row and
									// left column of the pair, so a step drawn in either direction
									// lands in the same spot. For row 0, i-1 makes a key starting
									// with -1, which matches no cell.
									if(new String(i-1+""+j).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line1"));
									// A width of 0.4 blocks offset by 0.3 centres the vertical
									// segment in its column.
									img.setSize(PuzzleGame.block*0.4f, PuzzleGame.block);
									img.setPosition(j*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.3f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.4f);
									groupLine.addActor(img);alline.add(img);
									}
									else if(new String(i+1+""+j).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line1"));
									img.setSize(PuzzleGame.block*0.4f, PuzzleGame.block);
									img.setPosition(j*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.3f, PuzzleGame.drawHeight-PuzzleGame.gap-(i+1)*PuzzleGame.block+PuzzleGame.block*0.4f);
									groupLine.addActor(img);alline.add(img);
									}
									else if(new String(i+""+(j-1)).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line2"));
									img.setSize(PuzzleGame.block, PuzzleGame.block*0.4f);
									img.setPosition((j-1)*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.4f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.3f);
									groupLine.addActor(img);alline.add(img);
									}
									else if(new String(i+""+(j+1)).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line2"));
									img.setSize(PuzzleGame.block, PuzzleGame.block*0.4f);
									img.setPosition(j*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.4f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.3f);
									groupLine.addActor(img);alline.add(img);
									}
									else if(new String(i-1+""+(j-1)).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line4"));
									img.setSize(PuzzleGame.block, PuzzleGame.block);
									img.setPosition((j-1)*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.5f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.4f);
									groupLine.addActor(img);alline.add(img);
									}
									else if(new String(i+1+""+(j+1)).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line4"));
									img.setSize(PuzzleGame.block, PuzzleGame.block);
									img.setPosition(j*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.5f, PuzzleGame.drawHeight-PuzzleGame.gap-(i+1)*PuzzleGame.block+PuzzleGame.block*0.4f);
									groupLine.addActor(img);alline.add(img);
									}
									else if(new String(i+1+""+(j-1)).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line3"));
									img.setSize(PuzzleGame.block, PuzzleGame.block);
									img.setPosition((j-1)*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.5f, PuzzleGame.drawHeight-PuzzleGame.gap-(i+1)*PuzzleGame.block+PuzzleGame.block*0.4f);
									groupLine.addActor(img);alline.add(img);
									}
									else if(new String(i-1+""+(j+1)).equals(alcurrent.get(alcurrent.size()-2)))
									{Image img=new Image(PuzzleGame.atlasPlay.findRegion("line3"));
									img.setSize(PuzzleGame.block, PuzzleGame.block);
									img.setPosition(j*PuzzleGame.block+PuzzleGame.gap+PuzzleGame.block*0.5f, PuzzleGame.drawHeight-PuzzleGame.gap-i*PuzzleGame.block+PuzzleGame.block*0.4f);
									groupLine.addActor(img);alline.add(img);
									}
									// Ends only the column scan; later rows still run but cannot
									// contain the same point.
									break;
									}
								}
								else if(alcurrent.contains(i+""+j) && PuzzleGame.matrix[i][j]==image && alcurrent.size()>1)
								{
									// z is not incremented, because removing alcurrent[z] shifts
									// the next cell into z. Touching the chain's last cell removes
									// nothing.
									for(int z=alcurrent.indexOf(i+""+j)+1;z<alcurrent.size();)
									{
										String str=alcurrent.get(z);
										// A removed cell that earned a special in this chain loses
										// its marker and its entries, lowering the threshold so
										// the special can be earned again.
										if(alRowTemp.contains(str))
										{
											int index=alRowTemp.indexOf(str);
											alRowTempImg.get(index).remove();
											alRowTempImg.remove(index);
											alRowTemp.remove(index);
											if(alSpecial.contains(str))
											{
												int indx=alSpecial.indexOf(str);
												alSpecialImg.get(indx).remove();
												alSpecialImg.remove(indx);
												alSpecial.remove(indx);
											}
										}
										char []ch=str.toCharArray();
										// Subtracting 48, the code of '0', turns each key digit
										// back into a number: key 37 gives row 3, column 7.
										int row=ch[0]-48;
										int col=ch[1]-48;
										// The cell returns to its closed image with its pulse
										// cleared and scale reset, since stopping mid-pulse would
										// leave it enlarged.
										alimage.get(alpos.indexOf(alcurrent.get(z))).setDrawable(new SpriteDrawable(new Sprite(PuzzleGame.atlasPlay.findRegion("close"+PuzzleGame.matrix[row][col]))));
										alimage.get(alpos.indexOf(alcurrent.get(z))).clearActions();
										alimage.get(alpos.indexOf(alcurrent.get(z))).setScaleX(1.0f);
										alimage.get(alpos.indexOf(alcurrent.get(z))).setScaleY(1.0f);
										alcurrent.remove(z);
										// Segment z-1 joins the removed cell to its predecessor,
										// so dropping it keeps alline one shorter than alcurrent.
										alline.get(z-1).remove();
										alline.remove(z-1);
										// If the removed cell was under the overlay, the overlay
										// is cleared and rebuilt only while a special remains on
										// the chain.
										if(alRowColPos.contains(str))
										{
											while(alRowColPos.size()>0)
											{
												alRowColPosImg.get(0).remove();
												alRowColPosImg.remove(0);
												alRowColPos.remove(0);
											}
											System.out.println((alcurrent.size()>0)+"  "+(alSpecial.size()>0)+"  "+(alSpecial.size()>0 && alcurrent.contains(alSpecial.get(0)))+"    "+(alSpecial.size()==2 && alcurrent.contains(alSpecial.get(1)))+"    "+(alSpecial.size()==3 && alcurrent.contains(alSpecial.get(2))));
											// Tests alSpecial[0] always, and otherwise only the
											// last entry when the list holds two to six specials.
											if(alcurrent.size()>0 && alSpecial.size()>0 && (alcurrent.contains(alSpecial.get(0)) || (alSpecial.size()==2 && alcurrent.contains(alSpecial.get(1))) || (alSpecial.size()==3 && alcurrent.contains(alSpecial.get(2))) || (alSpecial.size()==4 && alcurrent.contains(alSpecial.get(3))) || (alSpecial.size()==5 && alcurrent.contains(alSpecial.get(4))) || (alSpecial.size()==6 && alcurrent.contains(alSpecial.get(5)))))
											{
											// The rebuilt row is that of the new last cell, read
											// from its key's first digit, with the same column
											// extension as the forward path.
											int ii=alcurrent.get(alcurrent.size()-1).toCharArray()[0]-48;
											for(int q=0;q<PuzzleGame.col;q++)
											{
												if(PuzzleGame.levelType!=6 && PuzzleGame.matrix[ii][q]>=0 && !alRowColPos.contains(ii+""+q) || PuzzleGame.matrix[ii][q]>=0 && !alRowColPos.contains(ii+""+q) && PuzzleGame.levelType==6 && !alChocolate.contains(ii+""+q) && !alDoubleLayer.contains(ii+""+q))
												{
													alRowColPos.add(ii+""+q);
													TextureRegion reg = PuzzleGame.atlasPlay.findRegion("destroyer");
													reg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
													Image img=new Image(reg);
													img.setSize(PuzzleGame.block, PuzzleGame.block);
													img.setPosition(q*PuzzleGame.block+PuzzleGame.gap, PuzzleGame.drawHeight-PuzzleGame.gap-ii*PuzzleGame.block);
													groupRowCol.addActor(img);
													alRowColPosImg.add(img);
													if(alSpecial.contains(ii+""+q) && !alcurrent.contains(ii+""+q))
													{
														for(int zz=0;zz<PuzzleGame.row;zz++)
														{
															if(PuzzleGame.levelType!=6 && PuzzleGame.matrix[zz][q]>=0 && !alRowColPos.contains(zz+""+q) || PuzzleGame.matrix[zz][q]>=0 && !alRowColPos.contains(zz+""+q) && PuzzleGame.levelType==6 && !alChocolate.contains(zz+""+q) && !alDoubleLayer.contains(zz+""+q))
															{
																alRowColPos.add(zz+""+q);
																TextureRegion reg1 = PuzzleGame.atlasPlay.findRegion("destroyer");
																reg1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
																Image img1=new Image(reg1);
																img1.setSize(PuzzleGame.block, PuzzleGame.block);
																img1.setPosition(q*PuzzleGame.block+PuzzleGame.gap, PuzzleGame.drawHeight-PuzzleGame.gap-zz*PuzzleGame.block);
																groupRowCol.addActor(img1);
																alRowColPosImg.add(img1);
															}
														}
													}
												}
											}
											}
										}
									}
								}
								}
								}
							}
						}
						}
					}
				}
			}
		}
		// The drag counts as handled even when nothing changed.
		return true;
	}
}
