/*
 * Maps each row of tab_pet_market_item onto a pet store entry with boy and girl item strings, a
 * cost string, a level range, a name and a weight. The mapping sits on the getters, so each column
 * name comes from the getter's @Column annotation, not from the field name.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 宠物商店物品bean 对应游戏数据表中的tab_pet_market_item
 *
 */
@Entity
@Table(name = "tab_pet_market_item")
@BeanInfo(loadtype=0)
public class PetStoreItem extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String itemBoy;

    private String itemGirl;

    /**
     * 购买花费
     */
    private String cost;

    /**
     * 等级下限
     */
    private int levelFloor;

    /**
     * 等级上限
     */
    private int levelLimit;

    private String itemName;

    private int weight;


    @Column(name = "store_boy", length = 255)
    public String getItemBoy() {
        return itemBoy;
    }


    @Column(name = "store_girl", length = 255)
    public String getItemGirl() {
        return itemGirl;
    }

    /**
     * levelFloor is read from column level, and levelLimit below from leveover. Renaming a field
     * does not move its column, because only the annotations decide it.
     */
    @Column(name = "level")
    public int getLevelFloor() {
        return levelFloor;
    }

    @Column(name = "leveover")
    public int getLevelLimit() {
        return levelLimit;
    }


    @Column(name = "item_name")
    public String getItemName() {
        return itemName;
    }


    /**
     * weight is read from column rate.
     */
    @Column(name = "rate")
    public int getWeight() {
        return weight;
    }


    /**
     * cost is kept as text of up to 255 characters, not as a number, so callers parse it before
     * doing any arithmetic.
     */
    @Column(name = "cost", length = 255)
    public String getCost() {
        return cost;
    }


    public void setItemBoy(String itemBoy) {
        this.itemBoy = itemBoy;
    }


    public void setItemGirl(String itemGirl) {
        this.itemGirl = itemGirl;
    }


    public void setLevelFloor(int levelFloor) {
        this.levelFloor = levelFloor;
    }


    public void setLevelLimit(int levelLimit) {
        this.levelLimit = levelLimit;
    }


    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


    public void setWeight(int weight) {
        this.weight = weight;
    }


    public void setCost(String cost) {
        this.cost = cost;
    }
}
