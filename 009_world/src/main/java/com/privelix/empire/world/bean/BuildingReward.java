/*
 * Maps a row of tab_home_building_reward: a reward item with a display name, a level window from
 * activation_pro_level to end_pro_level, a weight, and a reward amount. The reward_num text passes
 * through StringToSinglePropertyConverter when the row is loaded, so numRange is held as a
 * SingleProperty rather than as text.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_home_building_reward")
@BeanInfo(loadtype = 0)
public class BuildingReward extends BaseBean {

    private static final long serialVersionUID = 1L;

    private byte type;
    private int itemId;
    private String name;
    private int startLevel;
    private int endLevel;
    private int weight;
    private SingleProperty numRange;

    /**
     * type is the only field in this class marked with CacheKey, so cached rows are addressed by
     * this byte and not by item id.
     */
    @CacheKey
    @Column(name = "type")
    public byte getType() {
        return type;
    }

    @Column(name = "item_id")
    public int getItemId() {
        return itemId;
    }

    @Column(name = "name")
    public String getName() {
        return name;
    }

    /**
     * startLevel and endLevel come from activation_pro_level and end_pro_level, so the field names
     * do not match the column names.
     */
    @Column(name = "activation_pro_level")
    public int getStartLevel() {
        return startLevel;
    }

    @Column(name = "end_pro_level")
    public int getEndLevel() {
        return endLevel;
    }

    @Column(name = "weight")
    public int getWeight() {
        return weight;
    }

    /**
     * Convert applies StringToSinglePropertyConverter between the reward_num text and this
     * property, so setNumRange receives the converted SingleProperty and never the raw string.
     */
    @Column(name = "reward_num")
    @Convert(converter = StringToSinglePropertyConverter.class)
    public SingleProperty getNumRange() {
        return numRange;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
    }

    public void setEndLevel(int endLevel) {
        this.endLevel = endLevel;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setNumRange(SingleProperty numRange) {
        this.numRange = numRange;
    }
}
