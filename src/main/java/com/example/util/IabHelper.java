/*
 * Binds the store's in-app billing service, reads owned purchases and product prices, runs the
 * store's purchase screen and consumes purchases. startSetup binds through the application
 * context, and onServiceConnected stores mService before reporting support. Every later call uses
 * mService, so it must come after that callback. getRestoreData and handleActivityResult fill the
 * shared mInventory purchase map, which getReceiptData, getPurchaseTokens, consume and consumeAll
 * read. launchPurchaseFlow saves the request code and listener, and handleActivityResult matches
 * and clears them. CreateSkuValueList fills the price map that GetSkuItemValue and
 * GetPriceCurrencyCode read.
 */
package com.example.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 課金ヘルパー
 * Binds the store's in-app billing service (version 3), reads the owned purchases and the
 * products' prices, starts the store's purchase screen and consumes purchases. Purchases and their
 * signatures are handed to the game as they come: the public key is not used here.
 */
public class IabHelper {
	/**
	 * Billing API version passed to every store call, including the support check.
	 */
	static final int API_VERSION = 3;
	/**
	 * Every query, purchase and price lookup asks only for this one-time product type.
	 */
	static final String ITEM_TYPE_INAPP = "inapp";
	/**
	 * Bundle and Intent key under which the store puts its response code.
	 */
	static final String RESPONSE_CODE = "RESPONSE_CODE";

	boolean mDebugLog = false;
	/**
	 * Application context, so the helper keeps no activity alive; it supplies the package name and
	 * performs the bind and unbind.
	 */
	Context mContext;
	/**
	 * Null until onServiceConnected runs, and again after a disconnect or dispose.
	 */
	IInAppBillingService mService;
	/**
	 * Kept so dispose can unbind; null when binding was never made.
	 */
	ServiceConnection mServiceConn;
	/**
	 * One shared inventory that is handed to every query listener; its maps are refilled in place
	 * rather than replaced.
	 */
	Inventory mInventory = new Inventory();

	/**
	 * Request code of the last purchase screen launched; handleActivityResult compares against it
	 * and it starts at 0.
	 */
	int mRequestCode;
	/**
	 * Set only while a purchase screen is pending; handleActivityResult and dispose clear it.
	 */
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	/**
	 * info is null on every failure path and set only when the purchase JSON parsed.
	 */
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * purchase is null when the token matched nothing in the inventory.
	 */
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	void logDebug(String msg) {
		if (mDebugLog) debug.log("IabHelper:" + msg);
	}

