/*
 * Runs the play screen through static state shared with GameCanvas, SlidePage and FillingPage:
 * draw is called each frame and touch for each touch event. A held line builds up in alpos, ali
 * and alj, release turns it into a move, and then isSprite, isShift and isFill hand the frames in
 * turn to the pop animation, SlidePage and FillingPage. Frame counters advance inside the draw
 * methods, so animations only progress while frames are drawn. clean resets this state between
 * levels.
 */
package com.ci.puzzlepetsline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The game on the board. A line is drawn through 8-neighbours holding the same pet; releasing 3
 * or more cells is a move: they score, pop and empty, then SlidePage lets the pets fall and
 * FillingPage refills the board and decides win or loss. Cells are keyed as row+""+col like
 * SlidePage, and the board is drawn in its own coordinates, translated below the top bar.
 */
public class GamePlay {

	/**
	 * Cell size is recomputed in every draw; touch maps coordinates with the values from the last
	 * frame drawn.
	 */
	static float blockw, blockh;
	static int score, movesLeft, currentStar;
	/**
	 * During a pause isMusicOff is forced on, and isMusicOffBeforePause keeps the player's own
	 * choice.
	 */
	static boolean isMusicOff, isMusicOffBeforePause, isPause;
	static boolean isShift, isFill, isReadyPanel, isCompletePanel, isContain, isuptextprint, isSprite;
	/**
	 * Both start off screen: the ready panel above the top, readyx to the left.
	 */
	static float panely = -GameCanvas.height * 0.3f, readyx = -GameCanvas.width * 0.8f;
	static float prox, mcx = -50f, mcy = -50f, rotationangle;
	/**
	 * framecount -1 means no pop is running and startColor -1 means no line is held.
	 */
	static int framecount = -1, upCounter, startColor = -1, copyti, copytj;

	// the line being drawn: keys and their rows and columns, in order
	static ArrayList<String> alpos = new ArrayList<String>();
	static ArrayList<Integer> ali = new ArrayList<Integer>();
	static ArrayList<Integer> alj = new ArrayList<Integer>();
	// floating "+score" texts
	static ArrayList<String> aluptext = new ArrayList<String>();
	static ArrayList<Integer> alimage = new ArrayList<Integer>();
	// boosters, and the row cells a booster on the held line will clear
	static ArrayList<String> aldes = new ArrayList<String>();
	static ArrayList<Integer> aldesvalue = new ArrayList<Integer>();
	static ArrayList<String> alsuper = new ArrayList<String>();
	// chocolate, both blocks, ice, cracked ice, ice breaking, chocolate breaking
	static ArrayList<String> alchange = new ArrayList<String>();
	static ArrayList<String> alchange2 = new ArrayList<String>();
	static ArrayList<String> alcrack1 = new ArrayList<String>();
	static ArrayList<String> alcrack2 = new ArrayList<String>();
	static ArrayList<String> alcrack3 = new ArrayList<String>();
	static ArrayList<String> alminus = new ArrayList<String>();
	static ArrayList<String> alminustext = new ArrayList<String>();

	// pet targets: kinds (5..9, 0 for none), counts to collect and collected
	static int pet1image, pet2image, pet3image;
	static int total1, total2, total3, total1copy, total2copy, total3copy;
	// cages: the pet kind to match, the count that opens the cage, the count matched, the cell
	static int prison1, prison2, prison1copy, prison2copy, prison1image, prison2image;
	static String prison1str = "", prison2str = "";

	static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static float top() {
		return GameCanvas.height * 0.15f;
	}

