/*
 * Persistent record of one red-dot notice sent to a player: its type, a short value, the send time
 * and the player id, stored in table game_reddot_send_info. Because the JPA annotations sit on the
 * getters, JPA reads and writes each field through its getter and setter pair.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 红点信息
 */

@Entity
@Table(name = "game_reddot_send_info")
@BeanInfo(loadtype = 0)
public class RedDotSendInfo extends BaseBean {

	
	private static final long serialVersionUID = 1L;

	// 红点类型
    private int redDotType;
    // 红点的值
    private short redDotValue;
    // 发送时间
    private long sendTime;
    // 角色id
    private int  playerId;

    /**
     * No-argument constructor, which JPA needs in order to create the entity when loading rows.
     */
    public RedDotSendInfo(){
    	
    }
    /**
     * Fills all four fields at once. redDotValue is a short, so an int argument must be cast by
     * the caller, and a value such as 40000 wraps to -25536.
     */
    public RedDotSendInfo(int redDotType, short redDotValue, long sendTime,int playerId){
    	this.redDotType = redDotType;
    	this.redDotValue = redDotValue;
    	this.sendTime = sendTime;
    	this.playerId = playerId;
    }
    @Basic
	@Column(name = "reddot_type")
	public int getRedDotType() {
		return redDotType;
	}
	public void setRedDotType(int redDotType) {
		this.redDotType = redDotType;
	}
    
	@Basic
    @Column(name="send_time")
	public long getSendTime() {
		return sendTime;
	}
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}
	
	@Basic
    @Column(name="player_id")
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
	@Basic
	@Column(name = "reddot_value")
	public short getRedDotValue() {
		return redDotValue;
	}
	public void setRedDotValue(short redDotValue) {
		this.redDotValue = redDotValue;
	}
	
}
