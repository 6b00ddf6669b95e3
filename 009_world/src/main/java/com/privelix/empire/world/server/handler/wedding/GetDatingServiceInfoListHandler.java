/*
 * Returns a weighted random pick of dating-service entries for the requested sex. It walks the
 * server-wide MarryService.datingServiceMap. Expired entries are removed from both that map and a
 * Redis set. For entries of the matching sex, it records each player's weight. It then draws up to
 * the configured number of distinct players, without replacement and in proportion to their
 * weights. It reads each chosen player's profile and sends them back as parallel arrays, where
 * index i in every array describes the same player.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetDatingServiceInfoList;
import com.privelix.empire.protocol.data.wedding.GetDatingServiceInfoListOk;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.base.impl.MarryService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.DatingServiceConfig;
import com.privelix.empire.world.wedding.DatingServiceInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GetDatingServiceInfoListHandler implements IDataHandler{
	/**
	 * Used only to report when the draw loop gives up.
	 */
	private Logger log = Logger.getLogger(GetDatingServiceInfoListHandler.class);
	/**
	 * 1.第一步：随机出对象，要查询的是对应性别的数据，去服务器维护的数据map里面查找，map<玩家id，交友信息>
	 * 2.交友信息里面带有有效时间，超过有效时间要从map和缓存中删除
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		// 1.获取玩家数据
		ConnectSession session = (ConnectSession )data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// 1.1获取协议
		GetDatingServiceInfoList req = (GetDatingServiceInfoList) data;
		/**********************随机各个交友信息中的人物数据**************************/
		// 2.获取配置
		DatingServiceConfig config = DatingServiceConfig.getInstance();
		// 3.随机对象
		Map<Integer, Integer> weightMap = new HashMap<>();
		int totalWeight = 0;
		List<Integer> playerIds = new ArrayList<>();
		for (Map.Entry<Integer, DatingServiceInfo> entry : MarryService.datingServiceMap.entrySet()) {
			int playerId = entry.getKey();
			DatingServiceInfo info = entry.getValue();
			// 超过有效时间,删除该数据
			if (info.isOverTime()) {
				// An expired entry is removed from the map and from the Redis set, keyed by the
				// player id as a string, so later requests no longer see it.
				MarryService.datingServiceMap.remove(playerId);
				redisService.deleteSet(DatingServiceConfig.DATING_SERVICE_USER_CACHE, String.valueOf(playerId));
				continue;
			}
			// 请求性别的交友info
			if (info.getSex() == req.getSex()) {
				int weight = info.getWeight();
				playerIds.add(playerId);
				totalWeight += weight;
				weightMap.put(playerId, weight);
			}
		}
		// The draw count is the configured number capped by the candidates, e.g. a setting of 6
		// with 4 candidates draws 4; with no candidates the loop below does not run.
		int min = Math.min(config.getNum(), weightMap.size());
		List<Integer> infos = new ArrayList<>();
		int times = 0;//次数，用于判断是否是特殊情况，避免出现死循环
		// The counter is raised before the check, so at most 19 draw rounds run; after that an
		// error is logged and the list is sent with however many players it has by then.
		while(infos.size() < min) {
			times++;
			if (times >= 20) {
				log.error("征婚系统循环有问题....");
				break;
			}
			// 按权重随机
			int randomNum = ServiceUtils.getRandomNum(1, totalWeight + 1);
			// Walks the candidates in order, skipping those already picked, until the draw is used
			// up. E.g. weights A=3, B=5, C=2 and a draw of 7: A leaves 4, B leaves −1, so B is
			// picked and the total drops to 5; the next round only walks A and C.
			for (Integer playerId : playerIds) {
				if (infos.contains(playerId)) {
					continue;
				}
				randomNum -= weightMap.get(playerId);
				if (randomNum <= 0) {
					infos.add(playerId);
					totalWeight -= weightMap.get(playerId);
					break;
				}
			}
		}
		/***************************这个是人物的数据**************************/
		// 玩家id
		List<Integer> playerIdList = new ArrayList<>();
		// 玩家姓名
		List<String> playerName = new ArrayList<>();
		// 性别
		List<Byte> sex = new ArrayList<>();
		// 等级
		List<Integer> level = new ArrayList<>();
		// vip等级
		List<Integer> vipLevel = new ArrayList<>();
		// 头像id
		List<Integer> headId = new ArrayList<>();
		// 头像框id
		List<Integer> faceId = new ArrayList<>();
		// 头像颜色id
		List<Integer> headColor = new ArrayList<>();
		// 头像路径，这个需要重新获取
		List<String> photoUrl = new ArrayList<>();
		// 战力
		List<Integer> fight = new ArrayList<>();
		// 家族名字
		List<String> guildName = new ArrayList<>();
		// 交友信息
		List<String> msg = new ArrayList<>();
		// 是否推荐，true代表推荐
		List<Boolean> recommend = new ArrayList<>();
		// 4.发送数据
		for (Integer playerId : infos) {
			// 玩家信息
			WorldPlayer player = playerService.getWorldPlayerById(playerId);
			// 空间信息
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(playerId);
			// 头像路径
			String photo = playerSpace.getHeadScul(0);
			
			// Each list gets one entry per chosen player, in draw order, which keeps the reply
			// arrays aligned by index.
			playerIdList.add(playerId);
			playerName.add(player.getName());
			sex.add(player.getSex());
			level.add(player.getLevel());
			vipLevel.add((int) player.getVIPLevel());
			headId.add(player.getHeadId());
			faceId.add(player.getFaceId());
			headColor.add(player.getHeadColour());
			// The photo path is read fresh from the player's space, slot 0, rather than stored in
			// the dating entry.
			photoUrl.add(photo);
			fight.add(player.getFighting());
			guildName.add(player.getGuildName());
			// The message and recommend flag come from the player's own record, not from the map
			// entry.
			msg.add(player.getPlayer().getDatingServiceMsg());
			recommend.add(player.getPlayer().isDatingServiceRecommend());
		}
		GetDatingServiceInfoListOk ok = new  GetDatingServiceInfoListOk();
		// Every list is converted in the same order, so index i still refers to the same player in
		// all thirteen arrays.
		ok.setPlayerId(ServiceUtils.getInts(playerIdList));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setSex(ServiceUtils.getBytes(sex));
		ok.setLevel(ServiceUtils.getInts(level));
		ok.setVipLevel(ServiceUtils.getInts(vipLevel));
		ok.setHeadId(ServiceUtils.getInts(headId));
		ok.setFaceId(ServiceUtils.getInts(faceId));
		ok.setHeadColor(ServiceUtils.getInts(headColor));
		ok.setPhotoUrl(ServiceUtils.getStrings(photoUrl.toArray()));
		ok.setFight(ServiceUtils.getInts(fight));
		ok.setGuildName(ServiceUtils.getStrings(guildName.toArray()));
		ok.setMsg(ServiceUtils.getStrings(msg.toArray()));
		ok.setRecommend(ServiceUtils.getBooleans(recommend.toArray()));
		wPlayer.sendData(ok);
		
	}

}
