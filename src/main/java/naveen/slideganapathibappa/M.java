package naveen.slideganapathibappa;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Random;

/**
 * Shared game state (screen size in pixels, the screen shown, sound on or off) and the sounds.
 * GameScreen is 2 for the game, 3 for the menu and 4 for game over. The looping music and the
 * one-shot sounds play only while soundOn holds.
 */
public class M {
	public static int ScreenWidth;
	public static int ScreenHieght;
	public static int GameScreen;
	public static boolean soundOn = true;
	public static Random mRand = new Random();

	static MediaPlayer mPlayer;

	/** Starts the looping music id, in place of any music already playing. */
	public static void play(Context context, int id) {
		playStop();
		if (!soundOn)
			return;
		mPlayer = MediaPlayer.create(context, id);
		if (mPlayer != null) {
			mPlayer.setLooping(true);
			mPlayer.start();
		}
	}

	public static void playStop() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	public static void stop(Context context) {
		playStop();
	}

	public static void switchSound(Context context, int id) {
		once(context, id);
	}

	public static void coinSound(Context context, int id) {
		once(context, id);
	}

	public static void jumpSound(Context context, int id) {
		once(context, id);
	}

	public static void fallSound(Context context, int id) {
		once(context, id);
	}

	private static void once(Context context, int id) {
		if (!soundOn)
			return;
		MediaPlayer player = MediaPlayer.create(context, id);
		if (player != null) {
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
		}
	}
}
