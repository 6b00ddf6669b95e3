package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

/**
  * @ClassName: GivenItems 
  * 发送道具协议数据
  */ 
public class GivenItems extends AbstractData {
	// 玩家ID
	private String[] playerIds;
	// 物品编号
	private String[] itemIds;
	/**
	 * Like the other arrays here, this one is stored by reference and left null until set.
	 */
	private int[] isRecharge;
	// 发货标识符
	private String[] order;
	// 是否发邮件
	private int[] isMail;
	// 邮件表头
	private String[] mailtitle;
	// 邮件内容
	private String[] mailContent;

	/**
	 * The arrays are set one by one; nothing here checks that their lengths match.
	 */
	public GivenItems(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 3, sessionNum, serialNumber);
	}

	public GivenItems() {
		super((byte) 3, (byte) 3);
	}

	/**
	 * Getters return the stored arrays themselves, so edits by a caller change this message.
	 */
	public String[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(String[] playerIds) {
		this.playerIds = playerIds;
	}

	public String[] getItemIds() {
		return itemIds;
	}

	public void setItemIds(String[] itemIds) {
		this.itemIds = itemIds;
	}

	public int[] getIsRecharge() {
		return isRecharge;
	}

	public void setIsRecharge(int[] isRecharge) {
		this.isRecharge = isRecharge;
	}

	public String[] getOrder() {
		return order;
	}

	public void setOrder(String[] order) {
		this.order = order;
	}

	/**
	 * @return the isMail
	 */
	public int[] getIsMail() {
		return isMail;
	}

	/**
	 * @param isMail
	 *            the isMail to set
	 */
	public void setIsMail(int[] isMail) {
		this.isMail = isMail;
	}

	/**
	 * @return the mailtitle
	 */
	public String[] getMailtitle() {
		return mailtitle;
	}

	/**
	 * @param mailtitle
	 *            the mailtitle to set
	 */
	public void setMailtitle(String[] mailtitle) {
		this.mailtitle = mailtitle;
	}

	/**
	 * @return the mailContent
	 */
	public String[] getMailContent() {
		return mailContent;
	}

	/**
	 * @param mailContent
	 *            the mailContent to set
	 */
	public void setMailContent(String[] mailContent) {
		this.mailContent = mailContent;
	}

}
