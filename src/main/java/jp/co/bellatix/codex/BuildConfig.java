package jp.co.bellatix.codex;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
