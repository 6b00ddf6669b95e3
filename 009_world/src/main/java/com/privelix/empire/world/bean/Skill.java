/*
 * Holds one row of the tab_skill table through annotated getters and turns several of its text
 * columns into lookup structures. The setters for effect_id and sub_skill_id parse their strings
 * as soon as they are called, into effectIdList and subSkillSet. getUpgradeMap and getActParameMap
 * instead parse upgrade and hdtjcs on their first call and keep the result. isSubSkill answers
 * from the set that setSubSkillId filled, so it knows only the ids given through that setter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_skill")
@BeanInfo(loadtype = 0)
public class Skill extends BaseBean {

    private static final long serialVersionUID = 1L;
    private byte skillType;
    private int subType;
    private String effectId;
    private int coolingTime;
    private int consume;
    private int hdtj;
    private String hdtjcs;
    private int scope;
    private String upgrade;
    private int upgradeId;
    private String subSkillId;
    private int rate;// 发动技能概率
    private int isNotSync;// 1 不同步战报
    private int specialAttackParam;
    private int startTime;

    /**
     * Filled only by setSubSkillId and read by isSubSkill; it starts empty, so a skill whose
     * sub_skill_id is null or empty has no sub-skills.
     */
    private Set<Integer> subSkillSet = new HashSet<Integer>();
    /**
     * Filled by setEffectId with the numbers of effect_id, minus any -1 entries, in column order;
     * getEffectIdList hands out this same list object.
     */
    private List<Integer> effectIdList = new ArrayList<Integer>();
    private Map<Integer, Integer> upgradeMap;
    /**
     * Null until the first getActParameMap call; after that the map is kept even if hdtj or hdtjcs
     * change.
     */
    private Map<Integer, Integer> actParameMap;

    /**
     * @return the skillType
     */
    @Basic
    @Column(name = "skill_type", precision = 10)
    public byte getSkillType() {
        return skillType;
    }

    /**
     * @param skillType
     *            the skillType to set
     */
    public void setSkillType(byte skillType) {
        this.skillType = skillType;
    }

    /**
     * @return the subType
     */
    @Basic
    @Column(name = "sub_type")
    public int getSubType() {
        return subType;
    }

    /**
     * @param subType
     *            the subType to set
     */
    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * @return the effectId
     */
    @Basic
    @Column(name = "effect_id")
    public String getEffectId() {
        return effectId;
    }

    /**
     * @param effectId
     *            the effectId to set
     */
    public void setEffectId(String effectId) {
        this.effectId = effectId;
        // Brackets are removed anywhere in the string before splitting on commas, so
        // "[101,-1,102]" gives the pieces 101, -1 and 102; the value must be non-null, and each
        // piece must be an integer with no spaces or parseInt throws NumberFormatException.
        String[] effIds = effectId.replace("[", "").replace("]", "").split(",");
        for (String effId : effIds) {
            // A -1 piece is dropped, so the example above yields [101, 102], and "-1" or "[-1]"
            // adds nothing.
            if (!effId.equals("-1")) {
                effectIdList.add(Integer.parseInt(effId));
            }
        }
    }

    /**
     * @return the coolingTime
     */
    @Basic
    @Column(name = "cooling_time", precision = 10)
    public int getCoolingTime() {
        return coolingTime;
    }

    /**
     * @param coolingTime
     *            the coolingTime to set
     */
    public void setCoolingTime(int coolingTime) {
        this.coolingTime = coolingTime;
    }

    /**
     * @return the consume
     */
    @Basic
    @Column(name = "consume", precision = 10)
    public int getConsume() {
        return consume;
    }

    /**
     * @param consume
     *            the consume to set
     */
    public void setConsume(int consume) {
        this.consume = consume;
    }

    /**
     * @return the hdtj
     */
    @Basic
    @Column(name = "hdtj", precision = 10)
    public int getHdtj() {
        return hdtj;
    }

    /**
     * @param hdtj
     *            the hdtj to set
     */
    public void setHdtj(int hdtj) {
        this.hdtj = hdtj;
    }

    /**
     * @return the hdtjcs
     */
    @Basic
    @Column(name = "hdtjcs", precision = 10)
    public String getHdtjcs() {
        return hdtjcs;
    }

    /**
     * @param hdtjcs
     *            the hdtjcs to set
     */
    public void setHdtjcs(String hdtjcs) {
        this.hdtjcs = hdtjcs;
    }

    /**
     * @return the scope
     */
    @Basic
    @Column(name = "scope", precision = 10)
    public int getScope() {
        return scope;
    }

    /**
     * @param scope
     *            the scope to set
     */
    public void setScope(int scope) {
        this.scope = scope;
    }

    /**
     * @return the upgrade
     */
    @Basic
    @Column(name = "upgrade")
    public String getUpgrade() {
        return upgrade;
    }

    /**
     * @param upgrade
     *            the upgrade to set
     */
    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * @return the upgradeId
     */
    @Basic
    @Column(name = "upgrade_id", precision = 10)
    public int getUpgradeId() {
        return upgradeId;
    }

    /**
     * @param upgradeId
     *            the upgradeId to set
     */
    public void setUpgradeId(int upgradeId) {
        this.upgradeId = upgradeId;
    }

    /**
     * @return the subSkillId
     */
    @Basic
    @Column(name = "sub_skill_id")
    public String getSubSkillId() {
        return subSkillId;
    }

    /**
     * @param subSkillId
     *            the subSkillId to set
     */
    public void setSubSkillId(String subSkillId) {
        this.subSkillId = subSkillId;
        // Brackets are not stripped here: "3,5" gives {3, 5}, while "[3,5]" or "3, 5" makes
        // parseInt throw.
        if (null != this.subSkillId && this.subSkillId.length() > 0) {
            String[] datas = this.subSkillId.split(",");
            for (String skillId : datas) {
                // Being a set, a repeated id such as in "3,3" is stored once.
                subSkillSet.add(Integer.parseInt(skillId));
            }
        }
    }

    /**
     * @return the rate
     */
    @Basic
    @Column(name = "rate")
    public int getRate() {
        return rate;
    }

    /**
     * @param rate
     *            the rate to set
     */
    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * @return the isNotSync
     */
    @Basic
    @Column(name = "isNotSync")
    public int getIsNotSync() {
        return isNotSync;
    }

    /**
     * @param isNotSync
     *            the isNotSync to set
     */
    public void setIsNotSync(int isNotSync) {
        this.isNotSync = isNotSync;
    }

    @Transient
    public List<Integer> getEffectIdList() {
        return effectIdList;
    }

    @Transient
    public Map<Integer, Integer> getUpgradeMap() {
        // Built once and kept, so later setUpgrade calls do not change it; upgrade must be
        // non-null before the first call.
        if (null == upgradeMap) {
            upgradeMap = new HashMap<Integer, Integer>();
            // Exactly "-1" leaves the map empty.
            if (!upgrade.equals("-1")) {
                String[] upgradeInfo = upgrade.replace("[", "").replace("]", "")
                        .split(",");
                // Only the first two numbers count: "[2001,5]" gives {2001=5}; numbers after them
                // are ignored, and fewer than two throw ArrayIndexOutOfBoundsException.
                upgradeMap.put(Integer.parseInt(upgradeInfo[0]),
                        Integer.parseInt(upgradeInfo[1]));
            }
        }
        return upgradeMap;
    }

    @Transient
    public Map<Integer, Integer> getActParameMap() {
        if (null == actParameMap) {
            actParameMap = new HashMap<Integer, Integer>();
            // Pairs are read only when hdtj is 2; for any other value the map stays empty and
            // hdtjcs is not touched.
            if (hdtj == 2) {
                // All brackets go first, then entries split on &: "[1,10]&[2,20]" becomes "1,10"
                // and "2,20", giving {1=10, 2=20}; a repeated key keeps its last value.
                String[] datas = hdtjcs.replace("[", "").replace("]", "")
                        .split("&");
                for (String data : datas) {
                    String[] parameInfo = data.split(",");
                    actParameMap.put(Integer.parseInt(parameInfo[0]),
                            Integer.parseInt(parameInfo[1]));
                }
            }
        }
        return actParameMap;
    }

    @Transient
    public boolean isSubSkill(int skillId) {
        // Autoboxes skillId and looks it up among the ids parsed by setSubSkillId; false whenever
        // that column was null or empty.
        return subSkillSet.contains(skillId);
    }

    /**
     * @return the specialAttackParam
     */
    @Basic
    @Column(name = "specialAttackParam")
    public int getSpecialAttackParam() {
        return specialAttackParam;
    }

    /**
     * @param specialAttackParam
     *            the specialAttackParam to set
     */
    public void setSpecialAttackParam(int specialAttackParam) {
        this.specialAttackParam = specialAttackParam;
    }

    /**
     * @return the startTime
     */
    @Basic
    @Column(name = "start_time")
    public int getStartTime() {
        return startTime;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
