package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.hero.ReadyFightOk;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {

	/**
	 * 发送队伍准备信息
	 * 
	 * @param team
	 */
	@Override
	public void sendReady(HeroTeam team) {
		SpacePhoto spacePhoto = team.getSpacePhoto();
		// 玩家所有服务
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		ReadyFightOk rok = new ReadyFightOk();
		// 队伍信息
		rok.setTeamId(team.getTeamId());
		rok.setTeamName(team.getTeamName());

		// Defaults: no photo URL and status 2. These are overwritten only for photo status 4 (URL
		// and status) or 3 (status only).
		rok.setPhotoURL("");
		rok.setPicStatus(2);

		// 照片
		if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
			rok.setPhotoURL(spacePhoto.getPhotoURL());
			rok.setPicStatus(spacePhoto.getPhotoStatus());
		}
		// 指定图片上传
		else if (spacePhoto != null && spacePhoto.getPhotoStatus() == 3) {
			rok.setPicStatus(spacePhoto.getPhotoStatus());
			ServiceManager.getManager().getHeroService().addpending(team.getTeamId(), spacePhoto.getPhotoURL());
		}
		// 宣言
		rok.setDeclaration(team.getDeclaration());
		// 队长id
		rok.setCaptain(team.getCaptain());
		// 排名
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		int sortedSetRevrank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(team.getTeamId()));
		sortedSetRevrank = sortedSetRevrank + 1;
		// A team with zero score shows rank 0 whatever its place in the sorted set. Otherwise the
		// 0-based reverse rank becomes 1-based, e.g. revrank 0 is rank 1.
		sortedSetRevrank = team.getScore() == 0 ? 0 : sortedSetRevrank;
		rok.setRank(sortedSetRevrank);
		// 积分
		rok.setScore(team.getScore());
		rok.setFightNum(team.getFightNum());
		rok.setWinNum(team.getWinNum());

		// 玩家数据------id
		int[] playerIds = new int[team.getPlayerId().size()];
		// 脸型
		int[] faceId = new int[team.getPlayerId().size()];
		// 发型
		int[] headId = new int[team.getPlayerId().size()];
		// 身体
		int[] bodyId = new int[team.getPlayerId().size()];
		// 翅膀
		int[] wingId = new int[team.getPlayerId().size()];
		// 性别
		int[] sex = new int[team.getPlayerId().size()];
		// 宠物
		String[] pet = new String[team.getPlayerId().size()];
		// 玩家等级
		int[] level = new int[team.getPlayerId().size()];
		// 玩家名称
		String[] name = new String[team.getPlayerId().size()];
		// i indexes every per-player array and advances once per roster entry, so all arrays stay
		// aligned with team.getPlayerId().
		int i = 0;
		// 玩家状态
		int[] status = new int[team.getPlayerId().size()];
		// 装备
		int[] itemId = new int[team.getPlayerId().size()];
		// 扩展属性
		String[] extraInfo = new String[team.getPlayerId().size()];
		// 退出英雄队伍次数
		int[] outNum = new int[team.getPlayerId().size()];
		// 发色
		int[] headColour = new int[team.getPlayerId().size()];
		// 肤色
		int[] bodyColour = new int[team.getPlayerId().size()];

		// 组队赛等级
		int[] matchLevel = new int[team.getPlayerId().size()];
		// 等级积分
		int[] matchscore = new int[team.getPlayerId().size()];
		// 参赛次数，胜利次数，
		int[] joinTimes = new int[team.getPlayerId().size()];
		int[] winTimes = new int[team.getPlayerId().size()];
		int[] continuousWinTimes = new int[team.getPlayerId().size()];

		// 所有玩家的闺蜜关系
		Map<Integer, List<Integer>> chumMap = new HashMap<Integer, List<Integer>>();
		// 所有玩家的闺蜜亲密度
		Map<Integer, List<Integer>> chumNumMap = new HashMap<Integer, List<Integer>>();
		// 所有玩家的师徒关系
		Map<Integer, List<Integer>> mentoringMap = new HashMap<Integer, List<Integer>>();
		// 所有玩家的师徒亲密度和品德等级（例如：100|品德等级,101|品德等级，102|品德等级，103|品德等级，)
		Map<Integer, List<String>> mentoringNumMap = new HashMap<Integer, List<String>>();
		// 所有玩家的伴侣亲密度和爱情等级
		Map<Integer, String> loveMap = new HashMap<Integer, String>();
		// 所有玩家夫妻关系(订婚关系)
		Map<Integer, Integer> dinghunMap = new HashMap<Integer, Integer>();

		for (int pid : team.getPlayerId()) {

			Player p = playerService.getPlayerById(pid);
			// 玩家上次登出距现在多长时间
			if (playerService.playerIsOnline(pid)) {
				status[i] = -1;
			} else {
				// Offline members get the seconds since their last logout, while -1 marks an
				// online member. A gap of 2,000,000 ms, for example, gives 2000.
				status[i] = (int) ((System.currentTimeMillis() - p.getLogoutTime()) / 1000);
			}
			playerIds[i] = p.getId();
			faceId[i] = p.getFaceId();
			headId[i] = p.getHeadId();
			headColour[i] = p.getHeadcolour();
			bodyId[i] = ServiceManager.getManager().getShapeService().getBodyId(p);
			bodyColour[i] = p.getBodycolour();

			wingId[i] = p.getWingId();
			sex[i] = p.getSex().byteValue();

			WorldPlayer worldPlayerById = ServiceManager.getManager().getPlayerService().getWorldPlayerById(pid);
			PlayerPet playerPet = ServiceManager.getManager().getPlayerPetService().getInUsePet(pid);
			pet[i] = ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet);
			level[i] = p.getLevel();
			name[i] = p.getName();
			// 装备
			List<PlayerItem> equipmentIsInUse = ServiceManager.getManager().getPlayerItemService()
					.getEquipmentIsInUse(worldPlayerById);
			if (equipmentIsInUse != null && !equipmentIsInUse.isEmpty()) {
				for (PlayerItem playerItem : equipmentIsInUse) {
					Item item = ServiceManager.getManager().getItemService().getItemById(playerItem.getItemId());
					// Only equipment of subtype 0 or 1 is reported. If several match, the last one
					// in the list wins for both the item id and the property JSON.
					if (item.isEquipment()
							&& (item.getSubType() == 0 || item.getSubType() == 1)) {
						itemId[i] = item.getId();
						extraInfo[i] = playerItem.getPropertyJson();
					}
				}
			}

			Player player = worldPlayerById.getPlayer();
			outNum[i] = player.getOutHeroTeamINum();
			// A failure while collecting relations is only printed. That player then has no
			// entries in the relation maps, and checkRelation treats the missing entries as having
			// no relations.
			try {
				IFriendService friendService = ServiceManager.getManager().getFriendService();
				// 取好友列表
				FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
				// 玩家本人所以结交的闺蜜
				List<Integer> chum = new ArrayList<Integer>();
				// 亲密度
				List<Integer> chumNum = new ArrayList<Integer>();
				for (Friend friend : friendInfo.getFriendSet()) {

					if (friend.getChum() == 1) {
						chum.add(friend.getFriendId());
						chumNum.add(friend.getFriendNum());
					}
				}

				chumMap.put(player.getId(), chum);
				chumNumMap.put(player.getId(), chumNum);

				// 师徒关系
				// 所有关系
				List<Integer> mentoring = new ArrayList<Integer>();
				// 师徒亲密度和品德等级("100|品德等级)
				List<String> mentoringNum = new ArrayList<String>();
				IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
				IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();

				// 收徒等级
				int shiFuLevel = operationParamService.getShiFuLevel();
				// 如果玩家等级等于或高于收徒等级
				if (player.getLevel() >= shiFuLevel) {
					// 取师徒信息

					PlayerMentoring myMentoring = mentoringService.getMyMentoring(player.getId());

					for (MentoringPupil mentoringPupil : myMentoring.getPupils()) {

						// 插入自己的徒弟id
						mentoring.add(mentoringPupil.getPlayerId());
						Friend friend = friendService.getFriend(friendInfo, mentoringPupil.getPlayerId());
						String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|"
								+ myMentoring.getMoralityLevel();
						mentoringNum.add(s);
					}

				} else {
					if (player.getMasterId() > 0) {
						// 插入自己的师傅
						int masterId = player.getMasterId();

						PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
						mentoring.add(masterId);
						Friend friend = friendService.getFriend(friendInfo, masterId);
						String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|"
								+ myMentoring.getMoralityLevel();
						mentoringNum.add(s);
					}
				}

				mentoringMap.put(player.getId(), mentoring);
				mentoringNumMap.put(player.getId(), mentoringNum);
				// 伴侣ID和亲密度
				int dinghunId = 0;
				String loveNum = "";
				IMarryService marryService = ServiceManager.getManager().getMarryService();
				List<MarryRecord> marryRecordList = marryService.getMarryRecord(ServiceManager.getManager()
						.getPlayerService().getWorldPlayerById(player.getId()));
				// A partner is only taken when exactly one marriage record exists. With zero
				// records or several, no fiance id is stored and loveNum stays empty.
				if (marryRecordList != null && marryRecordList.size() == 1) {
					MarryRecord mr = marryRecordList.get(0);
					if (mr != null) {
						// A marry mark of 1 records the other side of the record as the fiance.
						// Whichever of man or woman is not this player becomes the partner.
						if (mr.getMarryMark() == 1) {
							int coupleId = mr.getManId();
							if (coupleId == player.getId()) {
								coupleId = mr.getWomanId();
							}
							dinghunId = coupleId;
						}
					}

					if (mr != null) {
						// Love data is "loveExp|loveLevel", e.g. "350|4", and is filled for any
						// single record, whatever its marry mark.
						loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
					}
				}

				loveMap.put(player.getId(), loveNum);
				dinghunMap.put(player.getId(), dinghunId);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// 组队赛信息。
			ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
			TrioRankMatchInfo info = trioRankMatchService.getPlayerTrioRankMatchInfo(worldPlayerById);
			// Record type 15 is read as join count and type 14 as win count.
			joinTimes[i] = trioRankMatchService.getRecordByType(info, (byte) 15);
			winTimes[i] = trioRankMatchService.getRecordByType(info, (byte) 14);
			continuousWinTimes[i] = info.getContinuousWinTimes();
			matchLevel[i] = info.getMatchLevel();
			matchscore[i] = info.getMatchScore();

			i++;

		}

		Set<Integer> playerId = new HashSet<Integer>();
		playerId.addAll(team.getPlayerId());

		StringBuilder chumStr = new StringBuilder();
		StringBuilder coupleStr = new StringBuilder();
		StringBuilder mentoringStr = new StringBuilder();

		StringBuilder coupleNum = new StringBuilder();
		StringBuilder chumNum = new StringBuilder();
		StringBuilder mentoringNum = new StringBuilder();

		// Each unordered pair is visited once, with p1 always earlier in the roster than p2. So a
		// relation is only reported from p1's side, as "p1Id|p2Id".
		for (int ii = 0; ii < playerIds.length - 1; ii++) {
			Player p1 = ServiceManager.getManager().getPlayerService().getPlayerById(playerIds[ii]);
			for (int jj = ii + 1; jj < playerIds.length; jj++) {
				Player p2 = ServiceManager.getManager().getPlayerService().getPlayerById(playerIds[jj]);
				if (p1 == null || p2 == null)
					continue;
				checkRelation(p1, p2, chumStr, coupleStr, mentoringStr, coupleNum, chumNum, mentoringNum, chumMap,
						chumNumMap, mentoringMap, mentoringNumMap, loveMap, dinghunMap);

			}
		}

		// Each entry is appended with a leading comma, so the first character is dropped to give a
		// plain comma-separated list, e.g. ",3|7,3|9" becomes "3|7,3|9".
		if (chumStr.length() > 0)
			chumStr.deleteCharAt(0);
		if (coupleStr.length() > 0)
			coupleStr.deleteCharAt(0);
		if (mentoringStr.length() > 0)
			mentoringStr.deleteCharAt(0);
		if (chumNum.length() > 0)
			chumNum.deleteCharAt(0);
		if (coupleNum.length() > 0)
			coupleNum.deleteCharAt(0);
		if (mentoringNum.length() > 0)
			mentoringNum.deleteCharAt(0);
		// 玩家数据-end

		// 玩家id
		rok.setPlayerId(playerIds);
		// 脸型
		rok.setFaceId(faceId);
		// 发型
		rok.setHeadId(headId);
		// 身体
		rok.setBodyId(bodyId);
		// 翅膀
		rok.setWingId(wingId);
		// 性别
		rok.setSex(sex);
		// 宠物
		rok.setPet(pet);
		// 在线状态
		rok.setStatus(status);
		// 在房间中的玩家列表
		rok.setReadyPlayerId(ServiceUtils.getInts(team.getInRoomHero().toArray()));
		// 观战的玩家列表
		rok.setWatchPlayerId(ServiceUtils.getInts(team.getObservesHero().toArray()));
		rok.setTimeMes("");
		rok.setOpenTime("");
		rok.setLevel(level);
		rok.setName(name);
		// 最近一次发起战斗的时间。秒
		rok.setLastFight(((int) (team.getLastFight() / 1000)));
		// 装备
		rok.setItemId(itemId);
		// 踢的次数
		rok.setKictNum(team.getKictNum());
		// 扩展属性
		rok.setExtInfo(extraInfo);
		// 退出英雄队伍次数
		rok.setOutNum(outNum);
		// 肤色
		rok.setBodyColour(bodyColour);
		// 发色
		rok.setHeadColour(headColour);
		// 得到可挑战对象
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		String canFight = heroService.canFight(team.getTeamId());
		rok.setCanFight(canFight);
		// 准备好的队员
		rok.setReadyed(ServiceUtils.getInts(team.getReadySet().toArray()));
		// 副队长
		rok.setViceCaptain(team.getViceCaptain());
		// 队伍状态
		rok.setFight(team.getFightStatus());
		// 闺蜜亲密度拼接
		rok.setChumNum(chumNum.toString());
		// 闺蜜关系拼接
		rok.setChumStr(chumStr.toString());
		// 师徒亲密度拼接
		rok.setMentoringNum(mentoringNum.toString());
		// 师徒关系拼接
		rok.setMentoringStr(mentoringStr.toString());
		// 伴侣亲密度拼接
		rok.setCoupleNum(coupleNum.toString());
		// 伴侣关系拼接
		rok.setCoupleStr(coupleStr.toString());

		// 等级
		rok.setMatchLevel(matchLevel);
		// 分数
		rok.setMatchscore(matchscore);
		// 参赛次数，胜利次数，
		rok.setJoinTimes(joinTimes);
		rok.setWinTimes(winTimes);
		rok.setContinuousWinTimes(continuousWinTimes);

		// Recipients are in-room members, walked backwards, and then observers. A player on both
		// lists would receive the message twice.
		for (int j = team.getInRoomHero().size() - 1; j >= 0; j--) {
			int id = team.getInRoomHero().get(j);
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
			if (onlinePlayer != null) {
				// Only the captain gets the team photo URL, and only when it is not already set on
				// the shared message. It is set, sent, then cleared, so every later recipient gets
				// an empty URL.
				if (onlinePlayer.getId() == team.getCaptain() && "".equals(rok.getPhotoURL()) && spacePhoto != null
						&& spacePhoto.getPhotoURL() != null && !"".equals(spacePhoto.getPhotoURL())) {
					rok.setPhotoURL(spacePhoto.getPhotoURL());
					onlinePlayer.sendData(rok);
					// 只有队长收到图片地址，其他队员收到的不带图片
					rok.setPhotoURL("");
				} else {
					onlinePlayer.sendData(rok);
				}
			}
		}

		for (int id : team.getObservesHero()) {
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
			if (onlinePlayer != null) {
				if (onlinePlayer.getId() == team.getCaptain() && "".equals(rok.getPhotoURL()) && spacePhoto != null
						&& spacePhoto.getPhotoURL() != null && !"".equals(spacePhoto.getPhotoURL())) {
					rok.setPhotoURL(spacePhoto.getPhotoURL());
					onlinePlayer.sendData(rok);
					// 只有队长收到图片地址，其他队员收到的不带图片
					rok.setPhotoURL("");
				} else {
					onlinePlayer.sendData(rok);
				}
			}
		}
	}

	/**
	 * Appends the relations p1 holds toward p2 (chum, couple, mentoring) to the shared builders.
	 * Each id pair and its number go in at the same time, so the builders stay parallel.
	 */
	private void checkRelation(Player p1, Player p2, StringBuilder chumStr, StringBuilder coupleStr,
			StringBuilder mentoringStr, StringBuilder coupleNum, StringBuilder chumNum, StringBuilder mentoringNum,
			Map<Integer, List<Integer>> chumMap, Map<Integer, List<Integer>> chumNumMap,
			Map<Integer, List<Integer>> mentoringMap, Map<Integer, List<String>> mentoringNumMap,
			Map<Integer, String> loveMap, Map<Integer, Integer> dinghunMap) {

		// 取闺蜜列表
		List<Integer> chum = chumMap.get(p1.getId());
		List<Integer> friendNum = chumNumMap.get(p1.getId());

		if (chum != null && friendNum != null) {
			// The id and number lists are walked only up to the shorter length, so the two stay
			// index-aligned.
			int l = chum.size() > friendNum.size() ? friendNum.size() : chum.size();
			// 闺蜜关系
			for (int n = 0; n < l; n++) {
				if (chum.get(n) == p2.getId()) {
					chumStr.append(",").append(p1.getId()).append("|").append(p2.getId());
					chumNum.append(",").append(friendNum.get(n));
				}
			}
		}

		// 伴侣关系
		int couple = p1.getCoupleId();
		// The fiance from the marriage record is only used when the player has no couple id.
		if (couple == 0) {
			if (dinghunMap.containsKey(p1.getId())) {
				couple = dinghunMap.get(p1.getId());
			}
		}
		if (couple == p2.getId()) {
			coupleStr.append(",").append(p1.getId()).append("|").append(p2.getId());
			coupleNum.append(",").append(loveMap.get(p1.getId()));
		}

		// 取师徒列表
		List<Integer> mentoring = mentoringMap.get(p1.getId());
		// 亲密度和品德等级（例如：100|品德等级)
		List<String> mNum = mentoringNumMap.get(p1.getId());
		if (mentoring != null && mNum != null) {
			// Same as the chum lists: ids and "intimacy|morality" strings are paired by index, up
			// to the shorter list.
			int l = mentoring.size() > mNum.size() ? mNum.size() : mentoring.size();
			for (int n = 0; n < l; n++) {
				if (mentoring.get(n) == p2.getId()) {
					mentoringStr.append(",").append(p1.getId()).append("|").append(p2.getId());
					mentoringNum.append(",").append(mNum.get(n));
				}
			}

		}
	}

	/**
	 * 得到可开战对象
	 * 
	 * @param team
	 * @return
	 */
	@Override
	public int getFightPlayerId(HeroTeam team) {
		int openFightPlayerId = 0;
		Set<Integer> allInRoom = new HashSet<Integer>();
		allInRoom.addAll(team.getInRoomHero());
		allInRoom.addAll(team.getObservesHero());
		// 取得可开战的指挥官
		for (int pid : allInRoom) {
			// The captain takes priority and ends the search. The vice captain is only kept as a
			// fallback, because set order is unspecified.
			if (pid == team.getCaptain()) {
				openFightPlayerId = pid;
				break;
			}
			if (pid == team.getViceCaptain()) {
				if (openFightPlayerId == 0) {
					openFightPlayerId = pid;
				}
			}
		}
		return openFightPlayerId;
	}
}
