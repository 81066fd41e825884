/*
 * Drives billing through NativeActivity's static calls, with Android simulated by Robolectric.
 * Host.bindStore registers a billing service that answers the store's bind intent. Tests that skip
 * it see no service at all. Results are read back through the activity's getters for billing code,
 * request code, purchase JSON and signature.
 */
package com.valvirio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.vending.billing.StoreBillingService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Owned purchases are registered under this package name, which the helper must query with.
     */
    private static final String PACKAGE = "com.valvirio.android_googleplay.guardiancodexww";

    private static NativeActivity launchWithHelper() {
        NativeActivity activity = Host.launch();
        NativeActivity.CreateHelper("base64-public-key");
        // Idling the main looper delivers the queued service connection, so setup and the
        // inventory query finish before the test continues.
        Host.idle();
        return activity;
    }

    /**
     * Searches Robolectric's captured log for a message under the activity's log tag.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("[Kenja Java]").stream().anyMatch(item -> item.msg.contains(message));
    }

    @Test
    public void setupBindsTheStoreAndQueriesTheInventoryAndDisposeUnbinds() throws Exception {
        Host.bindStore();
        launchWithHelper();
        assertTrue(logged("reuslt.onQueryInventoryFinished"));
        assertFalse(logged("error.IabHelper"));
        // Setup must have bound exactly one service connection.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        NativeActivity.DisposeHelper();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void withNoStoreSetupFailsAndStartPurchaseAnswersOne() {
        // With no service answering the bind intent, setup reports billing unavailable.
        launchWithHelper();
        assertTrue(logged("error.IabHelper"));

        NativeActivity.StartPurchase("gem_pack");
        assertEquals(1, NativeActivity.GetRequestCode());
        assertEquals(0, NativeActivity.GetBillingCode());
    }

    @Test
    public void purchaseGivesBillingCodeTwoWithItsJsonSignatureAndProductIdThenConsumes() throws Exception {
        StoreBillingService store = Host.bindStore();
        NativeActivity activity = launchWithHelper();

        NativeActivity.StartPurchase("gem_pack");
        assertEquals(1, NativeActivity.GetBillingCode());
        // The purchase screen is opened with request code 10001, which the result below reuses.
        assertEquals(10001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Delivers the store's confirmation the way Android would return it to the activity.
        activity.onActivityResult(10001, Activity.RESULT_OK, store.confirmPurchase());

        assertEquals(2, NativeActivity.GetBillingCode());
        assertEquals(0, NativeActivity.GetRequestCode());
        assertEquals("gem_pack", new JSONObject(NativeActivity.GetPurchase()).getString("productId"));
        assertFalse(NativeActivity.GetSignature().isEmpty());
        assertEquals("gem_pack", NativeActivity.GetPurchaseProductId());

        // Consuming sets billing code 4, and the product no longer counts as owned.
        NativeActivity.CounmeAsync();
        assertEquals(4, NativeActivity.GetBillingCode());
        assertFalse(NativeActivity.AlreadyOwnedInfo());
    }

    @Test
    public void cancelledPurchaseGivesRequestCodeOneAndBillingCodeZero() throws Exception {
        StoreBillingService store = Host.bindStore();
        NativeActivity activity = launchWithHelper();

        NativeActivity.StartPurchase("gem_pack");
        // A cancelled screen resets the codes and leaves the purchase JSON empty.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, store.cancelledAnswer());
        assertEquals(1, NativeActivity.GetRequestCode());
        assertEquals(0, NativeActivity.GetBillingCode());
        assertEquals("", NativeActivity.GetPurchase());
    }

    @Test
    public void ownedPurchaseIsReadAndRestoreConsumesIt() throws Exception {
        // own returns the purchase JSON and its signature, which the helper must hand on
        // unchanged.
        String[] owned = Host.bindStore().own(PACKAGE, "starter_set", "payload");
        NativeActivity activity = launchWithHelper();

        assertTrue(NativeActivity.AlreadyOwnedInfo());
        assertEquals(owned[0], NativeActivity.GetPurchase());
        assertEquals(owned[1], NativeActivity.GetSignature());

        // restore consumes the owned purchase, so it is no longer owned afterwards.
        activity.restore();
        assertFalse(NativeActivity.AlreadyOwnedInfo());
    }

    @Test
    public void pricesComeFromTheStoreAndAreEmptyForUnlistedProducts() throws Exception {
        Host.bindStore().listProduct("gem_pack", "¥120", "JPY");
        launchWithHelper();

        // Product ids go in as one comma-separated string, and only gem_pack is listed by the
        // store.
        NativeActivity.CreateSkuValueList("gem_pack,unlisted_pack");
        assertEquals("¥120", NativeActivity.GetSkuValue("gem_pack"));
        assertEquals("JPY", NativeActivity.GetPriceCurrencyCode("gem_pack"));
        assertEquals("", NativeActivity.GetSkuValue("unlisted_pack"));
        assertEquals("", NativeActivity.GetPriceCurrencyCode("unlisted_pack"));
    }
}
