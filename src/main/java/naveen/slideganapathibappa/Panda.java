package naveen.slideganapathibappa;

/**
 * Pside 0 holds the right side of the pipe, 1 the left.
 */
public class Panda {
	float x = 0.0f;
	float y = 0.0f;
	int Pside = 0;

	void set(float _x, float _y, int _Pside) {
		x = _x;
		y = _y;
		Pside = _Pside;
	}
}
