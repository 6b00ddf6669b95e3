/*
 * Config row pairing a recharge amount (column cost) with a rebate string (column result), ordered
 * by id.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Vip返利
 */
@Entity
@Table(name = "tab_vip_rebate")
@BeanInfo(loadtype = 0)
public class VipRebate extends BaseBean implements Comparable<VipRebate> {

    private static final long serialVersionUID = 1L;
    /** 充值所需要数量 */
    private int rechargeNum;
    /** 返利内容 */
    private String rebate;

    @Column(name = "cost")
    public int getRechargeNum() {
        return rechargeNum;
    }

    public void setRechargeNum(int rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    @Column(name = "result")
    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    /**
     * Sorts in ascending order of id: ids 3 and 5 give -2, so 3 sorts first.
     */
    @Override
    public int compareTo(VipRebate o) {
        return this.getId() - o.getId();
    }

    
}
