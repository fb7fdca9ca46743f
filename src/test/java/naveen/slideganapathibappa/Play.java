/*
 * Sets up Start under Robolectric, hands its renderer a GL10 that draws nothing so frames run on
 * the test thread, then replays each move by calling the renderer, dispatching touches to the
 * view, sending a key or driving the activity lifecycle. After each move it drains the main looper
 * and prints the state read from M, the renderer's root group and Start's views.
 */
package naveen.slideganapathibappa;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.SurfacelessGL;

/**
 * The start: plays the game from Start under Robolectric, doing the host's part and no more, and
 * prints the game after each move of the file named by -Dplay (one move a line: frames N, tap X Y,
 * swipe X1 Y1 X2 Y2, key NAME, pause, resume; a line starting with # is skipped).
 * Run: mvn -q test -Dtest=Play -Dplay=FILE [-Dseed=N, for the same pipes every time]
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		// Every media source reports a 2000 ms length and no preparation delay, so
		// MediaPlayer.create succeeds under the shadow and music can be seen playing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		if (System.getProperty("seed") != null)
			M.mRand.setSeed(Long.getLong("seed"));
		ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
		Start start = controller.get();
		GL10 gl = SurfacelessGL.create();
		// No GL thread runs here, so the surface callbacks are called by hand, with the size M
		// holds after setup.
		start.mGR.onSurfaceCreated(gl, null);
		start.mGR.onSurfaceChanged(gl, M.ScreenWidth, M.ScreenHieght);
		View view = start.findViewById(R.id.vortexview);
		System.out.println("screen " + M.ScreenWidth + " x " + M.ScreenHieght + " pixels");
		Intent last = null;
		for (String move : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			// Splits on runs of whitespace; an empty line gives one empty word and falls to
			// default.
			String[] w = move.trim().split("\\s+");
			switch (w[0]) {
				case "frames":
					for (int i = Integer.parseInt(w[1]); i > 0; i--)
						start.mGR.onDrawFrame(gl);
					break;
				case "tap":
					touch(view, MotionEvent.ACTION_DOWN, w[1], w[2]);
					touch(view, MotionEvent.ACTION_UP, w[1], w[2]);
					break;
				case "swipe":
					touch(view, MotionEvent.ACTION_DOWN, w[1], w[2]);
					touch(view, MotionEvent.ACTION_UP, w[3], w[4]);
					break;
				case "key":
					// The name is looked up as a KeyEvent field: "key BACK" sends KEYCODE_BACK,
					// and an unknown name throws.
					int code = KeyEvent.class.getField("KEYCODE_" + w[1]).getInt(null);
					start.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
					break;
				case "pause":
					controller.pause();
					break;
				case "resume":
					controller.resume();
					break;
				default:
					// Skips the looper and the print, so lines starting with # and unknown words
					// report nothing.
					continue;
			}
			// Runs work posted to the main thread, so the state read below includes it.
			shadowOf(getMainLooper()).idle();
			// Empties the queue of started activities and keeps the newest, which later lines keep
			// reporting.
			for (Intent next; (next = shadowOf(start).getNextStartedActivity()) != null; )
				last = next;
			Group root = start.mGR.root;
			System.out.println(move.trim() + " -> screen " + M.GameScreen + ", " + root.meater + " m, "
					+ root.Cointcount + " coins, side " + start.mGR.mPanda.Pside
					+ ", sound " + (M.soundOn ? "on" : "off")
					+ ", music " + (M.mPlayer != null && M.mPlayer.isPlaying() ? "playing" : "stopped")
					+ ", +1 " + shown(start.mPlusOneButton)
					+ ", ads " + shown(start.adView1) + " " + shown(start.adView2) + " " + shown(start.adView3)
					+ " " + shown(start.adView4) + " " + shown(start.adView5)
					+ (start.isFinishing() ? ", finished" : "")
					+ (last == null ? "" : ", last intent " + last.getAction() + " " + last.getData()
							+ " " + last.getStringExtra(Intent.EXTRA_TEXT)));
		}
	}

	private static void touch(View view, int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are screen pixels; down and event times are equal and no modifier keys are
		// held.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0));
	}

	private static String shown(View view) {
		return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
	}
}
