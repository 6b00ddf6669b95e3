/*
 * Maps one tab_card_set row, keyed by item id, and turns two of its text columns into random
 * draws. Setting coin_range parses it into starRange and endRange, and getCoin then uses those as
 * the bounds of a random coin amount. getTreasuryInfo splits rule and times on # into per-treasury
 * weight tables once and caches them in tiList. Each call then picks one key per treasury by
 * weight.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_card_set")
@BeanInfo(loadtype = 0)
public class CardSet extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int itemId;
    private int copy;
    private String coinRange;
    private int cdTime;
    private String rule;
    private String times;

    /**
     * Set only by setCoinRange; it stays 0, as does endRange, if coin_range is never set or parses
     * to no pairs.
     */
    private int starRange;

    private int endRange;

    /**
     * Built on the first call to getTreasuryInfo and reused after that; later calls to setRule or
     * setTimes do not rebuild it.
     */
    private List<TreasuryInfo> tiList;

    @Basic
    @CacheKey
    @Column(name = "item_id")
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Basic
    @Column(name = "copy")
    public int getCopy() {
        return copy;
    }

    public void setCopy(int copy) {
        this.copy = copy;
    }

    @Basic
    @Column(name = "coin_range")
    public String getCoinRange() {
        return coinRange;
    }

    public void setCoinRange(String coinRange) {
        this.coinRange = coinRange;
        // Only the first parsed pair is used; a first pair with key 5 and value 20 sets starRange
        // to 5 and endRange to 20.
        List<ServiceUtils.ParamInfo> piList = ServiceUtils.parseParam(coinRange);
        if(piList.size() > 0) {
            if (piList.get(0).getKey() <= piList.get(0).getValue()) {
                starRange = piList.get(0).getKey();
                endRange = piList.get(0).getValue();
            } else {
                // An inverted first pair leaves starRange and endRange at their earlier values;
                // the exception is only printed and never thrown, so loading continues.
                Exception ex = new Exception("卡套配置错误 卡币随机范围 起始值不能大于结束值");
                ex.printStackTrace();
            }
        }
    }

    @Basic
    @Column(name = "cd_time")
    public int getCdTime() {
        return cdTime;
    }

    public void setCdTime(int cdTime) {
        this.cdTime = cdTime;
    }

    @Basic
    @Column(name = "rule")
    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    @Basic
    @Column(name = "times")
    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    @Transient
    public int getCoin(){
        // Both bounds come from setCoinRange; whether the upper bound is inclusive depends on
        // ServiceUtils.getRandomNum.
        return ServiceUtils.getRandomNum(starRange, endRange);
    }

    @Transient
    public Map<Integer, Integer> getTreasuryInfo() {

        if(null == this.tiList) {
            List<TreasuryInfo> tiList = new ArrayList<TreasuryInfo>();

            // Position i of rule is a treasury id and position i of times is that treasury's
            // weight list; if times has fewer # parts than rule, an ArrayIndexOutOfBoundsException
            // is thrown.
            String[] tids = rule.split("#");
            String[] datas = times.split("#");

            for (int i = 0; i < tids.length; i++) {
                TreasuryInfo ti = new TreasuryInfo();
                tiList.add(ti);

                // A treasury id that is not numeric throws NumberFormatException and aborts
                // building the list.
                ti.setTreasuryId(Integer.parseInt(tids[i]));

                // numMap maps each candidate key to its weight, and tootal sums every weight as
                // the draw's upper bound; a duplicate key overwrites its numMap entry but still
                // adds to tootal.
                Map<Integer, Integer> numMap = new HashMap<Integer, Integer>();
                ti.setNumMap(numMap);
                List<ServiceUtils.ParamInfo> piList = ServiceUtils.parseParam(datas[i]);
                int tootal = 0;
                for (ServiceUtils.ParamInfo paramInfo : piList) {
                    tootal += paramInfo.getValue();
                    numMap.put(paramInfo.getKey(), paramInfo.getValue());
                }

                ti.setTootal(tootal);
            }

            this.tiList = tiList;
        }

        // weighted random pick of one entry per treasury
        Map<Integer, Integer> tiMap = new HashMap<Integer, Integer>();
        for (TreasuryInfo treasuryInfo:tiList) {
            // Example: weights 10 and 30 give tootal 40; a draw below 10 picks the first key
            // iterated, and 10 to 39 picks the second. HashMap order decides which key comes
            // first, but each key keeps its weight's share. A draw equal to tootal matches nothing
            // and leaves that treasury out of the result.
            int random = ServiceUtils.getRandomNum(0, treasuryInfo.getTootal());

            int tootal = 0;
            for (Map.Entry<Integer, Integer> entry : treasuryInfo.getNumMap().entrySet()) {
                tootal += entry.getValue();
                if(random < tootal){
                    tiMap.put(treasuryInfo.getTreasuryId(), entry.getKey());
                    break;
                }
            }
        }

        return tiMap;
    }

}
