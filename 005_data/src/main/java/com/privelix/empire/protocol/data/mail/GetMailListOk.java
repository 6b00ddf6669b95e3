/*
 * Holds fifteen arrays under the byte codes 38 and 8, with one getter and one setter for each and
 * no logic beyond storing and returning references. Seven are int arrays, seven are String arrays,
 * and one, sexs, is a byte array. The setters store whatever arrays they are given, so nothing
 * here enforces equal lengths. A reader taking mail i must stay below the length of the shortest
 * array.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * Mail list reply to GetMailList (38, 7). The arrays are parallel: index i of every array describes
 * the same mail, ordinary mails first and mall mails after them.
 */
public class GetMailListOk extends AbstractData {
	private int[] id;
	private int[] sendId;
	private String[] theme;
	/**
	 * Time is held as text, not as a number, so comparing two entries compares strings unless a
	 * caller parses them.
	 */
	private String[] time;
	private int[] status;
	/**
	 * attachment (one int per mail) and attachments (one String per mail) are separate arrays.
	 * Setting one leaves the other untouched.
	 */
	private int[] attachment;
	private int[] headId;
	private int[] faceId;
	private String[] cost;
	private String[] content;
	private String[] attachments;
	/**
	 * Each entry is a single byte, so values outside -128 to 127 cannot be stored.
	 */
	private byte[] sexs;
	private String[] sendName;
	private String[] receivedName;
	private int[] colour;

	public GetMailListOk(int sessionId, int serial) {
		super((byte) 38, (byte) 8, sessionId, serial);
	}

	public GetMailListOk() {
		super((byte) 38, (byte) 8);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getSendId() {
		return sendId;
	}

	public void setSendId(int[] sendId) {
		this.sendId = sendId;
	}

	public String[] getTheme() {
		return theme;
	}

	public void setTheme(String[] theme) {
		this.theme = theme;
	}

	public String[] getTime() {
		return time;
	}

	public void setTime(String[] time) {
		this.time = time;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getAttachment() {
		return attachment;
	}

	public void setAttachment(int[] attachment) {
		this.attachment = attachment;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}

	public String[] getContent() {
		return content;
	}

	public void setContent(String[] content) {
		this.content = content;
	}

	public String[] getAttachments() {
		return attachments;
	}

	public void setAttachments(String[] attachments) {
		this.attachments = attachments;
	}

	/**
	 * Returns the byte array that was last set, not a copy.
	 */
	public byte[] getSexs() {
		return sexs;
	}

	public void setSexs(byte[] sexs) {
		this.sexs = sexs;
	}

	public String[] getSendName() {
		return sendName;
	}

	public void setSendName(String[] sendName) {
		this.sendName = sendName;
	}

	public String[] getReceivedName() {
		return receivedName;
	}

	public void setReceivedName(String[] receivedName) {
		this.receivedName = receivedName;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}
}
