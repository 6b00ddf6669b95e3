/*
 * Config row for a voice chat button: a scene type read from column type, a show level, an open
 * level and a channel string.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 语音
 */
@Entity
@Table(name = "tab_talk_button_info")
@BeanInfo(loadtype = 0)
public class VoiceChatButtonInfo extends BaseBean{

    private static final long serialVersionUID = 1L;
    
    /** 场景类型*/
    private int sceneType;

    /** 显示等级*/
    private int showLevel;

    /** 开放等级*/
    private int openLevel;

    /** 开放渠道*/
    private String channel;

    /**
     * Public no-argument constructor, which JPA requires for entities; it does nothing beyond
     * calling super().
     */
    public VoiceChatButtonInfo() {
        super();
    }

    /**
     * The property sceneType is stored under the column type, so queries on the table must use
     * that column name.
     */
    @Column(name = "type")
    public int getSceneType() {
        return sceneType;
    }

    @Column(name = "show_level")
    public int getShowLevel() {
        return showLevel;
    }

    @Column(name = "open_level")
    public int getOpenLevel() {
        return openLevel;
    }

    @Column(name = "channel")
    public String getChannel() {
        return channel;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public void setOpenLevel(int openLevel) {
        this.openLevel = openLevel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
