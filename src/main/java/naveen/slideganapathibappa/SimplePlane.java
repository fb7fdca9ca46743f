/*
 * Keeps two direct float buffers, the corners and the texture coordinates, and draws them as one
 * four-vertex triangle strip; drawPos, drawScal and drawRotet1 push the matrix, move, scale or
 * rotate, draw and pop, so the caller's matrix comes back unchanged.
 */
package naveen.slideganapathibappa;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad width() by Height() world units, centred on where it is drawn. The bitmap is
 * kept and uploaded as a texture on the first draw, as the planes are made before a GL context
 * exists.
 */
public class SimplePlane extends Mesh {
	private final float mWidth;
	private final float mHeight;
	private final FloatBuffer mVertices;
	private final FloatBuffer mTexCoords;
	private Bitmap mBitmap;
	private int mTexture = -1;

	public SimplePlane(float width, float height) {
		mWidth = width;
		mHeight = height;
		float w = width / 2, h = height / 2;
		// Corners run bottom-left, bottom-right, top-left, top-right, the order a strip needs to
		// cover the quad with two triangles; width 0.4 spans x from -0.2 to 0.2.
		mVertices = buffer(new float[] { -w, -h, w, -h, -w, h, w, h });
		// Bitmap rows run top-down, so the bottom corners take t = 1 and the image shows upright.
		mTexCoords = buffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}

	private static FloatBuffer buffer(float[] values) {
		// Four bytes per float, in native byte order, in a direct buffer that GL can read.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	public float width() {
		return mWidth;
	}

	public float Height() {
		return mHeight;
	}

	public void loadBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public void drawPos(GL10 gl, float x, float y) {
		drawScal(gl, 1, 1, x, y);
	}

	public void drawScal(GL10 gl, float sx, float sy, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(sx, sy, 1);
		draw(gl);
		gl.glPopMatrix();
	}

	public void drawRotet1(GL10 gl, float angle, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		draw(gl);
		gl.glPopMatrix();
	}

	@Override
	public void draw(GL10 gl) {
		// The texture is made on the first draw, on the GL thread, so loadBitmap must come before
		// it.
		if (mTexture < 0) {
			int[] names = new int[1];
			gl.glGenTextures(1, names, 0);
			mTexture = names[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			// OpenGL ES 1 takes power-of-two textures only.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, Bitmap.createScaledBitmap(mBitmap,
					powerOfTwo(mBitmap.getWidth()), powerOfTwo(mBitmap.getHeight()), true), 0);
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	private static int powerOfTwo(int n) {
		// Rounds up to a power of two: 100 gives highestOneBit(99) = 64, shifted to 128; 128 stays
		// 128; 0 and 1 give 1.
		return n <= 1 ? 1 : Integer.highestOneBit(n - 1) << 1;
	}
}
