package com.valvirio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.example.util.debug;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * ゲームサービスのサインイン補助
 * Resolves a failed games connection and shows sign-in errors.
 */
public class BaseGameUtils {
	/**
	 * Starts the result's resolution (the sign-in screen) for requestCode and answers true; where
	 * there is none, or it can't be started, shows errorMessage and answers false.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String errorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				debug.logError(e.toString());
			}
		}
		showAlert(activity, errorMessage);
		return false;
	}

	/** Shows signin_failure for a failed sign-in screen and signin_other_error otherwise. */
	public static void showActivityResultError(Activity activity, int requestCode, int resultCode,
			int signinFailureId, int otherErrorId) {
		int messageId = (requestCode == NativeActivity.RC_SIGN_IN) ? signinFailureId : otherErrorId;
		showAlert(activity, activity.getString(messageId));
	}

	static void showAlert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}
}
