/*
 * Robolectric tests for the game's special cells and goals: each builds a fresh GameHost, lays out
 * a small board, draws a line of cells, and then checks the static state in GamePlay and
 * GameCanvas (score, the cell-key lists and the gamemat values). Keys are a row digit followed by
 * a column digit, so "26" is row 2, column 6. The last test uses match and plain as a simple
 * player that keeps drawing lines until a real level is complete.
 */
package com.ci.puzzlepetsline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialsTest {

	@Test
	public void lineOfEightLeavesABoosterThatClearsItsRow() {
		GameHost host = new GameHost();
		host.level(0, "......g", "ggggggg");
		host.line(2, 0, 2, 1, 2, 2, 2, 3, 2, 4, 2, 5, 2, 6, 1, 6);
		// Eight cells at 30 each give 240.
		assertEquals(30 * 8, GamePlay.score);
		assertEquals(Arrays.asList("16"), GamePlay.aldes);
		host.settle();
		// Settling moves the booster key down one row with its pet, from row 1 to row 2.
		assertEquals(Arrays.asList("26"), GamePlay.aldes); // fell with its pet
		assertEquals(5, GameCanvas.gamemat[2][6]);

		host.board("", "pyopryg", ".....gg");
		host.cell(MotionEvent.ACTION_DOWN, 3, 6);
		host.cell(MotionEvent.ACTION_MOVE, 3, 5);
		host.cell(MotionEvent.ACTION_MOVE, 2, 6);
		// This is checked while the finger is still down, before ACTION_UP ends the line.
		assertEquals(6, GamePlay.alsuper.size());
		host.cell(MotionEvent.ACTION_UP, 2, 6);
		// The new line adds 10 for each of nine cells (90) on top of the 240 carried over from the
		// first line.
		assertEquals(30 * 8 + 10 * 9, GamePlay.score);
		assertEquals(9, GamePlay.alpos.size());
		assertTrue(GamePlay.aldes.isEmpty());
	}

	@Test
	public void chocolateBreaksAndBothBlocksTakeTwoMatches() {
		GameHost host = new GameHost();
		host.level(0, "cgg", "dgg");
		GamePlay.alchange.add("10");
		GamePlay.alchange2.add("20");
		host.line(1, 0, 1, 1, 1, 2);
		assertEquals(Collections.singletonList("10"), GamePlay.alminus);
		assertTrue(GamePlay.alchange.isEmpty());
		host.settle();
		// After settling, the broken chocolate cell holds a plain pet, which is a value from 5 to
		// 9 as in plain.
		assertTrue(GameCanvas.gamemat[1][0] >= 5 && GameCanvas.gamemat[1][0] <= 9);

		host.board("", "dgg");
		host.line(2, 0, 2, 1, 2, 2);
		// The first match on the "20" block leaves it at 15 and moves its key from alchange2 to
		// alchange, so the block needs a second match.
		assertEquals(15, GameCanvas.gamemat[2][0]);
		assertEquals(Collections.singletonList("20"), GamePlay.alchange);
		assertTrue(GamePlay.alchange2.isEmpty());
		host.settle();
		host.board("", "cgg");
		host.line(2, 0, 2, 1, 2, 2);
		assertTrue(GamePlay.alchange.isEmpty() && GamePlay.alpos.contains("20"));
	}

	@Test
	public void iceCracksThenBreaksAndFreesItsPet() {
		GameHost host = new GameHost();
		host.level(0, "igg");
		GamePlay.alcrack1.add("10");
		host.line(1, 0, 1, 1, 1, 2);
		assertEquals(45, GameCanvas.gamemat[1][0]);
		assertEquals(Collections.singletonList("10"), GamePlay.alcrack2);
		host.settle();
		host.board("igg");
		GameCanvas.gamemat[1][0] = 45;
		host.line(1, 0, 1, 1, 1, 2);
		assertEquals(5, GameCanvas.gamemat[1][0]);
		assertEquals(Collections.singletonList("10"), GamePlay.alcrack3);
		assertTrue(GamePlay.alcrack1.isEmpty() && GamePlay.alcrack2.isEmpty() && !GamePlay.alpos.contains("10"));
		// The broken-ice key stays in alcrack3 until these frames have run.
		host.frames(6);
		assertTrue(GamePlay.alcrack3.isEmpty());
	}

	@Test
	public void targetsCountOnlyTheirKind() {
		GameHost host = new GameHost();
		host.level(0, "ggg");
		GamePlay.pet1image = 5;
		GamePlay.total1 = 5;
		GamePlay.pet2image = 6;
		GamePlay.total2 = 2;
		host.line(1, 0, 1, 1, 1, 2);
		assertEquals(3, GamePlay.total1copy);
		assertEquals(0, GamePlay.total2copy);
	}

	@Test
	public void cagedPetIsRefusedAndFreedAtItsCount() {
		GameHost host = new GameHost();
		host.level(0, "kggg");
		GamePlay.prison1 = 3;
		GamePlay.prison1image = 5;
		GamePlay.prison1str = "10";
		// Tapping the caged cell does not start a line.
		host.tap(GameHost.cellX(0), GameHost.cellY(1));
		assertTrue(GamePlay.alpos.isEmpty());
		host.cell(MotionEvent.ACTION_DOWN, 1, 1);
		host.cell(MotionEvent.ACTION_MOVE, 1, 0);
		// Moving onto the caged cell does not add it, so only "11" is in the line.
		assertEquals(Collections.singletonList("11"), GamePlay.alpos);
		host.cell(MotionEvent.ACTION_MOVE, 1, 2);
		host.cell(MotionEvent.ACTION_MOVE, 1, 3);
		host.cell(MotionEvent.ACTION_UP, 1, 3);
		assertEquals(3, GamePlay.prison1copy);
		assertEquals(5, GameCanvas.gamemat[1][0]);
	}

	/** The first level of each goal group, played on the board LevelMatrix builds, is won. */
	@Test
	public void eachGoalGroupWinsItsLevel() {
		for (int level : new int[] { 3, 11, 73, 101 }) {
			GameHost host = new GameHost();
			host.level(level);
			// With moves set high, the loop stops only when the level ends or after 60 lines.
			GamePlay.movesLeft = 99;
			for (int move = 0; move < 60 && GameCanvas.isGameplay; move++) {
				// Special cells come first, in this order; key stays null when there are none.
				String key = !GamePlay.alchange2.isEmpty() ? GamePlay.alchange2.get(0)
						: !GamePlay.alchange.isEmpty() ? GamePlay.alchange.get(0)
						: !GamePlay.alcrack1.isEmpty() ? GamePlay.alcrack1.get(0)
						: !GamePlay.alcrack2.isEmpty() ? GamePlay.alcrack2.get(0) : null;
				// The pet needed by the first goal that is not yet met, or 0 when every goal is
				// met.
				int kind = GamePlay.total1copy < GamePlay.total1 ? GamePlay.pet1image
						: GamePlay.total2copy < GamePlay.total2 ? GamePlay.pet2image
						: GamePlay.total3copy < GamePlay.total3 ? GamePlay.pet3image
						: GamePlay.prison1copy < GamePlay.prison1 ? GamePlay.prison1image
						: GamePlay.prison2copy < GamePlay.prison2 ? GamePlay.prison2image : 0;
				match(host, key, kind);
				host.settle();
			}
			assertEquals("level " + level, "complete", GameHost.page());
		}
	}

	/**
	 * A line of three through the special cell at key, or, without one, through plain pets made
	 * of the given kind: its plain neighbours take the line's pet.
	 */
	static void match(GameHost host, String key, int kind) {
		int[][] m = GameCanvas.gamemat;
		for (int i = 1; i < 11; i++)
			for (int j = 0; j < 7; j++) {
				if (key == null ? m[i][j] < 5 || m[i][j] > 9 : !key.equals(i + "" + j))
					continue;
				// For a special cell, the last digit gives its pet, so both 45 and 15 give 5.
				int v = key == null ? kind : m[i][j] % 10;
				// This looks for a neighbour (a,b) of (i,j), then a neighbour (c,d) of (a,b), both
				// plain and all three cells distinct, which forms a connected path of three.
				for (int a = i - 1; a <= i + 1; a++)
					for (int b = j - 1; b <= j + 1; b++)
						for (int c = a - 1; c <= a + 1; c++)
							for (int d = b - 1; d <= b + 1; d++)
								if (plain(a, b) && plain(c, d) && !(a == i && b == j) && !(c == i && d == j) && !(c == a && d == b)) {
									if (key == null)
										m[i][j] = v;
									// Giving both neighbours the same pet makes the three cells a
									// valid match; the method returns after one line, and does
									// nothing if no such path exists.
									m[a][b] = m[c][d] = v;
									host.line(i, j, a, b, c, d);
									return;
								}
			}
	}

	static boolean plain(int i, int j) {
		// The bounds are checked first, so out-of-board neighbours such as column -1 are rejected
		// before gamemat is indexed.
		return i >= 1 && i < 11 && j >= 0 && j < 7 && GameCanvas.gamemat[i][j] >= 5 && GameCanvas.gamemat[i][j] <= 9;
	}
}
