/*
 * Answers a client's rank query with one GetFightingKingInfoOk reply, made of parallel per-entry
 * arrays, and sends it to the requesting player. Rank type 5 reads an ordered list of player ids
 * from Redis and fills fighting values and worship counts from live player objects. Types 1 to 4
 * read the top of a sorted-set rank: cross-server entries come from JSON in a Redis hash and local
 * entries from player records. Type 6 merges the male and female flower ranks. For every type
 * except 5, the activity chosen by getActivityType also supplies reward rank thresholds and reward
 * items, and an unmapped type gets no reply.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.protocol.data.activity.GetFightingKingInfo;
import com.privelix.empire.protocol.data.activity.GetFightingKingInfoOk;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.rank.CumulativeRankInfo;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import redis.clients.jedis.Tuple;

/**
 * 查询战力王及充值、消费、鲜花排行榜信息
 */
public class GetFightingKingInfoHandler implements IDataHandler {

	/**
	 * Used to record the exceptions caught in the type 5 branch and the failed JSON reads of
	 * cross-server rank entries.
	 */
	Logger log = Logger.getLogger(GetFightingKingInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// A session id with no attached player ends the request silently, with no error reply.
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		GetFightingKingInfo info = (GetFightingKingInfo) data;
		IRankService rankService = ServiceManager.getManager().getRankService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		// Type 5 builds its reply through the all-arguments factory, and this branch does not use
		// getActivityType or getRankKey.
		if (info.getRankType() == 5) {
			try {
				ServiceManager manager = ServiceManager.getManager();
				IWelfareActivityService welfareActivityService = manager.getWelfareActivityService();
				Map<Integer, Integer> worshipMap = welfareActivityService.getWorshipMap();
				// The list order is the rank order, so position i in this list becomes rank i + 1
				// below.
				List<String> playerIds = redisService.getList(RankService.RANK_HALL_FORCE_DAYTOP10, 0L, -1L);
				int sessionId = 0;
				int size = playerIds.size();
				// Each array is sized to the id list so that index i refers to the same player in
				// every array of the reply.
				int[] playerIdArr = new int[size];
				int[] rankArr = new int[size];
				int[] worshipTimesArr = new int[size];
				int[] totlaWorshipTimesArr = new int[size];
				int[] fightingArr = new int[size];
				String[] nameArr = new String[size];
				int[] faceIdArr = new int[size];
				int[] headIdArr = new int[size];
				byte[] sexArr = new byte[size];
				int[] levelArr = new int[size];
				int[] vipLevelArr = new int[size];
				int[] headColorArr = new int[size];
				int[] bodyIdArr = new int[size];
				int[] bodyColorArr = new int[size];
				int[] windIdArr = new int[size];
				int[] crossServer = new int[size];
				int i = 0;
				for (String playerIdStr : playerIds) {
					int playerId = Integer.parseInt(playerIdStr);
					WorldPlayer player = playerService.getWorldPlayerById(playerId);
					playerIdArr[i] = playerId;
					rankArr[i] = i + 1;
					// Players with no worship entry get 0, and both worship fields are filled from
					// the same map value.
					worshipTimesArr[i] = worshipMap.getOrDefault(playerId, 0);
					totlaWorshipTimesArr[i] = worshipMap.getOrDefault(playerId, 0);
					fightingArr[i] = player.getFighting();
					nameArr[i] = player.getName();
					faceIdArr[i] = player.getFaceId();
					headIdArr[i] = player.getHeadId();
					sexArr[i] = player.getSex();
					levelArr[i] = player.getLevel();
					vipLevelArr[i] = player.getVIPLevel();
					headColorArr[i] = player.getHeadColour();
					bodyIdArr[i] = player.getBodyId();
					bodyColorArr[i] = player.getBodyColour();
					windIdArr[i] = player.getWingId();
					// Every entry in this branch is reported as on this server.
					crossServer[i] = 0;
					i++;
				}

				GetFightingKingInfoOk ok = GetFightingKingInfoOk.valueOf(sessionId, playerIdArr, rankArr, worshipTimesArr, totlaWorshipTimesArr, fightingArr, nameArr, faceIdArr, headIdArr, sexArr, levelArr,
						vipLevelArr, headColorArr, bodyIdArr, bodyColorArr, windIdArr, crossServer);
				// This rank carries no reward data, so both reward fields are empty arrays instead
				// of being left unset.
				ok.setRewardRank(new String[0]);
				ok.setReward(new String[0]);
				wPlayer.sendData(ok);
			} catch (Exception ex) {
				// Any failure in this branch, including a non-numeric id, is logged and turned
				// into a ProtocolException with the player's localized UNKNOWN_ERROR_MESSAGE.
				log.error(ex, ex);
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			}
		} else {
			// Types 1 to 4 and 6 map to an activity type, and any other value returns here with no
			// reply.
			int activityType = getActivityType(info.getRankType());
			if (activityType == -1) {
				return;
			}

			// These lists grow in step, with one element per kept entry, so the arrays built from
			// them stay index-aligned.
			List<Integer> playerIds = new ArrayList<>();
			List<Integer> ranks = new ArrayList<>();
			List<Integer> nums = new ArrayList<>();
			List<String> names = new ArrayList<>();
			List<Integer> faceIds = new ArrayList<>();
			List<Integer> headIds = new ArrayList<>();
			List<Byte> sexs = new ArrayList<>();
			List<Integer> levels = new ArrayList<>();
			List<Integer> vipLevels = new ArrayList<>();
			List<Integer> headColors = new ArrayList<>();
			List<Integer> bodyIds = new ArrayList<>();
			List<Integer> bodyColors = new ArrayList<>();
			List<Integer> wingIds = new ArrayList<>();
			List<Integer> crossServers = new ArrayList<>();

			// These stay empty when no matching ActivityInfo is found further down.
			String[] rewardRank = new String[0];
			String[] itemFormulaList = new String[0];
			// 鲜花排行处理
			if (info.getRankType() == 6) {
				List<Integer> flowerIds = new ArrayList<>();
				List<Integer> flowerNums = new ArrayList<>();
				// The first pass reads the male flower rank and the second pass reads the female
				// one, and both feed the same id and count lists.
				for (int i = 1; i <= 2; i++) {
					String rankKey = RankService.RANK_FLOWER_MAN;
					if (i == 2) {
						rankKey = RankService.RANK_FLOWER_WOMAN;
					}
					Set<Tuple> rankSet = rankService.getRank(rankKey, 0, 4);
					for (Tuple tuple : rankSet) {
						flowerIds.add(Integer.parseInt(tuple.getElement()));
						// The score is divided by RankService.CONTROLDIGI and truncated by the int
						// cast, so a score of three times that constant plus any smaller remainder
						// yields a count of 3.
						flowerNums.add((int) (tuple.getScore() / RankService.CONTROLDIGI));
					}
				}

				// The social info for all collected ids is fetched in one batch, and ids missing
				// from the result are dropped in the loop below.
				Map<Integer, PlayerSocialInfo> playerSocialInfoMap = playerService.getPlayerSocialInfoMap(ServiceUtils.getStrings(flowerIds.toArray()));
				// The counter runs across both flower lists and advances only for kept entries.
				// For example, five kept male entries take ranks 1 to 5 and the female entries
				// continue from 6.
				int rank = 1;
				for (int j = 0; j < flowerIds.size(); j++) {
					Integer playerId = flowerIds.get(j);
					PlayerSocialInfo playerSocialInfo = playerSocialInfoMap.get(playerId);
					if (playerSocialInfo == null) {
						continue;
					}
					playerIds.add(playerId);
					nums.add(flowerNums.get(j));
					ranks.add(rank);
					names.add(playerSocialInfo.getName());
					faceIds.add(playerSocialInfo.getFaceId());
					headIds.add(playerSocialInfo.getHeadId());
					sexs.add(playerSocialInfo.getSex());
					levels.add(playerSocialInfo.getLevel());
					vipLevels.add((int) playerSocialInfo.getVipLevel());
					headColors.add(playerSocialInfo.getHeadColor());
					bodyIds.add(playerSocialInfo.getBodyId());
					bodyColors.add(playerSocialInfo.getBodyColor());
					wingIds.add(playerSocialInfo.getWingId());
					crossServers.add(playerService.isInServer(playerId) ? 0 : 1);
					rank++;
				}
			} else {
				// Only types 1 to 4 reach this point, because type 5 and type 6 took their own
				// branches earlier.
				String rankKey = getRankKey(info.getRankType());
				if (StringUtils.isEmpty(rankKey)) {
					return;
				}
				boolean cross = false;
				String rankInfoKey = null;
				// Activity types 3046 and 3048 read their entries from the matching cross-server
				// info hash instead of local player records.
				if (activityType == 3046) {
					cross = true;
					rankInfoKey = RankService.RANK_PURCHASE_CROSS_INFO;
				} else if (activityType == 3048) {
					cross = true;
					rankInfoKey = RankService.RANK_CONSUME_CROSS_INFO;
				}
				Set<Tuple> rankSet = rankService.getRank(rankKey, 0, 10);
				int rank = 0;
				IShapeService shapeService = ServiceManager.getManager().getShapeService();
				for (Tuple tuple : rankSet) {
					// The rank advances before any entry is skipped, so a dropped entry leaves a
					// gap. If the second member is dropped, the kept entries show ranks 1 and 3.
					rank++;
					int playerId = Integer.parseInt(tuple.getElement());
					CumulativeRankInfo rankInfo = null;
					if (cross) {
						String playerInfo = redisService.getHashValue(rankInfoKey, tuple.getElement());
						if (StringUtils.isEmpty(playerInfo)) {
							// A member with no stored info is removed from the sorted set itself,
							// so later queries no longer return it.
							redisService.delSortedSet(rankKey, new String[]{tuple.getElement()});
							continue;
						} else {
							try {
								rankInfo = (CumulativeRankInfo) JsonUtil.readValue(playerInfo, CumulativeRankInfo.class);
							} catch (IOException e) {
								log.error("CumulativeRankInfo Error", e);
								// A member whose stored JSON cannot be parsed is removed in the
								// same way as one with no stored info.
								redisService.delSortedSet(rankKey, new String[]{tuple.getElement()});
								continue;
							}
						}
					} else {
						Player player = playerService.getPlayerById(playerId);
						if (player == null) {
							continue;
						}
						// The guild name stays empty when the player has no guild id above 0 or
						// the guild cannot be found.
						String guildName = "";
						if (player.getGuildId() > 0) {
							GuildInfo guildInfo = guildService.getGuild(player.getGuildId());
							if (guildInfo != null) {
								guildName = guildInfo.getName();
							}
						}
						int count = (int) (tuple.getScore() / RankService.CONTROLDIGI);
						rankInfo = CumulativeRankInfo.valueOf(player, guildName, count);
						// The body id from the shape service replaces the one that
						// CumulativeRankInfo.valueOf set.
						rankInfo.setBodyId(shapeService.getBodyId(player));
					}
					playerIds.add(playerId);
					ranks.add(rank);
					nums.add(rankInfo.getCount());
					names.add(rankInfo.getName());
					faceIds.add(rankInfo.getFaceId());
					headIds.add(rankInfo.getHeadId());
					sexs.add(rankInfo.getSex());
					levels.add(rankInfo.getLevel());
					vipLevels.add(rankInfo.getVipLevel());
					headColors.add(rankInfo.getHeadColor());
					bodyIds.add(rankInfo.getBodyId());
					bodyColors.add(rankInfo.getBodyColor());
					wingIds.add(rankInfo.getWingId());
					crossServers.add(playerService.isInServer(playerId) ? 0 : 1);
				}
			}

			IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
			Map<Integer, ActivityInfo> activitiesInfoMap = activitiesInfoService.getActivitiesInfoMap();
			// If the activity type is not a key in the info map, the cached activity list is
			// searched for an activity of that type.
			ActivityInfo activityInfo = activitiesInfoMap.get(activityType);
			if (activityInfo == null) {
				GetActivityListInfoOK cacheOK = activitiesInfoService.getActivityListInfoOK();
				// The loop has no break, so when several entries share the type, the last one
				// found decides the activity.
				for (int i = 0; i < cacheOK.getTypes().length; i++) {
					if (cacheOK.getTypes()[i] == activityType) {
						activityInfo = activitiesInfoService.getActivityInfoById(cacheOK.getActivityIds()[i]);
					}
				}
			}
			if(activityInfo != null) {
				JSONArray conditionArr = JSONArray.fromObject(activityInfo.getFinishCondition());
				rewardRank = new String[conditionArr.size()];
				for(int i = 0; i < conditionArr.size(); i++) {
					String conditionStr = conditionArr.get(i).toString();
					// Each condition element is split on colons and the second piece becomes the
					// threshold. For example, "a:3" gives "3".
					String rankStr = conditionStr.split(":")[1];
					rewardRank[i] = rankStr;
				}
				final String itemFormula = activityInfo.getItemFormula();
				// All square brackets are stripped and a single outer pair is added, which
				// flattens nested lists: "[[x],[y]]" becomes "[x,y]".
				String itemFormulaListStr = "[" + itemFormula.replaceAll("\\[|\\]", "") + "]";
				itemFormulaList = (String[]) JSONArray.fromObject(itemFormulaListStr).toArray(new String[0]);
			}
			GetFightingKingInfoOk rankInfoOk = new GetFightingKingInfoOk();
			// These ranks have no worship data, so both worship arrays are zero-filled but still
			// sized to match the entry count.
			rankInfoOk.setWorshipTimes(new int[playerIds.size()]);
			rankInfoOk.setTotlaWorshipTimes(new int[playerIds.size()]);
			rankInfoOk.setPlayerId(ServiceUtils.getInts(playerIds));
			rankInfoOk.setRank(ServiceUtils.getInts(ranks));
			// The per-entry count (purchase, consume or flower total) is sent in the fighting
			// field.
			rankInfoOk.setFighting(ServiceUtils.getInts(nums));
			rankInfoOk.setName(ServiceUtils.getStrings(names.toArray()));
			rankInfoOk.setFaceId(ServiceUtils.getInts(faceIds));
			rankInfoOk.setHeadId(ServiceUtils.getInts(headIds));
			rankInfoOk.setSex(ServiceUtils.getBytes(sexs));
			rankInfoOk.setLevel(ServiceUtils.getInts(levels));
			rankInfoOk.setVipLevel(ServiceUtils.getInts(vipLevels));
			rankInfoOk.setHeadColor(ServiceUtils.getInts(headColors));
			rankInfoOk.setBodyId(ServiceUtils.getInts(bodyIds));
			rankInfoOk.setBodyColor(ServiceUtils.getInts(bodyColors));
			rankInfoOk.setWindId(ServiceUtils.getInts(wingIds));
			// 跨服标识，0：本服，1：跨服
			rankInfoOk.setCrossServer(ServiceUtils.getInts(crossServers));
			rankInfoOk.setRewardRank(rewardRank);
			rankInfoOk.setReward(itemFormulaList);
			wPlayer.sendData(rankInfoOk);
		}
	}

