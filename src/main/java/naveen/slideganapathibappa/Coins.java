/*
 * Holds one coin's position, velocity, collision flag and image number, and set overwrites all of
 * them at once.
 */
package naveen.slideganapathibappa;

public class Coins {
	boolean isCollide = false;
	float x = 0.0f;
	float y = 0.0f;
	float vx = 0.0f;
	float vy = 0.0f;
	int img_No = 0;

	void set(float _x, float _y, float _vx, float _vy, boolean _isCollide, int _img_No) {
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		isCollide = _isCollide;
		// A negative number such as -2 is stored as 2.
		img_No = Math.abs(_img_No);
	}
}
