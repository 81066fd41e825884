// Stand-in for Google Play services' client on the device, a sign-in service that is not rebuilt
// here: connect() reports onConnected at once, or, while a test has called requireSignIn(true),
// onConnectionFailed with SIGN_IN_REQUIRED, whose resolution is the sign-in screen.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

    private static boolean sSignInRequired = false;

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks;
    private final List<OnConnectionFailedListener> mFailedListeners;
    private boolean mConnected = false;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        /**
         * The API and scope are dropped in this stub, unlike Play services, whose client connects
         * only the APIs and scopes it was given.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mContext, mCallbacks, mFailedListeners);
        }
    }

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
        mContext = context;
        mCallbacks = callbacks;
        mFailedListeners = failedListeners;
    }

    /** A test's own call: while true, the player has to sign in before a connection succeeds. */
    public static void requireSignIn(boolean required) {
        sSignInRequired = required;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * In this stub the callbacks run inside connect itself; with Play services, connect returns at
     * once and the callbacks arrive later on the main thread.
     */
    public void connect() {
        if (mConnected) {
            return;
        }
        if (sSignInRequired) {
            PendingIntent signIn = PendingIntent.getActivity(mContext, 0, new Intent(ACTION_SIGN_IN), PendingIntent.FLAG_IMMUTABLE);
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, signIn, "Sign-in required");
            for (OnConnectionFailedListener listener : mFailedListeners) {
                listener.onConnectionFailed(result);
            }
            return;
        }
        mConnected = true;
        for (ConnectionCallbacks callbacks : mCallbacks) {
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
