package naveen.slideganapathibappa;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything that draws itself with GL10 calls at the current matrix.
 */
public abstract class Mesh {
	public abstract void draw(GL10 gl);
}