	/**
	 * Order matters: the board and its overlays are drawn translated below the top bar, while the
	 * floating score, ready panel and pause panel are drawn after restore in screen coordinates.
	 */
	public static void draw(Canvas canvas) {
		float w = GameCanvas.width, h = GameCanvas.height;
		blockw = w / GameCanvas.col;
		blockh = h * 0.07f;
		GameCanvas.drawImages(GameCanvas.playbg, 0, 0, w, h, canvas);
		drawTopBar(canvas);

		canvas.save();
		canvas.translate(0, top());
		drawBoard(canvas);
		// Only one phase draws per frame, pop first, and a pause skips all of them, which also
		// freezes their counters.
		if (!isPause) {
			if (isSprite) {
				drawPop(canvas);
			} else if (isShift) {
				SlidePage.draw(canvas);
			} else if (isFill) {
				FillingPage.draw(canvas);
			}
		}
		drawLine(canvas);
		canvas.restore();

		if (isuptextprint) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(w * 0.07f);
			paint.setShadowLayer(4f, 0f, 0f, Color.BLACK);
			for (String text : aluptext)
				canvas.drawText(text, mcx - paint.measureText(text) / 2f, mcy - upCounter * h * 0.004f, paint);
			paint.clearShadowLayer();
			upCounter++;
			if (upCounter > 25) {
				isuptextprint = false;
				upCounter = 0;
				aluptext.clear();
			}
		}
		if (isReadyPanel)
			drawReadyPanel(canvas);
		if (isPause) {
			GameCanvas.drawImages(GameCanvas.panelnew, w * 0.15f, h * 0.35f, w * 0.85f, h * 0.6f, canvas);
			text(canvas, "Paused", w * 0.5f, h * 0.43f, w * 0.08f, true);
			GameCanvas.drawImages(GameCanvas.pause, w * 0.4f, h * 0.47f, w * 0.6f, h * 0.55f, canvas);
		}
		// The booster ring turns 6 degrees per frame, one full turn every 60 frames.
		rotationangle = (rotationangle + 6) % 360;
	}

	static void text(Canvas canvas, String text, float x, float y, float size, boolean centre) {
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setTypeface(GameCanvas.cooperBlack);
		canvas.drawText(text, centre ? x - paint.measureText(text) / 2f : x, y, paint);
	}

	static void drawTopBar(Canvas canvas) {
		float w = GameCanvas.width, h = GameCanvas.height;
		paint.setColor(Color.rgb(74, 20, 140));
		canvas.drawRect(0, 0, w, top(), paint);
		text(canvas, "Level " + (GameCanvas.currentLevel + 1), w * 0.03f, h * 0.05f, w * 0.05f, false);
		text(canvas, "Moves " + movesLeft, w * 0.03f, h * 0.115f, w * 0.06f, false);
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(w * 0.3f, h * 0.02f, w * 0.66f, h * 0.05f, paint);
		if (prox > 0)
			GameCanvas.drawImages(GameCanvas.playbar, w * 0.3f, h * 0.02f, w * (0.3f + 0.36f * prox), h * 0.05f, canvas);
		text(canvas, "Score " + score, w * 0.48f, h * 0.045f, w * 0.045f, true);
		drawGoal(canvas, w * 0.4f, h * 0.08f, h * 0.045f);
		GameCanvas.drawImages(isMusicOff ? GameCanvas.bgsoundoff : GameCanvas.bgsoundon, w * 0.7f, h * 0.015f, w * 0.84f, h * 0.065f, canvas);
		GameCanvas.drawImages(isPause ? GameCanvas.pause : GameCanvas.play, w * 0.86f, h * 0.015f, w * 0.98f, h * 0.065f, canvas);
	}

	/**
	 * The level's goal as icons with what is left: target pets, cages, ice, chocolate, or else the
	 * target score.
	 */
	static void drawGoal(Canvas canvas, float x, float y, float size) {
		// Only the first goal kind present is shown, in the order pets, cages, ice, chocolate; ice
		// sums intact, cracked and breaking cells.
		int ice = alcrack1.size() + alcrack2.size() + alcrack3.size();
		if (total1 > 0) {
			x = goalItem(canvas, x, y, size, GameCanvas.bitimg[pet1image], null, total1 - total1copy);
			if (total2 > 0)
				x = goalItem(canvas, x, y, size, GameCanvas.bitimg[pet2image], null, total2 - total2copy);
			if (total3 > 0)
				goalItem(canvas, x, y, size, GameCanvas.bitimg[pet3image], null, total3 - total3copy);
		} else if (prison1 > 0) {
			x = goalItem(canvas, x, y, size, GameCanvas.bitimg[prison1image], GameCanvas.box, prison1 - prison1copy);
			if (prison2 > 0)
				goalItem(canvas, x, y, size, GameCanvas.bitimg[prison2image], GameCanvas.box, prison2 - prison2copy);
		} else if (ice > 0) {
			goalItem(canvas, x, y, size, GameCanvas.panelimg[0], GameCanvas.panelimg[5], ice);
		} else if (alchange.size() + alchange2.size() > 0) {
			goalItem(canvas, x, y, size, GameCanvas.panelimg[2], null, alchange.size() + alchange2.size());
		} else {
			text(canvas, "Target " + GameCanvas.levelTarget[GameCanvas.currentLevel], x, y + size * 0.8f, size * 0.8f, false);
		}
	}

	static float goalItem(Canvas canvas, float x, float y, float size, Bitmap icon, Bitmap over, int left) {
		GameCanvas.drawImages(icon, x, y, x + size, y + size, canvas);
		if (over != null)
			GameCanvas.drawImages(over, x, y, x + size, y + size, canvas);
		// The count is clamped at 0, so collecting more than needed shows 0; the return value is
		// the x for the next item, 2.2 sizes along.
		text(canvas, "" + Math.max(0, left), x + size * 1.1f, y + size * 0.8f, size * 0.8f, false);
		return x + size * 2.2f;
	}

	static void drawReadyPanel(Canvas canvas) {
		float w = GameCanvas.width, h = GameCanvas.height;
		GameCanvas.drawImages(GameCanvas.readypanel, w * 0.1f, panely, w * 0.9f, panely + h * 0.3f, canvas);
		text(canvas, "Level " + (GameCanvas.currentLevel + 1), w * 0.5f, panely + h * 0.08f, w * 0.09f, true);
		text(canvas, "Moves " + movesLeft, w * 0.5f, panely + h * 0.15f, w * 0.07f, true);
		drawGoal(canvas, w * 0.2f, panely + h * 0.19f, h * 0.055f);
		// quick in and out, slow across the middle of the screen
		if (panely > h * 0.3f && panely < h * 0.36f)
			panely += h * 0.003f;
		else
			panely += h * 0.04f;
		if (panely > h) {
			isReadyPanel = false;
			panely = -h * 0.3f;
		}
	}

	static void drawBoard(Canvas canvas) {
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {
				// Codes 0 to 4 are tiles drawn alone; an empty cell (-1) and a pet code get the
				// panel background. For pet codes the tens digit is the cover (0 plain, 1
				// chocolate, 2 both, 3 ice, 4 cracked ice, 5 cage) and the units digit is the pet
				// kind 5 to 9.
				int g = GameCanvas.gamemat[i][j];
				float l = j * blockw, t = i * blockh, r = l + blockw, b = t + blockh;
				if (g >= 0 && g <= 4) {
					GameCanvas.drawImages(GameCanvas.bitimg[g], l, t, r, b, canvas);
					continue;
				}
				GameCanvas.drawImages(GameCanvas.panelimg[0], l, t, r, b, canvas);
				String key = i + "" + j;
				// While popping, cells in alpos are left bare so only the pop sprite shows there;
				// otherwise the held line's cells use the open pet image.
				if (g < 5 || (isSprite && alpos.contains(key)))
					continue;
				int k = g / 10, v = g % 10;
				if (k == 1 || k == 2)
					GameCanvas.drawImages(GameCanvas.panelimg[2], l, t, r, b, canvas);
				boolean open = !isSprite && alpos.contains(key);
				GameCanvas.drawImages(open ? GameCanvas.bitopen[v - 5] : GameCanvas.bitimg[v], l + blockw * 0.1f, t + blockh * 0.1f, r - blockw * 0.1f, b - blockh * 0.1f, canvas);
				if (k == 2 || k == 3)
					GameCanvas.drawImages(GameCanvas.panelimg[5], l, t, r, b, canvas);
				else if (k == 4)
					GameCanvas.drawImages(GameCanvas.panelimg[4], l, t, r, b, canvas);
				else if (k == 5)
					GameCanvas.drawImages(GameCanvas.box, l, t, r, b, canvas);
				if (aldes.contains(key)) {
					canvas.save();
					canvas.rotate(rotationangle, l + blockw / 2f, t + blockh / 2f);
					GameCanvas.drawImages(GameCanvas.supersize, l - blockw * 0.2f, t - blockh * 0.2f, r + blockw * 0.2f, b + blockh * 0.2f, canvas);
					canvas.restore();
				}
				if (alsuper.contains(key))
					GameCanvas.drawImages(GameCanvas.panelimg[3], l, t, r, b, canvas);
			}
		}
	}

	/** Connectors between consecutive cells of the held line. */
	static void drawLine(Canvas canvas) {
		if (isSprite)
			return;
		for (int n = 1; n < ali.size(); n++) {
			int i1 = ali.get(n - 1), j1 = alj.get(n - 1), i2 = ali.get(n), j2 = alj.get(n);
			// Connectors run centre to centre; a diagonal whose row and column change with the
			// same sign, such as (2,3) to (3,4), uses line3, and any other diagonal uses line4.
			float x1 = (Math.min(j1, j2) + 0.5f) * blockw, x2 = (Math.max(j1, j2) + 0.5f) * blockw;
			float y1 = (Math.min(i1, i2) + 0.5f) * blockh, y2 = (Math.max(i1, i2) + 0.5f) * blockh;
			if (j1 == j2)
				GameCanvas.drawImages(GameCanvas.line1, x1 - blockw * 0.1f, y1, x1 + blockw * 0.1f, y2, canvas);
			else if (i1 == i2)
				GameCanvas.drawImages(GameCanvas.line2, x1, y1 - blockh * 0.1f, x2, y1 + blockh * 0.1f, canvas);
			else
				GameCanvas.drawImages((i2 - i1) * (j2 - j1) > 0 ? GameCanvas.line3 : GameCanvas.line4, x1, y1, x2, y2, canvas);
		}
	}

	/**
	 * Pop frames 0..5 on the emptied cells (chocolate and ice breaking too), then the cells empty
	 * and the pets above fall.
	 */
	static void drawPop(Canvas canvas) {
		for (String key : alpos) {
			int i = row(key), j = col(key);
			// At this point alpos holds the cells emptied by release, not the held line, and
			// colorSprite is indexed from pet kind 5.
			int v = GameCanvas.gamemat[i][j] % 10;
			float l = j * blockw, t = i * blockh;
			if (alminus.contains(key))
				GameCanvas.drawImages(GameCanvas.chocSprite[Math.min(framecount, 3)], l, t, l + blockw, t + blockh, canvas);
			GameCanvas.drawImages(GameCanvas.colorSprite[v - 5][framecount], l, t, l + blockw, t + blockh, canvas);
		}
		for (String key : alcrack3) {
			float l = col(key) * blockw, t = row(key) * blockh;
			GameCanvas.drawImages(GameCanvas.cracksprite[framecount], l, t, l + blockw, t + blockh, canvas);
		}
		// Six frames, 0 to 5; after the last, the cells become -1 before SlidePage copies and
		// computes the fall, and the lists are cleared only after that.
		framecount++;
		if (framecount > 5) {
			isSprite = false;
			framecount = -1;
			for (String key : alpos)
				GameCanvas.gamemat[row(key)][col(key)] = -1;
			SlidePage.copy();
			SlidePage.calculation();
			alpos.clear();
			alminus.clear();
			alcrack3.clear();
		}
	}

	/**
	 * A key is the row digits followed by a single column digit, so "105" is row 10, column 5;
	 * columns must stay 0 to 9.
	 */
	static int row(String key) {
		return Integer.parseInt(key.substring(0, key.length() - 1));
	}

	static int col(String key) {
		return key.charAt(key.length() - 1) - '0';
	}

	/** A pet, or a special cell holding one, except a cage. */
	static boolean selectable(int g) {
		// For example, 7 and 47 are selectable, while cage 53 and 10 are not.
		return (g >= 5 && g <= 9) || (g > 10 && g / 10 <= 4);
	}

	public static void touch(MotionEvent event) {
		float w = GameCanvas.width, h = GameCanvas.height;
		// Only y is shifted into board coordinates; a touch above the board gives a negative row,
		// which the y >= 0 test rejects.
		float x = event.getX(), y = event.getY() - top();
		int i = (int) Math.floor(y / blockh), j = (int) Math.floor(x / blockw);
		boolean onBoard = y >= 0 && i < GameCanvas.row && j >= 0 && j < GameCanvas.col;
		// busy blocks line input but not the buttons, which are handled first on ACTION_DOWN.
		boolean busy = isReadyPanel || isPause || isSprite || isShift || isFill;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float ty = event.getY();
			// These hit boxes repeat the raw screen positions used for the pause, resume and sound
			// images in drawing, so they must change together.
			if (x > w * 0.86f && x < w * 0.98f && ty > h * 0.015f && ty < h * 0.065f) {
				pause(!isPause);
			} else if (isPause && x > w * 0.4f && x < w * 0.6f && ty > h * 0.47f && ty < h * 0.55f) {
				pause(false);
			} else if (!isPause && x > w * 0.7f && x < w * 0.84f && ty > h * 0.015f && ty < h * 0.065f) {
				// Failures to pause or start the sound are ignored and leave the flag toggled.
				isMusicOff = !isMusicOff;
				try {
					if (isMusicOff)
						MainActivity.bgsound.pause();
					else
						MainActivity.bgsound.start();
				} catch (Exception e) {
				}
			} else if (!busy && onBoard && selectable(GameCanvas.gamemat[i][j])) {
				// The kind comes from the units digit, so a chocolate-covered 17 and a plain 7
				// join the same line.
				clearLine();
				startColor = GameCanvas.gamemat[i][j] % 10;
				addCell(i, j);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// only the middle of a cell counts, so a diagonal drag does not catch a side cell
			float fx = x / blockw - j, fy = y / blockh - i;
			if (busy || startColor == -1 || !onBoard || fx < 0.15f || fx > 0.85f || fy < 0.15f || fy > 0.85f)
				break;
			String key = i + "" + j;
			int last = alpos.size() - 1;
			// Dragging back onto the previous cell takes back only the last cell, one step at a
			// time.
			if (alpos.size() >= 2 && key.equals(alpos.get(last - 1))) {
				alpos.remove(last);
				ali.remove(last);
				alj.remove(last);
			} else if (!alpos.contains(key) && Math.abs(i - ali.get(last)) <= 1 && Math.abs(j - alj.get(last)) <= 1
					&& selectable(GameCanvas.gamemat[i][j]) && GameCanvas.gamemat[i][j] % 10 == startColor) {
				addCell(i, j);
			}
			// Booster rows are recomputed after every move so they follow the line as it grows or
			// shrinks.
			markRows();
			break;
		case MotionEvent.ACTION_UP:
			// A line under 3 is dropped, except during a pop, when alpos holds the cells being
			// popped and must be kept.
			if (!busy && startColor != -1 && alpos.size() >= 3)
				release();
			else if (!isSprite)
				clearLine();
			break;
		}
	}

	static void addCell(int i, int j) {
		alpos.add(i + "" + j);
		ali.add(i);
		alj.add(j);
	}

	static void clearLine() {
		alpos.clear();
		ali.clear();
		alj.clear();
		alsuper.clear();
		startColor = -1;
	}

	static void pause(boolean on) {
		if (on) {
			isPause = true;
			// Saving the choice before forcing music off lets resume restore it.
			isMusicOffBeforePause = isMusicOff;
			isMusicOff = true;
			try {
				MainActivity.bgsound.pause();
			} catch (Exception e) {
			}
		} else {
			isPause = false;
			isMusicOff = isMusicOffBeforePause;
			try {
				if (!isMusicOff)
					MainActivity.bgsound.start();
			} catch (Exception e) {
			}
		}
	}

	/** The whole row of each booster on the held line is marked for clearing. */
	static void markRows() {
		// Cells already on the line, empty cells and cages are skipped, and a row reached by two
		// boosters is added once.
		alsuper.clear();
		for (String key : alpos) {
			if (!aldes.contains(key))
				continue;
			int i = row(key);
			for (int j = 0; j < GameCanvas.col; j++) {
				String cell = i + "" + j;
				if (selectable(GameCanvas.gamemat[i][j]) && !alpos.contains(cell) && !alsuper.contains(cell))
					alsuper.add(cell);
			}
		}
	}

	/**
	 * A move: the line and its booster rows score and count toward the goals; pets empty,
	 * chocolate breaks, both blocks lose their ice, ice cracks then breaks; a line of 8 or more
	 * leaves a booster on its last cell.
	 */
	static void release() {
		int n = alpos.size();
		// The per-cell value depends on the line's own length: 3 cells give 10, 4 to 5 give 20, 6
		// to 12 give 30 and 13 or more give 40. For example, a line of 5 with 4 booster-row cells
		// scores 9 × 20 = 180.
		int value = n >= 13 ? 40 : n >= 6 ? 30 : n >= 4 ? 20 : 10;
		String last = alpos.get(n - 1);
		// A new booster needs a line of 8 or more ending on an uncovered pet (code below 10).
		boolean booster = n >= 8 && GameCanvas.gamemat[row(last)][col(last)] < 10;
		// Copied first because clearLine below empties alpos and alsuper.
		ArrayList<String> cleared = new ArrayList<String>(alpos);
		cleared.addAll(alsuper);
		movesLeft--;
		int gain = value * cleared.size();
		score += gain;
		prox = Math.min(1f, score / (float) GameCanvas.levelTarget[GameCanvas.currentLevel]);
		aluptext.clear();
		aluptext.add("+" + gain);
		isuptextprint = true;
		upCounter = 0;
		mcx = (col(last) + 0.5f) * blockw;
		// mcy adds top() because the floating text is drawn in screen coordinates.
		mcy = top() + row(last) * blockh;

		// From here on alpos is reused as the list of cells to pop, filled through empty.
		clearLine();
		for (String key : cleared) {
			int i = row(key), j = col(key);
			int g = GameCanvas.gamemat[i][j], v = g % 10;
			// A single cell can count toward several goals at once.
			if (v == pet1image)
				total1copy++;
			if (v == pet2image)
				total2copy++;
			if (v == pet3image)
				total3copy++;
			if (v == prison1image)
				prison1copy++;
			if (v == prison2image)
				prison2copy++;
			switch (g / 10) {
			case 0:
				// The booster's cell keeps its pet rather than emptying.
				if (!(booster && key.equals(last)))
					empty(key);
				break;
			case 1:
				alchange.remove(key);
				alminus.add(key);
				empty(key);
				break;
			case 2:
				// Both covers become chocolate alone, code 1x.
				GameCanvas.gamemat[i][j] = 10 + v;
				alchange2.remove(key);
				alchange.add(key);
				break;
			case 3:
				// Ice cracks to 4x, and cracked ice then leaves the plain pet in place, with
				// alcrack3 giving it the breaking sprite.
				GameCanvas.gamemat[i][j] = 40 + v;
				alcrack1.remove(key);
				alcrack2.add(key);
				break;
			case 4:
				GameCanvas.gamemat[i][j] = v;
				alcrack2.remove(key);
				alcrack3.add(key);
				break;
			}
		}
		// Added after the loop, since empty would otherwise remove it again.
		if (booster && !aldes.contains(last))
			aldes.add(last);
		openCage(prison1, prison1copy, prison1str);
		openCage(prison2, prison2copy, prison2str);
		// Starts the six-frame pop; drawPop then hands over to SlidePage.
		isSprite = true;
		framecount = 0;
		if (!isMusicOff)
			SoundManager.playSound(1, 1);
	}

	static void empty(String key) {
		// An emptied cell loses any booster it held.
		alpos.add(key);
		aldes.remove(key);
	}

	/** The cage goes once its count is met; its pet stays as a plain pet. */
	static void openCage(int count, int matched, String key) {
		// The cell is changed only while it still holds a cage code (5x).
		if (count > 0 && matched >= count) {
			int g = GameCanvas.gamemat[row(key)][col(key)];
			if (g / 10 == 5)
				GameCanvas.gamemat[row(key)][col(key)] = g % 10;
		}
	}

	/**
	 * Resets everything a level leaves behind, as MainActivity.onBack does, so Next, Retry and
	 * Home load the level afresh.
	 */
	public static void clean() {
		// Clearing the level-taken and where-from flags lets the next load read the level again.
		GameCanvas.isLevelTaken = false;
		SlidePage.isWhereFrom = false;
		isCompletePanel = false;
		startColor = -1;
		score = 0;
		upCounter = 0;
		isContain = false;
		isuptextprint = false;
		alpos.clear();
		ali.clear();
		alj.clear();
		aluptext.clear();
		prox = 0f;
		mcx = -50f;
		mcy = -50f;
		isReadyPanel = false;
		panely = -GameCanvas.height * 0.3f;
		isSprite = false;
		framecount = -1;
		isShift = false;
		isFill = false;

		// SlidePage's lists are cleared here as well, so an interrupted fall leaves nothing
		// behind.
		SlidePage.alimage.clear();
		SlidePage.alposition.clear();
		SlidePage.alside.clear();
		SlidePage.alx.clear();
		SlidePage.aly.clear();
		SlidePage.isAdd = false;

		alchange.clear();
		alchange2.clear();
		aldes.clear();
		aldesvalue.clear();
		alsuper.clear();
		alimage.clear();

		total1copy = 0;
		total2copy = 0;
		total3copy = 0;
		pet1image = 0;
		pet2image = 0;
		pet3image = 0;
		total1 = 0;
		total2 = 0;
		total3 = 0;

		prison1 = 0;
		prison1copy = 0;
		prison1image = 0;
		prison2 = 0;
		prison2image = 0;
		prison2copy = 0;
		prison1str = "";
		prison2str = "";

		alcrack1.clear();
		alcrack2.clear();
		alcrack3.clear();
		alminustext.clear();
		alminus.clear();

		// Also clears FillingPage's counter and the copied cell indexes, then returns the ready
		// panel x and booster ring angle to their start values.
		FillingPage.sameNumber = 0;
		copyti = 0;
		copytj = 0;
		readyx = -GameCanvas.width * 0.8f;
		rotationangle = 0;
	}
}
