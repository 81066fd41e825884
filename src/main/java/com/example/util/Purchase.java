/*
 * Parses the store's purchase JSON once, in the constructor. productId and purchaseToken are
 * required, because getString throws JSONException when either is missing. developerPayload is
 * optional and becomes "" when absent. The raw JSON and signature are kept exactly as received, so
 * they can be passed on unchanged.
 */
package com.example.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 購入情報
 * A purchase as the store gives it: its JSON and the store's signature of it.
 */
public class Purchase {
	String mSku;
	String mToken;
	String mDeveloperPayload;
	String mOriginalJson;
	String mSignature;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
		mDeveloperPayload = o.optString("developerPayload");
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String getSignature() {
		return mSignature;
	}

	@Override
	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
