package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.space.GetFlowersListOk;
import com.privelix.empire.protocol.data.space.GetJoinListOk;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.world.bean.Flowers;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceGetGiftRecord;
import com.privelix.empire.world.bean.SpaceReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.protocol.data.AbstractData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PlayerSpaceService")
public class PlayerSpaceService implements IPlayerSpaceService {
	/** 待审核的照片: 玩家ID -> (位置 -> 照片地址) */
	private static final Map<Integer, Map<Integer, String>> pendingPhotos = new ConcurrentHashMap<Integer, Map<Integer, String>>();

	public static void addPendingPhoto(int playerId, int index, String photoUrl) {
		pendingPhotos.computeIfAbsent(playerId, k -> new ConcurrentHashMap<Integer, String>()).put(index, photoUrl);
	}

	public static void delPendingPhoto(int playerId, int index) {
		Map<Integer, String> photos = pendingPhotos.get(playerId);
		if (photos != null) {
			photos.remove(index);
		}
	}

	@Override
	public void updatePhotoStatus(String bossId, int status) {
	}

	@Override
	public PlayerSpace getPlayerSpace(int playerId) {
		return null;
	}

	@Override
	public Flowers getFlowers(int playerId) {
		return null;
	}

	@Override
	public void updatePlayerSpace(int playerId) {
	}

	@Override
	public void visitors(int playerId, int visitorId) {
	}

	@Override
	public void sendMessage(int senderId, int receiverId, String content) {
	}

	@Override
	public void joinPlayer(int firstPlayerId, int secondPlayerId, boolean isAdd) {
	}

	@Override
	public int checkSendFlowers(int firstPlayerId, int secondPlayerId) {
		return 0;
	}

	@Override
	public int checkJoinPlayer(int firstPlayerId, int secondPlayerId) {
		return 0;
	}

	@Override
	public String getDistance(int latitude, int longitude) {
		return null;
	}

	@Override
	public SpaceReward getRandomSpaceReward() {
		return null;
	}

	@Override
	public void loginCheckSpaceInfo(int playerId) {
	}

	@Override
	public boolean changeGiftNum(PlayerSpace playerSpace, int num) {
		return false;
	}

	@Override
	public void upLevel(WorldPlayer player) {
	}

	@Override
	public void clearWeekRank() {
	}

	@Override
	public void updateRankInfo(int playerId) {
	}

	@Override
	public void updateAttribute(int playerId) {
	}

	@Override
	public void updateRecommendWeight(PlayerSpace playerSpace) {
	}

	@Override
	public GetMessageListOk getMessageList(int playerId) {
		return null;
	}

	@Override
	public GetFlowersListOk getFlowersList(int playerId) {
		return null;
	}

	@Override
	public void onLogout(WorldPlayer player) {
	}

	@Override
	public void checkPlayerSpaceSendFlowerRedDot(int playerId) {
	}

	@Override
	public void sendBuild(int playerId, int buildId) {
	}

	@Override
	public GetJoinListOk getJoinListOk(int playerId) {
		return null;
	}

	@Override
	public void refreshWeelyFlowerRank() {
	}

	@Override
	public void updateLocation(int playerId, int latitude, int longitude, AbstractData info) throws Exception {
	}

	@Override
	public void delSpacePhoto(int playerId, int[] photoId) {
	}

	@Override
	public void initBaseData() {
	}

	@Override
	public String getChannelDefaultImage(int channelId) {
		return null;
	}

	@Override
	public SpaceGetGiftRecord getSpaceGetGiftRecord(WorldPlayer player) {
		return null;
	}

	@Override
	public void updateSpaceGetGiftRecord(SpaceGetGiftRecord spaceGetGiftRecord) {
	}

	@Override
	public void initEveryDay(WorldPlayer player) {
	}

	@Override
	public boolean isInWeeklyFlowerRank(int playerId) {
		return false;
	}

	@Override
	public void updatePlayerHeadSculCache(WorldPlayer player, PlayerSpace playerSpace) {
	}
}
