package com.ci.puzzlepetsline;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drawing loop: locks the surface's canvas, lets GameCanvas draw the current page into it and
 * posts it, about 30 times a second, until setRunning(false).
 */
public class GameThread extends Thread {

	static final long FRAME_TIME = 33;
	private SurfaceHolder surfaceHolder;
	private GameCanvas gameCanvas;
	private volatile boolean running;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gameCanvas) {
		this.surfaceHolder = surfaceHolder;
		this.gameCanvas = gameCanvas;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = null;
			try {
				canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					synchronized (surfaceHolder) {
						gameCanvas.onDraw(canvas);
					}
				}
			} finally {
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			long rest = FRAME_TIME - (System.currentTimeMillis() - start);
			if (rest > 0) {
				try {
					sleep(rest);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
