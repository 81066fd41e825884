// Stand-in for the store's in-app billing service, which is not rebuilt here. It answers unpaid:
// billing is supported, nothing is owned and the purchase screen answers cancelled; it knows the
// price and currency code only of the products that a run lists in it. Only a test's own call
// (confirmPurchase, own) makes a purchase go through or a product owned. A run binds it the way
// Android would, through its host (Robolectric's service binding).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class StoreBillingService extends Service {
    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    /** Listed products: product id to {price, currency code}. */
    private final Map<String, String[]> mListed = new LinkedHashMap<>();
    /** Owned purchases: purchase token to {product id, purchase JSON, signature}. */
    private final Map<String, String[]> mOwned = new LinkedHashMap<>();
    /** The open purchase screen's {package name, product id, developer payload}. */
    private String[] mPending;
    private KeyPair mKeys;

    public void listProduct(String sku, String price, String currencyCode) {
        mListed.put(sku, new String[] {price, currencyCode});
    }

    /** A test's own call: the product is owned, as if bought elsewhere. Answers {JSON, signature}. */
    public String[] own(String packageName, String sku, String developerPayload) {
        try {
            String token = UUID.randomUUID().toString();
            String json = new JSONObject()
                    .put("orderId", "GPA." + token.substring(0, 8))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", token)
                    .toString();
            if (mKeys == null) {
                mKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            }
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(mKeys.getPrivate());
            signer.update(json.getBytes(StandardCharsets.UTF_8));
            String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            mOwned.put(token, new String[] {sku, json, signature});
            return new String[] {json, signature};
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the purchase screen answers by itself, with Activity.RESULT_CANCELED. */
    public Intent cancelledAnswer() {
        mPending = null;
        return new Intent().putExtra("RESPONSE_CODE", 1);
    }

    /** A test's own call: the open purchase screen's purchase goes through; its answer, with Activity.RESULT_OK. */
    public Intent confirmPurchase() {
        String[] bought = own(mPending[0], mPending[1], mPending[2]);
        mPending = null;
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", bought[0])
                .putExtra("INAPP_DATA_SIGNATURE", bought[1]);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final IInAppBillingService.Stub mBinder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                String[] listed = mListed.get(sku);
                if (listed == null) {
                    continue;
                }
                try {
                    details.add(new JSONObject().put("productId", sku).put("type", type)
                            .put("price", listed[0]).put("price_currency_code", listed[1]).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            mPending = new String[] {packageName, sku, developerPayload};
            Intent screen = new Intent(ACTION_PURCHASE).putExtra("productId", sku);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(StoreBillingService.this, 0, screen, PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            for (String[] owned : mOwned.values()) {
                skus.add(owned[0]);
                data.add(owned[1]);
                signatures.add(owned[2]);
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return mOwned.remove(purchaseToken) != null ? 0 : 8;
        }
    };
}