	/**
	 * 获取排行主键
	 * 
	 * @param rankType 排行类型
	 * @return 排行主键，未知类型返回null
	 */
	private String getRankKey(int rankType) {
		// Maps rank types 1 to 4 to their sorted-set keys, and returns null for any other value.
		String rankKey;
		switch (rankType) {
		case 1:
			rankKey = RankService.RANK_PURCHASE_LOCAL;
			break;
		case 2:
			rankKey = RankService.RANK_PURCHASE_CROSS;
			break;
		case 3:
			rankKey = RankService.RANK_CONSUME_LOCAL;
			break;
		case 4:
			rankKey = RankService.RANK_CONSUME_CROSS;
			break;
		default:
			rankKey = null;
		}
		return rankKey;
	}

	/**
	 * 获取活动类型
	 * 
	 * @param rankType 排行类型
	 * @return 活动类型，未知类型返回-1
	 */
	private int getActivityType(int rankType) {
		// The returned activity type selects the cross-server path for 3046 and 3048, and it also
		// selects the ActivityInfo that supplies the reward fields.
		int type;
		switch (rankType) {
		case 1:
			type = 3045;
			break;
		case 2:
			type = 3046;
			break;
		case 3:
			type = 3047;
			break;
		case 4:
			type = 3048;
			break;
		case 6:
			type = 5019;
			break;
		default:
			type = -1;
		}
		return type;
	}

}
