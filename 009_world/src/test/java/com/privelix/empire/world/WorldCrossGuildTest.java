package com.privelix.empire.world;

import static org.junit.Assert.assertEquals;

import com.privelix.empire.protocol.data.guild.CreateGuild;
import com.privelix.empire.protocol.data.guild.CreateGuildOk;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Guild info across worlds: another world finds a guild by its id in the shared Redis hash
 * GUILD:MES, so a new guild is entered there with this world's server id when it is created.
 */
public class WorldCrossGuildTest extends WorldTestSupport {

	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	@Test
	public void aNewGuildIsFoundByOtherWorldsAtOnce() throws Exception {
		int id = newPlayer(6051, "wcg").getPlayerId();
		WorldPlayer chairman = ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
		// The items are given before the creation request, so the request finds them in the
		// chairman's bag.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(chairman, 1, 100, 11016, null, false, false);
		CreateGuild create = new CreateGuild();
		// A millisecond suffix, taken modulo 10,000,000, so runs apart in time use different
		// names.
		create.setName("c" + System.currentTimeMillis() % 10000000);
		int guildId = dispatch.ask(create, 6051, CreateGuildOk.class).getId();
		GuildMes mes = ServiceManager.getManager().getGuildWarService().getGuildMes(guildId);
		assertEquals(String.valueOf(Server.config.getServerId()), mes.getSid());
		assertEquals(0, mes.getDis());
	}
}
