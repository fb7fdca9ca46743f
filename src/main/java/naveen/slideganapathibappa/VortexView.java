package naveen.slideganapathibappa;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The game's GLSurfaceView: setRenderer runs the renderer, and showRenderer keeps it so that the
 * view's touches reach its game.
 */
public class VortexView extends GLSurfaceView {
	GameRenderer mGR = null;

	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void showRenderer(GameRenderer renderer) {
		mGR = renderer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGR.root.TouchEvent(event);
	}
}
