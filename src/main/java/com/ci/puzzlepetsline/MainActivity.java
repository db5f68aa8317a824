/*
 * Hosts the game as a full-screen activity that keeps the screen on, and holds shared audio, the
 * background music player and per-level progress in static fields. Progress is the unlocked level
 * count, one star character per level and best scores. It is written to the activity's preferences
 * in onPause and before exiting, and read back in onResume. At start it passes the WebView user
 * agent, the telephony device id and the advertising id to the Ads singleton. The back key walks
 * the GameCanvas screen flags in a fixed order: from gameplay it resets the round, from secondary
 * pages it returns to the menu, and from the menu it asks whether to exit.
 */
package com.ci.puzzlepetsline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class MainActivity extends Activity {
	static AudioManager audio;
	static MediaPlayer bgsound;
	/**
	 * Shared counter; get() uses it as its loop index for the star copy.
	 */
	static int i = 0;

	/**
	 * One entry per level index; save() stores the whole star array as a single string.
	 */
	static char[] starAr = new char[217];
	static int[] bestAr = new int[217];
    /**
     * Number of unlocked levels; get() copies exactly this many star characters.
     */
    static int currentLevelOpen;

	// for add
	Ads objAds = Ads.getInstance();
	private String UserAgent;
	WebView mwebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// no title bar, full screen, keep screen on
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// to get audio manager service
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The layout must be set before the WebView can be found by id below.
		setContentView(R.layout.activity_main);

		Defaultdata.store(getApplicationContext());
		bgsound = MediaPlayer.create(this, R.raw.bg);

		//webview for useragent
		mwebView = findViewById(R.id.webView1);

		// Object for user agent
		UserAgent = mwebView.getSettings().getUserAgentString();
		// The user agent comes from the WebView's default settings and is read before any ad work
		// starts.
		Ads.AppUserAgent = UserAgent;

		// Object for IMEI number
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		Ads.IMEI = telephonyManager.getDeviceId();

		try {
			// Object for useragent
			mwebView = findViewById(R.id.webView1);

			// Object for useragent
			UserAgent = mwebView.getSettings().getUserAgentString();

		} catch (Exception e) {
		}

		// for gaid
		try {
			// Runs the lookup off the main thread, where AdvertisingIdClient.getAdvertisingIdInfo
			// refuses to run.
			getIdThread();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	// For GAID
	@SuppressWarnings("static-access")
	public void getIdThread() {
		try {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (this) {
						AdvertisingIdClient.Info adInfo = null;
						try {
							try {
								adInfo = AdvertisingIdClient
										.getAdvertisingIdInfo(MainActivity.this
												.getBaseContext());
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (GooglePlayServicesRepairableException e) {

								e.printStackTrace();
							}

						} catch (IOException e) {

						} catch (GooglePlayServicesNotAvailableException e) {
						}

						try {
							// If every lookup above failed, adInfo is still null, so this throws
							// and Ads.gaid keeps its earlier value.
							Ads.gaid = adInfo.getId();

						} catch (Exception e) {
						}
					}
				}
			});
			t.start();
		} catch (Exception e) {
		}

	}

	// device key handle (back, volume+, volume-)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back button
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBack();

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}
		// Every key is consumed, so the system never runs its default back handling. The volume
		// keys change the music stream and show the volume UI.
		return true;
	}

	@SuppressWarnings("deprecation")
	public void onBack() {
		// The click plays before the branch test, on every screen, whether or not music is muted.
		SoundManager.playSound(1, 1);
		// Only the first screen flag found true is handled, in this order: gameplay, level move
		// page, level page, about, help, menu.
		if (GameCanvas.isGameplay == true) {
			try {
				bgsound.pause();
			} catch (Exception e) {
			}

			// Leaving a paused round ends the pause; if music was on before the pause but is off
			// now, the mute is undone too.
			if (GamePlay.isPause == true && GamePlay.isMusicOffBeforePause == true) {
				GamePlay.isPause = false;
			}

			else if (GamePlay.isPause == true && GamePlay.isMusicOffBeforePause == false
					&& GamePlay.isMusicOff == true) {
				GamePlay.isPause = false;
				GamePlay.isMusicOff = false;
			}

			// Everything below puts the round back to empty lists and zero counters, so the next
			// level starts clean, then the level move page is shown.
			GamePlay.isCompletePanel = false;

			GameCanvas.isGameplay = false;
			GameCanvas.isLevelTaken = false;
			GameCanvas.isLevelMovePage = true;
			GamePlay.startColor = -1;
			GamePlay.score = 0;
			GamePlay.upCounter = 0;
			GamePlay.isContain = false;
			GamePlay.isuptextprint = false;
			GamePlay.alpos.clear();
			GamePlay.ali.clear();
			GamePlay.alj.clear();
			GamePlay.aluptext.clear();
			GamePlay.prox = 0F;
			GamePlay.mcx = -50F;
			GamePlay.mcy = -50F;
			GamePlay.isReadyPanel = false;
			GamePlay.panely = -GameCanvas.height * 0.3F;
			GamePlay.isSprite = false;
			GamePlay.framecount = -1;
			GamePlay.isShift=false;
			GamePlay.isFill=false;
			GamePlay.alsuper.clear();

			SlidePage.isWhereFrom = false;
			SlidePage.alimage.clear();
			SlidePage.alposition.clear();
			SlidePage.alside.clear();
			SlidePage.alx.clear();
			SlidePage.aly.clear();
			SlidePage.isAdd = false;

			GamePlay.alchange.clear();
			GamePlay.alchange2.clear();
			GamePlay.aldes.clear();
			GamePlay.aldesvalue.clear();
			GamePlay.alsuper.clear();
			GamePlay.alimage.clear();

			// Counting
			GamePlay.total1copy = 0;
			GamePlay.total2copy = 0;
			GamePlay.total3copy = 0;
			GamePlay.pet1image = 0;
			GamePlay.pet2image = 0;
			GamePlay.pet3image = 0;
			GamePlay.total1 = 0;
			GamePlay.total2 = 0;
			GamePlay.total3 = 0;

			// Jail
			GamePlay.prison1 = 0;
			GamePlay.prison1copy = 0;
			GamePlay.prison1image = 0;
			GamePlay.prison2 = 0;
			GamePlay.prison2image = 0;
			GamePlay.prison2copy = 0;
			GamePlay.prison1str = "";
			GamePlay.prison2str = "";

			// For crack image
			GamePlay.alcrack1.clear();
			GamePlay.alcrack2.clear();
			GamePlay.alcrack3.clear();
			GamePlay.alminustext.clear();
			GamePlay.alminus.clear();

			FillingPage.sameNumber = 0;
			GamePlay.copyti = 0;
			GamePlay.copytj = 0;
			// Starts the ready banner 0.8 of the width past the left edge, e.g. -864 on a 1080 px
			// screen.
			GamePlay.readyx = -GameCanvas.width*0.8F;
			GamePlay.rotationangle = 0;

			MovingLevelPage.isup = false;
			MovingLevelPage.isdown = false;

		} else if (GameCanvas.isLevelMovePage == true) {
			GameCanvas.isLevelMovePage = false;
			GameCanvas.isMenu = true;
			MovingLevelPage.isup = false;
			MovingLevelPage.isdown = false;
		}

		else if (GameCanvas.isLevelPage == true) {
			GameCanvas.isLevelPage = false;
			GameCanvas.isMenu = true;

			MovingLevelPage.movey = 0F;
			MovingLevelPage.totaly = 0F;
		} else if (GameCanvas.isAbout == true) {
			GameCanvas.isAbout = false;
			GameCanvas.isMenu = true;

		} else if (GameCanvas.isHelp == true) {
			GameCanvas.isHelp = false;
			GameCanvas.isMenu = true;

		} else if (GameCanvas.isMenu == true) {
			// The exit dialog is reached only from the menu.
			AlertDialog.Builder al = new AlertDialog.Builder(MainActivity.this);
			al.setMessage("Do you want to exit?");
			al.setTitle("Puzzle  Pets  Line");
			al.setIcon(R.drawable.gameicon);
			al.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Progress is saved first because System.exit ends the process without running
					// onPause.
					MainActivity.this.save();
					System.exit(0);
				}
			});
			al.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			al.setNeutralButton("Rate it", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					MainActivity.this.save();
	  				// Rating opens Defaultdata.RateUrl in another app, then exits after saving.
	  				MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.RateUrl)));
	  				System.exit(0);
				}
			});

			al.create().show();
		}

	}

	/**
	 * Saves the level count as a string, the stars as one string and the best scores as a comma
	 * list; commit() writes synchronously before returning.
	 */
	public void save() {
		SharedPreferences pr = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor edit = pr.edit();

		edit.putString("levelOpen", String.valueOf(currentLevelOpen));

		edit.putString("star", new String(starAr));

		String best = "";

		// comma separated best scores, stops at the first level without one
		for (int i = 0; i < bestAr.length; i++) {
			if (bestAr[i] > 0) {
				// Example: best scores {120, 85, 0, ...} stop at index 2 and give "120,85,"; the
				// trailing comma is harmless because split drops trailing empty strings.
				if (i < bestAr.length - 1)
					best = best + bestAr[i] + ",";
				else
					best = best + bestAr[i];

			} else {
				break;
			}
		}
		edit.putString("bestscr", best);

		edit.commit();

	}

	public void get() {
		// Android sharedprefernces
		SharedPreferences pr = getPreferences(MODE_PRIVATE);
		// checking whether the value is stored or not
		if (pr.contains("levelOpen")) {
			// Read first, because the star loop below copies only this many characters.
			currentLevelOpen = Integer.parseInt(pr.getString("levelOpen", String.valueOf(0)));
		}
		if (pr.contains("star")) {
			String star = pr.getString("star", null);
			if (star.length() > 0) {
				char[] ch = star.toCharArray();
				for (i = 0; i < currentLevelOpen; i++) {
					starAr[i] = ch[i];

				}
			}
		}
		if (pr.contains("bestscr")) {
			String best = pr.getString("bestscr", null);
			if (best.length() > 0) {
				// Entries fill bestAr from index 0 in the order save() wrote them.
				String[] ar = best.split(",");
				for (int i = 0; i < ar.length; i++) {
					bestAr[i] = Integer.parseInt(ar[i]);
				}

			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		MainActivity.this.save();
		// Marks the game paused so onResume knows whether to restart the music.
		GamePlay.isPause = true;
		SoundManager.stopSound(2);
		try {
			bgsound.pause();
		} catch (Exception e) {
		}

		// The ad timer is stopped while the app is in the background and started again in
		// onResume.
		objAds.stopTimer();
		}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, including the first one after onCreate, so the static progress
		// always reflects what was stored.
		MainActivity.this.get();
		objAds.startTimer();
		
		// Either branch clears the pause; only the unmuted one restarts the music.
		if (!GamePlay.isMusicOff && GamePlay.isPause == true) {
			GamePlay.isPause=false;
			try {
				bgsound.start();
			} catch (Exception e) {
			}

		} else if (GamePlay.isMusicOff==true && GamePlay.isPause == true) {
			GamePlay.isPause = false;
		}

	}

}
