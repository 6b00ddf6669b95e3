/*
 * Builds the guild store log reply from two log lists that the guild boss service returns for the
 * player's guild: one fetched with type 0 and one with type 1. Entries are flattened into six
 * parallel lists, one index per entry, and then converted to arrays for the reply. Type 0 entries
 * come first, with an empty name. Type 1 entries follow, named through one batch player lookup,
 * and are dropped when the lookup has no match. A player without a guild gets empty arrays. An
 * exception is logged and no reply is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildStoreLogOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.StoreLog;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获得帮会商城日志
 *
 */
public class GetGuildStoreLogHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetGuildStoreLogHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}

		try {
			List<Byte> logTypeList = new ArrayList<Byte>();
			List<String> createTimeList = new ArrayList<String>();
			List<Integer> objIdList = new ArrayList<Integer>();
			List<String> objNameList = new ArrayList<String>();
			List<Integer> itemIdList = new ArrayList<Integer>();
			List<Integer> itemNumList = new ArrayList<Integer>();
			GuildInfo guild = player.getGuildInfo();
			if (null != guild) {
				IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
					
				List<StoreLog> storeLogList = guildBossService.getStoreLogList(guild.getId(), (byte) 0);
				for (StoreLog storeLog : storeLogList) {
					logTypeList.add((byte) 0);
					createTimeList.add(storeLog.getTime());
					objIdList.add(storeLog.getObjId());
					// Type 0 entries get no looked-up name, so an empty string keeps objNameList
					// the same length as the other five lists.
					objNameList.add("");
					itemIdList.add(storeLog.getItemId());
					itemNumList.add(storeLog.getItemNum());
				}
				
				storeLogList = guildBossService.getStoreLogList(guild.getId(), (byte) 1);
				int i = 0;
				// Object ids become string keys for a single batch lookup, one key per entry in
				// list order, so repeated ids give repeated keys.
				String[] hashKeys = new String[storeLogList.size()];
				for (StoreLog storeLog : storeLogList) {
					hashKeys[i] = String.valueOf(storeLog.getObjId());
					i++;
				}
				Map<Integer, PlayerSocialInfo> playerMap = playerService.getPlayerSocialInfoMap(hashKeys);
				for (StoreLog storeLog : storeLogList) {
					// The result map is keyed by Integer, while the lookup took String keys. An
					// entry whose id has no match is skipped, so the reply can hold fewer type 1
					// rows than the log list.
					PlayerSocialInfo playerInfo = playerMap.get(storeLog.getObjId());
					if (null == playerInfo) {
						continue;
					}
					
					logTypeList.add((byte) 1);
					createTimeList.add(storeLog.getTime());
					objIdList.add(storeLog.getObjId());
					objNameList.add(playerInfo.getName());
					itemIdList.add(storeLog.getItemId());
					itemNumList.add(storeLog.getItemNum());
				}
			}

			GetGuildStoreLogOk ggslOk = new GetGuildStoreLogOk(data.getSessionId(), data.getSerial());
			ggslOk.setLogType(ServiceUtils.getBytes(logTypeList.toArray()));
			ggslOk.setCreateTime(ServiceUtils.getStrings(createTimeList.toArray()));
			ggslOk.setObjId(ServiceUtils.getInts(objIdList.toArray()));
			ggslOk.setObjName(ServiceUtils.getStrings(objNameList.toArray()));
			ggslOk.setItemId(ServiceUtils.getInts(itemIdList.toArray()));
			ggslOk.setItemNum(ServiceUtils.getInts(itemNumList.toArray()));

			session.write(ggslOk);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
