/*
 * Declares the friend contract for the world server. It covers friend list lookup, adding,
 * approving and deleting friends, cross-server variants that use ids and a server id, chum and
 * blacklist handling, ShuangXiu requests, and a daily per-player hook. Many queries come as
 * overloads taking a WorldPlayer, a FriendInfo or a plain player id, so callers that only hold an
 * id can use them.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendEvent;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import java.util.List;
import java.util.Set;

public interface IFriendService {

	public FriendInfo getAllFriendList(int playerId);

	public FriendInfo getAllFriendList(WorldPlayer player);

	public List<PlayerSocialInfo> getOnlineCrossFriendList(WorldPlayer player);

	public List<PlayerSocialInfo> getOnlineCrossFriendListByLevelLimit(WorldPlayer player, int level);

	public List<Friend> getFriendList(WorldPlayer player);

	public List<Friend> getFriendList(FriendInfo friendInfo);

	/**
	 * The sex overloads narrow a friend list to one sex value, taken from either a WorldPlayer or
	 * an already loaded FriendInfo.
	 */
	public List<Friend> getFriendList(WorldPlayer player, int sex);

	public List<Friend> getFriendList(FriendInfo friendInfo, int sex);

	public void deleteFriend(int playerId, int friendId);

	/**
	 * The int[] overloads of deleteFriend, sendDeleteFriend and deleteAccept take many friend ids
	 * in one call; the int forms take one.
	 */
	public void deleteFriend(int playerId, int[] friendId);

	/**
	 * Returns a byte rather than a boolean, so callers get a status code to branch on.
	 */
	public byte addFriend(int playerId, int friendId);

	public boolean exist(WorldPlayer player, int friendId);

	public void update(FriendInfo friendInfo);

	/**
	 * SendLoveLetterHandler treats a null result as not being friends. Otherwise it compares the
	 * entry's getFriendNum with a configured threshold.
	 */
	public Friend getFriend(WorldPlayer player, int friendId);

	public void sendFriendList(WorldPlayer worldPlayer);

	public Friend getFriend(FriendInfo friendInfo, int friendId);

	public int getFriendNum(int playerId);

	public int getApproveFriendNum(int playerId);

	public boolean isFriend(WorldPlayer player, int friendId);

	public boolean isFriend(int playerId, int friendId);

	public void notifyFriend(WorldPlayer player);

	public void crossApproveNotify(WorldPlayer player, int targetId);

	/**
	 * The cross methods work on plain ids, and crossApprove also takes the player's server id,
	 * instead of a WorldPlayer for the other side.
	 */
	public void crossApprove(int playerId, int friendId, int playerServerId);

	public void crossApproveOk(int playerId, int targetId, int result);

	public boolean approve(WorldPlayer player, int friendId);

	public boolean isApply(WorldPlayer player, int friendId);

	public boolean isApply(int playerId, int friendId);

	public List<Friend> getApplyFriend(FriendInfo friendInfo);

	public List<Friend> getApplyFriend(WorldPlayer player);

	public void sendFriendOperation(WorldPlayer player, int[] friendId);

	public void sendVigor(WorldPlayer worldPlayer, int friendId);

	public void sendFriendAcceptOKList(WorldPlayer player);

	public void sendDeleteFriend(int playerId, int[] friendId, byte deleteType);

	public void sendDeleteFriend(int playerId, int friendId, byte deleteType);

	public void deleteAccept(int playerId, int[] friendId);

	public void deleteAccept(int playerId, int friendId);

	/**
	 * Two shapes: one returns a Set of ids, and the other a List of Player beans filtered by an
	 * extra type byte.
	 */
	public Set<Integer> getFriendAndGuildMember(WorldPlayer player, byte playerType);

	public List<Player> getFriendAndGuildMember(WorldPlayer worldPlayer, byte type, byte playerType);

	public void initEveryDay(WorldPlayer player);

	public void crossAddFriendNotApprove(int playerId, int otherId);

	public void addFriendNotApprove(int playerId, int otherId);

	public boolean isHasFriend(WorldPlayer player, List<Integer> playerIdList);

	/**
	 * Both limits are looked up by VIP level alone, not by player.
	 */
	public int getMaxFriendCount(int vipLevel);

	public int getFriendReceiveUpper(int vipLevel);

	/**
	 * Takes both sides' FriendInfo, so one call can raise the friend count held in each record.
	 * The marriage check later reads this count through getFriendNum.
	 */
	public void addFriendNum(FriendInfo f1, FriendInfo f2, int num);

	public void addEvent(FriendInfo f1, FriendEvent event);

	public void fight(List<Integer> playerIds, int type);

	public boolean addChum(FriendInfo friendInfo, int chumId);

	public boolean removeChum(FriendInfo friendInfo, int chumId);

	public int getChumNum(FriendInfo friendInfo);

	public void updateSpaceTime(int playerId, int spacePlayerId);

	public void pushBlackList(WorldPlayer wPlayer);

	/**
	 * ShuangXiu requests come as WorldPlayer-based entry points (requestAddShuangXiu,
	 * requestApproveShuangXiu) and id-based ones (addShuangXiuReq, approveShuangXiu).
	 * approveShuangXiu also carries the sender's server id.
	 */
	public void requestAddShuangXiu(WorldPlayer player,int playerId);

	public void addShuangXiuReq(int fromId,int toId);

	public void requestApproveShuangXiu(WorldPlayer player,int playerId,byte opType);

	public void approveShuangXiu(int fromServerId,int fromId,int toId,byte opType);
}
