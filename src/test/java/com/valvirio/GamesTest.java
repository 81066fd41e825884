/*
 * Tests game-services sign-in and achievements through NativeActivity's static calls.
 * GoogleApiClient.requireSignIn makes connections fail with a sign-in resolution, and
 * GoogleApiAvailability.reportForTest sets what the services check reports. The autoSignIn flag
 * lives in the activity's shared preferences, and tests check that each sign-out or failed sign-in
 * clears it. Launching with no flag set expects the client to connect.
 */
package com.valvirio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Both test switches are static, so each test resets them to a plain connected start.
     */
    @After
    public void signInNoLongerRequired() {
        GoogleApiClient.requireSignIn(false);
        GoogleApiAvailability.reportForTest(ConnectionResult.SUCCESS);
    }

    private static boolean autoSignIn() {
        // Defaults to true when nothing has been stored yet.
        return Host.settings().getBoolean("autoSignIn", true);
    }

    @Test
    public void singInSignsOutWhenSignedInAndConnectsWhenNot() {
        Host.launch();
        assertTrue(NativeActivity.IsOKAchievement());

        // On a connected client SingIn signs out and stores autoSignIn false, so the next launch
        // stays disconnected.
        NativeActivity.SingIn();
        assertFalse(NativeActivity.IsOKAchievement());
        assertFalse(autoSignIn());
        Host.launch();
        assertFalse(NativeActivity.IsOKAchievement());

        // On a disconnected client the same call connects again and stores true.
        NativeActivity.SingIn();
        assertTrue(NativeActivity.IsOKAchievement());
        assertTrue(autoSignIn());
    }

    @Test
    public void servicesUpdatedThroughTheErrorDialogSetUpGamesAndSignInWaitsForThem() {
        // Services needing an update make launch show the error dialog instead of connecting.
        GoogleApiAvailability.reportForTest(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED);
        NativeActivity activity = Host.launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        NativeActivity.SingIn();
        assertFalse(NativeActivity.IsOKAchievement());

        GoogleApiAvailability.reportForTest(ConnectionResult.SUCCESS);
        // The dialog's result, arriving after services report success, has to set up the client
        // and connect.
        activity.onActivityResult(NativeActivity.REQUEST_GOOGLE_PLAY_SERVICES, Activity.RESULT_OK, null);
        assertTrue(NativeActivity.IsOKAchievement());
    }

    @Test
    public void failedConnectionOpensTheSignInScreenWhoseOkReconnects() {
        // The connection fails with a resolution, so launch opens the sign-in screen under
        // RC_SIGN_IN.
        GoogleApiClient.requireSignIn(true);
        NativeActivity activity = Host.launch();
        assertFalse(NativeActivity.IsOKAchievement());
        ShadowActivity.IntentSenderRequest signIn = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(NativeActivity.RC_SIGN_IN, signIn.requestCode);

        GoogleApiClient.requireSignIn(false);
        // OK from the sign-in screen has to reconnect, now that sign-in is no longer required.
        activity.onActivityResult(NativeActivity.RC_SIGN_IN, Activity.RESULT_OK, null);
        assertTrue(NativeActivity.IsOKAchievement());
    }

    @Test
    public void failedSignInScreenTurnsAutoSignInOffAndShowsTheError() {
        GoogleApiClient.requireSignIn(true);
        NativeActivity activity = Host.launch();

        // A cancelled sign-in screen turns autoSignIn off and shows the signin_failure message.
        activity.onActivityResult(NativeActivity.RC_SIGN_IN, Activity.RESULT_CANCELED, null);
        assertFalse(autoSignIn());
        // Looks up the string resource by name to compare against the alert's text.
        int failure = activity.getResources().getIdentifier("signin_failure", "string", activity.getPackageName());
        assertEquals(activity.getString(failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void achievementsUnlockAndShowWhileConnectedAndReconnectRequiredSignsOut() {
        NativeActivity activity = Host.launch();
        NativeActivity.UnlockAchievement("first_battle");
        NativeActivity.ShowAchievements();

        // Showing achievements must start an activity for a result under RC_SHOW_ACHIEVE.
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NativeActivity.RC_SHOW_ACHIEVE, shown.requestCode);
        assertEquals(Games.Achievements.ACTION_SHOW, shown.intent.getAction());
        // The test expects the earlier unlock to appear in the shown intent's unlocked list.
        assertTrue(shown.intent.getStringArrayListExtra("unlocked").contains("first_battle"));

        // RESULT_RECONNECT_REQUIRED from the achievements screen signs out and clears autoSignIn.
        activity.onActivityResult(NativeActivity.RC_SHOW_ACHIEVE, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(NativeActivity.IsOKAchievement());
        assertFalse(autoSignIn());
    }

    @Test
    public void nothingIsUnlockedOrShownWhileNotConnected() {
        NativeActivity activity = Host.launch();
        // Signing out first makes the unlock and show below do nothing.
        NativeActivity.SingIn();
        NativeActivity.UnlockAchievement("boss_down");
        NativeActivity.ShowAchievements();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // After reconnecting, the achievements do show, but the unlock made while disconnected
        // must not appear.
        NativeActivity.SingIn();
        NativeActivity.ShowAchievements();
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertFalse(shown.getStringArrayListExtra("unlocked").contains("boss_down"));
    }
}
