/*
 * Holds one player's invite-friend record, with the player id marked as the cache key and the bean
 * loaded with loadtype 1. player_id is the only mapped column. The invited-friend map, the friend
 * this player wrote in, the player's own invite code, the invited id and the finished-task map are
 * all @Transient, so they exist only in memory as callers set them.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 邀请好友记录
 * 
 */
@Entity
@Table(name = "game_player_invite")
@BeanInfo(loadtype = 1)
public class InviteFriendInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 玩家id
	 */
	private int playerid;

	/**
	 * 邀请好友
	 */
	private Map<Integer, InviteFriend> inviteFriend;
	/**
	 * 我邀请的
	 */
	private int invitedFriendId;
	/**
	 * 我写的邀请的对象
	 */
	private InviteFriend writeInviteFriend;
	/**
	 * 我的邀请码
	 */
	private String myInviteCode;
	/**
	 * 完成的邀请好友的任务
	 */
	private Map<Integer, InviteTaskInfo> taskFinish;

	@Basic
	@Column(name = "player_id")
	@CacheKey(playerid = true)
	public int getPlayerid() {
		return playerid;
	}

	public void setPlayerid(int playerid) {
		this.playerid = playerid;
	}

	/**
	 * The maps are returned as the same instances that were set, and are null if never set.
	 * Callers that add entries change this record directly.
	 */
	@Transient
	public Map<Integer, InviteFriend> getInviteFriend() {
		return inviteFriend;
	}

	public void setInviteFriend(Map<Integer, InviteFriend> inviteFriend) {
		this.inviteFriend = inviteFriend;
	}

	@Transient
	public Map<Integer, InviteTaskInfo> getTaskFinish() {
		return taskFinish;
	}

	public void setTaskFinish(Map<Integer, InviteTaskInfo> taskFinish) {
		this.taskFinish = taskFinish;
	}

	@Transient
	public InviteFriend getWriteInviteFriend() {
		return writeInviteFriend;
	}

	public void setWriteInviteFriend(InviteFriend writeInviteFriend) {
		this.writeInviteFriend = writeInviteFriend;
	}

	@Transient
	public String getMyInviteCode() {
		return myInviteCode;
	}

	public void setMyInviteCode(String myInviteCode) {
		this.myInviteCode = myInviteCode;
	}

	@Transient
	public int getInvitedFriendId() {
		return invitedFriendId;
	}

	public void setInvitedFriendId(int invitedFriendId) {
		this.invitedFriendId = invitedFriendId;
	}

}
