package com.privelix.empire.world.purchase;

/**
 * The answer of the store's receipt check for a one-time purchase: status 0 is a valid receipt,
 * 21007 a sandbox receipt sent to the production check.
 */
public class OrderInfo {
	private int status;
	/**
	 * Same receipt type as the subscription answer; null until setReceipt is called.
	 */
	private SubscriptionReceipt receipt;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public SubscriptionReceipt getReceipt() {
		return receipt;
	}

	public void setReceipt(SubscriptionReceipt receipt) {
		this.receipt = receipt;
	}
}
