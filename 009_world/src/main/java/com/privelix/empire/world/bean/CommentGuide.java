/*
 * Keyed by the type byte, each tab_comment_guide row carries three raw strings: a start condition,
 * a finish condition and a reward.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * @description: 玩家点评指导配置
 *
 */

@Entity
@Table(name = "tab_comment_guide")
@BeanInfo(loadtype = 0)
public class CommentGuide extends BaseBean {

    private static final long serialVersionUID = 1L;

    private byte guildType;
    private String enableParamStr;
    private String finishParamStr;
    private String rewardStr;

    /**
     * The field is named guildType but maps to column type, and it is the cache key for these
     * rows.
     */
    @CacheKey
    @Column(name = "type")
    public byte getGuildType() {
        return guildType;
    }

    public void setGuildType(byte guildType) {
        this.guildType = guildType;
    }

    /**
     * The start, finish and reward strings are returned as stored; none is parsed here, so format
     * errors only surface where they are read.
     */
    @Column(name = "param_start")
    public String getEnableParamStr() {
        return enableParamStr;
    }

    public void setEnableParamStr(String enableParamStr) {
        this.enableParamStr = enableParamStr;
    }

    @Column(name = "param_finish")
    public String getFinishParamStr() {
        return finishParamStr;
    }

    public void setFinishParamStr(String finishParamStr) {
        this.finishParamStr = finishParamStr;
    }

    @Column(name = "reward")
    public String getRewardStr() {
        return rewardStr;
    }

    public void setRewardStr(String rewardStr) {
        this.rewardStr = rewardStr;
    }
}
