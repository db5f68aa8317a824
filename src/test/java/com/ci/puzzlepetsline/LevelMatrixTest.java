/*
 * Loads every level the way onDraw does and checks its cells and goal fields, grouped by the GROUP
 * string, one character per level. Cells are counted by code / 10: 0 pets, 1 chocolate, 2 both
 * blocks, 3 ice, 5 cage. Only codes from 5 up count, so edges are left out. A longer run also
 * clears cells the way matches change them and lets the slide and fill pages run until the board
 * is full again.
 */
package com.ci.puzzlepetsline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelMatrixTest {
	// goal group of each level (FillingPage's win test): A chocolate, B pets, C cages, D ice, . score
	static final String GROUP = "...A..A.A..BB...A..A....AA..BAA..ABB.AB.AA.B.BA..B.AA.B...BBA.A...BB.A.B"
			+ "BCC..B.A.A.BBB...CA..BBB.BA..DDCA.BBBAD.....ABBACC......ADAACCBBBBBB...."
			+ "AA.A.A..ADD.BBDCA..BBBAA.....CC..BB.AA....DD.AA..CC..BBB..DA..BB........";
	final Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
	/**
	 * This is the live board array, so reads see each load and refill.
	 */
	final int[][] m = GameCanvas.gamemat;
	GameCanvas view;

	@Before
	public void start() {
		view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gameCanvas);
		GameCanvas.isSplash = GameCanvas.isMenu = GameCanvas.isGameplay = GameCanvas.isComplete = false;
		GameCanvas.isFail = GameCanvas.isLevelMovePage = GameCanvas.isAbout = GameCanvas.isHelp = false;
	}

	// loads level n as onDraw does; counts its cells by code / 10
	int[] load(int n) {
		GamePlay.clean();
		GameCanvas.isGameplay = true;
		GameCanvas.currentLevel = n;
		view.onDraw(canvas);
		// Matching moves prove the draw really loaded level n.
		assertEquals(GameCanvas.levelMoves[n], GamePlay.movesLeft);
		return cells(n);
	}

	int[] cells(int n) {
		int[] count = new int[6];
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 7; j++) {
				assertTrue("level " + n, m[i][j] >= 0);
				// Codes below 5 are edges and are not counted.
				count[m[i][j] / 10] += m[i][j] >= 5 ? 1 : 0;
			}
		// Each level must have at least one plain pet.
		assertTrue("level " + n, count[0] > 0);
		return count;
	}

	int at(String key) {
		// The row may have two digits, as in "100", so only the last character is the column.
		return m[Integer.parseInt(key.substring(0, key.length() - 1))][key.charAt(key.length() - 1) - '0'];
	}

	void holds(List<String> keys, int kind, int count) {
		assertEquals(count, keys.size());
		for (String key : keys)
			assertEquals(kind, at(key) / 10);
	}

	@Test
	public void everyLevelLoadsFullAndRefillsAfterClears() {
		Random random = new Random(7);
		for (int n = 0; n < 216; n++) {
			load(n);
			GamePlay.movesLeft = 1000;
			for (int round = 0; round < 8; round++) {
				// clear a quarter, a third, half, then all of the cells, as matches change them
				for (int i = 1; i < 11; i++)
					for (int j = 0; j < 7; j++) {
						int g = m[i][j];
						String key = i + "" + j;
						// nextInt(4 - round % 4) is zero with chance 1/4, 1/3, 1/2, then 1, so
						// rounds 0 to 3 clear a quarter, a third, half and then every cell, and
						// rounds 4 to 7 repeat this.
						if (g < 5 || random.nextInt(4 - round % 4) > 0)
							continue;
						// Pets and chocolate are emptied to -1, both blocks drop to chocolate (25
						// to 15), ice steps from 35 to 45, and a cage frees its pet (55 to 5).
						m[i][j] = g < 20 ? -1 : g < 30 ? g - 10 : g < 40 ? g + 10 : g % 10;
						// The cleared key moves into alpos and out of the chocolate list, and a
						// broken double block joins the chocolate list, mirroring the game's own
						// bookkeeping.
						if (g < 20 && GamePlay.alpos.add(key))
							GamePlay.alchange.remove(key);
						if (g / 10 == 2 && GamePlay.alchange2.remove(key))
							GamePlay.alchange.add(key);
					}
				SlidePage.copy();
				SlidePage.calculation();
				GamePlay.alpos.clear();
				for (int f = 0; GamePlay.isShift || GamePlay.isFill; f++) {
					// The bound turns a refill that never ends into a failure instead of a hang.
					assertTrue("level " + n + " refill", f < 1000);
					if (GamePlay.isShift)
						SlidePage.draw(canvas);
					else
						FillingPage.draw(canvas);
				}
				// A refill can end the level, so the gameplay flags are set back before the next
				// round.
				GameCanvas.isGameplay = true;
				GameCanvas.isComplete = GameCanvas.isFail = false;
				cells(n);
			}
		}
	}

	@Test
	public void chocolateLevels() {
		for (int n = GROUP.indexOf('A'); n >= 0; n = GROUP.indexOf('A', n + 1)) {
			int[] k = load(n);
			// Chocolate levels have no ice or cage, and twice the chocolate count, with double
			// blocks weighted twice, fits within the level's moves.
			assertTrue(k[1] > 0 && k[3] + k[5] == 0 && 2 * (k[1] + 2 * k[2]) <= GameCanvas.levelMoves[n]);
			holds(GamePlay.alchange, 1, k[1]);
			holds(GamePlay.alchange2, 2, k[2]);
		}
	}

	@Test
	public void petTargetLevels() {
		for (int n = GROUP.indexOf('B'); n >= 0; n = GROUP.indexOf('B', n + 1)) {
			int[] k = load(n);
			assertTrue(k[1] + k[2] + k[3] + k[5] == 0 && GamePlay.total1 > 0 && GamePlay.pet1image >= 5);
			// The pet goals together need at most three pets per move.
			assertTrue(GamePlay.total1 + GamePlay.total2 + GamePlay.total3 <= 3 * GameCanvas.levelMoves[n]);
			for (int pet : new int[] { GamePlay.pet1image, GamePlay.pet2image, GamePlay.pet3image })
				assertTrue(pet == 0 || pet >= 5 && pet <= 9);
		}
	}

	@Test
	public void cageLevels() {
		for (int n = GROUP.indexOf('C'); n >= 0; n = GROUP.indexOf('C', n + 1)) {
			int[] k = load(n);
			assertTrue(k[1] + k[2] + k[3] == 0 && GamePlay.prison1 > 0);
			// The number of cages equals the number of cage goals set.
			assertEquals(GamePlay.prison2 > 0 ? 2 : 1, k[5]);
			// The cage goal's key points at a cage around that goal's pet.
			assertEquals(50 + GamePlay.prison1image, at(GamePlay.prison1str));
			if (GamePlay.prison2 > 0)
				assertEquals(50 + GamePlay.prison2image, at(GamePlay.prison2str));
			assertTrue(GamePlay.prison1 + GamePlay.prison2 <= 3 * GameCanvas.levelMoves[n]);
		}
	}

	@Test
	public void iceLevels() {
		for (int n = GROUP.indexOf('D'); n >= 0; n = GROUP.indexOf('D', n + 1)) {
			int[] k = load(n);
			// Four moves per ice cell must fit within the level's moves.
			assertTrue(k[3] > 0 && k[1] + k[2] + k[5] == 0 && 4 * k[3] <= GameCanvas.levelMoves[n]);
			holds(GamePlay.alcrack1, 3, k[3]);
		}
	}

	@Test
	public void scoreLevelsHaveNoSpecialCellOrGoal() {
		for (int n = GROUP.indexOf('.'); n >= 0; n = GROUP.indexOf('.', n + 1)) {
			int[] k = load(n);
			assertEquals("level " + n, k[0], k[0] + k[1] + k[2] + k[3] + k[4] + k[5]);
			// Three empty lists print as "[][][]", ten numeric fields as zeros, and the two cage
			// keys must add nothing.
			assertEquals("[][][]0000000000", "" + GamePlay.alchange + GamePlay.alchange2 + GamePlay.alcrack1
					+ GamePlay.total1 + GamePlay.total2 + GamePlay.total3 + GamePlay.pet1image + GamePlay.pet2image
					+ GamePlay.pet3image + GamePlay.prison1 + GamePlay.prison2 + GamePlay.prison1image
					+ GamePlay.prison2image + GamePlay.prison1str + GamePlay.prison2str);
		}
	}
}
