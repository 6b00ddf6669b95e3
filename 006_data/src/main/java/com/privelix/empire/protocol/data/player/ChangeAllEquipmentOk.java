package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 人员跨维度属性
 *
 */
public class ChangeAllEquipmentOk extends AbstractData {
	
	
	/**
	 * The numbers 0 to 8 in these field comments give each field's position in the reply.
	 */
	private int playerAttack;//0，攻击
	private int playerDefense;//1，防御力
	private int playerHp;//2，生命
	private int playerCrit;//3，暴击
	private int playerAccurate;//4，准确
	private int playerCombat;//5，战斗力
	/**
	 * Three strings: appearance, body type, size, in that order, as the accessor comment says.
	 */
	private String[] playerAnimationIndexCode;//6，外形
	private String suitTip;//7，套装属性加成
	/**
	 * One line of text for each inherited property; read it with inheritStatus.
	 */
	private String[] inheritTip;//8,继承的属性详细说明
	private int inheritStatus;//继承状态
	
	
	
	/**
	 * From here on every array is indexed per equipment piece: the entry at index i in each array
	 * describes the same item, so all of them must keep the same length and order.
	 */
	private int[] playerItemId;   //10,穿戴的装备[1,2]
	private int[] itemId;	      //11,装备id
	private String[] itemName;   //名称
	private String[] itemIcon;   //图标
	private int[] itemType;     //装备类型
	private int[] itemSubType;   //装备子类型
	private int[] itemQuality;   //装备品质类型（级别）
	private int[] itemRank;      //装备品质（级别）
	private int[] itemCurrLevel; //装备等级
	private int[] itemMaxLevel;  //装备最大等级
	private int[] itemComposeCount;//装备可合成的数量
	private int[] combat;        //战斗力
	/**
	 * Despite the comment, the name says days; it is a per-item int and the unit is not fixed
	 * here.
	 */
	private int[] days;         //装备过期时间
	private int[] count;          //碎片数量
	private int[] maxRank;       //合成最大品质
	/**
	 * A per-item flag array, indexed the same way as playerItemId.
	 */
	private boolean[] isUpQuality;//是否可升级品质
	private boolean[] isGilding;  //是否可镀金
	private boolean[] isAdvanced; //是否可进阶
	private int[] useLevel;      //装备需要的等级
	private String[] animationIndexCode;//外形编号
	private int[] suitId;		//装备套装Id
	/**
	 * Packs several bytes per item: one byte says whether the item is unusable, the next whether
	 * it can be upgraded. For example, two items take four bytes, and item i starts at index 2*i.
	 */
	private byte[] otherInfo;    //额外的参数，一个字节表示装备是否不可用，一个字节表示是否可升级
	
	private String takingGuns;//带枪雪人
	
	public ChangeAllEquipmentOk(int command, int serialNo){
		// The byte pair 21/54 is the reply to ChangeAllEquipment (21/53).
		super((byte) 21, (byte) 54, command, serialNo);
	}
	
	public ChangeAllEquipmentOk(){
		super((byte) 21, (byte) 54);
	}


	/**
	 * 攻击
	 * @return
	 */
	public int getPlayerAttack() {
		return playerAttack;
	}

	/**
	 * 攻击
	 * @param playerAttack
	 */
	public void setPlayerAttack(int playerAttack) {
		this.playerAttack = playerAttack;
	}


	/**
	 * 防御力
	 * @return
	 */
	public int getPlayerDefense() {
		return playerDefense;
	}

	/**
	 * 防御力
	 * @param playerDefense
	 */
	public void setPlayerDefense(int playerDefense) {
		this.playerDefense = playerDefense;
	}


	/**
	 * 生命力
	 * @return
	 */
	public int getPlayerHp() {
		return playerHp;
	}

	/**
	 * 生命力
	 * @param playerHp
	 */
	public void setPlayerHp(int playerHp) {
		this.playerHp = playerHp;
	}


	/**
	 * 暴击
	 * @return
	 */
	public int getPlayerCrit() {
		return playerCrit;
	}

	/**
	 * 暴击
	 * @param playerCrit
	 */
	public void setPlayerCrit(int playerCrit) {
		this.playerCrit = playerCrit;
	}


