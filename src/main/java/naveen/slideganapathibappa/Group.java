/*
 * Runs the play, menu and game-over screens of a vertically scrolling game, choosing the screen
 * from M.GameScreen (2 play, 3 menu, 4 game over) for both drawing and touch. On the play screen
 * each draw call first runs gameLogic, which does several things: it scrolls the background, pipes
 * and the three coin rows upward, collects coins, ends the game on other items or when the panda
 * is left unsupported, and recycles pipes that leave the top. DrawGame then renders everything.
 * HandleGame turns swipes and taps into the static flags Constant.SWAPE_CHECK and SWAPE_DIRECTION
 * and the panda's side, which gameLogic and DrawGame read on the following frames. Textures and
 * positions are all read from the GameRenderer held in mGR, and sound, screen and random state
 * come from static fields of M.
 */
package naveen.slideganapathibappa;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("HandlerLeak")
public class Group extends Mesh {

    /**
     * Renderer that owns every texture and the positions of the pipes, coins, background tiles and
     * panda; set once by the constructor and read by every draw and handler method.
     */
    GameRenderer mGR = null;

    public Group(GameRenderer _GameRenderer) {
        mGR = _GameRenderer;
    }

    void setting() {

        switch (GameRenderer.mStart.change) {

            case 1:

                break;

        }
    }

    /**
     * Screens 7 and 10, and any value other than 2, 3 or 4, draw nothing from this class.
     */
    @Override
    public void draw(GL10 gl) {
        switch (M.GameScreen) {
            case 2:
                DrawGame(gl);
                break;
            case 3:
                DrawMenu(gl);
                break;
            case 4:
                DrawOver(gl);
                break;
            case 7:
                break;
            case 10:
                break;

            default:
                break;
        }
    }

    /**
     * Always reports the event as consumed, whatever the screen; the boolean from HandleGame is
     * discarded, and screens other than 2, 3, 4, 7 and 10 ignore the event.
     */
    public boolean TouchEvent(MotionEvent event) {
        switch (M.GameScreen) {
            case 2:
                HandleGame(event);
                break;
            case 3:
                HandleMenu(event);
                break;
            case 4:
                HandleOver(event);
                break;

            case 10:
                HandlePaue(event);
                break;

            case 7:
                HandleBuY(event);
                break;
        }
        return true;
    }

    /**
     * Acts only on ACTION_UP, testing the release point in world coordinates against button
     * circles whose radius is half the image width plus 0.05. The tests are separate ifs, so
     * overlapping circles can all fire on one release. The hit centres are literal numbers
     * separate from the positions used in DrawOver, so moving a button means changing both.
     */
    void HandleOver(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:

                // Replay loads a new interstitial, calls mGR.initClass, hides the plus-one button
                // and only then switches to screen 2.
                if (CirCir(.2f, -.6f, mGR.mImg_replay.width() / 2, screen2worldX(event.getX()), screen2worldY(event.getY()), .05f)) {
                    GameRenderer.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());

                    mGR.initClass();
                    GameRenderer.mStart.mPlusOneButton.setVisibility(View.INVISIBLE);
                    M.GameScreen = 2;
                }
                if (CirCir(-.3f, -.6f, mGR.mImg_mainmenu.width() / 2, screen2worldX(event.getX()), screen2worldY(event.getY()), .05f)) {
                    GameRenderer.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());

