/*
 * Describes one title a player holds. Jackson serializes the id, status, type and start/end times,
 * and ignores the name and remaining duration. Two getters fill their values lazily. getType reads
 * the type from the cached Achievement with the same id when none is set. getName asks the title
 * service to set the name for a given player, and falls back to an empty string with an error log.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import org.apache.log4j.Logger;

/**
 * 称号成就基础信息
 *
 */
public class PlayerTitle {
    @JsonIgnore
    private static Logger log = Logger.getLogger(PlayerTitle.class);
    public static final int TS = 1;
    public static final int HD = 2;
    public static final int GH = 3;
    public static final int GX = 4;
    public static final int CJ = 5;
    public static final int ST = 6;
    public static final int ZD = 7;
    /**
     * 称号编号
     */
    private int titleId;
    /**
     * 称号状态
     */
    private int status;
    /**
     * 称号类型
     */
    private int type;
    /**
     * 称号名字
     */
    @JsonIgnore
    private String name;
    /**
     * 剩余时效,小于0表示无时效
     */
    @JsonIgnore
    private int remain;
    /**
     * 称号开始时间
     */
    private long staTime = -1;
    /**
     * 称号结束时间
     */
    private long endTime = -1;

    /**
     * The no-arg constructor leaves remain at 0, while the id constructor sets it to -1, the
     * no-limit value. staTime and endTime are -1 after either constructor.
     */
    public PlayerTitle() {
        super();
    }

    public PlayerTitle(int titleId) {
        super();
        this.titleId = titleId;
        this.remain = -1;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * A type of 0 means unset. When the Achievement is found, its type is stored, so later calls
     * skip the cache lookup. When it is absent or the lookup throws, 0 is returned and the lookup
     * runs again on the next call.
     */
    public int getType() {
        // 类型未设置时从成就配置中读取
        if (0 == this.type) {
            try {
                Achievement title = (Achievement) ServiceManager.getManager().getCacheService().getBean(Achievement.class, titleId);
                if (null != title) {
                    type = title.getType();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JsonIgnore
    public String getName(int playerId) {
        if (null == this.name) {
            ServiceManager.getManager().getTitleService().setTitleName(playerId, this);
        }
        if (this.name == null) {
            this.name = "";
            log.error("玩家：" + playerId + "称号" + this.titleId + "为空");
        }
        return this.name;
    }


    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public long getStaTime() {
        return staTime;
    }

    public void setStaTime(long staTime) {
        this.staTime = staTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
