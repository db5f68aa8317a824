/*
 * Holds the shared board state of the line-drawing pet puzzle in static lists and flags, and
 * drives its hint, shuffle, digit drawing and reset steps. Board cells are keyed by two-character
 * "rowcol" strings in alpos, whose entries line up index for index with the tiles in alimage.
 * hintObs and shufflingWork both read PuzzleGame.matrix through those keys. hintObs looks for a
 * group of three or more connected equal cells; when none exists and shuffling is asked for, it
 * rearranges the board with shufflingWork and then calls hint. drawHint pulses the chosen group
 * once the idle delay has passed, and clean empties all of this state along with PuzzleGame's
 * score, moves and timers.
 */
package com.ci.puzzlepetsline;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.ArrayList;
import java.util.Collections;

public class GamePlay extends InputAdapter implements Screen {

	public static ArrayList<Image> alboundimg = new ArrayList<Image>();
	public static ArrayList<Image> alline = new ArrayList<Image>();
	private static Group groupLine;
	private static Group groupGameOver;
	private static Group groupInfoPanel;
	private static Group groupPlay;
	private static Group groupRowCol;
	private static Group groupTarget;

	/**
	 * Positions of the group picked by hintObs; drawHint pulses these tiles and clears the list
	 * once the player starts a selection.
	 */
	private static ArrayList<String> alhint = new ArrayList<String>();
	/**
	 * Time in milliseconds that the hint delay counts from; drawHint waits 5000 ms past it, and
	 * clean resets it to 0, so after a reset the delay has already passed at the first check.
	 */
	public static long hintTime;

	private static boolean isComplete;
	private static boolean isFail;
	private static boolean isGameOver;
	private static boolean isHint;
	private static boolean isParticle;
	private static boolean isPetLevelComplete;
	private static boolean isShift;
	private static boolean isSprite;
	/**
	 * Cleared while the hint search or a shuffle runs, and set again by hintObs or by the last
	 * tile's shuffle animation.
	 */
	private static boolean isTouchEnable;
	private static int particleCounter;
	private static int tempScoreCounter;
	static float animSprDelta = 0.0F;

	private static ArrayList<Image> alimage = new ArrayList<Image>();
	/**
	 * Board keys as two-digit "rowcol" strings, index-aligned with alimage; each character minus
	 * 48 ('0') gives the row or column, so both must be below 10.
	 */
	private static ArrayList<String> alpos = new ArrayList<String>();
	/**
	 * Positions in the player's current selection; drawHint treats a non-empty list as a selection
	 * in progress and pulses its last entry.
	 */
	private static ArrayList<String> alcurrent = new ArrayList<String>();
	private static ArrayList<Image> alshiftimg = new ArrayList<Image>();
	private static ArrayList<String> alshift = new ArrayList<String>();

	// petpuzzle
	public static ArrayList<Integer> alPetHowMany = new ArrayList<Integer>();
	public static ArrayList<Integer> alPetTarget = new ArrayList<Integer>();
	public static ArrayList<Integer> alPetCurrent = new ArrayList<Integer>();
	public static ArrayList<Integer> alPetDisplay = new ArrayList<Integer>();
	static float animdoubeDelta;

	/**
	 * Positions of chocolate cells; hintObs never grows a group from or into them, nor into the
	 * double-layer cells below.
	 */
	public static ArrayList<String> alChocolate = new ArrayList<String>();
	public static ArrayList<Image> alChocoImg = new ArrayList<Image>();
	public static ArrayList<String> alDoubleLayer = new ArrayList<String>();
	public static ArrayList<Image> alDoubleLayerImg = new ArrayList<Image>();
	public static ArrayList<String> alRowColPos = new ArrayList<String>();
	public static ArrayList<String> alSpecial = new ArrayList<String>();
	public static ArrayList<String> alRowTemp = new ArrayList<String>();
	public static ArrayList<Image> alRowTempImg = new ArrayList<Image>();
	public static ArrayList<Image> alRowColPosImg = new ArrayList<Image>();
	public static ArrayList<Image> alSpecialImg = new ArrayList<Image>();

