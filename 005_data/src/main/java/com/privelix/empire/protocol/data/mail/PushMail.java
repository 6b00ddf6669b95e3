/*
 * Holds sixteen single fields under the byte codes 38 and 26. Fifteen of them have the element
 * type and the name of one of GetMailListOk's arrays, and deleteId is extra. Each accessor stores
 * or returns its field with no checks. The ints and sexs start at 0 and the Strings at null.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class PushMail extends AbstractData {
	/**
	 * attachment here is an int, while attachments further down is a String. They are set
	 * separately.
	 */
	private int attachment;
	private int headId;
	private int colour;
	private int faceId;
	private String cost;
	private String attachments;
	/**
	 * Kept as a single byte, like one entry of GetMailListOk's sexs array, so it holds -128 to
	 * 127.
	 */
	private byte sexs;
	private String sendName;
	private String receivedName;
	/**
	 * deleteId is the only field with no counterpart in GetMailListOk. It reads 0 unless
	 * setDeleteId is called, and it is independent of id.
	 */
	private int deleteId;
	private int status;
	private int id;
	private String theme;
	private int sendId;
	private String time;
	private String content;

	public PushMail(int sessionId, int serial) {
		super((byte) 38, (byte) 26, sessionId, serial);
	}

	public PushMail() {
		super((byte) 38, (byte) 26);
	}

	public int getAttachment() {
		return attachment;
	}

	public void setAttachment(int attachment) {
		this.attachment = attachment;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public byte getSexs() {
		return sexs;
	}

	public void setSexs(byte sexs) {
		this.sexs = sexs;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public String getReceivedName() {
		return receivedName;
	}

	public void setReceivedName(String receivedName) {
		this.receivedName = receivedName;
	}

	public int getDeleteId() {
		return deleteId;
	}

	public void setDeleteId(int deleteId) {
		this.deleteId = deleteId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public int getSendId() {
		return sendId;
	}

	public void setSendId(int sendId) {
		this.sendId = sendId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
