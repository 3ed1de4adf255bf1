package ir.telvara.amin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
