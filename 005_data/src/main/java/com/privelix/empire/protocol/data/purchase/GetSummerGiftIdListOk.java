/*
 * Reply with the byte pair 0x4A, 0x0D, holding the same fifteen arrays and valueOf factory as the
 * other gift list replies. It can be built empty and filled by the setters, or filled in one call
 * through valueOf. The class only stores and returns array references. It never reads them or
 * checks that their lengths match.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取夏令商品Id信息数据对象
 * {<p>对象数据表<p>
 * <table border="1" cellpadding="0" cellspacing="0">
 *   <tr>
 *     <td align="center" valign="center"><b>字段</b></td>
 *     <td align="center" valign="center"><b>说明</b></td>
 *     <td align="center" valign="center"><b>数据源</b></td>
 *     <td align="center" valign="center"><b>字段类型</b></td>
 *   </tr>
 *   <tr>
 *     <td align="left" valign="center">id[]</td>
 *     <td align="left" valign="center">商品列表</td>
 *     <td align="left" valign="center">setId(int[])/getId()</td>
 *     <td align="left" valign="center">int[]</td>
 *   </tr>
 * </table>
 * }
 */
public class GetSummerGiftIdListOk extends AbstractData {
	/**
	 * All fifteen arrays are null until a setter or valueOf assigns them.
	 */
	private int[] id;
	private String[] icon;
	private int[] count;
	private int[] giftDiamondCount;
	private String[] price;
	private byte[] showFlag;
	private String[] name;
	private String[] describe;
	private String[] showPrice;
	private int[] itemId;
	private short[] sort;
	private String[] payCodeId;
	private int[] leftTimes;
	private byte[] limitType;
	private int[] needVipLv;
	
	/**
	 * The parameters are not in field order: count is first and id is fifth. Several share a type
	 * (int[] or String[]), so a swapped argument still compiles. For example, passing the id array
	 * first would store it as count. Callers must match each argument by its position.
	 */
	public static GetSummerGiftIdListOk valueOf(int[] count, String[] describe, int[] giftDiamondCount, String[] icon, int[] id, 
			int[] itemId, String[] name, String[] price, byte[] showFlag,
			String[] showPrice, short[] sort, String[] payCodeId, int[] leftTimes, byte[] limitType, int[] needVipLv) {
		// Built through the no-argument constructor, so the result gets the code pair but takes no
		// session or serial values.
		GetSummerGiftIdListOk vo = new GetSummerGiftIdListOk();
		// Each assignment stores the caller's array itself, not a copy, so later changes to those
		// arrays show up in this message.
		vo.count = count;
		vo.describe = describe;
		vo.giftDiamondCount = giftDiamondCount;
		vo.icon = icon;
		vo.id = id;
		vo.itemId = itemId;
		vo.name = name;
		vo.price = price;
		vo.showFlag = showFlag;
		vo.showPrice = showPrice;
		vo.sort = sort;
		vo.payCodeId = payCodeId;
		vo.leftTimes = leftTimes;
		vo.limitType = limitType;
		vo.needVipLv = needVipLv;
		return vo;
	}
	
	/**
	 * 能使用的构造器
	 * <p>说明: 当知道命令对象的sessionId(登录角色对象Objid)和serial(消息对象Objid)以及获取的消息类型action,使用此构造器
	 */
	public GetSummerGiftIdListOk(int sessionId, int serial){
		// Session and serial are ints here, unlike the byte form in the pray messages. Use this
		// constructor with the setters when those values are known, since valueOf cannot supply
		// them.
		super((byte) 0x4A, (byte) 0x0D, sessionId, serial);
	}
	
	/**
	 * 能使用的构造器
	 */
	public GetSummerGiftIdListOk(){
		super((byte) 0x4A, (byte) 0x0D);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public String[] getIcon() {
		return icon;
	}

	public void setIcon(String[] icon) {
		this.icon = icon;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int[] getGiftDiamondCount() {
		return giftDiamondCount;
	}

	public void setGiftDiamondCount(int[] giftDiamondCount) {
		this.giftDiamondCount = giftDiamondCount;
	}

	public String[] getPrice() {
		return price;
	}

	public void setPrice(String[] price) {
		this.price = price;
	}

	public byte[] getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(byte[] showFlag) {
		this.showFlag = showFlag;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public String[] getDescribe() {
		return describe;
	}

	public void setDescribe(String[] describe) {
		this.describe = describe;
	}

	public String[] getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String[] showPrice) {
		this.showPrice = showPrice;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public short[] getSort() {
		return sort;
	}

	public void setSort(short[] sort) {
		this.sort = sort;
	}

	public String[] getPayCodeId() {
		return payCodeId;
	}

	public void setPayCodeId(String[] payCodeId) {
		this.payCodeId = payCodeId;
	}

	public int[] getLeftTimes() {
		return leftTimes;
	}

	public void setLeftTimes(int[] leftTimes) {
		this.leftTimes = leftTimes;
	}

	public byte[] getLimitType() {
		return limitType;
	}

	public void setLimitType(byte[] limitType) {
		this.limitType = limitType;
	}

	public int[] getNeedVipLv() {
		return needVipLv;
	}

	public void setNeedVipLv(int[] needVipLv) {
		this.needVipLv = needVipLv;
	}


	
}