	/**
	 * 准确
	 * @return
	 */
	public int getPlayerAccurate() {
		return playerAccurate;
	}

	/**
	 * 准确
	 * @param playerAccurate
	 */
	public void setPlayerAccurate(int playerAccurate) {
		this.playerAccurate = playerAccurate;
	}


	/**
	 * 战斗力
	 * @return
	 */
	public int getPlayerCombat() {
		return playerCombat;
	}

	/**
	 * 战斗力
	 * @param playerCombat
	 */
	public void setPlayerCombat(int playerCombat) {
		this.playerCombat = playerCombat;
	}


	/**
	 * 人员外形[外形，体型，大小]
	 * @return
	 */
	public String[] getPlayerAnimationIndexCode() {
		return playerAnimationIndexCode;
	}

	/**
	 * 人员外形[外形，体型，大小]
	 * @param playerAnimationIndexCode
	 */
	public void setPlayerAnimationIndexCode(String[] playerAnimationIndexCode) {
		this.playerAnimationIndexCode = playerAnimationIndexCode;
	}


	/**
	 * 套装属性加成
	 * @return
	 */
	public String getSuitTip() {
		return suitTip;
	}

	/**
	 * 套装属性加成
	 * @param suitTip
	 */
	public void setSuitTip(String suitTip) {
		this.suitTip = suitTip;
	}


	/**
	 * 继承的属性详细说明
	 * @return
	 */
	public String[] getInheritTip() {
		return inheritTip;
	}

	/**
	 * 继承的属性详细说明
	 * @param inheritTip
	 */
	public void setInheritTip(String[] inheritTip) {
		this.inheritTip = inheritTip;
	}


	/**
	 * 继承状态
	 * @return
	 */
	public int getInheritStatus() {
		return inheritStatus;
	}

	/**
	 * 继承状态
	 * @param inheritStatus
	 */
	public void setInheritStatus(int inheritStatus) {
		this.inheritStatus = inheritStatus;
	}


