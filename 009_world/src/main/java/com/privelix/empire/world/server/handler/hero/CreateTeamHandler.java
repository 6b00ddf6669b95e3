/*
 * Creates a hero team for the requesting player. It validates the name, then reserves a new team
 * id on the player under the player's lock. It checks that every configured cost item is
 * affordable before consuming any of them. It then builds the team, stores it through the hero
 * service, registers it in Redis hashes and a ranking sorted set, replies with CreateTeamOk and
 * calls sendChangeTeam. If an affordability check fails, the reserved id is reset to 0 and
 * removeName is called before the error is thrown.
 */
package com.privelix.empire.world.server.handler.hero;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.empire.protocol.data.hero.CreateTeam;
import com.privelix.empire.protocol.data.hero.CreateTeamOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 创建战队
 */
public class CreateTeamHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		CreateTeam createTeam = (CreateTeam) data;
		if (player == null)
			return;
		// A non-zero team id means the player already belongs to a team.
		int heroTeamId = player.getHeroTeamId();// 战队id
		if (heroTeamId != 0) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "IN_HERO_TEAM"), data
					.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		String name = createTeam.getTeamName();// 战队名称
		// The limit counts GBK bytes, so a name may hold up to 16 ASCII characters or 8 Chinese
		// characters. An empty name is also rejected.
		if (name.getBytes("gbk").length > 16 || name.length() == 0) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "OUT_LIMIT_NAME"), data
					.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		} else {
			// checkString and the keyword filter both lead to the same TEAM_NAME_WONG message. The
			// keyword filter is applied to the lower-cased name.
			boolean b = ServiceUtils.checkString(name);
			if (b == false) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TEAM_NAME_WONG"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (KeywordsUtil.isInvalidName(name.toLowerCase())) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TEAM_NAME_WONG"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
		}
		int tableID = 0;
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// Holding the player's lock makes the recheck and the id reservation one step, so a second
		// create on the same player object sees the reserved id and fails.
		synchronized (player) {
			// 判断战队名称是否重复
			if (ServiceManager.getManager().getHeroService().containsName(name)) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SAME_TEAM_NAME"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// The team id is read again inside the lock because another request may have set it
			// after the first check.
			heroTeamId = player.getHeroTeamId();
			if (heroTeamId != 0) {
				ServiceManager.getManager().getHeroService().removeName(name);
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "IN_HERO_TEAM"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// The new id is the Redis table counter plus 1000000, so a counter of 42 yields team
			// id 1000042. Storing it on the player at once marks the player as taken.
			tableID = redisService.getTableID(HeroTeam.class) + 1000000;
			player.setHeroTeamId(tableID);
		}
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		List<ServiceUtils.ParamInfo> heroTeamCost = ServiceManager.getManager().getOperationParamService().getHeroTeamCost();
		
		// All costs are checked before any are spent, so a shortfall never leaves items partly
		// consumed.
		for(ServiceUtils.ParamInfo paramInfo : heroTeamCost){
			if(!ServiceManager.getManager().getPlayerItemService().enoughByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue())){
				ServiceManager.getManager().getHeroService().removeName(name);
				player.setHeroTeamId(0);
				throw new ProtocolException(GameMessages.NOT_ENOUGH, 0, worldPlayer.getClient().getSessionId(), data
						.getType(), data.getSubType());
			}
		}
		
		for(ServiceUtils.ParamInfo paramInfo : heroTeamCost){
			playerItemService.usePlayerItemByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue(), 99001);
		}
		
		// The player, now carrying the new team id and fewer items, is saved before the team
		// itself is stored.
		ServiceManager.getManager().getPlayerService().savePlayerData(player);

		HeroTeam heroTeam = new HeroTeam();
		heroTeam.setTeamId(tableID);
		heroTeam.setCreateTime(new Date());
		heroTeam.setDeclaration(createTeam.getDeclaration());
		heroTeam.setTeamName(createTeam.getTeamName());
		heroTeam.setCaptain(player.getId());
		// The starting member set holds only the captain.
		Set<Integer> set = new HashSet<Integer>();
		set.add(player.getId());
		heroTeam.setPlayerId(set);
		// 设定版本号
		int version = 1;
		// The version defaults to 1 and takes the number stored under HERO:KEY/VERSION when one is
		// present. An unparsable value is printed and ignored, which keeps 1.
		String value = redisService.getHashValue("HERO:KEY", "VERSION");
		if (value != null && !"".equals(value))
			try {
				version = Integer.valueOf(value).intValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
		heroTeam.setVersion(version);
		// 初始化相册
		SpacePhoto spacePhoto = new SpacePhoto();
		spacePhoto.setPhotoURL(createTeam.getPotoUrl());
		// A non-empty photo URL gets status 3, otherwise status 2.
		if (createTeam.getPotoUrl() != null && !"".equals(createTeam.getPotoUrl())) {
			// 审核
			spacePhoto.setPhotoStatus(3);
		} else {
			// 默认
			spacePhoto.setPhotoStatus(2);
		}
		heroTeam.setSpacePhoto(spacePhoto);
		ServiceManager.getManager().getHeroService().updateBean(heroTeam);
		// TEAM:SERVERID maps the team id to this server's id. The rank sorted set is seeded with
		// the team's current score.
		redisService.addHash("TEAM:SERVERID", String.valueOf(heroTeam.getTeamId()), String.valueOf(Server.config.getServerId()));
		redisService.addSortedSet("HERO:TEAM:RANK", heroTeam.getScore(), String.valueOf(heroTeam.getTeamId()));
		CreateTeamOk ok = new CreateTeamOk();
		ok.setCaptain(heroTeam.getCaptain());
		ok.setDeclaration(heroTeam.getDeclaration());
		// The reply's photo URL stays empty unless the stored photo has status 4, in which case
		// the URL is also passed to addpending.
		ok.setPhotoURL("");
		spacePhoto = heroTeam.getSpacePhoto();
		if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
			ok.setPhotoURL(spacePhoto.getPhotoURL());
			ServiceManager.getManager().getHeroService().addpending(heroTeam.getTeamId(), spacePhoto.getPhotoURL());
		}
		ok.setPlayerId(ServiceUtils.getInts(heroTeam.getPlayerId().toArray()));
		ok.setWinNum(heroTeam.getWinNum());
		ok.setFightNum(heroTeam.getFightNum());
		ok.setScore(heroTeam.getScore());
		ok.setTeamName(heroTeam.getTeamName());
		ok.setTeamId(heroTeam.getTeamId());
		worldPlayer.sendData(ok);
		// This JSON summary, stored under TEAM:MES:KEY by team id, mirrors the reply fields. If
		// serialization fails, an empty string is stored instead.
		Map<String, String> map = new HashMap<String, String>();
		map.put("teamid", String.valueOf(heroTeam.getTeamId()));
		map.put("name", heroTeam.getTeamName());
		map.put("url", ok.getPhotoURL());
		map.put("winNum", String.valueOf(heroTeam.getWinNum()));
		map.put("totalNum", String.valueOf(heroTeam.getFightNum()));
		map.put("score", String.valueOf(heroTeam.getScore()));
		String jsonString = "";
		try {
			jsonString = JsonUtil.getJsonString(map);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		redisService.addHash("TEAM:MES:KEY", String.valueOf(heroTeam.getTeamId()), jsonString);
		ServiceManager.getManager().getHeroService().sendChangeTeam(player);
	}

}
