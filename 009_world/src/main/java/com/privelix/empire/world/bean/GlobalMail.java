/*
 * Carries one server-wide mail: its ID, sender, send and end times, theme, content, attachment
 * string and origin code, plus restriction strings for channel, VIP level, player level range and
 * login days. Every getter is @Transient and none has @Column, so JPA maps no column through these
 * properties. Values are kept exactly as set, with no parsing or checking here. Because the
 * restrictions are plain strings, any range or list inside them is interpreted by other code.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 全局邮件信息
 *
 */
@Entity
@Table(name = "game_global_mail")
@BeanInfo(loadtype = 0)
public class GlobalMail extends BaseExtBean {

    /**
     * A fixed version number for Java serialization, so serialized instances stay readable after
     * compatible changes to this class.
     */
    private static final long serialVersionUID = 1L;

    /** 邮件ID */
    private int sendId;

    /** 发件人 */
    private String sender;

    /** 发送时间 */
    private Date sendTime = new Date();

    /** 结束时间 */
    private Date endTime;

    /** 邮件主题 */
    private String theme;

    /** 邮件内容 */
    private String content;

    /** 邮件附件 */
    private String attachments;

    /** 奖励来源 */
    private int origin;

    /** 渠道ID限制 */
    private String channelIds;

    /** vip等级限制 */
    private String vipLevel;

    /** 玩家最低等级限制 */
    private String playerLevelMin;

    /** 玩家最高等级限制 */
    private String playerLevelMax;

    /** 登录天数限制 */
    private String loginDaysRestrict;

    /**
     * sendTime starts as the moment this object was constructed and keeps that value until
     * setSendTime replaces it.
     */
    @Transient
    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    @Transient
    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Transient
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Transient
    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    @Transient
    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * endTime has no initializer, so it reads null until setEndTime runs, and callers comparing
     * dates must handle that.
     */
    @Transient
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Transient
    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    @Transient
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
    
    /**
     * The channel, VIP, level and login-day limits have no initializer, so an unset limit reads as
     * null rather than an empty string.
     */
    @Transient
    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    @Transient
    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Transient
    public String getPlayerLevelMin() {
        return playerLevelMin;
    }

    public void setPlayerLevelMin(String playerLevelMin) {
        this.playerLevelMin = playerLevelMin;
    }

    @Transient
    public String getPlayerLevelMax() {
        return playerLevelMax;
    }

    public void setPlayerLevelMax(String playerLevelMax) {
        this.playerLevelMax = playerLevelMax;
    }

    @Transient
    public String getLoginDaysRestrict() {
        return loginDaysRestrict;
    }

    public void setLoginDaysRestrict(String loginDaysRestrict) {
        this.loginDaysRestrict = loginDaysRestrict;
    }


}
