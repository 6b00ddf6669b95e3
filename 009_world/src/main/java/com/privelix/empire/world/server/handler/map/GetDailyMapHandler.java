/*
 * Builds the daily dungeon overview and sends it as GetDailyMapOk. It writes one entry per daily
 * map (id, whether open at the player's level, canRaid 1 if already passed) and one entry per
 * distinct section (pass times, resets used, resets left under the VIP limit). Any exception is
 * logged and rethrown as a ProtocolException with its message.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetDailyMapOk;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 获取日常副本信息
 */
public class GetDailyMapHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetDailyMapHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		try {
			PlayerMapInfo playerMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
			Set<Integer> passDailyMap = playerMap.getPassDailyMap();
			List<DailyMap> dmList = ServiceManager.getManager().getMapService().getDailyMapList();
			int mapSize = dmList.size();
			int[] mapId = new int[mapSize];
			boolean[] isOpen = new boolean[mapSize];
			int[] canRaid = new int[mapSize];
			// The set removes duplicate sections, so several maps in one section yield one section
			// entry.
			Set<Integer> sectionSet = new HashSet<Integer>();
			int i = 0;
			for (DailyMap dm : dmList) {
				sectionSet.add(dm.getSection());
				mapId[i] = dm.getId();
				isOpen[i] = dm.isOpen(player.getLevel());
				// canRaid is 1 only for map ids in the player's passed set.
				canRaid[i] = passDailyMap.contains(mapId[i]) ? 1 : 0;
				i++;
			}
			// 章节id
			mapSize = sectionSet.size();
			int[] section = new int[mapSize];
			// 章节通关次数
			int[] passTime = new int[mapSize];
			// 剩余重置次数
			int[] resetTimes = new int[mapSize];
			// 重置次数
			int[] resetCount = new int[mapSize];
			i = 0;
			for (Integer sectionId : sectionSet) {
				section[i] = sectionId;
				// Reads the player's stored map record for this section id to get its pass count.
				PlayerMap pm = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 2, sectionId);
				passTime[i] = pm.getPassTimes();
				// 当前重置次数及VIP重置上限
				int curResetCnt = playerMap.getResetDailyMapCount(sectionId);
				VipRestriction vipLimit = ServiceManager.getManager().getPlayerMapService().getVipLimitOfDailyMap(player.getVIPLevel(), curResetCnt, false);
				// 剩余重置次数
				resetTimes[i] = 0;
				if (vipLimit != null) {
					resetTimes[i] = vipLimit.getCount() - curResetCnt;
				}
				resetCount[i] = curResetCnt;
				i++;
			}
			GetDailyMapOk gdmo = new GetDailyMapOk(data.getSessionId(), data.getSerial());
			gdmo.setSection(section);
			gdmo.setPassTime(passTime);
			gdmo.setMapId(mapId);
			gdmo.setIsOpen(isOpen);
			gdmo.setResetTimes(resetTimes);
			gdmo.setResetCount(resetCount);
			gdmo.setCanRaid(canRaid);
			session.write(gdmo);

		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
