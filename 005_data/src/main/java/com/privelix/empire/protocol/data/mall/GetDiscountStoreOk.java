/*
 * Holds a byte status, seven int arrays, two Strings (startDate and endDate) and an int countdown
 * under the byte codes 61 and 57. It can be filled one setter at a time, or all at once through
 * valueOf, which builds the object from the no-argument constructor.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class GetDiscountStoreOk extends AbstractData {
	/**
	 * A byte, so status holds -128 to 127. Both valueOf and setStatus take a byte, so a caller
	 * with an int must cast it.
	 */
	private byte status;
	private int[] id;
	private int[] gainNum;
	private int[] itemId;
	private int[] costId;
	private int[] price;
	private int[] discount;
	private int[] leftNum;
	/**
	 * The dates are kept as text exactly as passed. Nothing here parses them or checks that
	 * startDate comes before endDate.
	 */
	private String startDate;
	private String endDate;
	private int countdown;

	public GetDiscountStoreOk(int sessionId, int serial) {
		super((byte) 61, (byte) 57, sessionId, serial);
	}

	public GetDiscountStoreOk() {
		super((byte) 61, (byte) 57);
	}

	/**
	 * Fills every field in one call. Because it starts from the no-argument constructor, the
	 * result gets no session id or serial. Each array argument is stored by reference, so later
	 * changes by the caller show through. The parameters follow the order of the field
	 * declarations, so swapping two int arrays such as price and discount still compiles but
	 * stores each in the other's field.
	 */
	public static GetDiscountStoreOk valueOf(byte status, int[] id, int[] gainNum, int[] itemId, int[] costId, int[] price, int[] discount, int[] leftNum, String startDate, String endDate, int countdown) {
		GetDiscountStoreOk vo = new GetDiscountStoreOk();
		vo.status = status;
		vo.id = id;
		vo.gainNum = gainNum;
		vo.itemId = itemId;
		vo.costId = costId;
		vo.price = price;
		vo.discount = discount;
		vo.leftNum = leftNum;
		vo.startDate = startDate;
		vo.endDate = endDate;
		vo.countdown = countdown;
		return vo;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getGainNum() {
		return gainNum;
	}

	public void setGainNum(int[] gainNum) {
		this.gainNum = gainNum;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getCostId() {
		return costId;
	}

	public void setCostId(int[] costId) {
		this.costId = costId;
	}

	public int[] getPrice() {
		return price;
	}

	public void setPrice(int[] price) {
		this.price = price;
	}

	public int[] getDiscount() {
		return discount;
	}

	public void setDiscount(int[] discount) {
		this.discount = discount;
	}

	public int[] getLeftNum() {
		return leftNum;
	}

	public void setLeftNum(int[] leftNum) {
		this.leftNum = leftNum;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getCountdown() {
		return countdown;
	}

	public void setCountdown(int countdown) {
		this.countdown = countdown;
	}
}
