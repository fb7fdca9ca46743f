/*
 * Hosts the game as a fullscreen activity: it records the display size in M, attaches a
 * GameRenderer to the VortexView, loads an interstitial that shows itself as soon as it loads, and
 * fills five layout slots with banner ads. The static CONTEXT holds the most recently created
 * instance, so other classes can reach it through getContext. Key handling stores the last D-pad
 * key in change and sends Back to Goback, which moves M.GameScreen back to screen 3 or finishes
 * from there. Raw text resources supply the banner ad unit id, a Facebook id, the plus-one link
 * and the URLs for the more and rate intents.
 */
package naveen.slideganapathibappa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusShare;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Start extends Activity implements AppEventListener {
	
	/**
	 * Keycode of the last D-pad key pressed; it stays 0 until one is pressed.
	 */
	int change = 0;
	 /**
	  * Overwritten by each onCreate; isTablet, the PlusShare builder and M.stop all read it.
	  */
	 private static Context CONTEXT;

	
	 GameRenderer mGR = null;
	 public InterstitialAd mInterstitial;
   
	 
	 public SurfaceView preview=null;
	 public SurfaceHolder previewHolder=null;
	 public Camera camera=null;
	 public boolean inPreview=false;
	 public boolean cameraConfigured=false;
	 public AdView adView1;
	 public AdView adView2;
	 public AdView adView3;
	 public AdView adView4;
	 public AdView adView5;
	 TextView a1,b1;
	 
	 
	/**
	 * The title feature and fullscreen flags are set before setContentView, because Android
	 * rejects requestWindowFeature once content is set. forAD runs last because it needs the
	 * addgame slots from the inflated layout, and it binds mPlusOneButton, which resume uses when
	 * onResume follows.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate ( Bundle savedInstanceState ) {
	    CONTEXT = this;
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

	     this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);
		
		WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		
		// The deprecated getWidth/getHeight calls are why the warning is suppressed; the values
		// are pixels for the orientation at creation time.
		M.ScreenWidth=mWinMgr.getDefaultDisplay().getWidth();
		M.ScreenHieght=mWinMgr.getDefaultDisplay().getHeight();

		
    
		mGR = new GameRenderer(this);
		  VortexView mVortexView = (VortexView) this.findViewById(R.id.vortexview);
	       mVortexView.setRenderer(mGR);
	       mVortexView.showRenderer(mGR);
	       
					
		// Create the interstitial.
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Create ad request.
		AdRequest adRequestI = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		mInterstitial.loadAd(adRequestI);
		// The interstitial is shown the moment loading completes, so it appears at startup rather
		// than at a chosen game point; the isLoaded check keeps show from running without a loaded
		// ad.
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				// Call the super's method first
				super.onAdLoaded();
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
		
	       forAD();	
		
	}
	
	
	
	  /**
	   * Returns null until the first onCreate has run.
	   */
	  public static Context getContext() {
	        return CONTEXT;
	    }
	

	
	@Override
	public void onPause()
	{
		M.stop(CONTEXT);
		pause();
		super.onPause();
	}
	
	
	 
	@Override
	public void onResume() {

			resume();
    	super.onResume();
	
	}

   /**
    * Back never reaches super.onKeyDown, so the activity's default back handling is bypassed and
    * Goback alone decides what happens; D-pad keys fall through to super after recording change.
    */
   @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Other keys leave change as it was.
      switch (keyCode) 
      {
      
    		case KeyEvent.KEYCODE_DPAD_UP:
    		{ change = KeyEvent.KEYCODE_DPAD_UP;  }
    		break; 
    		
    		case KeyEvent.KEYCODE_DPAD_DOWN:
    		{	change = KeyEvent.KEYCODE_DPAD_DOWN;	}
    		break;
    		
  		case KeyEvent.KEYCODE_DPAD_LEFT:
  		{	change = KeyEvent.KEYCODE_DPAD_LEFT;	}
  		break;   
  		
  		case KeyEvent.KEYCODE_DPAD_RIGHT:
  		{		change = KeyEvent.KEYCODE_DPAD_RIGHT; }
  		break;         
      }
      
	if(keyCode == KeyEvent.KEYCODE_BACK)
		return Goback();
      
      return super.onKeyDown(keyCode, event);    
   }
   
   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
	 
   
	return super.onKeyUp(keyCode, event);
   }
    
    
	// Back key: screen 3 exits the game, the other handled screens return to screen 3
	boolean Goback()
	{
		switch (M.GameScreen)
		{
			case 2:
				 mGR.mStart.mPlusOneButton.setVisibility(View.VISIBLE);
				M.GameScreen = 3;
				
				break;
			// Screen 3 is the one Back leaves the game from: sound is stopped first, then the
			// activity finishes.
			case 3:
				  M.playStop();
				  finish();
				  
				break;
			case 4:
				M.GameScreen = 3;
				 mGR.mStart.mPlusOneButton.setVisibility(View.VISIBLE);
				
				break;
				
			case 5:
				M.GameScreen = 3;
				M.playStop();
				
				break;
			
			
			case 10:
				M.GameScreen = 3;
			
				break;
				
			case 9:
				
				M.GameScreen = 3;
				mGR.mStart.mPlusOneButton.setVisibility(View.VISIBLE) ;
				break;
				
			// Case 7 is last, so it needs no break.
			case 7:
				{
				M.GameScreen = 3;
				M.playStop();
				  	
				}
		
		} 
		return false;	
	}  
	
	
	/**
	 * The banners are destroyed before the superclass tears the activity down.
	 */
	@Override
	public void onDestroy() {
		adView1.destroy();
		adView2.destroy();
		adView3.destroy();
		adView4.destroy();
		adView5.destroy();
		super.onDestroy();
	}

	 void pause()
	 {
	 }
	 /**
	  * Runs on every resume and reinitialises the plus-one button with the link read from the raw
	  * resource; it is visible only on screen 3, matching Goback, which shows it when returning to
	  * screen 3.
	  */
	 void resume()
	 {
		 mPlusOneButton.initialize(readGoogleplus(), PLUS_ONE_REQUEST_CODE);
		  if(M.GameScreen==3)
		  {
			 mPlusOneButton.setVisibility(View.VISIBLE);
		  }
			else
			{
				 mPlusOneButton.setVisibility(View.INVISIBLE);
			}
		  
	 }	
	
	
	private String adUnitId ="YOUR_BANNER_AD_UNIT_ID";

	/**
	 * Reads the Facebook id and the banner unit id from raw resources, then builds five banners
	 * that share that unit id. Each uses FULL_BANNER when isTablet reports a large or xlarge
	 * screen and BANNER otherwise, and each is added to its own addgame1 to addgame5 layout.
	 */
	public void forAD() {
		FACEBOOK_APPID = readFB();
		adUnitId = readTxt();
		adView1 = new AdView(this);
		adView1.setAdUnitId(adUnitId);
		if (isTablet(CONTEXT))
			adView1.setAdSize(AdSize.FULL_BANNER);
		else
			adView1.setAdSize(AdSize.BANNER);
		// Create an ad request.

		AdRequest adRequest1 = new AdRequest.Builder().build();
		// start loading ads here....
		adView1.loadAd(adRequest1);

		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.addgame1);
		layout1.addView(adView1);
		adView1.setAdListener(new ToastAdListener(this));
		adView1.loadAd(new AdRequest.Builder().build());

		adView2 = new AdView(this);
		adView2.setAdUnitId(adUnitId);
		if (isTablet(CONTEXT))
			adView2.setAdSize(AdSize.FULL_BANNER);
		else
			adView2.setAdSize(AdSize.BANNER);
		// Create an ad request.

		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView2.loadAd(adRequest2);

		RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.addgame2);
		layout2.addView(adView2);
		adView2.setAdListener(new ToastAdListener(this));
		adView2.loadAd(new AdRequest.Builder().build());

		adView3 = new AdView(this);
		adView3.setAdUnitId(adUnitId);
		if (isTablet(CONTEXT))
			adView3.setAdSize(AdSize.FULL_BANNER);
		else
			adView3.setAdSize(AdSize.BANNER);
		// Create an ad request.

		AdRequest adRequest3 = new AdRequest.Builder().build();
		adView3.loadAd(adRequest3);

		RelativeLayout layout3 = (RelativeLayout) findViewById(R.id.addgame3);
		layout3.addView(adView3);
		adView3.setAdListener(new ToastAdListener(this));
		adView3.loadAd(new AdRequest.Builder().build());

		adView4 = new AdView(this);
		adView4.setAdUnitId(adUnitId);
		if (isTablet(CONTEXT))
			adView4.setAdSize(AdSize.FULL_BANNER);
		else
			adView4.setAdSize(AdSize.BANNER);
		// Create an ad request.

		AdRequest adRequest4 = new AdRequest.Builder().build();
		adView4.loadAd(adRequest4);

		RelativeLayout layout4 = (RelativeLayout) findViewById(R.id.addgame4);
		layout4.addView(adView4);
		adView4.setAdListener(new ToastAdListener(this));
		adView4.loadAd(new AdRequest.Builder().build());

		adView5 = new AdView(this);
		adView5.setAdUnitId(adUnitId);
		if (isTablet(CONTEXT))
			adView5.setAdSize(AdSize.FULL_BANNER);
		else
			adView5.setAdSize(AdSize.BANNER);
		// Create an ad request.

		AdRequest adRequest5 = new AdRequest.Builder().build();
		adView5.loadAd(adRequest5);

		RelativeLayout layout5 = (RelativeLayout) findViewById(R.id.addgame5);
		layout5.addView(adView5);
		adView5.setAdListener(new ToastAdListener(this));
		adView5.loadAd(new AdRequest.Builder().build());
		// The plus-one button is looked up here, so resume depends on forAD having run.
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
	}

	/**
	 * Opens the URI read from the raw more resource with ACTION_VIEW, started through the
	 * renderer's context.
	 */
	public void more() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(moretext()));
		mGR.mContext.startActivity(intent);
	}

	/**
	 * Copies the resource one byte at a time into a buffer; toString decodes it with the platform
	 * default charset. On an IOException the stack trace is printed and whatever was read so far
	 * is returned, possibly an empty string.
	 */
	private String moretext() {

		InputStream mInputStream = mGR.mContext.getResources()
				.openRawResource(R.raw.more);
		ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

		int mContent;
		try {
			mContent = mInputStream.read();
			while (mContent != -1) {
				mByteArrayOutputStream.write(mContent);
				mContent = mInputStream.read();
			}
			mInputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return mByteArrayOutputStream.toString();

	}

	/**
	 * Same pattern as more, using the URI from the raw rateus resource.
	 */
	public void RateUS() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(RateUStext()));
		mGR.mContext.startActivity(intent);
	}

	private String RateUStext() {

		InputStream mInputStream = mGR.mContext.getResources()
				.openRawResource(R.raw.rateus);
		ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

		int mContent;
		try {
			mContent = mInputStream.read();
			while (mContent != -1) {
				mByteArrayOutputStream.write(mContent);
				mContent = mInputStream.read();
			}
			mInputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return mByteArrayOutputStream.toString();

	}
	
	
	/**
	 * Supplies the banner ad unit id; the whole file content, including any trailing whitespace,
	 * becomes the id.
	 */
	private String readTxt() {

		InputStream inputStream = getResources().openRawResource(R.raw.ad_id);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		int ctr;
		try {
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();

		}

		return byteArrayOutputStream.toString();

	}
	/**
	 * Same byte-by-byte read as readTxt, for the Facebook id resource.
	 */
	private String readFB() {

		InputStream inputStream = getResources().openRawResource(R.raw.fbid);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		int ctr;
		try {
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();

		}

		return byteArrayOutputStream.toString();

	}

	/**
	 * Same read, for the link passed to the plus-one button.
	 */
	private String readGoogleplus() {

		InputStream inputStream = getResources().openRawResource(R.raw.googlepluslink);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		int ctr;
		try {
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();

		}

		return byteArrayOutputStream.toString();

	}

	
	/**
	 * Request code handed to the plus-one button when resume initialises it.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	PlusOneButton mPlusOneButton;
	
	
	/**
	 * Builds a plain-text share intent with a content image URL and starts it for a result with
	 * request code 0 through GameRenderer.mStart.
	 */
	public void GooglePlus() {

		Intent shareIntent = new PlusShare.Builder(CONTEXT)
		        .setType("text/plain")
		        .setText("I scored gekki in Real Football Toss.Love this game, very interesting. https://play.google.com/store/apps/details?id=com.example.game")
		        .setContentUrl(Uri.parse("http://media.example/png/pngimages/png_indexed_transparency.png"))
		        .getIntent();

		GameRenderer.mStart.startActivityForResult(shareIntent, 0);

	}
	// ////////////////////FB........


	private static final String TAG = "FacebookActivity";
	private String FACEBOOK_APPID;
	private Context mContext;

	
	private static final String[] PERMISSIONS = { "publish_stream" };

	/**
	 * The only message value the handler acts on.
	 */
	private static final int MSG_AUTH_SUCCEED = 1;
	
	
	/**
	 * Logs an error when FACEBOOK_APPID, set from a raw resource in forAD, is null or empty, and
	 * then stores this activity in mContext either way.
	 */
	public void fb() {
		if ((FACEBOOK_APPID == null) || FACEBOOK_APPID.isEmpty()) {
			Log.e(TAG,
					"Facebook Applicaton ID must be " +
					"specified before running this screen.");
		}
		mContext = this;
	}

	
	private void postFacebookMessage() {
		Log.i(TAG, "Try to post message...");

	}
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper;
	 * messages other than MSG_AUTH_SUCCEED are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AUTH_SUCCEED:
				postFacebookMessage();
				break;
			}
		}
	};
	
	
	/**
	 * Masks the size bits of screenLayout: LARGE or XLARGE gives true, while SMALL, NORMAL or
	 * UNDEFINED gives false.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Shows each received app event's name and info in a short toast.
	 */
	public void onAppEvent(String name, String info) {

		String text = String.format("Received app event (%s, %s)", name, info);

		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();

	}

		
}
