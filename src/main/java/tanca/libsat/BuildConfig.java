package tanca.libsat;

/**
 * Build constants of the library (a release build: Debug writes no log file).
 */
public final class BuildConfig
{
	public static final boolean DEBUG = false;
}
