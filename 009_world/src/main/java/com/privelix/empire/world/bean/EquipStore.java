/*
 * Maps one equipment store lottery row: a male pool, a female pool and a cost, each a
 * SingleProperty converted from its column text, plus an integer draw rate.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.common.converter.StringToSinglePropertyConverter;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 神装抽奖
 */
@Entity
@Table(name = "tab_equipment_store")
@BeanInfo(loadtype = 0)
public class EquipStore extends BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * 商城男奖池
     */
    private SingleProperty itemBoy;

    /**
     * 商城女奖池
     */
    private SingleProperty itemGirl;

    /**
     * 抽奖消耗
     */
    private SingleProperty cost;
    /**
     * 抽中几率
     */
    private int rate;

    /**
     * The male and female pools come from separate columns, store_boy and store_girl, read by the
     * same converter, so both columns must share the format it reads.
     */
    @Column(name = "store_boy")
    @Convert(converter = StringToSinglePropertyConverter.class)
    public SingleProperty getItemBoy() {
        return itemBoy;
    }

    public void setItemBoy(SingleProperty itemBoy) {
        this.itemBoy = itemBoy;
    }

    @Column(name = "store_girl")
    @Convert(converter = StringToSinglePropertyConverter.class)
    public SingleProperty getItemGirl() {
        return itemGirl;
    }

    public void setItemGirl(SingleProperty itemGirl) {
        this.itemGirl = itemGirl;
    }

    @Column(name = "cost")
    @Convert(converter = StringToSinglePropertyConverter.class)
    public SingleProperty getCost() {
        return cost;
    }

    public void setCost(SingleProperty cost) {
        this.cost = cost;
    }

    /**
     * The rate stays a plain int, and the setter does no range check.
     */
    @Column(name = "rate")
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
