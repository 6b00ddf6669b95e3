/*
 * Personal space operations. It covers PlayerSpace and Flowers lookups, visits, messages, joining
 * and flower-sending checks, and location and distance handling. It also covers gift records, the
 * weekly flower rank, and attribute and recommend-weight refreshes. Most methods take plain int
 * player ids. Login-time, logout, level-up and daily setup take a WorldPlayer. The message,
 * flowers and join list getters return reply types from the space protocol package.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.space.GetFlowersListOk;
import com.privelix.empire.protocol.data.space.GetJoinListOk;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.world.bean.Flowers;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceGetGiftRecord;
import com.privelix.empire.world.bean.SpaceReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.data.AbstractData;

/*
 * 玩家个人空间相关
 */
public interface IPlayerSpaceService {
	
	/**
	 * Keyed by a String bossId, with an int status.
	 */
	void updatePhotoStatus(String bossId, int status);
	
	PlayerSpace getPlayerSpace(int playerId);
	
	Flowers getFlowers(int playerId);
	
	void updatePlayerSpace(int playerId);
	
	void visitors(int playerId, int visitorId);
	
	void sendMessage(int senderId, int receiverId, String content);
	
	void joinPlayer(int firstPlayerId, int secondPlayerId, boolean isAdd);
	
	/**
	 * checkSendFlowers and checkJoinPlayer return an int result rather than a boolean.
	 */
	int checkSendFlowers(int firstPlayerId, int secondPlayerId);
	
	int checkJoinPlayer(int firstPlayerId, int secondPlayerId);
	
	/**
	 * Latitude and longitude are ints, and the distance comes back as a String.
	 */
	String getDistance(int latitude, int longitude); 
	
	SpaceReward getRandomSpaceReward();
	
	void loginCheckSpaceInfo(int playerId);
	
	/**
	 * Returns a boolean for whether the gift count change went through on the given PlayerSpace.
	 */
	boolean changeGiftNum(PlayerSpace playerSpace, int num);
	
	void upLevel(WorldPlayer player);
	
	void clearWeekRank();
	
	void updateRankInfo(int playerId);
	
	void updateAttribute(int playerId);
	
	void updateRecommendWeight(PlayerSpace playerSpace);
	
	GetMessageListOk getMessageList(int playerId);
	GetFlowersListOk getFlowersList(int playerId);
	void onLogout(WorldPlayer player);
	void checkPlayerSpaceSendFlowerRedDot(int playerId);
	
	void sendBuild(int playerId, int buildId);
	GetJoinListOk getJoinListOk(int playerId);
	
	void refreshWeelyFlowerRank();
	
	/**
	 * The only method in this interface that declares throws Exception. It also receives the
	 * AbstractData protocol message that carried the new location.
	 */
	void updateLocation(int playerId, int latitude, int longitude, AbstractData info) throws Exception;
	
	void delSpacePhoto(int playerId, int[] photoId);
	
	void initBaseData();
	
	String getChannelDefaultImage(int channelId);
	
	SpaceGetGiftRecord getSpaceGetGiftRecord(WorldPlayer player);
	
	void updateSpaceGetGiftRecord(SpaceGetGiftRecord spaceGetGiftRecord);

	void initEveryDay(WorldPlayer player);
	
	boolean isInWeeklyFlowerRank(int playerId);
	
	void updatePlayerHeadSculCache(WorldPlayer player, PlayerSpace playerSpace);
}