	/** Binds the store's billing service; the listener hears whether in-app billing is supported. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				int response;
				try {
					// The store answers with a response code; only 0 makes the listener's result
					// report success.
					response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					// A failed binder call becomes -1001, so the listener still hears once.
					response = IabResult.IABHELPER_REMOTE_EXCEPTION;
				}
				listener.onIabSetupFinished(new IabResult(response, "Checking for in-app billing 3 support."));
			}
		};

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Restricts the bind intent to the store's package, because Android refuses implicit
		// service intents for bindService.
		serviceIntent.setPackage("com.android.vending");
		// Checks first that some service answers the intent. If none does, or bindService returns
		// false, the listener is called at once with code 3 and onServiceConnected never runs.
		if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
				|| !mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			// Cleared so dispose doesn't unbind a connection that was never made.
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	public void dispose() {
		logDebug("Disposing.");
		if (mServiceConn != null) {
			mContext.unbindService(mServiceConn);
		}
		mServiceConn = null;
		mService = null;
		// Dropping the pending listener makes a later purchase answer return false from
		// handleActivityResult.
		mPurchaseListener = null;
	}

	/** Reads the owned purchases from the store in the background. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final String packageName = mContext.getPackageName();
		// The binder call runs in doInBackground, off the main thread. onPostExecute hands the
		// result and the shared inventory back on the main thread, even when the query failed.
		new AsyncTask<Void, Void, IabResult>() {
			@Override
			protected IabResult doInBackground(Void... params) {
				return getRestoreData(packageName);
			}

			@Override
			protected void onPostExecute(IabResult result) {
				listener.onQueryInventoryFinished(result, mInventory);
			}
		}.execute();
	}

	/** Reads the owned purchases from the store into the inventory. */
	public IabResult getRestoreData(String packageName) {
		try {
			// A null continuation token asks for the first page of owned purchases, and only that
			// page is read.
			Bundle owned = mService.getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP, null);
			int response = owned.getInt(RESPONSE_CODE);
			if (response != IabResult.BILLING_RESPONSE_RESULT_OK) {
				return new IabResult(response, "Error querying owned items.");
			}
			// The two lists are parallel: the signature at index i belongs to the purchase data at
			// index i.
			List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// The map is cleared only after an OK answer, so a failed query keeps the earlier
			// purchases. After success, a purchase the store no longer lists disappears.
			mInventory.mPurchaseMap.clear();
			for (int i = 0; i < data.size(); i++) {
				Purchase purchase = new Purchase(data.get(i), signatures.get(i));
				// Keyed by product id in the store's order. Two purchases of the same product keep
				// only the later one.
				mInventory.mPurchaseMap.put(purchase.getSku(), purchase);
			}
			return new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
		} catch (RemoteException e) {
			return new IabResult(IabResult.IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
		} catch (JSONException e) {
			// A parse failure partway through leaves the map holding only the purchases parsed
			// before it.
			return new IabResult(IabResult.IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
		}
	}

	/** The first owned purchase as {purchase JSON, signature}; both empty when nothing is owned. */
	public String[] getReceiptData(String packageName) {
		// Returns the first entry in the store's order, because the map is a LinkedHashMap.
		for (Purchase purchase : mInventory.mPurchaseMap.values()) {
			return new String[] {purchase.getOriginalJson(), purchase.getSignature()};
		}
		return new String[] {"", ""};
	}

	/** The purchase token of the owned product, or null when the store reports it not owned. */
	public String getPurchaseTokens(String packageName, String productId) {
		// Refreshes synchronously on the calling thread. Whatever the refresh returns, the lookup
		// uses the map as it then stands.
		getRestoreData(packageName);
		Purchase purchase = mInventory.mPurchaseMap.get(productId);
		return purchase == null ? null : purchase.getToken();
	}

	/** Consumes the owned purchase with this token; the listener, where given, hears the outcome. */
	public void consume(String packageName, String token, OnConsumeFinishedListener listener) {
		Purchase purchase = null;
		// Each token is required by Purchase, so equals never meets null. When several purchases
		// match, the last one wins.
		for (Purchase owned : mInventory.mPurchaseMap.values()) {
			if (owned.getToken().equals(token)) purchase = owned;
		}
		IabResult result;
		try {
			// The store consumes by token, whether or not the token is in the inventory.
			int response = mService.consumePurchase(API_VERSION, packageName, token);
			result = new IabResult(response, "Consuming " + token);
			// Removed only when the store confirms and the purchase is known, so a failed consume
			// keeps it owned.
			if (response == IabResult.BILLING_RESPONSE_RESULT_OK && purchase != null) {
				mInventory.mPurchaseMap.remove(purchase.getSku());
			}
		} catch (RemoteException e) {
			result = new IabResult(IabResult.IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
		}
		logDebug(result.toString());
		if (listener != null) {
			listener.onConsumeFinished(purchase, result);
		}
	}

	/** Consumes every owned purchase that the inventory holds, as getRestoreData last read it. */
	public void consumeAll(String packageName) {
		// Iterates over a copy, because consume removes entries; looping over the live map would
		// throw ConcurrentModificationException.
		for (Purchase purchase : new ArrayList<Purchase>(mInventory.mPurchaseMap.values())) {
			consume(packageName, purchase.getToken(), null);
		}
	}

	/** Opens the store's purchase screen; its answer comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		try {
			// The developer payload is sent empty.
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			int response = buyIntentBundle.getInt(RESPONSE_CODE);
			if (response != IabResult.BILLING_RESPONSE_RESULT_OK) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// Saved before the screen opens, so the answer can be matched when it arrives.
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			// The answer reaches the activity's onActivityResult, which has to forward it to
			// handleActivityResult.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
		}
	}

	/** Hands the purchase screen's answer to the purchase listener; false when it is not that screen's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Answers for other request codes, or arriving when no purchase is pending, are left to
		// the caller.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the listener runs, so the same answer is never delivered twice and the
		// listener can start another purchase.
		mPurchaseListener = null;

		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return true;
		}
		// A missing response code counts as OK.
		int response = data.getIntExtra(RESPONSE_CODE, IabResult.BILLING_RESPONSE_RESULT_OK);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

		// Success needs both codes. For example, RESULT_OK with response 7 reaches the next branch
		// and reports code 7.
		if (resultCode == Activity.RESULT_OK && response == IabResult.BILLING_RESPONSE_RESULT_OK) {
			try {
				Purchase purchase = new Purchase(purchaseData, signature);
				// Added to the inventory so consume can later find it by its token.
				mInventory.mPurchaseMap.put(purchase.getSku(), purchase);
				listener.onIabPurchaseFinished(new IabResult(response, "Success"), purchase);
			} catch (JSONException | NullPointerException e) {
				listener.onIabPurchaseFinished(new IabResult(IabResult.IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
			}
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IabResult.IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
		}
		return true;
	}

	/** Asks the store for the products' price and currency code. */
	public void CreateSkuValueList(String[] skus, String packageName) {
		Bundle query = new Bundle();
		// The store reads the id list as an ArrayList, so the array is copied into one.
		query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(Arrays.asList(skus)));
		try {
			Bundle details = mService.getSkuDetails(API_VERSION, packageName, ITEM_TYPE_INAPP, query);
			// On an error code the failure is logged and the price map stays as it was.
			if (details.getInt(RESPONSE_CODE) != IabResult.BILLING_RESPONSE_RESULT_OK) {
				debug.logError("error.getSkuDetails:" + details.getInt(RESPONSE_CODE));
				return;
			}
			// One JSON object per product the store lists, so unlisted ids get no entry.
			for (String json : details.getStringArrayList("DETAILS_LIST")) {
				JSONObject o = new JSONObject(json);
				// optString gives "" when the price or currency field is missing.
				mInventory.mSkuMap.put(o.getString("productId"),
						new String[] {o.optString("price"), o.optString("price_currency_code")});
			}
		} catch (RemoteException | JSONException e) {
			// Entries added before an exception stay in the map.
			debug.logError(e.toString());
		}
	}

	/** The product's price as the store shows it, or "" when the store doesn't list it. */
	public String GetSkuItemValue(String key) {
		String[] details = mInventory.mSkuMap.get(key);
		// Index 0 of each entry holds the price and index 1 the currency code.
		return details == null ? "" : details[0];
	}

	/**
	 * The product's currency code as the store gave it, or "" when the store doesn't list the
	 * product.
	 */
	public String GetPriceCurrencyCode(String key) {
		String[] details = mInventory.mSkuMap.get(key);
		return details == null ? "" : details[1];
	}
}
