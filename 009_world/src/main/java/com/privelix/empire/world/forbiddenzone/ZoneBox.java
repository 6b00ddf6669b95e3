/*
 * Value holder pairing an item id with the Date from which the box may be unlocked; valueOf builds
 * one. The static Byte constants give an extra-box index and four status codes, 0 to 3.
 */
package com.privelix.empire.world.forbiddenzone;

import java.util.Date;

/**
 *
 * <b>功能：</b>ZoneBox<br>
 */
public class ZoneBox {
	public static final Byte EXTRA_BOX_INDEX = 3;
	
	public static final Byte STATUS_NONE = 0;
	public static final Byte STATUS_LOCK = 1;
	public static final Byte STATUS_UNLOCKING = 2;
	public static final Byte STATUS_DRAWABLE = 3;
	
	private int itemId;
	private Date unlockEnableDate;
	
	public static ZoneBox valueOf(Date unlockEnableDate,int itemId) {
		ZoneBox vo = new ZoneBox();
		vo.unlockEnableDate = unlockEnableDate;
		vo.itemId = itemId;
		return vo;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public Date getUnlockEnableDate() {
		return unlockEnableDate;
	}

	public void setUnlockEnableDate(Date unlockEnableDate) {
		this.unlockEnableDate = unlockEnableDate;
	}
}
