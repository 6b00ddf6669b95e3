/*
 * Maps tab_consume_return_diamond, one row per VIP level, giving two integer diamond-return
 * amounts: one for the plutus cat and one for buying vigor.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_consume_return_diamond")
@BeanInfo(loadtype = 0)
public class ConsumeReturnDiamond extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int vipLevel;
    /**
     * Both return fields are plain ints read from the row; nothing here caps or checks them.
     */
    private int plutusCatReturn;
    private int buyVigorReturn;

    /**
     * vipLevel is the only CacheKey field, so rows are addressed by VIP level.
     */
    @Basic
    @CacheKey
    @Column(name = "vip_level")
    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Basic
    @Column(name = "plutus_cat_return")
    public int getPlutusCatReturn() {
        return plutusCatReturn;
    }

    public void setPlutusCatReturn(int plutusCatReturn) {
        this.plutusCatReturn = plutusCatReturn;
    }

    @Basic
    @Column(name = "buy_vigor_return")
    public int getBuyVigorReturn() {
        return buyVigorReturn;
    }

    public void setBuyVigorReturn(int buyVigorReturn) {
        this.buyVigorReturn = buyVigorReturn;
    }
}
