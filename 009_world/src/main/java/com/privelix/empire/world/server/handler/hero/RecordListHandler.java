/*
 * Builds the list of hero battle records for the message's type id and sends it as parallel arrays
 * in one RecordListOk. For record slot i, the arrays hold its id, winning team, group channel and
 * seen flag. The team, name and URL arrays hold two slots per record, at i*2 and i*2+1. Names and
 * photo URLs come from JSON team info returned by the hero service. The seen flag comes from the
 * player's watch set, which RecordHandler fills.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.RecordList;
import com.privelix.empire.protocol.data.hero.RecordListOk;
import com.privelix.empire.world.bean.HeroBattleRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 比赛列表
 */
public class RecordListHandler implements IDataHandler {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null) {
			return;
		}

		RecordList RecordList = (RecordList) data;
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		List<HeroBattleRecord> allHeroBattleRecord = new ArrayList<HeroBattleRecord>();
		// 获取全部比赛档次
		allHeroBattleRecord = heroService.getAllHeroBattleRecord(RecordList.getTypeId());

		// All arrays are sized from the record count. A record with fewer than two distinct
		// nonzero team ids leaves its second team slot at 0 and its name and URL at null.
		int[] id = new int[allHeroBattleRecord.size()];
		// 参赛队伍
		int[] teamId = new int[allHeroBattleRecord.size() * 2];
		// 队伍名字
		String[] teamName = new String[allHeroBattleRecord.size() * 2];
		String[] photoURL = new String[allHeroBattleRecord.size() * 2];
		// 胜利队伍
		int[] winteamId = new int[allHeroBattleRecord.size()];
		// 比赛分组（1=熟练组 2=青铜组 3 = 白银组 4 = 黄金组 5 = 鉆石組 6 = 至尊組）
		int[] channel = new int[allHeroBattleRecord.size()];
		// 1：已查看 2：未查看
		int[] isnew = new int[allHeroBattleRecord.size()];

		int i = 0;
		for (HeroBattleRecord hbr : allHeroBattleRecord) {
			id[i] = hbr.getId();
			// 参赛队伍id
			int isRecord = 0;
			// isRecord holds the first nonzero team id seen. Ids that come while it is still 0
			// overwrite slot i*2, and each later different id overwrites slot i*2+1. So [5, 5, 8]
			// gives 5 and 8, and [5, 8, 9] gives 5 and 9.
			for (int t : hbr.getTeamId()) {
				if (isRecord == 0) {
					teamId[i * 2] = t;
					String teamMes = heroService.getTeamMes(t);
					// Missing team info yields empty strings for that slot. Present info is parsed
					// as a JSON map, and its "name" and "url" entries are cast to String.
					if (teamMes != null) {
						Map<String, Object> parseMap = JsonUtil.parseMap(teamMes);
						teamName[i * 2] = (String) parseMap.get("name");
						photoURL[i * 2] = (String) parseMap.get("url");
					} else {
						teamName[i * 2] = "";
						photoURL[i * 2] = "";
					}
					isRecord = t;
				} else {
					if (isRecord == 0 || isRecord == t) {

					} else {
						teamId[i * 2 + 1] = t;
						String teamMes = heroService.getTeamMes(t);
						if (teamMes != null) {
							Map<String, Object> parseMap = JsonUtil.parseMap(teamMes);
							teamName[i * 2 + 1] = (String) parseMap.get("name");
							photoURL[i * 2 + 1] = (String) parseMap.get("url");
						} else {
							teamName[i * 2 + 1] = "";
							photoURL[i * 2 + 1] = "";
						}
					}
				}
			}
			// 胜利队伍
			winteamId[i] = hbr.getWinTeamId();
			// 比赛分组（1=熟练组 2=青铜组 3 = 白银组 4 = 黄金组 5 = 鉆石組 6 = 至尊組）
			if (hbr.getSchedule() >= 2 && hbr.getSchedule() <= 4) {
				// Schedule maps to channel in blocks of three: 2–4 → 2, 5–7 → 3, 8–10 → 4, 11–13 →
				// 5, 14–16 → 6, and anything else falls to 1. For example, schedule 9 gives
				// channel 4.
				channel[i] = 2;
			} else if (hbr.getSchedule() >= 5 && hbr.getSchedule() <= 7) {
				channel[i] = 3;
			} else if (hbr.getSchedule() >= 8 && hbr.getSchedule() <= 10) {
				channel[i] = 4;
			} else if (hbr.getSchedule() >= 11 && hbr.getSchedule() <= 13) {
				channel[i] = 5;
			} else if (hbr.getSchedule() >= 14 && hbr.getSchedule() <= 16) {
				channel[i] = 6;
			} else {
				channel[i] = 1;
			}

			Player player = worldPlayer.getPlayer();

			// 1：已查看 2：未查看
			Set<Integer> watchRecordSet = player.getWatchRecordSet();

			// A null watch set counts as nothing watched, so every record is then flagged 2.
			if (watchRecordSet != null && watchRecordSet.contains(hbr.getId())) {
				isnew[i] = 1;
			} else {
				isnew[i] = 2;
			}
			// i advances once per record, which keeps the per-record arrays in step with the team
			// arrays at 2*i.
			i++;
		}

		RecordListOk recordListOk = new RecordListOk();
		recordListOk.setId(id);
		recordListOk.setTeamId(teamId);
		recordListOk.setName(teamName);
		recordListOk.setUrl(photoURL);
		recordListOk.setChannel(channel);
		recordListOk.setIsnew(isnew);
		recordListOk.setWinteamId(winteamId);

		worldPlayer.sendData(recordListOk);
	}

}
