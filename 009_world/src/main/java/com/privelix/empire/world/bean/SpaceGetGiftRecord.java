/*
 * Holds a per-player record in which player_id is the only mapped column; getTimes and curDate are
 * marked @Transient, so the column mapping leaves them out. The player id getter is marked as the
 * cache key with playerid set, and curDate passes to and from JSON through the JsonDateSerializer
 * and JsonDateDeserialize classes.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_space_gift_record")
@BeanInfo(loadtype = 1)
public class SpaceGetGiftRecord extends BaseExtBean {

    private static final long serialVersionUID = 1L;

    private int playerId;
    private int getTimes;
    /**
     * Serialized by JsonDateSerializer on the getter and read back by JsonDateDeserialize on the
     * setter, so the two must agree on the date format.
     */
    private Date curDate;

    /**
     * @return the playerId
     */
    @Basic
    @Column(name = "player_id")
    @CacheKey(playerid = true)
    public int getPlayerId() {
        return playerId;
    }

    /**
     * @param playerId
     *            the playerId to set
     */
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    /**
     * @return the getTimes
     */
    @Transient
    public int getGetTimes() {
        return getTimes;
    }

    /**
     * @param getTimes
     *            the getTimes to set
     */
    public void setGetTimes(int getTimes) {
        this.getTimes = getTimes;
    }

    /**
     * @return the curDate
     */
    @Transient
    @JsonSerialize(using = JsonDateSerializer.class)
    public Date getCurDate() {
        return curDate;
    }

    /**
     * @param curDate
     *            the curDate to set
     */
    @JsonDeserialize(using = JsonDateDeserialize.class)
    public void setCurDate(Date curDate) {
        this.curDate = curDate;
    }
}
