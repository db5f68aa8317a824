/*
 * Drives gameplay through GameHost's touches and frames, then checks score, moves, stars and the
 * page flags. Each test builds a fresh host, opens a level with a board laid out by letters, draws
 * a line through cells and lets settle run the pop, fall and refill. The cell arguments are board
 * rows and columns, where row 1 is the first given string.
 */
package com.ci.puzzlepetsline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePlayTest {

	@Test
	public void scoreLevelIsWonThenNextAndHome() {
		GameHost host = new GameHost();
		host.level(0, "ggggggg", "gggggg.");
		// The line snakes along row 1 left to right, then back along row 2 from column 5 to 0, for
		// 13 greens worth 520.
		host.line(1, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 2, 5, 2, 4, 2, 3, 2, 2, 2, 1, 2, 0);
		assertEquals(520, GamePlay.score);
		host.settle();
		assertEquals("complete", GameHost.page());
		// No move has been spent, so the win earns three stars, recorded with the best score for
		// level 0.
		assertEquals(3, GamePlay.currentStar);
		assertEquals(3, MainActivity.starAr[0]);
		assertEquals(520, MainActivity.bestAr[0]);

		host.frames(30);
		// Past the complete panel's entry frames, the right button starts the next level with a
		// fresh score and moves.
		host.tap(0.69f, 0.69f);
		host.frames(1);
		assertEquals("gameplay", GameHost.page());
		assertEquals(1, GameCanvas.currentLevel);
		assertEquals(1, MainActivity.currentLevelOpen);
		assertEquals(0, GamePlay.score);
		assertEquals(GameCanvas.levelMoves[1], GamePlay.movesLeft);

		host.frames(60);
		host.board("ggg....");
		// The score is set 20 short of the target, so a three-cell line worth 30 is enough to win.
		GamePlay.score = GameCanvas.levelTarget[1] - 20;
		host.line(1, 0, 1, 1, 1, 2);
		host.settle();
		assertEquals("complete", GameHost.page());
		host.frames(30);
		host.tap(0.29f, 0.69f);
		assertEquals("menu", GameHost.page());
		assertEquals(2, GameCanvas.currentLevel);
		assertFalse(GameCanvas.isLevelTaken);
	}

	@Test
	public void levelIsLostWhenMovesRunOutThenRetryAndHome() {
		GameHost host = new GameHost();
		host.level(0, "ggg....");
		GamePlay.movesLeft = 1;
		host.line(1, 0, 1, 1, 1, 2);
		host.settle();
		assertEquals("fail", GameHost.page());
		// A best score is stored even when the level is lost.
		assertEquals(30, MainActivity.bestAr[0]);

		host.frames(2);
		// On the fail page the right button retries the same level with the ready panel showing.
		host.tap(0.69f, 0.69f);
		host.frames(1);
		assertEquals("gameplay", GameHost.page());
		assertEquals(0, GamePlay.score);
		assertEquals(GameCanvas.levelMoves[0], GamePlay.movesLeft);
		assertTrue(GamePlay.isReadyPanel);

		host.frames(60);
		host.board("ggg....");
		GamePlay.movesLeft = 1;
		host.line(1, 0, 1, 1, 1, 2);
		host.settle();
		host.tap(0.29f, 0.69f);
		assertEquals("menu", GameHost.page());
		assertEquals(0, GamePlay.score);
	}

	@Test
	public void lineGrowsThroughNeighboursOfItsKindAndBacktracks() {
		GameHost host = new GameHost();
		host.level(0, "gg.g...", "..g....");
		host.cell(MotionEvent.ACTION_DOWN, 1, 0);
		host.cell(MotionEvent.ACTION_MOVE, 1, 1);
		host.cell(MotionEvent.ACTION_MOVE, 1, 3); // not a neighbour
		host.cell(MotionEvent.ACTION_MOVE, 1, 2); // another pet
		host.cell(MotionEvent.ACTION_MOVE, 2, 2);
		host.cell(MotionEvent.ACTION_MOVE, 1, 1); // back onto the previous cell
		// Keys are the row digits followed by the column digit. Moving back onto the previous cell
		// drops the last one, leaving "10" and "11".
		assertEquals(Arrays.asList("10", "11"), GamePlay.alpos);
		host.cell(MotionEvent.ACTION_MOVE, 2, 2);
		// From 2,2 to 1,3 is a diagonal step, and it is accepted, though 1,3 was refused earlier
		// from 1,1, two columns away.
		host.cell(MotionEvent.ACTION_MOVE, 1, 3);
		assertEquals(Arrays.asList("10", "11", "22", "13"), GamePlay.alpos);
		host.cell(MotionEvent.ACTION_UP, 1, 3);
		// Four cells score 80, and releasing starts the pop.
		assertEquals(80, GamePlay.score);
		assertTrue(GamePlay.isSprite);
	}

	@Test
	public void lineOfTwoChangesNothing() {
		GameHost host = new GameHost();
		host.level(0, "gg.....");
		int[][] before = copy();
		host.line(1, 0, 1, 1);
		// A two-cell line spends no move, scores nothing and leaves the board as it was.
		assertEquals(GameCanvas.levelMoves[0], GamePlay.movesLeft);
		assertEquals(0, GamePlay.score);
		assertFalse(GamePlay.isSprite || GamePlay.isShift);
		assertTrue(GamePlay.alpos.isEmpty());
		assertArrayEquals(before, copy());
	}

	static int[][] copy() {
		int[][] m = new int[11][];
		for (int i = 0; i < 11; i++)
			m[i] = GameCanvas.gamemat[i].clone();
		return m;
	}

	@Test
	public void scoreStepsByLineLengthAndStarsByMovesLeft() {
		GameHost host = new GameHost();
		host.level(0, "ggg....");
		host.line(1, 0, 1, 1, 1, 2);
		assertEquals(30, GamePlay.score);
		host.settle();
		host.board("gggg...");
		host.line(1, 0, 1, 1, 1, 2, 1, 3);
		assertEquals(30 + 80, GamePlay.score);
		host.settle();
		host.board("gggggg.");
		host.line(1, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 5);
		assertEquals(30 + 80 + 180, GamePlay.score);
		host.settle();
		assertEquals("gameplay", GameHost.page());
		host.board("ggggggg", "gggggg.");
		// With only two moves left, the winning 13-cell line earns one star instead of three.
		GamePlay.movesLeft = 2;
		host.line(1, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 2, 5, 2, 4, 2, 3, 2, 2, 2, 1, 2, 0);
		assertEquals(30 + 80 + 180 + 520, GamePlay.score);
		host.settle();
		assertEquals("complete", GameHost.page());
		assertEquals(1, GamePlay.currentStar);
	}

	@Test
	public void matchPopsThenPetsFallAndTheBoardRefills() {
		GameHost host = new GameHost();
		host.level(0, "", "", "", "", "", "", "o", "g", "g", "g");
		host.line(8, 0, 9, 0, 10, 0);
		host.frames(6);
		assertFalse(GamePlay.isSprite);
		assertTrue(GamePlay.isShift);
		host.settle();
		// The orange above the cleared column has fallen to the bottom row, and no cell is left
		// empty after the refill.
		assertEquals(6, GameCanvas.gamemat[10][0]);
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 7; j++)
				assertTrue(GameCanvas.gamemat[i][j] >= 0);
		assertFalse(GamePlay.isShift || GamePlay.isFill);
	}

	@Test
	public void pauseMusicAndReadyPanelHoldTheBoard() {
		GameHost host = new GameHost();
		host.level(0, "ggg....");
		// The pause button also turns the music off and notes that the music was on before the
		// pause.
		host.tap(0.92f, 0.04f);
		assertTrue(GamePlay.isPause && GamePlay.isMusicOff && !GamePlay.isMusicOffBeforePause);
		assertFalse(MainActivity.bgsound.isPlaying());
		host.line(1, 0, 1, 1, 1, 2);
		assertEquals(0, GamePlay.score);
		// Tapping the middle resumes and restores the music.
		host.tap(0.5f, 0.51f);
		assertFalse(GamePlay.isPause || GamePlay.isMusicOff);
		assertTrue(MainActivity.bgsound.isPlaying());

		host.tap(0.77f, 0.04f);
		assertTrue(GamePlay.isMusicOff);
		assertFalse(MainActivity.bgsound.isPlaying());
		host.tap(0.77f, 0.04f);
		assertTrue(MainActivity.bgsound.isPlaying());

		GamePlay.isReadyPanel = true;
		// While the ready panel shows, lines score nothing.
		host.line(1, 0, 1, 1, 1, 2);
		assertEquals(0, GamePlay.score);
	}
}