	// Collects groups of at least three connected equal pets and picks one of them as the hint.
	public static void hintObs(boolean isShuffle) {

		ArrayList<String> alhintstart = new ArrayList<String>();
		ArrayList<ArrayList<String>> alstr = new ArrayList<ArrayList<String>>();

		// Stops the pulse of the previous hint and resets its rotation before a new hint is
		// chosen; positions no longer in alpos are skipped.
		for (int i = 0; i < alhint.size(); i++) {
			if (alpos.indexOf(alhint.get(i)) != -1) {
				alimage.get(alpos.indexOf(alhint.get(i))).clearActions();
				alimage.get(alpos.indexOf(alhint.get(i))).setRotation(0);
			}
		}

		alhintstart.clear();
		alstr.clear();
		alhint.clear();
		isHint = false;
		isTouchEnable = false;
		for (int i = 0; i < PuzzleGame.row; i++) {
			for (int j = 0; j < PuzzleGame.col; j++) {
				// altemp acts as a growing queue: the loop below reads each entry and appends
				// unseen equal neighbours in all eight directions, so it ends holding the whole
				// connected group of the start cell.
				ArrayList<String> altemp = new ArrayList<String>();
				altemp.clear();
				// Only values 0 to 4 start a group; other values, such as negative cells, are
				// passed over.
				if (PuzzleGame.matrix[i][j] >= 0 && PuzzleGame.matrix[i][j] < 5) {
					int img = PuzzleGame.matrix[i][j];
					altemp.add(i + "" + j);
					for (int size = 0; size < altemp.size(); size++) {
						String str = altemp.get(size);
						char[] ch = str.toCharArray();
						int jj = ch[1] - 48;
						int ii = ch[0] - 48;

						// Neighbours are added only when the level type is 6 and the cell being
						// expanded is neither chocolate nor double layer; otherwise the group
						// stays at its single start cell.
						if (PuzzleGame.levelType == 6
								&& (!alChocolate.contains(ii + "" + jj))
								&& (!alDoubleLayer.contains(ii + "" + jj))) {
							if ((jj + 1 < PuzzleGame.col && PuzzleGame.matrix[ii][jj + 1] == img && (!altemp
									.contains(ii + "" + (jj + 1))))
									&& PuzzleGame.levelType == 6
									&& (!alChocolate.contains(ii + ""
											+ (jj + 1)))
									&& (!alDoubleLayer.contains(ii + ""
											+ (jj + 1)))) // right
								altemp.add(ii + "" + (jj + 1));

							if (jj - 1 >= 0 && PuzzleGame.matrix[ii][jj - 1] == img
									&& (!altemp.contains(ii + "" + (jj - 1)))&& PuzzleGame.levelType == 6&& (!alChocolate.contains(ii+""+(jj-1)))&& (!alDoubleLayer.contains(ii+""+(jj-1))))//left
								altemp.add(ii + "" + (jj - 1));

							if (ii + 1 < PuzzleGame.row && PuzzleGame.matrix[ii + 1][jj] == img
									&& (!altemp.contains((ii + 1)+ "" + (jj)))&& PuzzleGame.levelType == 6&& (!alChocolate.contains((ii+1)+""+(jj)))&& (!alDoubleLayer.contains((ii+1)+""+(jj))))//down
								altemp.add((ii + 1) + "" + (jj));

							if (ii - 1 >= 0 && PuzzleGame.matrix[ii - 1][jj] == img
									&& (!altemp.contains((ii - 1) + "" + (jj)))&& PuzzleGame.levelType == 6&& (!alChocolate.contains((ii-1)+""+(jj)))&& (!alDoubleLayer.contains((ii-1)+""+(jj))))//up 
								altemp.add((ii - 1) + "" + (jj));

							if ((jj + 1 < PuzzleGame.col && ii + 1 < PuzzleGame.row) && PuzzleGame.matrix[ii + 1][jj + 1] == img
									&& (!altemp.contains((ii + 1) + "" + (jj	+ 1)))&& PuzzleGame.levelType == 6&& (!alChocolate.contains((ii+1)+""+(jj+1)))&& (!alDoubleLayer.contains((ii+1)+""+(jj+1))))//downright
								altemp.add((ii + 1) + "" + (jj + 1));

							if ((jj - 1 >= 0 && ii - 1 >= 0) && PuzzleGame.matrix[ii - 1][jj - 1] == img
									&& (!altemp.contains((ii - 1) + "" + (jj	- 1)))&& PuzzleGame.levelType == 6&& (!alChocolate.contains((ii-1)+""+(jj-1)))&& (!alDoubleLayer.contains((ii-1)+""+(jj-1))))//upleft
								altemp.add((ii - 1) + "" + (jj - 1));

							if ((jj - 1 >= 0 && ii + 1 < PuzzleGame.row) && PuzzleGame.matrix[ii + 1][jj
									- 1] == img
									&& (!altemp.contains((ii + 1) + "" + (jj	- 1)))&& PuzzleGame.levelType == 6&& (!alChocolate.contains((ii+1)+""+(jj-1)))&& (!alDoubleLayer.contains((ii+1)+""+(jj-1))))//downleft
								altemp.add((ii + 1) + "" + (jj - 1));

							if ((ii - 1 >= 0 && jj + 1 < PuzzleGame.col) && PuzzleGame.matrix[ii - 1][jj
									+ 1] == img
									&& (!altemp.contains((ii - 1) + "" + (jj	+ 1)))&& PuzzleGame.levelType == 6&& (!alChocolate.contains((ii-1)+""+(jj+1)))&& (!alDoubleLayer.contains((ii-1)+""+(jj+1))))//upright
								altemp.add((ii - 1) + "" + (jj + 1));
						}
					}

					// Every cell of a group starts that same group again, so a group of n cells is
					// stored n times and larger groups are more likely to be picked below; groups
					// of 3 and 4 cells are picked in a 3 to 4 ratio.
					if (altemp.size() > 2) {
						alhintstart.add(altemp.get(0));
						alstr.add(altemp);
					}
				}
			}
		}
		System.out.println("total matches " + alhintstart.size());

		if (alhintstart.size() > 0) {
			int n = LevelMatrix.random.nextInt(alhintstart.size());
			alhint.addAll(alstr.get(n));
			System.out.println("action remains  "+ alimage.get(alimage.size() - 1).getActions().size);
			// Touch stays disabled while the last tile still has two or more actions queued.
			if (alimage.get(alimage.size() - 1).getActions().size < 2) {
				isTouchEnable = true;
			}
		} else {
			System.out.println("no match found");
			// With no group left and shuffling allowed, the board is rearranged and hint runs
			// again on the new layout.
			if (isShuffle) {
				shufflingWork();
				hint(isShuffle);
			}

		}

		alhintstart.clear();
		alstr.clear();

	}

