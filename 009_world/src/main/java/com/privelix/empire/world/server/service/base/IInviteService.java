/*
 * Declares invite code handling. It covers writing an invite code, loading or creating a player's
 * InviteFriendInfo, syncing invite data, updating both inviter and invitee details, reward claims
 * and list requests, plus service-wide InviteServiceInfo and a startup task hook.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.InviteFriendInfo;
import com.privelix.empire.world.bean.InviteServiceInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.data.AbstractData;

public interface IInviteService {

	public InviteServiceInfo getInviteServiceInfo();

	/**
	 * 同步玩家所填写邀请码对应的邀请者信息
	 * 
	 * @param player
	 */
	public void requestWriteFriendInfo(WorldPlayer player);

	public void initInviteTask();

	/**
	 * 
	 * @param playerid
	 *            1. 查找缓存数据 2. 没有新增缓存数据
	 */
	public InviteFriendInfo initInvitePlayerInfo(int playerid);

	public InviteFriendInfo getInviteInfoByPlayer(int playerid);

	/**
	 * Takes the writing player's id and the friend's id, with no WorldPlayer, so it can be called
	 * for players not online.
	 */
	public void updateInviteFailed(int writePlayerId, int friendId);

	/**
	 * Every friend detail is passed as a separate field, and add is a plain int count, so callers
	 * must gather the values before the call.
	 */
	public void updateInvite(int playerid, int friendId, String friendName, int headId, int faceId, int level, int sex, int vipLevel, int colour, int fighting, int add);

	public void updateInviteFriend(int playerid, String playerName, int picture, int face, int level, int vipLevel, int friendId, int sex, int colour, int fighting);

	public void update(InviteFriendInfo inviteFriendInfo);

	/**
	 * 请求 填写邀请码接口
	 */
	public void addInviteFriend(WorldPlayer player, String inviteCode);

	public void synInviteInfo(WorldPlayer player, int playerid);

	/**
	 * The short overload takes only the target id; this one also takes a flag and an isadd int.
	 */
	public void synInviteInfo(WorldPlayer player, int playerid, boolean flag,int isadd);

	/**
	 * Takes the raw AbstractData and returns a String, unlike the void request methods around it.
	 */
	public String requestReward(WorldPlayer player, AbstractData data);

	public void requestInviteFriendList(WorldPlayer player, AbstractData data);
}
