package com.ci.puzzlepetsline;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: runs the game in Robolectric as the host and plays a script (-Dplay=FILE) of
 * lines: frames N, tap X Y, drag X1 Y1 X2 Y2 ..., back, pause, resume, shot NAME,
 * button yes|no|rate; also hold X1 Y1 X2 Y2 ... and up X Y (a drag in two parts, to see the
 * line held), seed N (seeds the game's random pets, so a script meets the same boards) and
 * progress N (the saved progress the device starts with: levels 1 to N passed). X and Y are
 * fractions of the screen; shots go to target/play/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		List<String> script = Files.readAllLines(Paths.get(System.getProperty("play", "examples/start.play")));
		for (String line : script)
			if (line.startsWith("progress ")) {
				int passed = Integer.parseInt(line.substring(9).trim());
				RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
						.putString("levelOpen", "" + passed).putString("star", new String(new char[passed]).replace('\0', '\1')).commit();
			}
		GameHost host = new GameHost();
		File out = new File("target/play");
		out.mkdirs();
		for (String line : script) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			float[] f = new float[w.length - 1];
			for (int i = 1; i < w.length && !w[0].equals("shot") && !w[0].equals("button"); i++)
				f[i - 1] = Float.parseFloat(w[i]);
			switch (w[0]) {
			case "seed": GameCanvas.random.setSeed((long) f[0]); break;
			case "frames": host.frames((int) f[0]); break;
			case "tap": host.tap(f[0], f[1]); break;
			case "drag": host.drag(f); break;
			case "hold": host.hold(f); break;
			case "up": host.touch(MotionEvent.ACTION_UP, f[0], f[1]); break;
			case "progress": break;
			case "back": host.back(); break;
			case "pause": host.controller.pause(); break;
			case "resume": host.controller.resume(); break;
			case "shot":
				try (FileOutputStream file = new FileOutputStream(new File(out, w[1] + ".png"))) {
					host.frame.compress(Bitmap.CompressFormat.PNG, 100, file);
				}
				break;
			case "button":
				AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
				dialog.getButton(w[1].equals("yes") ? DialogInterface.BUTTON_POSITIVE
						: w[1].equals("no") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL).performClick();
				break;
			default: throw new IllegalArgumentException("unknown line: " + line);
			}
			System.out.println(line.trim() + " -> " + GameHost.page());
		}
	}
}
