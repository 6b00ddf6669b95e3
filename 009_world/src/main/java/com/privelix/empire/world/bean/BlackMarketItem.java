/*
 * Holds one configuration row of tab_black_market_item, with the column mappings placed on the
 * getters instead of the fields, so the setters are how loading fills each field. Several getter
 * names differ from their columns: getNeedLevel reads level, getLevelLimit reads leveover,
 * getWeight reads rate and getCostItem reads cost.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * ChumInfo is the only bean in these files with loadtype 1; this table bean uses 0 like the other
 * configuration rows.
 */
@Entity
@Table(name = "tab_black_market_item")
@BeanInfo(loadtype = 0)
public class BlackMarketItem extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * itemBoy and itemGirl come from store_boy and store_girl and are kept as raw strings, with no
     * parsing in this class.
     */
    private String itemBoy;
    private String itemGirl;
    private String itemName;
    private int needLevel;
    private int levelLimit;
    private int weight;
    private String costItem;

    @Column(name = "store_boy")
    public String getItemBoy() {
        return itemBoy;
    }

    @Column(name = "store_girl")
    public String getItemGirl() {
        return itemGirl;
    }

    @Column(name = "level")
    public int getNeedLevel() {
        return needLevel;
    }

    @Column(name = "leveover")
    public int getLevelLimit() {
        return levelLimit;
    }

    @Column(name = "item_name")
    public String getItemName() {
        return itemName;
    }

    @Column(name = "cost")
    public String getCostItem() {
        return costItem;
    }

    @Column(name = "rate")
    public int getWeight() {
        return weight;
    }

    public void setItemBoy(String itemBoy) {
        this.itemBoy = itemBoy;
    }

    public void setItemGirl(String itemGirl) {
        this.itemGirl = itemGirl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setNeedLevel(int needLevel) {
        this.needLevel = needLevel;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setCostItem(String costItem) {
        this.costItem = costItem;
    }

    public void setLevelLimit(int levelLimit) {
        this.levelLimit = levelLimit;
    }
}
