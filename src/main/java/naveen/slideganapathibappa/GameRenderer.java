/*
 * Drives the game on OpenGL ES. Construction loads every image asset once into SimplePlane objects
 * sized against an 800 by 480 reference, then builds the background tiles, three coin pools, pipes
 * and panda. Each frame hands drawing to root, a Group that is given this renderer. init loads the
 * images and ends by calling initClass, which allocates the objects, and then gameReset, which
 * repositions them. The adView visibilities on the hosting Start are changed from the render
 * thread only by posting to per-view Handlers, and frames are spaced at least 33 ms apart.
 */
package naveen.slideganapathibappa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	Context mContext;

	public static Start mStart;
	SimplePlane mImg_m;
	/* Images */
	SimplePlane mMenubg;
	SimplePlane mTex_Font[];
	SimplePlane mImg_coin[], mImg_gameov, mImg_bg[], mImg_replay, mImg_fallPanda[], mImg_Replay;
	SimplePlane mImg_mainmenu, mImg_play, mImg_play1, mImg_facebook, mImg_googleplus, mImg_more, mImg_sound[];
	SimplePlane mImg_Panda[], mImg_PandaJump[], mImg_mPipe[];

	/* All Classes Object Declaration */
	final Group root;
	Pipe mPipe[] = null;
	byte[] b;
	KeyGenerator kgen;
	byte[] encryptedData;
	byte[] decryptedData;
	SecureRandom sr;
	byte[] data;
	/**
	 * Each Handler is bound to the looper of the thread that constructs the renderer, so messages
	 * sent from onDrawFrame on the GL thread are handled there; msg.what carries View.VISIBLE or
	 * View.INVISIBLE straight into setVisibility.
	 */
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mStart.adView1.setVisibility(msg.what);
		}
	};
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mStart.adView2.setVisibility(msg.what);
		}
	};
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mStart.adView3.setVisibility(msg.what);
		}
	};
	private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mStart.adView4.setVisibility(msg.what);
		}
	};
	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mStart.adView5.setVisibility(msg.what);
		}
	};

	public GameRenderer(Context context) {
		mContext = context;
		// The context must be a Start or this cast throws ClassCastException.
		mStart = (Start) mContext;
		// root must exist before init, because initClass and gameReset write its counters and
		// flags.
		root = new Group(this);
		init();
	}

	void init() {

		byte[] keyStart = "PLACEHOLDER_SEED".getBytes();
		Log.v("@@@@@@@@@", "" + keyStart);
		try {
			kgen = KeyGenerator.getInstance("AES");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		try {
			sr = SecureRandom.getInstance("SHA1PRNG");
		} catch (Exception e) {
			e.printStackTrace();
		}
		sr.setSeed(keyStart);
		kgen.init(128, sr);

		SecretKey skey = kgen.generateKey();

		skey.getEncoded();

		/* Bg Images */
		mMenubg = add("menubg.png");
		mImg_more = add("moregames.png");
		mImg_sound = new SimplePlane[2];
		mImg_sound[0] = add("sound0.png");
		mImg_sound[1] = add("sound1.png");

		/* GameOver Images */
		mImg_gameov = add("gameover.png");
		mImg_replay = add("replay.png");
		mImg_mainmenu = add("mainmenu.png");
		mImg_play1 = add("playgame.png");

		/* GAME SCREEN Images */
		mImg_bg = new SimplePlane[3];
		mImg_bg[0] = add("bg1.png");
		mImg_bg[1] = add("bg0.png");
		mImg_bg[2] = add("bg2.png");

		mImg_Panda = new SimplePlane[2];
		mImg_Panda[0] = add("p1.png");
		// Index 1 is p1.png mirrored left to right at load time, so both entries come from one
		// asset.
		mImg_Panda[1] = addBitmap(FlipHorizontal(LoadImgfromAsset("p1.png")));
		Log.v("retrive image", "" + data);

		mImg_PandaJump = new SimplePlane[2];
		mImg_PandaJump[0] = add("jump.png");
		mImg_PandaJump[1] = addBitmap(FlipHorizontal(LoadImgfromAsset("jump.png")));
		mImg_mPipe = new SimplePlane[3];
		mImg_mPipe[0] = add("pipe.png");
		mImg_mPipe[1] = add("pipe1.png");
		mImg_mPipe[2] = add("pipe2.png");

		mImg_coin = new SimplePlane[5];
		mImg_coin[0] = add("ball_50.png");
		mImg_coin[1] = add("pipe/pipe0.png");
		mImg_coin[2] = add("pipe/pipe1.png");
		mImg_coin[3] = add("pipe/pipe2.png");
		mImg_coin[4] = add("pipe/pipe3.png");

		mImg_play = add("newgame_0.png");
		mImg_Replay = add("repaly_0.png");

		mImg_fallPanda = new SimplePlane[4];
		// Loads pandafalldown/1.png to 4.png into indices 0 to 3, because the file number is i +
		// 1.
		for(int i = 0; i < mImg_fallPanda.length; i++)
			mImg_fallPanda[i] = add("pandafalldown/" + (i+1) + ".png");

		mImg_facebook = add("facebook.png");

		mImg_googleplus = add("google.png");

		mImg_m = add("m.png");

		font();
		M.GameScreen = 3;
		if(M.soundOn)
			M.play(mContext, R.drawable.bgmusic);
		else
			M.playStop();    
		// initClass must come first, since gameReset sets positions on the objects that initClass
		// allocates.
		initClass();
		gameReset();
	}

	/**
	 * Creates new arrays and objects on every call, so earlier ones are replaced rather than
	 * reused, then zeroes root's counters and the Constant swipe flags.
	 */
	void initClass() {

		root.gameoveris = false;
		bgmove0 = new Bgmove[3];
		for(int j=0; j<bgmove0.length; j++){
			bgmove0[j]=new Bgmove();
		}
		for(int j=0; j<bgmove0.length; j++){
			// With h = mImg_bg[0].Height(), tiles 0, 1 and 2 start at y = 0, -h and -2h, stacked
			// upward from the origin.
			bgmove0[j].set(0.0f, j*-1.0f*mImg_bg[0].Height(), 0.02f, 0.02f);
		}

		root.meater = 0;

		// Each of the three pools holds 15 coins parked at y = 3.0 with zero velocity; only mCoin
		// starts at x = 0.05.
		mCoin = new Coins[15];
		for (int i = 0; i < mCoin.length; i++) {
			mCoin[i] = new Coins();
			mCoin[i].set(0.05f, 3.0f, 0, 0, false, 0);
		}

		mCoin1 = new Coins[15];
		for (int i = 0; i < mCoin1.length; i++) {
			mCoin1[i] = new Coins();
			mCoin1[i].set(0.0f, 3.0f, 0, 0, false, 0);
		}
		mCoin2 = new Coins[15];
		for (int i = 0; i < mCoin2.length; i++) {
			mCoin2[i] = new Coins();
			mCoin2[i].set(0.0f, 3.0f, 0, 0, false, 0);
		}

		mPipe = new Pipe[3];
		for (int i = 0; i < mPipe.length; i++) {
			mPipe[i] = new Pipe();
			// Pipes start at y = 5.2, 5.2 - h and 5.2 - 2h, but gameReset, which runs next during
			// init, moves them to 0, -h and -2h.
			mPipe[i].set(-0.05f, i * -mImg_mPipe[0].Height() + 5.2f, 0, 0);
		}

		mPanda = new Panda();
		mPanda.set(0.0f, 0.7f, 0);

		/* Init All Counter */
		root.Cointcount = 0;
		root.countover = 0;
		root.counter = 0;
		root.over = 0;
		root.counterjump = 0;
		root.mCountside = 0;
		Constant.SWAPE_CHECK = false;
		Constant.SWAPE_DIRECTION = false;
		Constant.SWAPE_DIRECTION = false;
		root.meater = 0;
		root.Cointcount = 0;
		root.coint = false;
		root.coincount = 0;
	}

	/**
	 * Only repositions existing objects, so initClass must have run; mCoin1, mCoin2 and root's
	 * counters other than meater keep their state.
	 */
	void gameReset() {
		root.gameoveris = false;
		for (int i = 0; i < mPipe.length; i++) 
			mPipe[i].set(-0.05f, i * -mImg_mPipe[0].Height(), 0, 0);

		mPanda.set(0.0f, 0.0f, 0);	
		root.meater = 0;  
		for (int i = 0; i < mCoin.length; i++) {
			mCoin[i].set(0, 0, 0, 0, false, 0);
		}
	}

	Coins[] mCoin;
	Coins[] mCoin1;
	Coins[] mCoin2;
	Panda mPanda;
	Bgmove bgmove0[];

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// OpenGL clamps clear color components to the range 0 to 1, so 255 gives full white with
		// alpha 0.
		gl.glClearColor(255, 255, 255, 0.0f);
		gl.glClear(0);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		// With GL_LEQUAL, planes drawn later at equal depth still pass the test and cover earlier
		// ones.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
				GL10.GL_NICEST);

	}

	public void onAccelerationChanged(float x, float y, float z) {

	}

	public void onShake(float force) {
	}

	/*DRAWING MY GAME SCREAN*/
	long startTime = System.currentTimeMillis();

	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity(); // reset the matrix to its default state
		/* Draw our game screen here */
		root.draw(gl);

		// adView1 is shown while GameScreen is 2, 3 or 4 and hidden otherwise; a message is posted
		// only when the current visibility differs, so frames with no change post nothing.
		if (M.GameScreen != 3 && M.GameScreen != 2 && M.GameScreen != 4){ 
			if(mStart.adView1.getVisibility() == View.VISIBLE)
				try {
					handler1.sendEmptyMessage(View.INVISIBLE);	
				} catch (Exception e) {}
		}
		else{ 
			if(mStart.adView1.getVisibility() == View.INVISIBLE)
				try {
					handler1.sendEmptyMessage(View.VISIBLE);
				} catch (Exception e) {}
		}
		// adView2 through adView5 are hidden whenever they are visible, whatever the screen value.
		if(mStart.adView3.getVisibility() == View.VISIBLE)
			try {
				handler3.sendEmptyMessage(View.INVISIBLE);
			} catch (Exception e) {}

		if(mStart.adView2.getVisibility() == View.VISIBLE)
			try {
				handler2.sendEmptyMessage(View.INVISIBLE);
			} catch (Exception e) {}

		if(mStart.adView4.getVisibility() == View.VISIBLE)
			try {
				handler4.sendEmptyMessage(View.INVISIBLE);
			} catch (Exception e) {}

		if(mStart.adView5.getVisibility() == View.VISIBLE)
			try {
				handler5.sendEmptyMessage(View.INVISIBLE);
			} catch (Exception e) {}

		// dt2 counts from the end of the previous frame, including the gap between calls; dt2 = 20
		// sleeps 13 ms, and 33 or more skips sleeping.
		long dt2 = System.currentTimeMillis() - startTime;
		if (dt2 < 33)
			try {
				Thread.sleep(33 - dt2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		startTime = System.currentTimeMillis();

	}

	/**
	 * Both matrices stay identity with no projection set, so vertex x and y map directly onto the
	 * full viewport from -1 to 1.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height); // Reset The Current Viewport
		gl.glMatrixMode(GL10.GL_PROJECTION); // Select The Projection Matrix
		gl.glLoadIdentity(); // Reset The Projection Matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW); // Select The Modelview Matrix
		gl.glLoadIdentity(); // Reset The Modelview Matrix

		Log.d("surface changed", "surface Changed");
	}

	/**
	 * The plane's size is the pixel size divided by 800 and 480, so a 400 by 240 image gives 0.5
	 * by 0.5. A missing asset makes b null, which throws inside the try; the ID is then logged and
	 * null is returned.
	 */
	SimplePlane add(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {
			SP = new SimplePlane(b.getWidth() / 800f, b.getHeight() / 480f);
			SP.loadBitmap(b);
		} catch (Exception e) {
			Log.d("----------------=>  " + ID, ID + "   -----------    " + ID);
		}

		return SP;
	}

	/**
	 * Scales like add, but any failure, including a null bitmap, returns null without logging.
	 */
	SimplePlane addBitmap(Bitmap b) {
		SimplePlane SP = null;
		try {
			SP = new SimplePlane(b.getWidth() / 800f, b.getHeight() / 480f);
			SP.loadBitmap(b);
		} catch (Exception e) { }

		return SP;
	}
	SimplePlane add1(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {
			// Integer ratios such as width / width equal 1 for any nonzero size, so the plane is 1
			// by 1 whatever the image.
			SP = new SimplePlane(b.getWidth() / b.getWidth(), b.getHeight() / b.getHeight());
			SP.loadBitmap(b);
		} catch (Exception e) {
			Log.d("----------------=>  " + ID, ID + "   -----------    " + ID);
		}

		return SP;
	}

	Bitmap LoadImgfromAsset(String ID) {
		Bitmap bitmap = null;
		// try-with-resources closes the stream either way; a missing asset or data that cannot be
		// decoded leaves bitmap null.
		try (InputStream in = mContext.getAssets().open(ID)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
		}
		return bitmap;
	}
	float mmx1 = 0.0f;
	float mmy1 = 0.0f;

	boolean isStart1 = false;
	int anicount1 = 0;

	/**
	 * A single doFinal decrypts the whole input with raw as the AES key bytes; key or padding
	 * failures propagate as exceptions.
	 */
	private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	/**
	 * Stores xyz.png's bytes in data, sizing the buffer from available() and filling it with one
	 * read call.
	 */
	private void retrieveImage() {
		InputStream is = null;
		try {
			is = mContext.getAssets().open("xyz.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		int size = 0;
		try {
			size = is.available();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Read the entire asset into a local byte buffer.
		byte[] buffer = new byte[size];
		try {
			is.read(buffer);
			data = buffer;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	Bitmap resizeImg(Bitmap bitmapOrg, int newWidth, int newHeight) {
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		// Scale factors are target size over source size, so 200 by 100 resized to 400 by 50 gives
		// 2.0 and 0.5.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		matrix.postRotate(0);

		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, true);
		Log.d("resizeImg========", "newWidth [" + newWidth + "] newHeight [" + newHeight + "]");
		return resizedBitmap;
	}

	Bitmap FlipHorizontal(Bitmap bitmapOrg) {
		Matrix matrix = new Matrix();
		// Scaling x by -1 mirrors the image; createBitmap moves the result back into place, so
		// width and height are unchanged.
		matrix.postScale(-1, 1);
		matrix.postRotate(0);

		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
				bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
		return resizedBitmap;
	}

	void font() {

		mTex_Font = new SimplePlane[10];
		LoadImgfromAsset("numbers.png");
		// Index i is loaded from font/i.png, for i from 0 to 9.
		for(int i =0; i<mTex_Font.length; i++)
			mTex_Font[i] = add("font/"+i+".png");

	}

}
