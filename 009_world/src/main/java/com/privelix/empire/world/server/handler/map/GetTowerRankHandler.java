/*
 * Builds the tower leaderboard reply from the ranked tuples returned by the player map service.
 * Each tuple's element is a player id string, and its score is the floor scaled by
 * PlayerMapService.CONTROLDIGI. For each entry the handler loads the player and, if the player has
 * one, the guild, then appends fields to parallel arrays in the set's order. Entries whose player
 * cannot be loaded are removed from the ranking and left out of the reply. The requester's best
 * floor and one-based rank are included.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetTowerRankOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.impl.PlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import redis.clients.jedis.Tuple;

/**
 * 获取爬塔排行榜<br>
 * <p>
 * <b>功能：</b>获取爬塔排行榜
 * <ul>
 * <li>获取自己的当前排行</li>
 * <li>获取排行榜数据</li>
 * </ul>
 * </p>
 * <b>协议说明：</b>
 * <ul>
 * <li>请求：GetTowerRank</li>
 * <li>返回：GetTowerRankOk</li>
 * </ul>
 */
public class GetTowerRankHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetTowerRankHandler.class);

	/**
	 * 处理器主方法：获取排行榜
	 * 
	 * @param data
	 *            数据对象
	 * @throws Exception
	 */
    @SuppressWarnings("rawtypes")
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = (WorldPlayer) session.getPlayer(data.getSessionId());
		try {
			// 获取玩家信息
			PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(worldPlayer.getId());
			// 得到我的排名
			int myRank = ServiceManager.getManager().getPlayerMapService().getPlayerTowerRank(worldPlayer.getId()) + 1;

			// 得到排行榜数据
			Set<Tuple> rankList = ServiceManager.getManager().getPlayerMapService().getTowerRank();
			// Parallel lists: index i in each one describes the same ranked player, so all of them
			// are appended together in the loop.
			List<Integer> playerId = new ArrayList<>();
			List<Integer> playerLevel = new ArrayList<>();
			List<Byte> playerSex = new ArrayList<>();
			List<String> playerName = new ArrayList<>();
			List<String> playerGuild = new ArrayList<>();
			List<Integer> playerFloor = new ArrayList<>();
			List<Integer> headId = new ArrayList<Integer>();
			List<Integer> faceId = new ArrayList<Integer>();
			List<Integer> colour = new ArrayList<Integer>();
			List<Byte> vipLevel = new ArrayList<Byte>();
			Player player = null;
			for (Tuple tuple : rankList) {
				// 获取Player对象
				int pId = Integer.parseInt(tuple.getElement());
				player = (Player) ServiceManager.getManager().getPlayerService().getPlayerById(pId);
				if (null == player) {
					// A player that cannot be found is removed from the ranking, and continue
					// keeps every list free of that entry.
					ServiceManager.getManager().getPlayerMapService().remTowerRank(pId);
					continue;
				}
				// 获取军团信息
				GuildInfo guildInfo = null;
				// A guild id of 0 or less skips the lookup; a missing guild also sends an empty
				// string.
				if(player.getGuildId()>0){
					guildInfo = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
				}
				playerId.add(pId);
				playerLevel.add(player.getLevel());
				playerSex.add(player.getSex());
				playerName.add(player.getName());
				playerGuild.add(null == guildInfo ? "" : guildInfo.getName());
				// 注意分数的设置，需要恢复层数
				playerFloor.add((int) (tuple.getScore() / PlayerMapService.CONTROLDIGI));
				headId.add(player.getHeadId());
				faceId.add(player.getFaceId());
				vipLevel.add((byte)player.getVipLevel());
				colour.add(player.getHeadcolour());
			}
			// 返回排行榜数据
			GetTowerRankOk gtro = new GetTowerRankOk(data.getSessionId(), data.getSerial());
			gtro.setTopFloor(pmi.getTopTowerFloor());
			gtro.setMyRank(myRank);
			gtro.setPlaterId(ServiceUtils.getInts(playerId.toArray()));
			gtro.setPlayerLevel(ServiceUtils.getInts(playerLevel.toArray()));
			gtro.setPlayerSex(ServiceUtils.getBytes(playerSex.toArray()));
			// toArray with an empty String[] gives typed arrays for the name and guild fields.
			gtro.setPlayerName(playerName.toArray(new String[] {}));
			gtro.setPlayerGuild(playerGuild.toArray(new String[] {}));
			gtro.setPlayerFloor(ServiceUtils.getInts(playerFloor.toArray()));
			gtro.setHeadId(ServiceUtils.getInts(headId.toArray()));
			gtro.setFaceId(ServiceUtils.getInts(faceId.toArray()));
			gtro.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
			gtro.setColour(ServiceUtils.getInts(colour.toArray()));
			session.write(gtro);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
