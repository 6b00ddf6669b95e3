/*
 * Starts the shared world once per test class, then has each test make a fresh account and player
 * on its own client session (1001, 1002) over the one dispatch link and read that session's
 * replies.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.privelix.empire.protocol.data.cache.PlayerInfo;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.guild.GetGuild;
import com.privelix.empire.protocol.data.mail.GetMailListOk;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The player-facing texts of strValue.properties as a player meets them through the world's start:
 * the welcome mail and guild fields of a new player, and an error reply.
 */
public class WorldTextsTest extends WorldTestSupport {

	@BeforeClass
	public static void startWorld() throws Exception {
		// start returns at once when the dispatch link exists, so other test classes in this JVM
		// reuse the running world.
		start();
	}

	@Test
	public void aNewPlayerGetsTheWelcomeMailAndNoGuildAsTexts() throws Exception {
		newPlayer(1001, "wtt");
		PlayerInfo info = dispatch.next(1001, PlayerInfo.class);
		assertEquals("无", info.getGuildName());
		assertEquals("未加入", info.getPosition());
		// next drops any message it polls while waiting, so this read relies on the mail list
		// arriving after PlayerInfo.
		GetMailListOk mails = dispatch.next(1001, GetMailListOk.class);
		assertArrayEquals(new String[] { "系统邮件" }, mails.getTheme());
		assertArrayEquals(new String[] { "欢迎来到游戏世界！祝你旅途愉快，有任何问题可以通过客服反馈给我们。" }, mails.getContent());
		assertArrayEquals(new String[] { "系统" }, mails.getSendName());
	}

	@Test
	public void anErrorReplyCarriesItsText() throws Exception {
		newPlayer(1002, "wtt");
		GetGuild ask = new GetGuild();
		ask.setId(987654321);
		ProtocolError error = dispatch.ask(ask, 1002, ProtocolError.class);
		assertEquals("公会不存在", error.getMessage());
	}
}
