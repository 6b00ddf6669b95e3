/*
 * Maps one egg-smashing row: a map of integer keys to integer values, built from the item_id
 * column by StringToPropertyConverter, plus two integer base rates, one for common smashing and
 * one for diamond smashing. Setters only store values.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.StringToPropertyConverter;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 彩蛋砸金蛋
 * 
 *
 */
@Entity
@Table(name = "tab_egg")
@BeanInfo(loadtype = 0)
public class EggSmash extends BaseBean {

    private static final long serialVersionUID = 1L;
    
    /**
     * 奖励信息
     */
    private Map<Integer, Integer> reward;

    /**
     * 普通砸蛋基数
     */
    private int commonRate;
    
    /**
     * 钻石砸蛋基数
     */
    private int diamondRate;

    /**
     * The map is built from the item_id column text, so its entries are whatever the converter
     * reads from that text; setReward replaces the whole map.
     */
    @Column(name = "item_id")
    @Convert(converter = StringToPropertyConverter.class)
    public Map<Integer, Integer> getReward() {
        return reward;
    }

    public void setReward(Map<Integer, Integer> reward) {
        this.reward = reward;
    }

    @Column(name = "common_rate")
    public int getCommonRate() {
        return commonRate;
    }

    public void setCommonRate(int commonRate) {
        this.commonRate = commonRate;
    }

    @Column(name = "diamond_rate")
    public int getDiamondRate() {
        return diamondRate;
    }

    public void setDiamondRate(int diamondRate) {
        this.diamondRate = diamondRate;
    }

}
