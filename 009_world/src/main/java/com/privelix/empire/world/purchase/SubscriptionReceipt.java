/*
 * Holds one receipt from the store's receipt-check answer as six string properties, each with a
 * plain getter and setter and no checks, so every value stays exactly as the answer gave it and is
 * null when its key is absent.
 */
package com.privelix.empire.world.purchase;

/**
 * A receipt in the answer of the store's receipt check. The property names are the answer's keys
 * (read with JSONObject.toBean), so the underscores stay.
 */
public class SubscriptionReceipt {
	private String bid;
	private String product_id;
	private String transaction_id;
	private String original_transaction_id;
	/**
	 * The purchase time is held as a string of milliseconds, so any caller that needs a number
	 * must parse it, and a non-numeric value only fails at that point.
	 */
	private String purchase_date_ms;
	private String expires_date;

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getOriginal_transaction_id() {
		return original_transaction_id;
	}

	public void setOriginal_transaction_id(String original_transaction_id) {
		this.original_transaction_id = original_transaction_id;
	}

	public String getPurchase_date_ms() {
		return purchase_date_ms;
	}

	public void setPurchase_date_ms(String purchase_date_ms) {
		this.purchase_date_ms = purchase_date_ms;
	}

	public String getExpires_date() {
		return expires_date;
	}

	public void setExpires_date(String expires_date) {
		this.expires_date = expires_date;
	}
}
