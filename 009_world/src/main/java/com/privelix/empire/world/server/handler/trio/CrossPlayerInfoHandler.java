/*
 * Answers a cross-server query for a player's profile. If the target belongs to this server and
 * can be loaded, its appearance, level, pet, fighting power, colours and title are copied into a
 * GetPlayerInfoOK, together with the rank and worship count carried in the request. That object is
 * serialised into the byte payload of a CrossPlayerInfoOk, which goes through the player skeleton
 * to the requesting player's server. Status is 0 on success, 1 when the target is on this server
 * but not loaded, and 2 when it is not on this server; failures carry an empty payload.
 */
package com.privelix.empire.world.server.handler.trio;

import com.privelix.empire.protocol.data.trio.CrossPlayerInfo;
import com.privelix.empire.protocol.data.trio.CrossPlayerInfoOk;
import com.privelix.empire.protocol.data.trio.GetPlayerInfoOK;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * @描述：跨服查询玩家个人信息
 *
 */
public class CrossPlayerInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfo gpi = (CrossPlayerInfo) data;
		// 被查询玩家ID
		int targetId = gpi.getTargetId();
		// 请求方ID
		int playerId = gpi.getPlayerId();
		// 玩家信息返回
		byte status = 0;
		GetPlayerInfoOK playerInfo = new GetPlayerInfoOK();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if (playerService.isInServer(targetId)) {
			WorldPlayer player = playerService.getWorldPlayerById(targetId);
			if (null == player) {
				status = 1;
			} else {
				playerInfo.setPlayerId(targetId);
				playerInfo.setPlayerName(player.getName());
				playerInfo.setPlayerHeadId(player.getHeadId());
				playerInfo.setPlayerFaceId(player.getFaceId());
				playerInfo.setPlayerBodyId(player.getBodyId());
				playerInfo.setPlayerWingId(player.getWingId());
				playerInfo.setPlayerSex(player.getSex());
				playerInfo.setPlayerLevel(player.getLevel());
				// 查询坐骑信息，转换
				PlayerPet playerPet = player.getPlayerPet();
				if (playerPet == null) {
					playerInfo.setPetMessage("");
				} else {
					// The pet service turns a pet into a JSON string; a player without a pet gets
					// an empty string instead.
					String petMessage = ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet);
					playerInfo.setPetMessage(petMessage);
				}
				playerInfo.setFighting(player.getFighting());
				playerInfo.setHeadColour(player.getHeadColour());
				playerInfo.setBodyColour(player.getBodyColour());
				// 排行榜
				playerInfo.setRank(gpi.getRank());
				// 膜拜次数
				playerInfo.setTimes(gpi.getTimes());
				// 称号
				playerInfo.setTitle(player.getPlayerTitle());
			}
		} else {
			status = 2;
		}
		// 返回请求方信息
		CrossPlayerInfoOk gpio = new CrossPlayerInfoOk();
		// The reply is routed by the requester's server id, and targetId is reused to carry the
		// requester's id so the receiving side knows whom to deliver to.
		gpio.setServerId(playerService.getPlayerServerId(playerId));
		// 返回请求方
		gpio.setTargetId(playerId);
		gpio.setStatus(status);
		if (status == 0) {
			gpio.setInfoData(ProtocolManager.makeSegment(playerInfo).getByteArray());
		} else {
			gpio.setInfoData(new byte[0]);
		}
		// 发送数据返回
		ServiceManager.getManager().getPlayerSkeleton().send(gpio);
	}
}
