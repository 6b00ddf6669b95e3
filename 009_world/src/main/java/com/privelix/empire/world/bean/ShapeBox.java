/*
 * Configuration row of tab_shape_box holding a box type, a cost string and a reward string for
 * each sex. getRewardBySex parses the matching reward string into ItemProbInfo entries on first
 * use and caches them in a field that is not persisted.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.ItemProbInfo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="tab_shape_box")
@BeanInfo(loadtype = 0)
public class ShapeBox extends BaseBean {
	
	private static final long serialVersionUID = 1L;

	private int boxType;
	private String cost;
	private String rewardBoy;
	private String rewardGirl;
	private List<ItemProbInfo> boyRewardList;
	private List<ItemProbInfo> girlRewardList;
	
	@Basic
	@Column(name="type")
	public int getBoxType() {
		return boxType;
	}
	public void setBoxType(int boxType) {
		this.boxType = boxType;
	}
	
	@Basic
	@Column(name="cost")
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}

	@Basic
	@Column(name="reward_boy")
	public String getRewardBoy() {
		return rewardBoy;
	}
	public void setRewardBoy(String rewardBoy) {
		this.rewardBoy = rewardBoy;
	}

	@Basic
	@Column(name="reward_girl")
	public String getRewardGirl() {
		return rewardGirl;
	}
	public void setRewardGirl(String rewardGirl) {
		this.rewardGirl = rewardGirl;
	}
	
	/**
	 * 根据性别获取奖励集合
	 * @param sex
	 * @return
	 */
	@Transient
	public List<ItemProbInfo> getRewardBySex(byte sex){
		// Each call returns a fresh list, so callers can modify it without touching the cached
		// parsed list. If parsing throws, the error is printed and an empty list is returned.
		List<ItemProbInfo> list = new ArrayList<ItemProbInfo>();
		try{
			// sex 0 selects the boy rewards; every other byte value, including 1 and negative
			// values, selects the girl rewards.
			if(sex == 0){
				if(this.boyRewardList == null){
					// The list is parsed only once. setRewardBoy does not reset this cache, so the
					// first parse is kept for the life of the object.
					this.boyRewardList = ServiceUtils.getItemProbInfo(rewardBoy);
				}
				list.addAll(boyRewardList);
			}else{
				if(this.girlRewardList == null){
					this.girlRewardList = ServiceUtils.getItemProbInfo(rewardGirl);
				}
				list.addAll(girlRewardList);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	
	
	
}
