/*
 * Plain stand-in for the push service's client library (not on Maven Central, and the push
 * service cannot be reached from here): the notification the world's XingeService builds.
 */
package com.tencent.xinge;

public class Message {

	public static final int TYPE_NOTIFICATION = 1;

	private int type;
	private String title;
	private String content;
	private int multiPkg;

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMultiPkg(int multiPkg) {
		this.multiPkg = multiPkg;
	}

	@Override
	public String toString() {
		return "type=" + type + " title=" + title + " content=" + content + " multiPkg=" + multiPkg;
	}
}
