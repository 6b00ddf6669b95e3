/*
 * Holds a status code, a msssage text and three SubscriptionReceipt references as a plain bean;
 * each receipt stays null until its setter is called.
 */
package com.privelix.empire.world.purchase;

public class SubscriptionOrderInfo {
	/**
	 * Reads as 0 until setStatus is called.
	 */
	private int status;
	private String msssage;
	private SubscriptionReceipt receipt;
	/**
	 * The accessor names keep the underscores, so JavaBeans introspection derives property names
	 * such as latest_receipt_info from them.
	 */
	private SubscriptionReceipt latest_expired_receipt_info;
	private SubscriptionReceipt latest_receipt_info;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMsssage() {
		return msssage;
	}
	public void setMsssage(String msssage) {
		this.msssage = msssage;
	}
	public SubscriptionReceipt getReceipt() {
		return receipt;
	}
	public void setReceipt(SubscriptionReceipt receipt) {
		this.receipt = receipt;
	}
	public SubscriptionReceipt getLatest_expired_receipt_info() {
		return latest_expired_receipt_info;
	}
	public void setLatest_expired_receipt_info(
			SubscriptionReceipt latest_expired_receipt_info) {
		this.latest_expired_receipt_info = latest_expired_receipt_info;
	}
	public SubscriptionReceipt getLatest_receipt_info() {
		return latest_receipt_info;
	}
	public void setLatest_receipt_info(SubscriptionReceipt latest_receipt_info) {
		this.latest_receipt_info = latest_receipt_info;
	}
}
