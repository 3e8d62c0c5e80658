/*
 * Renders on its own thread: while running stays set, each pass locks the surface canvas, has the
 * game draw on it under the holder's lock, and posts it even if drawing throws, so
 * setRunning(false) stops the loop after its current pass.
 */
package utility;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import gi.fruitsplash.GameCanvas;

/**
 * Draws GameCanvas frame after frame on its surface while running, at most one frame every 16 ms.
 */
public class GameThread extends Thread {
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
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				try {
					synchronized (surfaceHolder) {
						gameCanvas.onDraw(canvas);
					}
				} finally {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
			// A 5 ms frame leaves 11 ms of sleep, while a frame of 16 ms or more skips the sleep
			// and starts the next at once.
			long wait = 16 - (System.currentTimeMillis() - start);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