	/**
	 * Gives every tile a random new position and moves its matrix value with it, keeping alimage
	 * aligned with alpos. The tile at alpos[k] goes to alpos[m], where m is the index of alpos[k]
	 * in the shuffled copy; for alpos [00, 01, 02] shuffled to [02, 00, 01], tile 0 goes to 01,
	 * tile 1 to 02 and tile 2 to 00.
	 */
	public static void shufflingWork() {
		ArrayList<String> altemp = new ArrayList<String>();
		altemp.addAll(alpos);
		Collections.shuffle(altemp);
		ArrayList<Image> alim = new ArrayList<Image>();
		int[][] matr = new int[PuzzleGame.row][PuzzleGame.col];
		for (int k = 0; k < alpos.size(); k++) {
			int index = altemp.indexOf(alpos.get(k));
			char[] ch = alpos.get(index).toCharArray();
			int i = ch[0] - 48;
			int j = ch[1] - 48;
			
			// Each tile first springs to a point near the screen centre for one second, then
			// springs out to its new grid slot for another second.
			if (k < alpos.size() - 1) {
				alimage.get(k)
						.addAction(
								Actions.sequence(
										Actions.moveTo(PuzzleGame.width * .5f - PuzzleGame.block,	PuzzleGame.height * .5f - PuzzleGame.block, 1, Interpolation.elastic),
										Actions.moveTo(	j * PuzzleGame.block + PuzzleGame.gap,	PuzzleGame.drawHeight - PuzzleGame.block * i - PuzzleGame.gap,
														1, Interpolation.elasticOut)));
			} else {
				// the last image re-enables touch once its animation ends
				alimage.get(k)
						.addAction(
								Actions.sequence(
										Actions.moveTo(PuzzleGame.width * .5f - PuzzleGame.block, PuzzleGame.height * .5f - PuzzleGame.block,
												 1, Interpolation.elastic),
										Actions.moveTo(j * PuzzleGame.block	+ PuzzleGame.gap,PuzzleGame.drawHeight -PuzzleGame.block * i - PuzzleGame.gap, 1, Interpolation.elasticOut),
										Actions.run(new Runnable() {
											@Override
											public void run() {
												isTouchEnable = true;
											}
										})));
			}

			// matr collects the values at their new cells before the matrix is overwritten, so no
			// value is read after it has been replaced.
			char[] cc = alpos.get(k).toCharArray();
			matr[i][j] = PuzzleGame.matrix[cc[0] - 48][cc[1] - 48];
		}

		// alim[m] receives the tile whose old position equals shuffled[m], which is the tile just
		// sent to alpos[m]; in the example above alim becomes tiles 2, 0, 1.
		for (int i = 0; i < alpos.size(); i++) {
			alim.add(alimage.get(alpos.indexOf(altemp.get(i))));

		}
		for (int i = 0; i < PuzzleGame.row; i++) {
			for (int j = 0; j < PuzzleGame.col; j++) {
				// Negative cells keep their value; only non-negative cells take the shuffled
				// values.
				if (PuzzleGame.matrix[i][j] >= 0) {
					PuzzleGame.matrix[i][j] = matr[i][j];
				}
			}
		}
		alimage.clear();
		alimage.addAll(alim);
		alim.clear();
	}

