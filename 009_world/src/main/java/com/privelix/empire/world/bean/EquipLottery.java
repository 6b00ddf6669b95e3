/*
 * Maps one equipment lottery entry: an item id, its quality, and seven separate weights, one for
 * each draw mode (common, diamond, diamond casting, two ten-draw guarantee weights and two
 * first-draw weights). Each mode reads its own column, so one item can carry a different weight in
 * each mode. The getters and setters only move values.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 装备抽奖
 * 
 */
@Entity
@Table(name = "tab_equip_lottery")
@BeanInfo(loadtype = 0)
public class EquipLottery extends BaseBean {

    private static final long serialVersionUID = 1L;
    
    /**
     * 物品ID
     */
    private int itemId;  
    
    /**
     * 物品品质
     */  
    private byte quality;
    
    /**
     * 物品普通抽取权重
     */
    private short commonRate;
    
    /**
     * 钻石抽取权重
     */
    private short diamondRate;
    
    /**
     * 钻石抽取权重（铸造）
     */
    private short moldRate;
    
    /**
     * 十连保底权重
     */
    private short tenRate;
    
    /**
     * 十连保底权重2
     */
    private short tenRate2;
    
    /**
     * 首次抽奖权重
     */
    private short firstRate;
    
    /**
     * 首次抽奖权重2
     */
    private short firstFreeRate;

    @Basic
    @Column(name = "item_id")
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * Stored in a byte, so quality values must fit in the range -128 to 127.
     */
    @Basic
    @Column(name = "quality")
    public byte getQuality() {
        return quality;
    }

    public void setQuality(byte quality) {
        this.quality = quality;
    }

    /**
     * Each weight is a short, so a column value must lie in the range -32768 to 32767; sums of
     * weights over many rows can exceed that range quickly, so they belong in an int.
     */
    @Basic
    @Column(name = "common_rate")
    public short getCommonRate() {
        return commonRate;
    }

    public void setCommonRate(short commonRate) {
        this.commonRate = commonRate;
    }

    @Basic
    @Column(name = "diamond_rate")
    public short getDiamondRate() {
        return diamondRate;
    }

    public void setDiamondRate(short diamondRate) {
        this.diamondRate = diamondRate;
    }

    /**
     * Column mold_rate holds the diamond weight for casting draws, kept separate from
     * diamond_rate.
     */
    @Basic
    @Column(name = "mold_rate")
    public short getMoldRate() {
        return moldRate;
    }

    public void setMoldRate(short moldRate) {
        this.moldRate = moldRate;
    }

    @Basic
    @Column(name = "ten_rate")
    public short getTenRate() {
        return tenRate;
    }

    public void setTenRate(short tenRate) {
        this.tenRate = tenRate;
    }

    @Basic
    @Column(name = "ten_rate2")
    public short getTenRate2() {
        return tenRate2;
    }

    public void setTenRate2(short tenRate2) {
        this.tenRate2 = tenRate2;
    }

    @Basic
    @Column(name = "first_rate")
    public short getFirstRate() {
        return firstRate;
    }

    public void setFirstRate(short firstRate) {
        this.firstRate = firstRate;
    }

    /**
     * The field firstFreeRate reads column first_rate_2, the second first-draw weight.
     */
    @Basic
    @Column(name = "first_rate_2")
    public short getFirstFreeRate() {
        return firstFreeRate;
    }

    public void setFirstFreeRate(short firstFreeRate) {
        this.firstFreeRate = firstFreeRate;
    }
}
