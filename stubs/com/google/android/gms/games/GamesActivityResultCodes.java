// Stand-in for Google Play services' games API on the device, which is not rebuilt here: the
// result codes that its screens answer with.
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
