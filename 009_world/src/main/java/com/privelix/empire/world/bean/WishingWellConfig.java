/*
 * Maps one wishing-well option row of tab_wishing_well_config: return type, reward string, weight,
 * display name, original price, price text and item id. Column annotations sit on the getters, and
 * the setters only store values.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_wishing_well_config")
@BeanInfo(loadtype = 0)
public class WishingWellConfig extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	
	/**返利类型*/
	private byte returnType;
	/**奖励*/
	private String reward;
	/**权重*/
	private int weight;
	/**许愿类型名字*/
	private String name;
	/**原价*/
	private int originalPrice;
	/**价格描述*/
	private String price;
	/**道具id*/
	private int itemId;
	
	
	/**
	 * The returnType property is stored in the column named type, so the property and column names
	 * differ here.
	 */
	@Column(name = "type")
	public byte getReturnType() {
		return returnType;
	}
	
	@Column(name = "reward")
	public String getReward() {
		return reward;
	}
	/**
	 * Stored as given, and this class neither checks the weight nor relates it to other rows.
	 */
	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}
	@Column(name = "name")
	public String getName() {
		return name;
	}
	@Column(name = "original_price")
	public int getOriginalPrice() {
		return originalPrice;
	}
	/**
	 * price is descriptive text, while originalPrice is the numeric value.
	 */
	@Column(name = "price")
	public String getPrice() {
		return price;
	}
	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}
	
	public void setReturnType(byte returnType) {
		this.returnType = returnType;
	}
	public void setReward(String reward) {
		this.reward = reward;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOriginalPrice(int originalPrice) {
		this.originalPrice = originalPrice;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	
}