	public static void drawHint() {
		// Nothing happens until 5000 ms after hintTime, and only while a hint exists and the game
		// is not over.
		if (System.currentTimeMillis() >= hintTime + 5000 && alhint.size() > 0 && !isGameOver) {
			// Starts an endless shrink-and-grow on each hint tile, only when no selection has
			// begun; setting isHint keeps later calls from adding the pulse again.
			if (alhint.size() > 0 && !isHint && alcurrent.size() == 0) {
				isHint = true;
				for (int i = 0; i < alhint.size(); i++) {
					alimage.get(alpos.indexOf(alhint.get(i)))
							.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.2f, -0.2f, 0.2f),
									Actions.scaleBy(0.2f, 0.2f, 0.25f))));
				}
				return;
			} else if (isHint && alcurrent.size() > 0) {
				isHint = false;

				for (int i = 0; i < alhint.size(); i++) {
					alimage.get(alpos.indexOf(alhint.get(i))).clearActions();
					alimage.get(alpos.indexOf(alhint.get(i))).setRotation(0);
				}
				alimage.get(alpos.indexOf(alcurrent.get(alcurrent.size() - 1)))
						.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, .3f),
								Actions.scaleBy(-0.2f, -0.2f, .3f))));
				alhint.clear();

				return;
			}

		}

	}

	/**
	 * Builds one image per character from the counting atlas and adds it to the info panel (0),
	 * game-over (1) or target (2) group; any other inWhich leaves the images unattached.
	 */
	public void drawText(String text, float startx, float starty, float xsize, float ysize, int inWhich) {
		char[] ch = text.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] == ' ')
				continue;
			// Regions are named by the character's decimal code, so '5' looks up "53".
			TextureRegion cntreg = PuzzleGame.atlasCounting.findRegion("" + (int) ch[i]);
			cntreg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			Image img = new Image(cntreg);
			// Each character steps right by xsize minus xsize/3.5, so neighbouring characters
			// overlap; with xsize 35 the step is 25. Skipped spaces still use up a step because i
			// counts them.
			img.setPosition(((xsize - xsize / 3.5f) * i) + startx, starty);
			img.setSize(xsize, ysize);
			img.setOrigin(xsize / 2, ysize / 2);
			if (inWhich == 0) {
				groupInfoPanel.addActor(img);
			} else if (inWhich == 1)
				groupGameOver.addActor(img);
			else if (inWhich == 2) {
				groupTarget.addActor(img);
			}

		}
	}

	
	/**
	 * Resets all per-level state, so a new level starts with an empty board, zero score and moves,
	 * no time limit (timeLeft -1) and touch disabled.
	 */
	public static void clean() {

		alimage.clear();
		alshiftimg.clear();
		alpos.clear();
		alshift.clear();
		alshiftimg.clear();
		alcurrent.clear();
		alboundimg.clear();
		alline.clear();
		// The groups are null-checked because they may not have been created yet when clean runs.
		if (groupLine != null)
			groupLine.clear();
		isTouchEnable = false;
		isSprite = false;
		animSprDelta = 0;
		isShift = false;
		tempScoreCounter = 0;
		isHint = false;
		hintTime = 0;
		isGameOver = false;
		isComplete = false;
		isFail = false;
	
		if (groupInfoPanel != null)
			groupInfoPanel.clear();
		if (groupGameOver != null)
			groupGameOver.clear();
		if (groupTarget != null)
			groupTarget.clear();
		if (groupPlay != null)
			groupPlay.clear();
	
		PuzzleGame.score = 0;
		PuzzleGame.moves = 0;
		isParticle = false;
		particleCounter = 0;
		alPetHowMany.clear();
		alPetTarget.clear();
		alPetCurrent.clear();
		alPetDisplay.clear();
		alChocoImg.clear();
		alChocolate.clear();
		PuzzleGame.isPause = false;

		PuzzleGame.time = 0;
		PuzzleGame.timeLeft = -1;
		isPetLevelComplete = false;

		if (groupRowCol != null)
			groupRowCol.clear();
		alRowColPos.clear();
		alSpecial.clear();
		alSpecialImg.clear();
		alRowColPosImg.clear();
		alRowTemp.clear();
		alRowTempImg.clear();

		alDoubleLayer.clear();
		alDoubleLayerImg.clear();
		animdoubeDelta = 0;

	}

}