	/**
	 * 穿戴的装备[1,2]
	 * @return
	 */
	public int[] getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 穿戴的装备[1,2]
	 * @param playerItemId
	 */
	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}


	/**
	 * 装备id
	 * @return
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * 装备id
	 * @param itemId
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}


	/**
	 * 名称
	 * @return
	 */
	public String[] getItemName() {
		return itemName;
	}

	/**
	 * 名称
	 * @param itemName
	 */
	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}


	/**
	 * 图标
	 * @return
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}

	/**
	 * 图标
	 * @param itemIcon
	 */
	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}


	/**
	 * 装备类型
	 * @return
	 */
	public int[] getItemType() {
		return itemType;
	}

	/**
	 * 装备类型
	 * @param itemType
	 */
	public void setItemType(int[] itemType) {
		this.itemType = itemType;
	}


	/**
	 * 装备子类型
	 * @return
	 */
	public int[] getItemSubType() {
		return itemSubType;
	}

	/**
	 * 装备子类型
	 * @param itemSubType
	 */
	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}


	/**
	 * 装备品质类型（级别）
	 * @return
	 */
	public int[] getItemQuality() {
		return itemQuality;
	}

	/**
	 * 装备品质类型（级别）
	 * @param itemQuality
	 */
	public void setItemQuality(int[] itemQuality) {
		this.itemQuality = itemQuality;
	}


	/**
	 * 装备品质（级别）
	 * @return
	 */
	public int[] getItemRank() {
		return itemRank;
	}

	/**
	 * 装备品质（级别）
	 * @param itemRank
	 */
	public void setItemRank(int[] itemRank) {
		this.itemRank = itemRank;
	}


	/**
	 * 装备等级
	 * @return
	 */
	public int[] getItemCurrLevel() {
		return itemCurrLevel;
	}

	/**
	 * 装备等级
	 * @param itemCurrLevel
	 */
	public void setItemCurrLevel(int[] itemCurrLevel) {
		this.itemCurrLevel = itemCurrLevel;
	}


	/**
	 * 装备最大等级
	 * @return
	 */
	public int[] getItemMaxLevel() {
		return itemMaxLevel;
	}

	/**
	 * 装备最大等级
	 * @param itemMaxLevel
	 */
	public void setItemMaxLevel(int[] itemMaxLevel) {
		this.itemMaxLevel = itemMaxLevel;
	}


	/**
	 * 装备可合成的数量
	 * @return
	 */
	public int[] getItemComposeCount() {
		return itemComposeCount;
	}

	/**
	 * 装备可合成的数量
	 * @param itemComposeCount
	 */
	public void setItemComposeCount(int[] itemComposeCount) {
		this.itemComposeCount = itemComposeCount;
	}


	/**
	 * 战斗力
	 * @return
	 */
	public int[] getCombat() {
		return combat;
	}

	/**
	 * 战斗力
	 * @param combat
	 */
	public void setCombat(int[] combat) {
		this.combat = combat;
	}


	/**
	 * 装备过期时间
	 * @return
	 */
	public int[] getDays() {
		return days;
	}

	/**
	 * 装备过期时间
	 * @param days
	 */
	public void setDays(int[] days) {
		this.days = days;
	}


	/**
	 * 碎片数量
	 * @return
	 */
	public int[] getCount() {
		return count;
	}

	/**
	 * 碎片数量
	 * @param count
	 */
	public void setCount(int[] count) {
		this.count = count;
	}


	/**
	 * 合成最大品质
	 * @return
	 */
	public int[] getMaxRank() {
		return maxRank;
	}

	/**
	 * 合成最大品质
	 * @param maxRank
	 */
	public void setMaxRank(int[] maxRank) {
		this.maxRank = maxRank;
	}


	/**
	 * 是否可升级品质
	 * @return
	 */
	public boolean[] getIsUpQuality() {
		return isUpQuality;
	}

	/**
	 * 是否可升级品质
	 * @param isUpQuality
	 */
	public void setIsUpQuality(boolean[] isUpQuality) {
		this.isUpQuality = isUpQuality;
	}


	/**
	 * 是否可镀金
	 * @return
	 */
	public boolean[] getIsGilding() {
		return isGilding;
	}

	/**
	 * 是否可镀金
	 * @param isGilding
	 */
	public void setIsGilding(boolean[] isGilding) {
		this.isGilding = isGilding;
	}


	/**
	 * 是否可进阶
	 * @return
	 */
	public boolean[] getIsAdvanced() {
		return isAdvanced;
	}

	/**
	 * 是否可进阶
	 * @param isAdvanced
	 */
	public void setIsAdvanced(boolean[] isAdvanced) {
		this.isAdvanced = isAdvanced;
	}


	/**
	 * 装备需要的等级
	 * @return
	 */
	public int[] getUseLevel() {
		return useLevel;
	}

	/**
	 * 装备需要的等级
	 * @param useLevel
	 */
	public void setUseLevel(int[] useLevel) {
		this.useLevel = useLevel;
	}


	/**
	 * 外形编号
	 * @return
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * 外形编号
	 * @param animationIndexCode
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}


	/**
	 * 装备套装Id
	 * @return
	 */
	public int[] getSuitId() {
		return suitId;
	}

	/**
	 * 装备套装Id
	 * @param suitId
	 */
	public void setSuitId(int[] suitId) {
		this.suitId = suitId;
	}


	/**
	 * 额外的参数，一个字节表示装备是否不可用，一个字节表示是否可升级
	 * @return
	 */
	public byte[] getOtherInfo() {
		// Returns the stored byte array directly; changes by the caller change the message.
		return otherInfo;
	}

	/**
	 * 额外的参数，一个字节表示装备是否不可用，一个字节表示是否可升级
	 * @param otherInfo
	 */
	public void setOtherInfo(byte[] otherInfo) {
		this.otherInfo = otherInfo;
	}

	/**
	 * 带枪雪人
	 * @return the takingGuns
	 */
	public String getTakingGuns() {
		return takingGuns;
	}

	/**
	 * 带枪雪人
	 * @param takingGuns the takingGuns to set
	 */
	public void setTakingGuns(String takingGuns) {
		this.takingGuns = takingGuns;
	}
}
