/*
 * Maps one row of tab_buff into seven integer fields, each with a getter that carries its column
 * mapping and a plain setter. No field is derived from another and nothing is validated, so values
 * arrive exactly as stored. The precision of 10 repeated on every getter matters in JPA only for
 * decimal columns, so it has no effect on these int columns.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_buff")
@BeanInfo(loadtype = 0)
public class Buff extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int buffType;
    private int buffLevel;
    private int onsetType;
    private int effectId;
    private int disperse;
    private int interval;
    private int duration;

    @Basic
    @Column(name = "buff_type", precision = 10)
    public int getBuffType() {
        return buffType;
    }

    public void setBuffType(int buffType) {
        this.buffType = buffType;
    }

    @Basic
    @Column(name = "buff_level", precision = 10)
    public int getBuffLevel() {
        return buffLevel;
    }

    public void setBuffLevel(int buffLevel) {
        this.buffLevel = buffLevel;
    }

    @Basic
    @Column(name = "onset_type", precision = 10)
    public int getOnsetType() {
        return onsetType;
    }

    public void setOnsetType(int onsetType) {
        this.onsetType = onsetType;
    }

    @Basic
    @Column(name = "effect_id", precision = 10)
    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    @Basic
    @Column(name = "disperse", precision = 10)
    public int getDisperse() {
        return disperse;
    }

    public void setDisperse(int disperse) {
        this.disperse = disperse;
    }

    /**
     * interval is a reserved word in MySQL, so any hand-written SQL against this column needs to
     * quote the name.
     */
    @Basic
    @Column(name = "interval", precision = 10)
    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Basic
    @Column(name = "duration", precision = 10)
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
