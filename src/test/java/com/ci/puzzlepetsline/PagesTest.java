/*
 * Walks the menu pages, the level map, back-key handling, the exit dialog, volume keys and saved
 * progress through GameHost taps on fractional screen positions. atMenu waits out the splash, and
 * opened reads the link the activity last launched. The rate test swaps in a security manager so
 * the game's process exit throws instead, then restores the old one.
 */
package com.ci.puzzlepetsline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {

	static GameHost atMenu() {
		GameHost host = new GameHost();
		assertEquals("splash", GameHost.page());
		// The splash hands over to the menu after exactly FRAMES frames.
		host.frames(SplashScreen.FRAMES);
		assertEquals("menu", GameHost.page());
		return host;
	}

	static String opened(GameHost host) {
		return shadowOf(host.activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void menuOpensLevelMapAboutHelpAndLinks() {
		GameHost host = atMenu();
		// Taps at the bottom, on the right button and at the top of the about page each open the
		// default link.
		host.tap(0.5f, 0.97f);
		assertEquals(Defaultdata.defaultUrl, opened(host));
		host.tap(0.73f, 0.51f);
		assertEquals(Defaultdata.defaultUrl, opened(host));
		host.tap(0.26f, 0.51f);
		assertEquals("about", GameHost.page());
		host.tap(0.5f, 0.03f);
		assertEquals(Defaultdata.defaultUrl, opened(host));
		host.back();
		host.tap(0.5f, 0.51f);
		assertEquals("help", GameHost.page());
		host.back();
		host.tap(0.5f, 0.39f);
		// The level map appears only after these frames pass.
		host.frames(10);
		assertEquals("level map", GameHost.page());
	}

	@Test
	public void helpPagesWrapBothWays() {
		GameHost host = atMenu();
		host.tap(0.5f, 0.51f);
		// From page 0 the left arrow wraps to page 5, and the right arrow wraps back to 0, so
		// there are six pages.
		host.tap(0.2f, 0.855f);
		assertEquals(5, HelpPage.page);
		host.tap(0.8f, 0.855f);
		assertEquals(0, HelpPage.page);
		for (int i = 0; i < 5; i++)
			host.tap(0.8f, 0.855f);
		assertEquals(5, HelpPage.page);
	}

	@Test
	public void levelMapOpensOnlyOpenLevelsAndScrolls() {
		GameHost host = atMenu();
		host.tap(0.5f, 0.39f);
		host.frames(10);
		host.tap(0.63f, 0.92f); // level 2, still locked
		assertEquals("level map", GameHost.page());
		host.touch(MotionEvent.ACTION_DOWN, 0.95f, 0.05f); // up arrow held
		// Holding the up arrow scrolls 0.025 of the height per frame: four frames give 0.1 × 1280
		// = 128.
		host.frames(4);
		host.touch(MotionEvent.ACTION_UP, 0.95f, 0.05f);
		assertEquals(4 * 0.025f * GameHost.H, MovingLevelPage.totaly, 1f);
		host.drag(0.5f, 0.3f, 0.5f, 0.6f);
		// The downward drag brings the scroll to 0.35 of the height.
		assertEquals(0.35f * GameHost.H, MovingLevelPage.totaly, 1f);
		host.drag(0.5f, 0.6f, 0.5f, 0.3f);
		host.drag(0.5f, 0.6f, 0.5f, 0.3f);
		// Two upward drags of 0.3 from 0.35 stop at 0, not below.
		assertEquals(0f, MovingLevelPage.totaly, 0f);
		host.tap(0.25f, 0.965f); // level 1
		assertEquals("gameplay", GameHost.page());
		assertEquals(0, GameCanvas.currentLevel);
		assertTrue(MainActivity.bgsound.isPlaying());
	}

	@Test
	public void backLeadsEachPageHomeAndTheMenuAsksToExit() {
		GameHost host = atMenu();
		host.level(0, "ggg....");
		host.line(1, 0, 1, 1, 1, 2);
		// Back from gameplay goes to the level map and drops the score and the running line.
		host.back();
		assertEquals("level map", GameHost.page());
		assertEquals(0, GamePlay.score);
		assertFalse(GameCanvas.isLevelTaken || GamePlay.isSprite);
		host.back();
		assertEquals("menu", GameHost.page());
		host.tap(0.26f, 0.51f);
		host.back();
		assertEquals("menu", GameHost.page());
		host.tap(0.5f, 0.51f);
		host.back();
		assertEquals("menu", GameHost.page());
		host.back();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button closes the dialog and stays on the menu.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("menu", GameHost.page());
	}

	@Test
	public void rateItSavesProgressBeforeTheProcessEnds() {
		GameHost host = atMenu();
		MainActivity.currentLevelOpen = 5;
		host.back();
		SecurityManager system = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The game's exit call throws here, which keeps the test process alive.
				throw new SecurityException("exit");
			}
		});
		try {
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("the game ends the process");
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(system);
		}
		// Rating opens the rate link, and the open level is saved before exiting.
		assertEquals(Defaultdata.RateUrl, opened(host));
		assertEquals("5", host.activity.getPreferences(0).getString("levelOpen", null));
	}

	@Test
	public void volumeKeysChangeTheMusicVolume() {
		GameHost host = atMenu();
		AudioManager audio = MainActivity.audio;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		host.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
		// Each volume key moves the music stream by one step.
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		host.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
		host.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void progressIsSavedOnPauseAndReadOnResume() {
		GameHost host = atMenu();
		MainActivity.currentLevelOpen = 3;
		MainActivity.starAr[0] = 3;
		MainActivity.starAr[1] = 1;
		MainActivity.starAr[2] = 2;
		MainActivity.bestAr[0] = 120;
		MainActivity.bestAr[1] = 85;
		// Pausing saves progress, and resuming reads it back into the cleared statics, while a
		// level never stored stays 0.
		host.controller.pause();
		MainActivity.currentLevelOpen = 0;
		MainActivity.starAr = new char[217];
		MainActivity.bestAr = new int[217];
		host.controller.resume();
		assertEquals(3, MainActivity.currentLevelOpen);
		assertEquals(2, MainActivity.starAr[2]);
		assertEquals(85, MainActivity.bestAr[1]);
		assertEquals(0, MainActivity.bestAr[2]);
	}
}
