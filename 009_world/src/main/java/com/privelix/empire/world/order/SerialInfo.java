/*
 * Holds nine String fields behind plain getters and setters, with no checks or conversion between
 * them.
 */
package com.privelix.empire.world.order;

/**
 * A verified store order reported to the recharge platform for its serial number; sent as JSON,
 * so the property names are the platform's keys.
 */
public class SerialInfo {
	/**
	 * The keys sent are these property names, so renaming a field's getter or setter changes what
	 * the platform receives.
	 */
	private String appId;
	/**
	 * Every field is a String, including ids, port and amount, so callers must turn numbers into
	 * text before setting them; no value is parsed or checked here.
	 */
	private String playerId;
	private String serviceIp;
	private String servicePort;
	private String channel;
	private String payChannel;
	/**
	 * payAmt keeps whatever text it is given; its format is decided by the caller, not by this
	 * class.
	 */
	private String payAmt;
	private String orderNum;
	private String serialNum;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getServiceIp() {
		return serviceIp;
	}

	public void setServiceIp(String serviceIp) {
		this.serviceIp = serviceIp;
	}

	public String getServicePort() {
		return servicePort;
	}

	public void setServicePort(String servicePort) {
		this.servicePort = servicePort;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getPayAmt() {
		return payAmt;
	}

	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}
}
