/*
 * Holds one entry per gift as parallel arrays indexed by position, so giftId[i], needVip[i],
 * price[i] and the others describe the same gift; nothing here checks that the lengths match. Both
 * constructors pass 0x3d, 0x2e to AbstractData, the second byte being one past GetVipGift's 0x2d.
 */
package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

public class GetVipGiftOk extends AbstractData {

	private int[] giftId;

	private int[] needVip;

	private String[] item;

	private String[] price;

	private String[] nowprice;

	private int[] buytype;
	
	private int[] num;

	private int[] buyNum;

	public GetVipGiftOk(int sessionId,int serial) {
		super((byte) 0x3d, (byte) 0x2e,sessionId,serial);
	}
	public GetVipGiftOk() {
		super((byte) 0x3d, (byte) 0x2e);
	}


	public int[] getGiftId() {
		return giftId;
	}


	/**
	 * Setters keep the caller's array itself, not a copy, so later changes to that array show up
	 * in this message.
	 */
	public void setGiftId(int[] giftId) {
		this.giftId = giftId;
	}


	public int[] getNeedVip() {
		return needVip;
	}


	public void setNeedVip(int[] needVip) {
		this.needVip = needVip;
	}


	public String[] getItem() {
		return item;
	}


	public void setItem(String[] item) {
		this.item = item;
	}


	public String[] getPrice() {
		return price;
	}


	public void setPrice(String[] price) {
		this.price = price;
	}


	public String[] getNowprice() {
		return nowprice;
	}


	public void setNowprice(String[] nowprice) {
		this.nowprice = nowprice;
	}
	public int[] getNum() {
		return num;
	}
	public void setNum(int[] num) {
		this.num = num;
	}
	public int[] getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(int[] buyNum) {
		this.buyNum = buyNum;
	}

	public int[] getBuytype() {
		return buytype;
	}

	public void setBuytype(int[] buytype) {
		this.buytype = buytype;
	}
}
