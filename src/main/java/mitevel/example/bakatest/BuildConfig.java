package mitevel.example.bakatest;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
