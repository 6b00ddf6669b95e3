/*
 * Lets a guild's chairman change the join settings: the setting value, rank match level, review
 * requirement and VIP level limit. The guild is then saved and the request acknowledged. The
 * request is dropped with no reply if the player is unknown, has no guild, is not the chairman, or
 * sends a setting above the game's maximum level.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GuildSetting;
import com.privelix.empire.protocol.data.guild.GuildSettingOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求设置帮会的最低等级，加入帮会是否需要审核
 *
 */
public class GuildSettingHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GuildSettingHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		GuildSetting guildSetting = (GuildSetting) data;
		int setting = guildSetting.getSetting();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		if (player == null) {
			return;
		}
		int guildId = player.getGuildId();
		if (guildId < 1) {
			return;
		}

		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
		if (guild.getChairman() != player.getId()) {
			return;
		}
		int gameMaxLevel = ServiceManager.getManager().getOperationParamService().getGameMaxLevel();
		// Only an upper bound is checked. With a maximum of 100, a setting of 100 passes and 101
		// is ignored. The other three fields are written unchecked.
		if (gameMaxLevel < setting) {
			return;
		}
		guild.setSetting(setting);
		guild.setRankMatchLevel(guildSetting.getRankMatchLevel());

		guild.setExamine(guildSetting.getExamine());
		// 开放vip等级的加入帮会条件
		guild.setJoinVipLvLimit(guildSetting.getVipLevel());

		ServiceManager.getManager().getGuildService().update(guild);

		GuildSettingOk ok = new GuildSettingOk(data.getSessionId(), data.getSerial());
		session.write(ok);
	}

}
