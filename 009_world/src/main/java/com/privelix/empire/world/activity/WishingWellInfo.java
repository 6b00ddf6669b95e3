/*
 * Plain holder of wishing-well state: an enable date, two remaining-count fields and a config id.
 * It is built in one step by valueOf and changed through setters, with no checks on any value.
 */
package com.privelix.empire.world.activity;

import java.util.Date;

public class WishingWellInfo {
    private Date enableDate;
    private int leftWishTimes;
    private int configId;
	private int leftTimes ;

    /**
     * The order is enableDate, leftWishTimes, configId, then leftTimes. The two counts are split
     * by configId, so swapping int arguments would compile without complaint.
     */
    public static WishingWellInfo valueOf(Date enableDate, int leftWishTimes, int configId, int leftTimes) {
        WishingWellInfo info = new WishingWellInfo();
        info.leftWishTimes = leftWishTimes;
        info.enableDate = enableDate;
        info.configId = configId;
        info.leftTimes = leftTimes;
        return info;
    }

    public Date getEnableDate() {
        return enableDate;
    }

    public void setEnableDate(Date enableDate) {
        this.enableDate = enableDate;
    }

	public int getLeftTimes() {
		return leftTimes;
	}

	public void setLeftTimes(int leftTimes) {
		this.leftTimes = leftTimes;
	}

    public int getLeftWishTimes() {
        return leftWishTimes;
    }

    public void setLeftWishTimes(int leftWishTimes) {
        this.leftWishTimes = leftWishTimes;
    }

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }
}
