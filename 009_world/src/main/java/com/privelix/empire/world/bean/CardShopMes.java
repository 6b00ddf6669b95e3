package com.privelix.empire.world.bean;

/**
 * Plain holder for one card-shop entry shown to a player, holding a shop id, a diamond rebate and
 * a purchase flag.
 */
public class CardShopMes {
	/** 商品id **/
	private int shopId;
	/** 返利钻石 **/
	private int rebate;
	/** 是否已经购买（0：未购买，1：已购买） **/
	private int buy;

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public int getRebate() {
		return rebate;
	}

	public void setRebate(int rebate) {
		this.rebate = rebate;
	}
	
	public int getBuy() {
		return buy;
	}

	public void setBuy(int buy) {
		this.buy = buy;
	}
	
	/**
	 * Only buy == 1 counts as bought; any other value reads as not bought.
	 */
	public boolean isBuy() {
		return buy == 1;
	}

}
