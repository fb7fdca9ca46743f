/*
 * Launches Start under Robolectric before each test, then drives the renderer frame by frame
 * through a GL10 that logs every glTranslatef, and touches the VortexView at points given in world
 * units. Tests read M's statics, the renderer's root group and Start's views to check the menu,
 * the run and game over. Because M's fields are static and outlive one activity, launch resets
 * soundOn and the random seed so each test starts from the same pipes and sound. The helpers play
 * and noPipes put a run into a known state that several tests build on.
 */
package naveen.slideganapathibappa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import host.SurfacelessGL;

/** Each job of the game from Start, as Play runs it: touches in world units, through the VortexView. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private ActivityController<Start> controller;
	private Start start;
	private GameRenderer game;
	private Group root;
	/**
	 * Each glTranslatef's x,y, which is where SimplePlane draws a plane, so a test can see what
	 * was drawn where.
	 */
	private final List<String> drawnAt = new ArrayList<>();
	private GL10 gl;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		M.soundOn = true;
		M.mRand.setSeed(1);
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		game = start.mGR;
		root = game.root;
		GL10 surfaceless = SurfacelessGL.create();
		// Wraps the GL10 that draws nothing: records translations, then forwards every call to it.
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			if (method.getName().equals("glTranslatef"))
				drawnAt.add(args[0] + "," + args[1]);
			return method.invoke(surfaceless, args);
		});
		game.onSurfaceCreated(gl, null);
		game.onSurfaceChanged(gl, M.ScreenWidth, M.ScreenHieght);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++)
			game.onDrawFrame(gl);
		// Idles the main looper after the frames so work posted from them, such as banner
		// visibility, has run.
		shadowOf(getMainLooper()).idle();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// World -1..1 maps to pixels with y flipped: (0, 0.7) lands at half the width and 0.15 of
		// the height from the top.
		start.findViewById(R.id.vortexview).dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				(x / 2 + 0.5f) * M.ScreenWidth, (0.5f - y / 2) * M.ScreenHieght, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Drags from the centre by dx world units along x.
	 */
	private void swipe(float dx) {
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_UP, dx, 0);
	}

	private void key(int code) {
		start.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	private static boolean musicPlays() {
		return M.mPlayer != null && M.mPlayer.isPlaying();
	}

	private String raw(int id) throws Exception {
		return new String(start.getResources().openRawResource(id).readAllBytes());
	}

	private Intent started() {
		return shadowOf(start).getNextStartedActivity();
	}

	private static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	/** Play: a run that has stood on its first pipe long enough to jump. */
	private void play() {
		// Taps Play on the menu and runs eight frames.
		tap(0, 0.7f);
		frames(8);
	}

	/** Moves every pipe, coin and obstacle out of reach. */
	private void noPipes() {
		// World x runs from -1 to 1, so x = 5 is off screen and out of reach.
		for (Pipe pipe : game.mPipe)
			pipe.x = 5;
		for (Coins[] coins : new Coins[][] { game.mCoin, game.mCoin1, game.mCoin2 })
			for (Coins coin : coins)
				coin.x = 5;
	}

	@Test
	public void opensOnTheMenuWithBannersPlusOneAndMusic() throws Exception {
		assertEquals(3, M.GameScreen);
		int[] frames = { R.id.addgame1, R.id.addgame2, R.id.addgame3, R.id.addgame4, R.id.addgame5 };
		for (int id : frames) {
			AdView banner = (AdView) ((RelativeLayout) start.findViewById(id)).getChildAt(0);
			assertEquals(raw(R.raw.ad_id), banner.getAdUnitId());
			assertSame(AdSize.BANNER, banner.getAdSize());
		}
		assertTrue(shown(start.mPlusOneButton));
		assertTrue(musicPlays());
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreensGetFullBanners() {
		assertSame(AdSize.FULL_BANNER, start.adView1.getAdSize());
	}

	@Test
	public void theFrameLoopShowsTheFirstBannerOnTheGameScreensOnly() {
		frames(1);
		assertTrue(shown(start.adView1));
		for (View banner : new View[] { start.adView2, start.adView3, start.adView4, start.adView5 })
			assertFalse(shown(banner));
		// 7 is none of the game, menu or game-over screens, so the banner is hidden.
		M.GameScreen = 7;
		frames(1);
		assertFalse(shown(start.adView1));
		M.GameScreen = 4;
		frames(1);
		assertTrue(shown(start.adView1));
	}

	@Test
	public void menuPlayStartsARunAndRestartsTheMusicOnlyWithSoundOn() {
		Object music = M.mPlayer;
		tap(0, 0.7f);
		assertEquals(2, M.GameScreen);
		assertFalse(shown(start.mPlusOneButton));
		assertNotSame(music, M.mPlayer);
		assertTrue(musicPlays());

		// Back to the menu, sound off, Play again: the run starts but no music plays.
		key(KeyEvent.KEYCODE_BACK);
		tap(0, 0.2f);
		tap(0, 0.7f);
		assertEquals(2, M.GameScreen);
		assertFalse(musicPlays());
	}

	@Test
	public void menuSoundTurnsTheMusicOffAndOn() {
		tap(0, 0.2f);
		assertFalse(M.soundOn);
		assertFalse(musicPlays());
		tap(0, 0.2f);
		assertTrue(M.soundOn);
		assertTrue(musicPlays());
	}

	@Test
	public void menuMoreOpensTheMoreAddress() throws Exception {
		tap(0.3f, -0.25f);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(raw(R.raw.more), intent.getDataString());
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void theGameJumpsSwitchesCountsAndEndsInAFall() {
		play();
		assertTrue(root.meater > 0);
		swipe(-0.5f);
		assertTrue(Constant.SWAPE_CHECK);
		assertEquals(0, game.mPanda.Pside);
		float x = game.mPipe[2].x;
		frames(1);
		// With the jump in flight, each frame moves the pipes by Constant.MoveSCR.
		assertEquals(x + Constant.MoveSCR, game.mPipe[2].x, 1e-5);

		key(KeyEvent.KEYCODE_BACK);
		play();
		swipe(0.5f);
		assertEquals(1, game.mPanda.Pside);
		key(KeyEvent.KEYCODE_BACK);
		play();
		tap(0, 0);
		assertEquals(1, game.mPanda.Pside);
		tap(0, 0);
		assertEquals(0, game.mPanda.Pside);

		Coins coin = game.mCoin[0];
		// Puts a coin just by the panda on its current pipe so the next frame collects it.
		coin.set(root.Current_pipeX + .05f, game.mPanda.y - .06f, 0, 0, false, 0);
		drawnAt.clear();
		frames(1);
		assertEquals(1, root.Cointcount);
		// A collected coin is no longer drawn at its place, and the next frame does not count it
		// again.
		assertFalse(drawnAt.contains(coin.x + "," + coin.y));
		frames(1);
		assertEquals(1, root.Cointcount);

		// An mCoin1 entry with img_No 2 placed at the panda ends the run on the next frame.
		game.mCoin1[0].set(root.Current_pipeX + .05f, game.mPanda.y - Constant.SPEED, 0, 0, false, 2);
		frames(1);
		assertTrue(root.gameoveris);
		// The game screen holds for 40 frames after the run ends and turns to game over on the
		// 41st.
		frames(39);
		assertEquals(2, M.GameScreen);
		frames(1);
		assertEquals(4, M.GameScreen);
	}

	@Test
	public void gameOverButtons() throws Exception {
		play();
		noPipes();
		frames(80);
		assertEquals(4, M.GameScreen);
		// On game over, the point (0.2, -0.55) restarts the run from 0 m, (0.2, -0.28) also
		// restarts, (0.4, -0.28) shares the score and (-0.2, -0.55) goes to the menu.
		tap(0.2f, -0.55f);
		assertEquals(2, M.GameScreen);
		assertEquals(0, root.meater);
		assertFalse(shown(start.mPlusOneButton));

		M.GameScreen = 4;
		tap(0.2f, -0.28f);
		assertEquals(2, M.GameScreen);

		M.GameScreen = 4;
		tap(0.4f, -0.28f);
		Intent share = started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I scored"));
		assertEquals(4, M.GameScreen);

		tap(-0.2f, -0.55f);
		assertEquals(3, M.GameScreen);
		assertTrue(shown(start.mPlusOneButton));
	}

	@Test
	public void backGoesToTheMenuAndLeavesFromIt() {
		play();
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, M.GameScreen);
		assertTrue(shown(start.mPlusOneButton));
		M.GameScreen = 4;
		// Back on game over leads to the menu; back on the menu finishes the activity and stops
		// the music.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, M.GameScreen);
		assertFalse(start.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(start.isFinishing());
		assertFalse(musicPlays());
	}

	@Test
	public void pauseStopsTheMusicAndResumeShowsPlusOneOnTheMenuOnly() {
		controller.pause();
		assertFalse(musicPlays());
		controller.resume();
		assertTrue(shown(start.mPlusOneButton));
		play();
		controller.pause().resume();
		assertFalse(shown(start.mPlusOneButton));
	}

	@Test
	public void rateUsAndAppEvents() throws Exception {
		start.RateUS();
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(raw(R.raw.rateus), intent.getDataString());
		start.onAppEvent("name", "info");
		assertEquals("Received app event (name, info)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hitTestsAndScreenToWorld() {
		// One circle and rectangle that meet and one that don't, then two circles whose centres
		// are 2 apart (no overlap) and 1.5 apart (overlap).
		assertTrue(root.CircRectsOverlap(0, 0, 1, 1, 1.5, 0, 0.5));
		assertFalse(root.CircRectsOverlap(0, 0, 1, 1, 1.5, 1.75, 0.5));
		assertFalse(root.CirCir(0, 0, 1, 2, 0, 1));
		assertTrue(root.CirCir(0, 0, 1, 1.5, 0, 1));
		// Pixel y 0 is world 1 and full height is -1; pixel x at three quarters of the width is
		// world 0.5.
		assertEquals(1, root.screen2worldY(0), 1e-6);
		assertEquals(-1, root.screen2worldY(M.ScreenHieght), 1e-6);
		assertEquals(-1, root.screen2worldX(0), 1e-6);
		assertEquals(0.5, root.screen2worldX(M.ScreenWidth * 0.75f), 1e-6);
	}

	@Test
	public void aJumpLandsOnlyAfterSixFramesAndAMissedOneEndsTheRun() {
		play();
		swipe(-0.5f);
		frames(6);
		assertTrue(Constant.SWAPE_CHECK);
		// Puts a pipe right under the panda at x 0 so that the seventh frame of the jump lands on
		// it.
		game.mPipe[0].set(0, game.mPanda.y, 0, 0);
		frames(1);
		assertFalse(Constant.SWAPE_CHECK);
		assertEquals(0, root.countover);

		frames(7);
		swipe(-0.5f);
		noPipes();
		// A jump with no pipe to land on ends the run on the 34th frame, not before.
		frames(33);
		assertFalse(root.gameoveris);
		frames(1);
		assertTrue(root.gameoveris);
	}

	@Test
	public void standingWithNoPipeEndsTheRunOnlyAfterTheGracePeriod() {
		tap(0, 0.7f);
		frames(20);
		noPipes();
		// Standing with no pipe ends the run on the 31st frame, not before.
		frames(30);
		assertFalse(root.gameoveris);
		frames(1);
		assertTrue(root.gameoveris);
	}

	@Test
	public void aPipePastTheTopComesBackBelowWithCoinsAndObstacles() {
		tap(0, 0.7f);
		// Moving pipe 1 makes one frame move pipe 0 to below pipe 2, half a unit across, with
		// fresh coins.
		game.mPipe[1].x = .5f;
		frames(1);
		Pipe pipe = game.mPipe[0];
		assertEquals(game.mPipe[2].y - game.mImg_mPipe[0].Height() + 1, pipe.y, 1e-5);
		assertEquals(0.5, Math.abs(pipe.x - game.mPipe[2].x), 1e-5);
		for (int j = 0; j < game.mCoin.length; j++) {
			Coins coin = game.mCoin[j];
			// Coin 5 takes image 1, coin 10 image 2, the others 0, and each sits 0.07 from the
			// pipe's x, uncollected.
			assertEquals(j == 5 ? 1 : j == 10 ? 2 : 0, coin.img_No);
			assertEquals(0.07, Math.abs(coin.x - pipe.x), 1e-5);
			assertFalse(coin.isCollide);
		}
	}
}
