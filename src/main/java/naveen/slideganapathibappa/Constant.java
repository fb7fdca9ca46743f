/*
 * Shared mutable static values for speed, swipe state and pipes, which GameRenderer resets in
 * initClass.
 */
package naveen.slideganapathibappa;

public class Constant {
	public static float SPEED = 0.04f;
	public static float MoveSCR = 0.05f;
	public static boolean SWAPE_CHECK = false;
	public static boolean SWAPE_DIRECTION = false;
	public static boolean pipe_trhow = true;
}
