package com.example.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 所持アイテムと価格情報
 * What the store reported: the owned purchases by product id, and each listed product's
 * {price, currency code}.
 */
public class Inventory {
	final Map<String, Purchase> mPurchaseMap = new LinkedHashMap<String, Purchase>();
	final Map<String, String[]> mSkuMap = new HashMap<String, String[]>();
}
