/*
 * Answers a house ranking request with one of two kinds of list. Rank types 1 and 2 read the top
 * entries of a Redis sorted set and fill in each child's details from a JSON hash. Any other type
 * builds a friends board in memory. It uses status-3 children of online friends and their spouses,
 * adds the requester's own family, and sorts the result. Both paths end in the same step, which
 * flattens the HouseRankVO list into parallel arrays whose rank is the list position.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetHouseRankInfo;
import com.privelix.empire.protocol.data.wedding.GetHouseRankInfoOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.HouseRankVO;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import redis.clients.jedis.Tuple;

// 获取公寓排行榜
public class GetHouseRankInfoHandler implements IDataHandler {
	private Log log = LogFactory.getLog(GetHouseRankInfoHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		GetHouseRankInfo req = (GetHouseRankInfo) data;
		IChildService childService = ServiceManager.getManager().getChildService();
		IRankService rankService = ServiceManager.getManager().getRankService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		List<HouseRankVO> rankVos = new ArrayList<>();
		if (req.getRankType() == 1 || req.getRankType() == 2) {
			String rankKey = RankService.RANK_HOUSE_CHILD;
			// Type 1 reads RANK_HOUSE_CHILD and type 2 reads RANK_HOUSE_CHILD_ALL; both take their
			// details from the same RANK_HOUSE_CHILD_INFO hash.
			if (req.getRankType() == 2) {
				rankKey = RankService.RANK_HOUSE_CHILD_ALL;
			}
			Set<Tuple> rankSet = rankService.getRank(rankKey, 0, 100);
			// Sorted-set members are child ids. They are collected in iteration order so one hash
			// read can fetch every child's JSON at once.
			String[] hashKeys = new String[rankSet.size()];
			int i = 0;
			for (Tuple tuple : rankSet) {
				String childIdStr = tuple.getElement();
				hashKeys[i++] = childIdStr;
			}
			if (hashKeys.length > 0) {
				List<String> infoStrList = redisService.getHashValues(RankService.RANK_HOUSE_CHILD_INFO, hashKeys);
				int rank = 0;
				// The set is walked again and infoStrList is read by position, so this relies on
				// rankSet giving the same order on both walks. The rank counter is moved forward
				// before any continue so skipped entries keep the indexes in step.
				for (Tuple tuple : rankSet) {
					String childInfoStr = infoStrList.get(rank);
					rank++;
					// A member with no info string is logged and removed from the sorted set, so
					// the stale entry drops out of later reads; it is left out of this reply.
					if (StringUtils.isBlank(childInfoStr)) {
						log.error("公寓孩子排行榜错误:childId:"+tuple.getElement());
						redisService.delSortedSet(rankKey, new String[]{tuple.getElement()});
						continue;
					}
					HouseRankVO rankVo = null;
					try {
						rankVo = JsonUtil.readValue(childInfoStr, HouseRankVO.class);
					} catch (IOException e) {
						// JSON that cannot be parsed also gets its member removed. rankVo stays
						// null and the entry is skipped.
						redisService.delSortedSet(rankKey, new String[]{tuple.getElement()});
						log.error("", e);
					}
					if (rankVo != null) {
						rankVos.add(rankVo);
					}
				}
			}
		} else {
			// 朋友榜
			List<Friend> friendList = friendService.getFriendList(wPlayer);
			Set<Integer> checkedPlayerSet = new HashSet<>();// 已搜索过的玩家id
			Set<Integer> checkedChildSet = new HashSet<>();// 已搜索过的孩子id
			for (Friend friend : friendList) {
				int friendId = friend.getFriendId();
				// A player already seen is skipped. This includes a friend who is the spouse of an
				// earlier friend, because getAllChildWithCouple already returned that couple's
				// children.
				if (checkedPlayerSet.contains(friendId)) {
					continue;
				}
				WorldPlayer friendWPlayer = playerService.getWorldPlayerById(friendId);
				// Friends that getWorldPlayerById cannot return are left out of the friends board.
				if (friendWPlayer == null) {
					continue;
				}
				checkedPlayerSet.add(friendWPlayer.getId());
				checkedPlayerSet.add(friendWPlayer.getPlayer().getCoupleId());
				PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(friendWPlayer.getPlayer());
				List<PlayerChildInfo> childInfos = childService.getAllChildWithCouple(friendWPlayer);
				for (PlayerChildInfo childInfo : childInfos) {
					// Only children with status 3 are listed.
					if(childInfo.getStatus() != 3) {//只有该状态的孩子才能上公寓榜单
						continue;
					}
					// Records every listed child id so the requester's own children are not added
					// twice, for example when the requester's spouse is a friend.
					checkedChildSet.add(childInfo.getId());
					HouseRankVO vo = new HouseRankVO();
					vo.setChildId(childInfo.getId());
					vo.setChildName(childInfo.getName());
					vo.setLevel(childInfo.getLevel());
					vo.setExp(childInfo.getExp());
					vo.setHeadId(childHomeInfo.getChildHeadId(childInfo));
					vo.setFaceId(childHomeInfo.getChildFaceId(childInfo));
					vo.setSex(childInfo.getSex());
					vo.setPlayerId(childInfo.getPlayerId());
					vo.setServerId(Server.config.getServerId());
					rankVos.add(vo);
				}
			}
			// 把自己的孩子也算上
			PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());
			for (PlayerChildInfo childInfo : childService.getAllChildWithCouple(wPlayer)) {
				// Own children are added only if a friend's family did not already list them, and
				// they must also have status 3.
				if(!checkedChildSet.contains(childInfo.getId()) && childInfo.getStatus() == 3) {
					HouseRankVO vo = new HouseRankVO();
					vo.setChildId(childInfo.getId());
					vo.setChildName(childInfo.getName());
					vo.setLevel(childInfo.getLevel());
					vo.setExp(childInfo.getExp());
					vo.setHeadId(childHomeInfo.getChildHeadId(childInfo));
					vo.setFaceId(childHomeInfo.getChildFaceId(childInfo));
					vo.setSex(childInfo.getSex());
					vo.setPlayerId(childInfo.getPlayerId());
					vo.setServerId(Server.config.getServerId());
					rankVos.add(vo);
				}
			}
			// 排序
			Collections.sort(rankVos);
		}
		int size = rankVos.size();
		int[] rank = new int[size];
		int[] playerId = new int[size];
		int[] serverId = new int[size];
		int[] childId = new int[size];
		String[] childName = new String[size];
		int[] level = new int[size];
		int headId[] = new int[size];
		int faceId[] = new int[size];
		byte[] sex = new byte[size];

		int i = 0;
		for (HouseRankVO rankVo : rankVos) {
			// Ranks are 1-based positions in the final list, so the third entry gets rank 3.
			rank[i] = i + 1;
			playerId[i] = rankVo.getPlayerId();
			serverId[i] = rankVo.getServerId();
			childId[i] = rankVo.getChildId();
			childName[i] = rankVo.getChildName();
			level[i] = rankVo.getLevel();
			headId[i] = rankVo.getHeadId();
			faceId[i] = rankVo.getFaceId();
			sex[i] = rankVo.getSex();
			i++;
		}
		GetHouseRankInfoOk ok = GetHouseRankInfoOk.valueOf(rank, playerId, serverId, childId, childName, level, headId,
				faceId, sex);
		wPlayer.sendData(ok);
	}

}
