/*
 * Integer codes for billing requests and listener outcomes; every value is distinct, and zero is
 * NONE.
 */
package com.example.util;

/**
 * 課金処理の状態・リクエスト種別を表す定数
 */
public class Billing {
	public final static int REQUEST_PURCHASE = 1;

	public final static int LISTENER_PURCHASE = 2;

	public final static int REQUEST_CONSUME = 3;

	public final static int LISTENER_CONSUME_SUCCESS = 4;

	public final static int LISTENER_CONSUME_FAILED = 5;

	public final static int NONE = 0;
}
