package naveen.slideganapathibappa;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
