package com.ci.puzzlepetsline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for tests and Play: starts MainActivity on a 720x1280 screen (statics reset,
 * since they outlive one test) and drives its GameCanvas with frames, touches and keys.
 */
class GameHost {
	static final int W = 720, H = 1280;
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final GameCanvas view;
	final Bitmap frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(frame);

	GameHost() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ci.puzzlepetsline/" + R.raw.bg),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		GameCanvas.isMenu = GameCanvas.isAbout = GameCanvas.isHelp = GameCanvas.isLevelMovePage = false;
		GameCanvas.isGameplay = GameCanvas.isComplete = GameCanvas.isFail = false;
		GameCanvas.currentLevel = 0;
		MainActivity.currentLevelOpen = 0;
		MainActivity.starAr = new char[217];
		MainActivity.bestAr = new int[217];
		MovingLevelPage.totaly = MovingLevelPage.movey = 0;
		MovingLevelPage.isup = MovingLevelPage.isdown = false;
		HelpPage.page = SplashScreen.counter = MenuPage.counter = CompletePage.tempStar = 0;
		MenuPage.isPlayTouch = CompletePage.isdraw = false;
		MenuPage.radius = 0;
		CompletePage.panelx = W;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.gameCanvas);
		GamePlay.clean();
		GamePlay.isPause = GamePlay.isMusicOff = false;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			view.onDraw(canvas);
	}

	void touch(int action, float fx, float fy) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, fx * W, fy * H, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float fx, float fy) {
		touch(MotionEvent.ACTION_DOWN, fx, fy);
		touch(MotionEvent.ACTION_UP, fx, fy);
	}

	/** Down at the first point, moves through the others, up at the last; x, y pairs. */
	void drag(float... points) {
		hold(points);
		touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
	}

	void hold(float... points) {
		touch(MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int p = 2; p < points.length; p += 2)
			touch(MotionEvent.ACTION_MOVE, points[p], points[p + 1]);
	}

	/** The middle of board cell row i, column j, as fractions of the screen. */
	static float cellX(int j) {
		return (j + 0.5f) / 7f;
	}

	static float cellY(int i) {
		return 0.15f + (i + 0.5f) * 0.07f;
	}

	void cell(int action, int i, int j) {
		touch(action, cellX(j), cellY(i));
	}

	/** A drag through board cells given as row, column pairs. */
	void line(int... cells) {
		float[] points = new float[cells.length];
		for (int c = 0; c < cells.length; c += 2) {
			points[c] = cellX(cells[c + 1]);
			points[c + 1] = cellY(cells[c]);
		}
		drag(points);
	}

	/**
	 * Opens level n from the level map as a player would (the level is unlocked first) and lets
	 * the ready panel pass. Given rows replace the board under the top edge: g o p r y are pets,
	 * c d i k a chocolate, both blocks, ice and cage holding green, T an edge; '.' and rows not
	 * given or cut short get pets that touch no pet of their kind.
	 */
	void level(int n, String... rows) {
		MainActivity.currentLevelOpen = Math.max(MainActivity.currentLevelOpen, n);
		GameCanvas.isSplash = GameCanvas.isMenu = false;
		GameCanvas.isLevelMovePage = true;
		String[] xy = GameCanvas.leveltouch[n].split(",");
		float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
		MovingLevelPage.totaly = Math.max(0, 0.5f * H - y);
		touch(MotionEvent.ACTION_DOWN, (x + 0.04f * H) / W, (y + MovingLevelPage.totaly + 0.1f * H) / H);
		frames(60);
		if (rows.length > 0)
			board(rows);
	}

	void board(String... rows) {
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 7; j++) {
				char c = i < rows.length && j < rows[i].length() ? rows[i].charAt(j) : '.';
				int[] codes = { 5, 6, 7, 8, 9, 1, 15, 25, 35, 55 };
				GameCanvas.gamemat[i + 1][j] = c == '.' ? 5 + (j + 2 * i) % 5 : codes["gopryTcdik".indexOf(c)];
			}
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Frames until the fall, the refill and any pop are over (and the level possibly ends). */
	void settle() {
		for (int i = 0; i < 400 && GameCanvas.isGameplay && (GamePlay.isSprite || GamePlay.isShift || GamePlay.isFill); i++)
			frames(1);
	}

	static String page() {
		return GameCanvas.isSplash ? "splash" : GameCanvas.isMenu ? "menu" : GameCanvas.isAbout ? "about"
				: GameCanvas.isHelp ? "help" : GameCanvas.isLevelMovePage ? "level map"
				: GameCanvas.isGameplay ? "gameplay" : GameCanvas.isComplete ? "complete"
				: GameCanvas.isFail ? "fail" : "none";
	}
}
