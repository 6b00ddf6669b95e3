/*
 * Handles a guild boss inspire request and answers with a refreshed boss info snapshot. The guild
 * boss service performs the inspire for the requested times and map. A nonzero result aborts with
 * a protocol error whose message is that code. On success, the guild's boss state, its cheer list
 * and the player's own guild boss stats are copied into the reply, with the lists turned into
 * parallel arrays. A player without a guild gets a reply with only empty arrays set. Any other
 * exception is logged and nothing is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildBossInfoOk;
import com.privelix.empire.protocol.data.guild.GuildInspire;
import com.privelix.empire.world.bean.Cheer;
import com.privelix.empire.world.bean.GuildBossInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 帮会鼓舞请求处理
 *
 */
public class GuildInspireHandler implements IDataHandler {
	
	private Logger log = Logger.getLogger(GuildInspireHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		
		GuildInspire inspire = (GuildInspire) data;
		
		try {
			// The reply is created before the guild check, so the no-guild path still writes it,
			// with its boss fields left as constructed.
			GetGuildBossInfoOk ggbiOk = new GetGuildBossInfoOk(data.getSessionId(), data.getSerial());
			List<Integer> cheerId = new ArrayList<Integer>();
			List<String> cheerName = new ArrayList<String>();
			List<Integer> cheerCost = new ArrayList<Integer>();
			List<Integer> reward = new ArrayList<Integer>();
			
			GuildInfo guild = player.getGuildInfo();
			if (null != guild) {
				IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
				IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();
				
				int ret = guildBossService.inspire(player, inspire.getTimes(), inspire.getMapId());
				// The return code itself becomes the error text, so a result of 3 is sent as "3".
				// Zero is the only value that continues.
				if (0 != ret) {
					throw new ProtocolException(data, String.valueOf(ret));
				}
				
				GuildBossInfo bossInfo = guildBossService.getGuildBossInfo(guild.getId());
				ggbiOk.setSectionId(bossInfo.getSectionId());
				ggbiOk.setMapId(bossInfo.getMapId());
				ggbiOk.setBoosHP(bossInfo.getBoosHP());
				ggbiOk.setHurtAdd(bossInfo.getHurtAdd());
				ggbiOk.setDareNum(bossInfo.getDareNum());
				
				List<Cheer> cheerList = bossInfo.getCheerList();
				for (Cheer cheer : cheerList) {
					cheerId.add(cheer.getId());
					cheerName.add(cheer.getName());
					cheerCost.add(cheer.getCost());
				}
				
				PlayerMapInfo playerInfo = playerMapService.getPlayerMapInfo(player.getId());
				ggbiOk.setPlayTimes(playerInfo.getGuildPlayTimes());
				ggbiOk.setTodayGain(playerInfo.getGuildTodayGain());
				ggbiOk.setWeekHurt(String.valueOf(playerInfo.getGuildWeekHurt()));
				// These are the claimed damage reward ids, the same set GetHurtRewardHandler adds
				// to. Their order follows the set's iteration order.
				Set<Integer> rewardList = playerInfo.getGuildReward();
				for (Integer r : rewardList) {
					reward.add(r);
				}
			}
			
			ggbiOk.setCheerId(ServiceUtils.getInts(cheerId.toArray()));
			ggbiOk.setCheerName(ServiceUtils.getStrings(cheerName.toArray()));
			ggbiOk.setCheerCost(ServiceUtils.getInts(cheerCost.toArray()));
			ggbiOk.setReward(ServiceUtils.getInts(reward.toArray()));
			
			session.write(ggbiOk);
		} catch (ProtocolException e) {
			throw e;
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
