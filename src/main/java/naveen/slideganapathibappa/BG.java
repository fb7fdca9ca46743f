/*
 * Declares the public class BG, which has no fields or methods.
 */
package naveen.slideganapathibappa;

public class BG {
}
