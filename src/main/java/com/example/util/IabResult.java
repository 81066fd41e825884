package com.example.util;

/**
 * 課金処理の結果
 * The store's response code, or one of IabHelper's own negative codes, with a message.
 */
public class IabResult {
	// The store's response codes
	public final static int BILLING_RESPONSE_RESULT_OK = 0;
	public final static int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// IabHelper's own codes
	public final static int IABHELPER_REMOTE_EXCEPTION = -1001;
	public final static int IABHELPER_BAD_RESPONSE = -1002;
	public final static int IABHELPER_SEND_INTENT_FAILED = -1004;
	public final static int IABHELPER_USER_CANCELLED = -1005;
	public final static int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
