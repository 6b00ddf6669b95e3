/*
 * Holds the reply message built with the byte pair 63 and 8, and groups four kinds of state. These
 * are the points payload (hasData, raw bytes, points time, update time, file name, weather), a
 * mobility value with its time, eight item arrays, and five friend bonus numbers plus a raw byte
 * block. The class only stores and returns these values and does no checks or conversion.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * <p>
 * Description: 请求打关卡返回
 * </p>
 */
public class BeginPointsOk extends AbstractData {
    private boolean hasData;
    private byte[] pointsData;
    private int pointsTime;
    private String updateTime;
    private String fileName;
    private String weather;    
    // 疲劳度
    private int mobility;
    /**
     * This is paired with mobility by name only; each is a plain int set by its own setter and
     * reads 0 until set.
     */
    private int mobilityTime;
    
    /**
     * The eight item arrays, from itemId to itemQualityType, are stored independently. Nothing
     * here keeps their lengths equal, so a reader that walks them by one shared index relies on
     * the sender filling each to the same length, for example three entries in every one.
     */
    private int[] itemId; 
    private String[] itemName; 
    private String[] itemIcon; 
    private int[] itemType;
    private int[] itemSubType;
    private int[] itemNum;
    private int[] itemQualityRank;
    private int[] itemQualityType;
    
    // 增加属性
    private int friendAddAttack;
    /**
     * These are the same five stats, in the same order, as the playerProperty array in FailPoints:
     * attack, defense, hp, crit and accurate, each a plain int that reads 0 until set.
     */
    private int friendAddDefense;
    private int friendAddHp;
    private int friendAddCrit;
    private int friendAddAccurate;
    // 属性调整
    private byte[] propertyAjust;

    public BeginPointsOk(int sessionId, int requestId) {
        super((byte) 63, (byte) 8, sessionId, requestId);
    }

    public BeginPointsOk() {
        super((byte) 63, (byte) 8);
    }

    /**
     * hasData and pointsData are set separately, so a true flag with a null array is possible if
     * only setHasData is called.
     */
    public boolean getHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public byte[] getPointsData() {
        return pointsData;
    }

    public void setPointsData(byte[] pointsData) {
        this.pointsData = pointsData;
    }

    public int getPointsTime() {
        return pointsTime;
    }

    public void setPointsTime(int pointsTime) {
        this.pointsTime = pointsTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

	/**
	 * Mobility is a plain int with no range enforced here, so negative or large values pass
	 * through as given.
	 */
	public int getMobility() {
		return mobility;
	}

	public void setMobility(int mobility) {
		this.mobility = mobility;
	}

	public int getMobilityTime() {
		return mobilityTime;
	}

	public void setMobilityTime(int mobilityTime) {
		this.mobilityTime = mobilityTime;
	}

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Stores the array reference, not a copy, so changing the caller's array afterwards changes
	 * what getItemId returns. The same holds for every array setter in this class.
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getItemName() {
		return itemName;
	}

	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	public String[] getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	public int[] getItemType() {
		return itemType;
	}

	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}

	public int[] getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int[] getItemQualityRank() {
		return itemQualityRank;
	}

	public void setItemQualityRank(int[] itemQualityRank) {
		this.itemQualityRank = itemQualityRank;
	}

	public int[] getItemQualityType() {
		return itemQualityType;
	}

	public void setItemQualityType(int[] itemQualityType) {
		this.itemQualityType = itemQualityType;
	}

	public int getFriendAddAttack() {
		return friendAddAttack;
	}

	public void setFriendAddAttack(int friendAddAttack) {
		this.friendAddAttack = friendAddAttack;
	}

	public int getFriendAddDefense() {
		return friendAddDefense;
	}

	public void setFriendAddDefense(int friendAddDefense) {
		this.friendAddDefense = friendAddDefense;
	}

	public int getFriendAddHp() {
		return friendAddHp;
	}

	public void setFriendAddHp(int friendAddHp) {
		this.friendAddHp = friendAddHp;
	}

	public int getFriendAddCrit() {
		return friendAddCrit;
	}

	public void setFriendAddCrit(int friendAddCrit) {
		this.friendAddCrit = friendAddCrit;
	}

	public int getFriendAddAccurate() {
		return friendAddAccurate;
	}

	public void setFriendAddAccurate(int friendAddAccurate) {
		this.friendAddAccurate = friendAddAccurate;
	}

	public byte[] getPropertyAjust() {
		return propertyAjust;
	}

	public void setPropertyAjust(byte[] propertyAjust) {
		this.propertyAjust = propertyAjust;
	}
}