                    M.GameScreen = 3;
                    GameRenderer.mStart.mPlusOneButton.setVisibility(View.VISIBLE);
                }
                // This circle at (0.2, -0.28), sized by the facebook image, restarts play the same
                // way as replay but without requesting an ad.
                if (CirCir(.2f, -.28f, mGR.mImg_facebook.width() / 2, screen2worldX(event.getX()), screen2worldY(event.getY()), .05f)) {


                    mGR.initClass();
                    GameRenderer.mStart.mPlusOneButton.setVisibility(View.INVISIBLE);
                    M.GameScreen = 2;
                }
                // The circle at (0.4, -0.28) is also sized from the facebook image width, although
                // DrawOver draws the google plus image there at half scale.
                if (CirCir(.4f, -.28f, mGR.mImg_facebook.width() / 2, screen2worldX(event.getX()), screen2worldY(event.getY()), .05f)) {


                    GameRenderer.mStart.GooglePlus();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                break;
        }
    }

    /**
     * Hit radii are a third of the image width plus 0.05. For example, with a play image 0.6 wide
     * the radius is 0.25, so a release at world (0.1, 0.8) lies about 0.141 from (0, 0.7) and
     * starts the game. The sound toggle at (0, 0.2) also takes its size from the play image.
     */
    void HandleMenu(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:

                if (CirCir(0, .7f, mGR.mImg_play.width() / 3, screen2worldX(event.getX()), screen2worldY(event.getY()), .05f)) {

                    GameRenderer.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());

                    mGR.initClass();
                    M.GameScreen = 2;
                    GameRenderer.mStart.mPlusOneButton.setVisibility(View.INVISIBLE);
                    // Music is stopped first and restarted only when soundOn is true, so a muted
                    // player stays silent after Play.
                    M.playStop();
                    if (M.soundOn) {

                        M.play(mGR.mContext, R.drawable.bgmusic);
                    } else {
                        M.playStop();
                    }


                }

                // sound on/off toggle
                if (CirCir(0, .2f, mGR.mImg_play.width() / 3, screen2worldX(event.getX()), screen2worldY(event.getY()), .05f)) {

                    GameRenderer.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());

                    // DrawMenu shows mImg_sound[0] when soundOn is true and mImg_sound[1] when it
                    // is false, so the icon follows this flag.
                    if (!M.soundOn) {
                        M.soundOn = true;
                        M.play(mGR.mContext, R.drawable.bgmusic);
                    } else {
                        M.soundOn = false;
                        M.playStop();
                    }
                }

                // The more button uses a third of the more image width around (0.3, -0.25), the
                // point where DrawMenu draws it.
                if (CirCir(.3f, -.25f, mGR.mImg_more.width() / 3, screen2worldX(event.getX()), screen2worldY(event.getY()), .05f)) {


                    GameRenderer.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());

                    GameRenderer.mStart.more();
                }


                break;
            case MotionEvent.ACTION_MOVE:
                break;

            default:
                break;
        }
    }

    /**
     * Takes no action for any event type, so touches on screen 10 are consumed without effect;
     * HandleBuY does the same for screen 7.
     */
    void HandlePaue(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                break;
        }
    }

    void HandleBuY(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                break;
        }
    }

    /**
     * Drawn back to front with the background first; the button positions match the hit centres in
     * HandleMenu.
     */
    void DrawMenu(GL10 gl) {
        DrawTexture(gl, mGR.mMenubg, 0, 0);
        DrawTexture(gl, mGR.mImg_play, 0, 0.7f);
        if (M.soundOn) {
            DrawTexture(gl, mGR.mImg_sound[0], 0, 0.2f);
        } else {
            DrawTexture(gl, mGR.mImg_sound[1], 0, 0.2f);
        }
        DrawTexture(gl, mGR.mImg_more, 0.3f, -0.25f);
    }

    /**
     * Shows the collected coin count at (0.2, 0) and the distance at (0.2, 0.22), with the unit
     * image at half scale after the distance.
     */
    void DrawOver(GL10 gl) {
        DrawTexture(gl, mGR.mImg_bg[0], 0, 0);
        DrawTexture(gl, mGR.mImg_gameov, 0, 0);
        drawNumber(gl, Cointcount + "", 0.2f, -0f);
        drawNumber(gl, meater + "", 0.2f, 0.22f);
        DrawTextureS(gl, mGR.mImg_m, 0.45f, 0.22f, 0.5f);
        DrawTexture(gl, mGR.mImg_replay, 0.2f, -.55f);
        DrawTexture(gl, mGR.mImg_mainmenu, -0.2f, -.55f);
        DrawTexture(gl, mGR.mImg_facebook, 0.2f, -.28f);
        DrawTextureS(gl, mGR.mImg_googleplus, 0.4f, -.28f,0.5f);
    }

    /**
     * Screen-pixel position of the last ACTION_DOWN; the release compares its x against downX to
     * tell a swipe from a tap.
     */
    float downX;
    float downY;

    /**
     * A release more than 30 pixels horizontally from the press starts a jump, but only while
     * countover is 0 (the panda was on a pipe at the end of the last frame) and no jump is
     * running. For example, down at x 500 and up at x 440 gives a difference of 60, so Pside
     * becomes 0 and SWAPE_DIRECTION true. Any other release while not jumping toggles the side, so
     * a long swipe made while the panda is not on a pipe behaves like a tap. Because SWAPE_CHECK
     * is set first, a swipe that starts a jump skips the toggle.
     */
    boolean HandleGame(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                break;
            case MotionEvent.ACTION_UP:

                // a horizontal swipe starts a jump, a tap switches the side
                if ((countover == 0) && !(Constant.SWAPE_CHECK) && (Math.abs(downX - event.getX()) > 30)) {
                    M.jumpSound(mGR.mContext, R.drawable.jump);
                    Constant.SWAPE_CHECK = true;
                    JumpCount = 0;
                    // A finger moving left (downX greater than the release x) gives side 0 and
                    // SWAPE_DIRECTION true. A move to the right gives side 1 and false.
                    if (downX > event.getX()) {
                        mGR.mPanda.Pside = 0;
                        Constant.SWAPE_DIRECTION = true;
                    }
                    if (downX < event.getX()) {
                        mGR.mPanda.Pside = 1;
                        Constant.SWAPE_DIRECTION = false;
                    }

                }
                if (!(Constant.SWAPE_CHECK)) {
                    M.switchSound(mGR.mContext, R.drawable.touchswap);
                    if (mGR.mPanda.Pside == 1) {
                        mGR.mPanda.Pside = 0;
                    } else {
                        mGR.mPanda.Pside = 1;
                    }

                }

                // Only downX is cleared, so an ACTION_UP with no earlier ACTION_DOWN measures its
                // swipe from pixel x 0.
                downX = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                break;

            default:
                break;
        }

        return false;

    }
    boolean HandleGame1(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:


                break;
            case MotionEvent.ACTION_UP:


                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Once true, gameLogic stops running and DrawGame plays the fall animation until the screen
     * changes to 4.
     */
    boolean gameoveris;
    /**
     * Frames since the panda last stood on a pipe: gameLogic sets it to 0 on landing, DrawGame
     * shows the fall sprite above 24, and the game ends above 32.
     */
    int countover;
    /**
     * Frames since the jump started; it is set to 0 in HandleGame, a landing counts only above 6,
     * and a jump lasting over 100 frames ends the game.
     */
    int JumpCount;
    int counterjump;
    /**
     * gameLogic frames since the counter was last set; distance grows every 8th frame, and the
     * unsupported-panda check waits until it passes 50.
     */
    int counter;
    int meater;
    int over;
    float Current_pipeX = 0;
    boolean coint;
    int coincount;

    /**
     * Runs logic before drawing, so the positions shown are already advanced this frame. After
     * that it draws background, distance, coin count, pipes, panda, and coins last so they appear
     * over the panda.
     */
    public void DrawGame(GL10 gl) {
        if (!gameoveris) {
            gameLogic();
        }
        for (int i = 0; i < mGR.bgmove0.length; i++) {
            DrawTexture(gl, mGR.mImg_bg[0], mGR.bgmove0[i].x, mGR.bgmove0[i].y);

        }

        drawNumber(gl, meater + "", 0.6f, 0.8f);
        // The unit image follows the distance digits, since drawNumber advances by a fixed step
        // per character: one digit puts it at 0.69, two at 0.74, three at 0.84 and four or more at
        // 0.94. For example, 250 has three digits and puts it at 0.84.
        if(meater<=9)
            DrawTextureS(gl,mGR.mImg_m,0.69f, .8f,.5f);
        if(meater>=10 && meater<=99)
            DrawTextureS(gl,mGR.mImg_m,0.74f, .8f,.5f);
        if(meater>=100 && meater<=999)
            DrawTextureS(gl,mGR.mImg_m,0.84f, .8f,.5f);
        if(meater>=1000)
            DrawTextureS(gl,mGR.mImg_m,0.94f, .8f,.5f);

        drawNumber(gl, Cointcount + "", -0.8f, 0.8f);
        for (int i = 0; i < mGR.mPipe.length; i++) {

            DrawTexture(gl, mGR.mImg_mPipe[0], mGR.mPipe[i].x, mGR.mPipe[i].y);

        }
        Chek_Collision_IS = false;
        // find the pipe the panda is currently on
        for (int i = 0; i < mGR.mPipe.length; i++) {
            // The half-width is taken from mImg_mPipe at the pipe's index i, while the half-height
            // is taken from mImg_mPipe at its img_No, so mImg_mPipe needs at least as many entries
            // as mPipe.
            if (CircRectsOverlap(mGR.mPipe[i].x, mGR.mPipe[i].y, mGR.mImg_mPipe[i].width() / 2, mGR.mImg_mPipe[mGR.mPipe[i].img_No].Height() / 2,
                    mGR.mPanda.x, mGR.mPanda.y, .06f)) {
                // Standing sprites are drawn 0.05 either side of this x. gameLogic runs before
                // this loop, so its coin tests use the value found on the previous frame, and if
                // no pipe overlaps, the old value stays.
                Current_pipeX = mGR.mPipe[i].x;

                Chek_Collision_IS = true;
                currentp = i;
                break;
            }
        }

        if (!gameoveris) {
            // From 25 to 32 frames without support, the first fall image is shown while logic
            // still runs; above 32, gameLogic ends the game.
            if (countover <= 24) {

                // While jumping, the sprite follows the panda's own x rather than the pipe, and
                // Pside is forced to match the jump direction so the panda lands on that side.
                if ((Constant.SWAPE_CHECK)) {
                    if (Constant.SWAPE_DIRECTION) {


                        DrawTexture(gl, mGR.mImg_PandaJump[0], mGR.mPanda.x + .05f, mGR.mPanda.y);
                        mGR.mPanda.Pside = 0;
                    } else {

                        DrawTexture(gl, mGR.mImg_PandaJump[1], mGR.mPanda.x - .05f, mGR.mPanda.y);
                        mGR.mPanda.Pside = 1;

                    }
                } else {
                    switch (mGR.mPanda.Pside) {
                        case 0:

                            DrawTexture(gl, mGR.mImg_Panda[0], Current_pipeX + .05f, mGR.mPanda.y);
                            break;
                        case 1:

                            DrawTexture(gl, mGR.mImg_Panda[1], Current_pipeX - .05f, mGR.mPanda.y);
                            break;
                    }
                }
            } else {
                DrawTexture(gl, mGR.mImg_fallPanda[0], mGR.mPanda.x - .05f, mGR.mPanda.y);

            }
        } else {
            // falling animation, then switch to the game over screen
            animati++;
            if (animati % 3 == 0) {
                animatifall++;
            }
            switch (mGR.mPanda.Pside) {
                case 0:
                    DrawTexture(gl, mGR.mImg_fallPanda[animatifall % 4], mGR.mPanda.x + .05f, mGR.mPanda.y);
                    break;
                case 1:
                    DrawTexture(gl, mGR.mImg_fallPanda[animatifall % 4], mGR.mPanda.x - .05f, mGR.mPanda.y);
                    break;


            }

            mGR.mPanda.y -= .05f;

            if (mGR.mPanda.y < -1.3f) {
                M.GameScreen = 4;
            }

        }


        // Collected coins have isCollide set and are hidden; img_No chooses a coin or one of the
        // other item images.
        for (int i = 0; i < mGR.mCoin.length; i++) {
            if (!mGR.mCoin[i].isCollide) {
                DrawTexture(gl, mGR.mImg_coin[mGR.mCoin[i].img_No], mGR.mCoin[i].x, mGR.mCoin[i].y);
            }
        }
        for (int i = 0; i < mGR.mCoin1.length; i++) {
            if (!mGR.mCoin1[i].isCollide) {
                DrawTexture(gl, mGR.mImg_coin[mGR.mCoin1[i].img_No], mGR.mCoin1[i].x, mGR.mCoin1[i].y);
            }
        }
        for (int i = 0; i < mGR.mCoin2.length; i++) {
            if (!mGR.mCoin2[i].isCollide) {
                DrawTexture(gl, mGR.mImg_coin[mGR.mCoin2[i].img_No], mGR.mCoin2[i].x, mGR.mCoin2[i].y);
            }
        }

    }

    int mCountside;
    int currentp;

    /**
     * Coins collected this run, shown during play and on the game-over screen.
     */
    int Cointcount;
    int animatifall;
    int animati;

    /**
     * True when DrawGame found a pipe under the panda this frame, with currentp holding that
     * pipe's index.
     */
    boolean Chek_Collision_IS = false;

    /**
     * Coin tests place the panda at Current_pipeX plus 0.05 on side 0 or minus 0.05 on side 1,
     * matching where the standing sprite is drawn. Each array loop stops at its first new hit, so
     * at most one item per array counts per frame. An item with img_No other than 0 ends the game
     * and is not marked collided.
     */
    void gameLogic() {
        counter++;

        // coins (img_No 0) are collected, other items end the game
        if (mGR.mPanda.Pside == 0) {


            for (int i = 0; i < mGR.mCoin.length; i++) {
                if ((CircRectsOverlap(mGR.mCoin[i].x, mGR.mCoin[i].y, mGR.mImg_coin[0].width() / 2, mGR.mImg_coin[0].Height() / 2,
                        Current_pipeX + .05f, mGR.mPanda.y, .05f))) {
                    if (!mGR.mCoin[i].isCollide) {
                        if (mGR.mCoin[i].img_No == 0) {
                            M.coinSound(mGR.mContext, R.drawable.coin);
                            mGR.mCoin[i].isCollide = true;
                            Cointcount++;
                            break;
                        } else {
                            gameoveris = true;
                            M.fallSound(mGR.mContext, R.drawable.fall);
                            break;

                        }
                    }
                }
            }


            for (int i = 0; i < mGR.mCoin1.length; i++) {
                if ((CircRectsOverlap(mGR.mCoin1[i].x, mGR.mCoin1[i].y, mGR.mImg_coin[0].width() / 2, mGR.mImg_coin[0].Height() / 2,
                        Current_pipeX + .05f, mGR.mPanda.y, .05f))) {
                    if (!mGR.mCoin1[i].isCollide) {
                        if (mGR.mCoin1[i].img_No == 0) {
                            M.coinSound(mGR.mContext, R.drawable.coin);
                            mGR.mCoin1[i].isCollide = true;
                            Cointcount++;
                            break;
                        } else {
                            gameoveris = true;
                            M.fallSound(mGR.mContext, R.drawable.fall);
                            break;

                        }
                    }
                }
            }

            for (int i = 0; i < mGR.mCoin2.length; i++) {
                if ((CircRectsOverlap(mGR.mCoin2[i].x, mGR.mCoin2[i].y, mGR.mImg_coin[0].width() / 2, mGR.mImg_coin[0].Height() / 2,
                        Current_pipeX + .05f, mGR.mPanda.y, .05f))) {
                    if (!mGR.mCoin2[i].isCollide) {
                        if (mGR.mCoin2[i].img_No == 0) {
                            M.coinSound(mGR.mContext, R.drawable.coin);
                            mGR.mCoin2[i].isCollide = true;
                            Cointcount++;
                            break;
                        } else {
                            gameoveris = true;
                            M.fallSound(mGR.mContext, R.drawable.fall);
                            break;

                        }
                    }
                }
            }


        }
        if (mGR.mPanda.Pside == 1) {
            for (int i = 0; i < mGR.mCoin.length; i++) {
                if ((CircRectsOverlap(mGR.mCoin[i].x, mGR.mCoin[i].y, mGR.mImg_coin[0].width() / 2, mGR.mImg_coin[0].Height() / 2,
                        Current_pipeX - .05f, mGR.mPanda.y, .05f))) {
                    if (!mGR.mCoin[i].isCollide) {
                        if (mGR.mCoin[i].img_No == 0) {
                            M.coinSound(mGR.mContext, R.drawable.coin);
                            mGR.mCoin[i].isCollide = true;
                            Cointcount++;
                            break;
                        } else {
                            gameoveris = true;
                            M.fallSound(mGR.mContext, R.drawable.fall);
                            break;

                        }
                    }
                }
            }
            for (int i = 0; i < mGR.mCoin1.length; i++) {
                if ((CircRectsOverlap(mGR.mCoin1[i].x, mGR.mCoin1[i].y, mGR.mImg_coin[0].width() / 2, mGR.mImg_coin[0].Height() / 2,
                        Current_pipeX - .05f, mGR.mPanda.y, .05f))) {
                    if (!mGR.mCoin1[i].isCollide) {
                        if (mGR.mCoin1[i].img_No == 0) {
                            M.coinSound(mGR.mContext, R.drawable.coin);
                            mGR.mCoin1[i].isCollide = true;
                            Cointcount++;
                            break;
                        } else {
                            gameoveris = true;
                            M.fallSound(mGR.mContext, R.drawable.fall);
                            break;

                        }
                    }
                }
            }
            for (int i = 0; i < mGR.mCoin2.length; i++) {
                if ((CircRectsOverlap(mGR.mCoin2[i].x, mGR.mCoin2[i].y, mGR.mImg_coin[0].width() / 2, mGR.mImg_coin[0].Height() / 2,
                        Current_pipeX - .05f, mGR.mPanda.y, .05f))) {
                    if (!mGR.mCoin2[i].isCollide) {
                        if (mGR.mCoin2[i].img_No == 0) {
                            M.coinSound(mGR.mContext, R.drawable.coin);
                            mGR.mCoin2[i].isCollide = true;
                            Cointcount++;
                            break;
                        } else {
                            gameoveris = true;
                            M.fallSound(mGR.mContext, R.drawable.fall);
                            break;

                        }
                    }
                }
            }

        }
        // World y grows upward (screen2worldY flips the axis), so adding SPEED moves everything up
        // past a panda whose y is not changed here.
        for (int i = 0; i < mGR.bgmove0.length; i++) {
            mGR.bgmove0[i].y += Constant.SPEED;
        }
        for (int i = 0; i < mGR.mPipe.length; i++) {
            mGR.mPipe[i].y += Constant.SPEED;
        }

        for (int i = 0; i < mGR.mCoin.length; i++
                ) {
            mGR.mCoin[i].y += Constant.SPEED;
        }
        for (int i = 0; i < mGR.mCoin1.length; i++
                ) {
            mGR.mCoin1[i].y += Constant.SPEED;
        }
        for (int i = 0; i < mGR.mCoin2.length; i++) {
            mGR.mCoin2[i].y += Constant.SPEED;
        }


        JumpCount++;
        // For example, after 80 logic frames the distance has grown by 10.
        if (counter % 8 == 0) {
            meater++;
        }
        // The else-if means at most one of these two checks triggers the fall sound in a frame.
        if (JumpCount > 100 && Constant.SWAPE_CHECK) {
            gameoveris = true;
            M.fallSound(mGR.mContext, R.drawable.fall);
        } else if (countover > 32) {
            gameoveris = true;
            M.fallSound(mGR.mContext, R.drawable.fall);
        }
        // Incremented before the landing test, so a panda that stays on a pipe ends every frame
        // with countover at 0.
        countover++;
        // landing on a pipe ends the jump
        for (int i = 0; i < mGR.mPipe.length; i++) {
            // The JumpCount guard stops the pipe the jump started from from counting as a landing
            // in the first 6 frames.
            if ((JumpCount > 6) && CircRectsOverlap(mGR.mPipe[i].x, mGR.mPipe[i].y, mGR.mImg_mPipe[i].width() / 2, mGR.mImg_mPipe[mGR.mPipe[i].img_No].Height() / 2,
                    mGR.mPanda.x, mGR.mPanda.y, .06f)) {
                Constant.SWAPE_CHECK = false;
                countover = 0;

            }
        }
        // After the first 50 frames, a panda that is not jumping and has had no pipe under it for
        // 3 frames in a row falls.
        if (counter > 50 && !(Constant.SWAPE_CHECK) && countover > 2) {
            gameoveris = true;
            M.fallSound(mGR.mContext, R.drawable.fall);
            over = 0;
        }
        // recycle a pipe that has scrolled off the top, placing it below the previous one with new coins
        for (int i = 0; i < mGR.mPipe.length; i++) {
            if (mGR.mPipe[i].y > 3.5f) {

                if (i == 0) {
                    mGR.mPipe[i].y = mGR.mPipe[mGR.mPipe.length - 1].y - mGR.mImg_mPipe[mGR.mPipe[i].img_No].Height() + 1;
                } else {
                    mGR.mPipe[i].y = mGR.mPipe[i - 1].y - mGR.mImg_mPipe[mGR.mPipe[i].img_No].Height() + 1;
                }
                // The new pipe is 0.5 left or right of the previous one, the last pipe for pipe 0.
                int previous = i == 0 ? mGR.mPipe.length - 1 : i - 1;
                mGR.mPipe[i].x = M.mRand.nextBoolean() ? (mGR.mPipe[previous].x - .5f) : (mGR.mPipe[previous].x + .5f);
                Log.d("mGR.mPipe[" + i + "].x  = ", mGR.mPipe[i].x + "");
                // Pipes 0, 1 and 2 refill mCoin, mCoin1 and mCoin2 respectively, and any higher
                // pipe gets no items. Index 5 becomes item image 1 on the right, index 10 item
                // image 2 on the left, and every other index a coin on a random side. For mCoin,
                // index 5 lands at pipe y plus 0.4 minus 5 times -0.1, that is pipe y + 0.9, and
                // index 10 at pipe y - 1.1. Plain coins start at pipe y + 1 and step down 0.14, so
                // index 3 sits at pipe y + 0.58.
                if (i == 0) {
                    int imgNo = 0;
                    float dis = -0.0f;
                    for (int j = 0; j < mGR.mCoin.length; j++) {
                        if (j == 5 || j == 10) {
                            if (j == 5) {
                                imgNo = 1;
                                dis = -.1f;
                                mGR.mCoin[j].set(mGR.mPipe[i].x + 0.07f, mGR.mPipe[i].y + .4f - j * (dis), 0, 0, false, imgNo);
                            }
                            if (j == 10) {
                                imgNo = 2;
                                dis = .15f;
                                mGR.mCoin[j].set(mGR.mPipe[i].x - 0.07f, mGR.mPipe[i].y + .4f  -j * dis, 0, 0, false, imgNo);
                            }
                        } else {

                            dis = 0.14f;
                            imgNo = 0;
                            mGR.mCoin[j].set(M.mRand.nextBoolean() ? (mGR.mPipe[i].x - 0.07f) : (mGR.mPipe[i].x + 0.07f), mGR.mPipe[i].y + 1 - (j * dis), 0, 0, false, imgNo);

                        }

                    }
                }
                // Here index 5 uses -0.07, putting it at pipe y + 0.75, and plain coins start at
                // pipe y + 0.4 instead of + 1.
                if (i == 1) {
                    int imgNo = 0;
                    float dis = 0.0f;
                    for (int j = 0; j < mGR.mCoin1.length; j++) {
                        if (j == 5 || j == 10) {
                            if (j == 5) {
                                imgNo = 1;
                                dis = -.07f;
                                mGR.mCoin1[j].set(mGR.mPipe[i].x + 0.07f, mGR.mPipe[i].y + .4f - j * (dis), 0, 0, false, imgNo);
                            }
                            if (j == 10) {
                                imgNo = 2;
                                dis = .15f;
                                mGR.mCoin1[j].set(mGR.mPipe[i].x - 0.07f, mGR.mPipe[i].y + .4f  -j * dis, 0, 0, false, imgNo);
                            }
                        } else {

                            dis = .14f;
                            imgNo = 0;
                            mGR.mCoin1[j].set(M.mRand.nextBoolean() ? (mGR.mPipe[i].x - 0.07f) : (mGR.mPipe[i].x + 0.07f), mGR.mPipe[i].y + .4f - (j * dis), 0, 0, false, imgNo);

                        }

                    }
                }

                // Here index 5 uses 0.15, putting it below the pipe's reference point at pipe y -
                // 0.35.
                if (i == 2) {
                    int imgNo = 0;
                    float dis = 0.0f;
                    for (int j = 0; j < mGR.mCoin2.length; j++) {
                        if (j == 5 || j == 10) {
                            if (j == 5) {
                                imgNo = 1;
                                dis = .15f;
                                mGR.mCoin2[j].set(mGR.mPipe[i].x + 0.07f, mGR.mPipe[i].y + .4f - j * (dis), 0, 0, false, imgNo);
                            }
                            if (j == 10) {
                                imgNo = 2;
                                dis = .15f;
                                mGR.mCoin2[j].set(mGR.mPipe[i].x - 0.07f, mGR.mPipe[i].y + .4f  -j * dis, 0, 0, false, imgNo);
                            }
                        } else {

                            dis = .14f;
                            imgNo = 0;
                            mGR.mCoin2[j].set(M.mRand.nextBoolean() ? (mGR.mPipe[i].x - 0.07f) : (mGR.mPipe[i].x + 0.07f), mGR.mPipe[i].y + .4f - (j * dis), 0, 0, false, imgNo);

                        }

                    }
                }
                // Only one pipe is recycled per frame.
                break;
            }
        }
        // while jumping, the world scrolls sideways
        if (Constant.SWAPE_CHECK) {
            // The panda's x is not moved; pipes and coins shift right by MoveSCR for a leftward
            // swipe and left otherwise, so the panda travels across them. Background tiles do not
            // shift.
            if (Constant.SWAPE_DIRECTION) {
                for (int i = 0; i < mGR.mPipe.length; i++) {
                    mGR.mPipe[i].x += Constant.MoveSCR;
                }
                for (int i = 0; i < mGR.mCoin.length; i++) {
                    mGR.mCoin[i].x += Constant.MoveSCR;
                }
                for (int i = 0; i < mGR.mCoin1.length; i++) {
                    mGR.mCoin1[i].x += Constant.MoveSCR;
                }

                for (int i = 0; i < mGR.mCoin2.length; i++) {
                    mGR.mCoin2[i].x += Constant.MoveSCR;
                }
            } else {
                for (int i = 0; i < mGR.mPipe.length; i++) {
                    mGR.mPipe[i].x -= Constant.MoveSCR;
                }
                for (int i = 0; i < mGR.mCoin.length; i++) {
                    mGR.mCoin[i].x -= Constant.MoveSCR;
                }
                for (int i = 0; i < mGR.mCoin1.length; i++) {
                    mGR.mCoin1[i].x -= Constant.MoveSCR;
                }

                for (int i = 0; i < mGR.mCoin2.length; i++) {
                    mGR.mCoin2[i].x -= Constant.MoveSCR;
                }
            }
        }

        setBg();
    }

    /**
     * Any tile past y 2 is moved one full tile height below its predecessor, tile 0 below the last
     * one, with no overlap. There is no break, and tile i reads tile i-1 after that tile may
     * already have moved in the same pass.
     */
    public void setBg() {

        for (int i = 0; i < mGR.bgmove0.length; i++) {
            if (mGR.bgmove0[i].y > 2) {
                if (i == 0) {
                    mGR.bgmove0[i].y = mGR.bgmove0[mGR.bgmove0.length - 1].y - mGR.mImg_bg[0].Height();
                } else {
                    mGR.bgmove0[i].y = mGR.bgmove0[i - 1].y - mGR.mImg_bg[0].Height();
                }
            }
        }
    }

    void DrawTexture(GL10 gl, SimplePlane Tex, float x, float y) {
        Tex.drawPos(gl, x, y);
    }

    void DrawTextureR(GL10 gl, SimplePlane Tex, float x, float y, float angle) {

        Tex.drawRotet1(gl, angle, x, y);
    }

    /**
     * Applies the same scale on both axes; DrawTextureS1 takes separate x and y scales.
     */
    void DrawTextureS(GL10 gl, SimplePlane Tex, float x, float y, float Scal) {
        Tex.drawScal(gl, Scal, Scal, x, y);

    }

    void DrawTextureS1(GL10 gl, SimplePlane Tex, float x, float y, float Scal,
                       float Scal1) {
        Tex.drawScal(gl, Scal, Scal1, x, y);

    }

    void DrawTextFad(GL10 gl, SimplePlane Tex, float x, float y, float f, float s) {

    }

    /**
     * Treats the circle as a square of half-side radius: it hits when the centre lies within the
     * rectangle's half-extents grown by radius on each axis, so corner regions count. For example,
     * a rectangle at (0,0) with half-width 0.1 and a circle at (0.14,0) with radius 0.05 gives
     * 0.14 <= 0.15, a hit.
     */
    boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY, double centerX, double centerY, double radius) {
        return (Math.abs(centerX - CRX) <= CRDX + radius
                &&
                Math.abs(centerY - CRY) <= CRDY + radius
        );
    }

    /**
     * Hits when the distance between centres is below the sum of the radii; circles that only
     * touch do not count.
     */
    boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
                   double r2) {
        float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2) * (cy1 - cy2));
        return bVectMag < r1 + r2;
    }

    /**
     * Maps pixel 0 to ScreenWidth onto -1 to 1. For example, width 480 and x 360 give (0.75 - 0.5)
     * * 2 = 0.5.
     */
    float screen2worldX(float screenX) {
        float worldX = ((screenX / M.ScreenWidth) - 0.5f) * 2;
        return worldX;
    }

    /**
     * The sign flip puts pixel row 0 at +1. For example, height 800 and y 200 give (0.25 - 0.5) *
     * -2 = 0.5.
     */
    float screen2worldY(float screenY) {
        float worldY = ((screenY / M.ScreenHieght) - 0.5f) * -2;
        return worldY;
    }

    /**
     * Each rectangle is a corner plus a size; the strict comparisons mean edges that only touch do
     * not intersect.
     */
    boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,

                                  float bx, float by, float bdx, float bdy) {

        return (ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay);

    }

    /**
     * Each character minus '0' indexes mTex_Font, and characters outside that range are not drawn
     * but still take their slot, since x depends on i. Digits are spaced half a font width apart
     * at 0.4 scale, so "125" at x 0.6 draws at 0.6, 0.6 + dx and 0.6 + 2dx.
     */
    @SuppressLint("FloatMath")
	void drawNumber(GL10 gl, String strs, float x, float y) {

        float dx = mGR.mTex_Font[0].width() / 2f;
        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i) - '0';
            if (k >= 0 && k < mGR.mTex_Font.length)
                DrawTextureS(gl, mGR.mTex_Font[k], x + i * dx, y, .4f);
        }
    }

    /**
     * Returns radians in the range -PI/2 to 3PI/2: dx = 0 gives PI/2 when dy >= 0 (including
     * (0,0)) and -PI/2 otherwise, and negative dx adds PI. For example, (-1, 1) gives atan(-1) +
     * PI = 3PI/4.
     */
    double GetAngle(double dx, double dy) {
        double ang = 0;
        if (dx == 0) {
            ang = (dy >= 0) ? Math.PI / 2 : -Math.PI / 2;
        } else if (dx > 0) {
            ang = Math.atan(dy / dx);
        } else {
            ang = Math.atan(dy / dx) + Math.PI;
        }
        return ang;
    }

    private static void log(String aMessage) {
        System.out.println(aMessage);
    }
}
