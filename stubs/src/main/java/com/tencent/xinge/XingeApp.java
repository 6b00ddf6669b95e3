/*
 * Plain stand-in for the push service's client (not on Maven Central, and the push service cannot
 * be reached from here). Nothing is delivered: each push is logged and answered with ret_code -1
 * and a message saying so, the way the service answers a push it did not send.
 */
package com.tencent.xinge;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class XingeApp {

	private static final Logger log = Logger.getLogger(XingeApp.class);

	private final long accessId;

	/**
	 * The secret key is dropped here; the real client signs requests with it.
	 */
	public XingeApp(long accessId, String secretKey) {
		this.accessId = accessId;
	}

	public JSONObject pushSingleAccount(int deviceType, String account, Message message) {
		return notSent(accessId, "android account " + account + ": " + message);
	}

	public JSONObject pushAllDevice(int deviceType, Message message) {
		return notSent(accessId, "android all: " + message);
	}

	public static JSONObject pushAccountIos(long accessId, String secretKey, String content, String account, int environment) {
		return notSent(accessId, "ios account " + account + ": " + content);
	}

	public static JSONObject pushAllIos(long accessId, String secretKey, String content, int environment) {
		return notSent(accessId, "ios all: " + content);
	}

	private static JSONObject notSent(long accessId, String what) {
		log.info("push stand-in, not sent (app " + accessId + "): " + what);
		JSONObject ret = new JSONObject();
		ret.put("ret_code", -1);
		ret.put("err_msg", "no push service in this installation");
		return ret;
	}
}
