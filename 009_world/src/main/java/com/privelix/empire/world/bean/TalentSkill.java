/*
 * Holds one row of tab_talent_skill and keeps parsed forms of its attribute and consume strings
 * beside them. Each string setter parses its text through ServiceUtils.parseParam at once, so the
 * lists match the strings as loaded. The list setters replace a list without touching its string,
 * and the list getters are @Transient, so only the plain fields map to columns.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_talent_skill")
@BeanInfo(loadtype = 0)
public class TalentSkill extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int type;
    private int level;
    private String attribute;
    private String consume;
    private int awakeLevel;

    /**
     * Package-private, and null until setConsume or setCostList runs; attributeList likewise waits
     * for setAttribute or setAttributeList.
     */
    List<ServiceUtils.ParamInfo> costList;
    List<ServiceUtils.ParamInfo> attributeList;

    @Column(name = "type")
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Column(name = "level")
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Column(name = "attribute")
    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
        // Parsed again on every set, so getAttributeList follows the latest attribute string until
        // setAttributeList overrides it.
        attributeList = ServiceUtils.parseParam(attribute);
    }

    @Column(name = "consume")
    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
        costList = ServiceUtils.parseParam(consume);
    }

    /**
     * @return the costList
     */
    @Transient
    public List<ServiceUtils.ParamInfo> getCostList() {
        return costList;
    }

    /**
     * @param costList
     *            the costList to set
     */
    public void setCostList(List<ServiceUtils.ParamInfo> costList) {
        // Replaces the parsed list only; getConsume still returns the old string, and a later
        // setConsume parses again and overwrites this list.
        this.costList = costList;
    }

    /**
     * @return the attributeList
     */
    @Transient
    public List<ServiceUtils.ParamInfo> getAttributeList() {
        return attributeList;
    }

    /**
     * @param attributeList
     *            the attributeList to set
     */
    public void setAttributeList(List<ServiceUtils.ParamInfo> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * @return the awakeLevel
     */
    @Column(name = "awake_level")
    public int getAwakeLevel() {
        return awakeLevel;
    }

    /**
     * @param awakeLevel
     *            the awakeLevel to set
     */
    public void setAwakeLevel(int awakeLevel) {
        this.awakeLevel = awakeLevel;
    }
}
