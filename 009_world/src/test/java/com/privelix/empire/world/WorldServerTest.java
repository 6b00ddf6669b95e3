/*
 * Follows one game client through its account jobs over the dispatch link: token login, random
 * names, role creation and listing, entering the world, email and password, going to and from the
 * background, and a repeat login. Further tests cover requests the world forwards to the
 * transaction and room servers, two HTTP servlets, and the admin port's timeout. The class fixes
 * one account number, name and token from the clock when it loads, and startWorld registers them
 * together with a second account. enter logs a session in with the first account, so several tests
 * enter the same account, each under its own session id. Asserts read both the replies and the
 * world's services.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.account.CreateRoleActor;
import com.privelix.empire.protocol.data.account.FromBackGround;
import com.privelix.empire.protocol.data.account.GetRandomName;
import com.privelix.empire.protocol.data.account.GetRandomNameOk;
import com.privelix.empire.protocol.data.account.GetRoleActorList;
import com.privelix.empire.protocol.data.account.LoginOk;
import com.privelix.empire.protocol.data.account.ModifyPassword;
import com.privelix.empire.protocol.data.account.ModifyPasswordOk;
import com.privelix.empire.protocol.data.account.RepeatLogin;
import com.privelix.empire.protocol.data.account.RoleActorLoginOk;
import com.privelix.empire.protocol.data.account.SendRoleActorList;
import com.privelix.empire.protocol.data.account.SetEMail;
import com.privelix.empire.protocol.data.account.SetEMailOk;
import com.privelix.empire.protocol.data.account.ToBackGround;
import com.privelix.empire.protocol.data.cache.PlayerInfo;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.room.CreateRoom;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.world.common.util.Md5;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.AdminSessionManager;
import com.privelix.protocol.data.AbstractData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The account jobs of one game client, carried on the dispatch link of the world WorldTestSupport
 * starts, and the world's links, servlets and admin port.
 */
public class WorldServerTest extends WorldTestSupport {

	/**
	 * With a clock ending in ...01234567, NAME is "wst1234567" and ACCOUNT is 900000000 + 1234567
	 * = 901234567. The account stays below 910000000 and so always fits in an int.
	 */
	private static final String NAME = "wst" + (System.currentTimeMillis() % 100000000);
	private static final int ACCOUNT = 900000000 + (int) (System.currentTimeMillis() % 10000000);
	private static final String TOKEN = "token-" + NAME;

	@BeforeClass
	public static void startWorld() throws Exception {
		start();
		// Registers the token, account and name for the main account, and a second account at
		// ACCOUNT + 1 that the name-taken test logs into.
		setToken(ACCOUNT, TOKEN, NAME);
		setToken(ACCOUNT + 1, TOKEN + "-2", NAME + "2");
	}

	/** logs client sessionId in with the test account's token and enters the world */
	private static RoleActorLoginOk enter(int sessionId) throws Exception {
		// Passes the shared token and name to the support's enter, so every caller lands on the
		// same account and role.
		return enter(sessionId, TOKEN, NAME);
	}

	@Test
	public void loginWithTheTokenTheLoginServerSet() throws Exception {
		assertNotNull(dispatch.ask(login(TOKEN), 11, LoginOk.class));
	}

	@Test
	public void loginWithATokenNobodySetIsRefused() throws Exception {
		ProtocolError error = dispatch.ask(login("no-such-token"), 12, ProtocolError.class);
		// An unregistered token is refused with a ProtocolError whose message is "4".
		assertEquals("4", error.getMessage());
	}

	@Test
	public void getRandomName() throws Exception {
		// The client has to be logged in before the world gives out a random name.
		dispatch.ask(login(TOKEN), 13, LoginOk.class);
		GetRandomName ask = new GetRandomName();
		ask.setSex(0);
		assertNotNull(dispatch.ask(ask, 13, GetRandomNameOk.class).getName());
	}

	@Test
	public void createRoleActorThenListAndANameTakenIsRefused() throws Exception {
		enter(14);
		SendRoleActorList list = dispatch.ask(new GetRoleActorList(), 14, SendRoleActorList.class);
		// The first role listed is the one enter created under NAME.
		assertEquals(NAME, list.getPlayerName()[0]);

		// another account asks for the same name
		dispatch.ask(login(TOKEN + "-2"), 15, LoginOk.class);
		CreateRoleActor again = new CreateRoleActor();
		again.setPlayerName(NAME);
		again.setPlayerSex((byte) 0);
		again.setOppoChannel("");
		again.setOppoAdId("");
		// The second account asks for NAME, which is already taken, and gets a ProtocolError; the
		// next line checks that no role was created for it.
		assertNotNull(dispatch.ask(again, 15, ProtocolError.class));
		assertEquals(0, ServiceManager.getManager().getPlayerService().getPlayerList(ACCOUNT + 1).size());
	}

	@Test
	public void roleActorLoginEntersTheWorld() throws Exception {
		RoleActorLoginOk ok = enter(16);
		assertEquals(NAME, ok.getPlayerName());
		// The entered role is held online with a client attached.
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(ok.getPlayerId());
		assertTrue(player.isOnline());
		assertNotNull(player.getClient());
		// On entering, the world also pushes the player's PlayerInfo to the session.
		assertEquals(NAME, dispatch.next(16, PlayerInfo.class).getName());
	}

	@Test
	public void setEMailAndModifyPasswordCheckThePassword() throws Exception {
		enter(17);
		SetEMail mail = new SetEMail();
		mail.setPassword("pw");
		mail.setEmail("a@b.c");
		// The email is set with password "pw". A change that gives no old password answers -1, and
		// a change that gives "pw" answers 0.
		assertEquals(0, dispatch.ask(mail, 17, SetEMailOk.class).getResult());
		ModifyPassword wrong = new ModifyPassword();
		wrong.setPassWord2("new");
		assertEquals(-1, dispatch.ask(wrong, 17, ModifyPasswordOk.class).getResult());
		ModifyPassword right = new ModifyPassword();
		right.setPassWord1("pw");
		right.setPassWord2("new");
		assertEquals(0, dispatch.ask(right, 17, ModifyPasswordOk.class).getResult());
	}

	@Test
	public void toAndFromBackground() throws Exception {
		enter(18);
		// Both messages are written raw without waiting for replies; the half-second sleep lets
		// the world handle them before the online check.
		dispatch.session.write(withSession(new ToBackGround(), 18));
		dispatch.session.write(withSession(new FromBackGround(), 18));
		Thread.sleep(500);
		assertTrue(ServiceManager.getManager().getPlayerService().getWorldPlayerByName(NAME).isOnline());
	}

	private static AbstractData withSession(AbstractData data, int sessionId) {
		// Stamping the session id makes a raw write arrive as if that client had sent it.
		data.setSessionId(sessionId);
		return data;
	}

	@Test
	public void secondLoginOfOneAccountTellsTheFirst() throws Exception {
		enter(19);
		// Logging the same token in again on session 20 makes the world send RepeatLogin to the
		// session already entered, 19.
		dispatch.session.write(withSession(login(TOKEN), 20));
		assertNotNull(dispatch.next(19, RepeatLogin.class));
	}

	@Test
	public void aRequestForwardedToTheTransactionServerDoesNotHoldBackTheClientsNext() throws Exception {
		enter(22);
		GetCommodityList list = new GetCommodityList();
		// An empty commodity list goes to the transaction server. The test does not wait for its
		// reply, and the role list asked for next on the same session must still be answered.
		list.setCommodityIds(new int[0]);
		dispatch.session.write(withSession(list, 22));
		assertNotNull(dispatch.ask(new GetRoleActorList(), 22, SendRoleActorList.class));
	}

	@Test
	public void createRoomGoesToTheRoomServerWithTheDefaultWeapon() throws Exception {
		// the room link's stand-in passes what the world sends on to every server logged in on it
		Dispatch room = new Dispatch(config.getString("roomip"), config.getInt("roomport"));
		// Logs this link in as a server with the configured server password, and waits on session
		// 0 for ServerLoginOk before entering the client.
		ServerLogin login = new ServerLogin();
		login.setId("test");
		login.setPassword(config.getString("serverpassword"));
		room.session.write(login);
		assertNotNull(room.next(0, ServerLoginOk.class));
		enter(23);
		CreateRoom create = new CreateRoom();
		create.setRoomName("r");
		create.setPassWord("");
		create.setBattleMode(1);
		create.setNumMode(1);
		dispatch.session.write(withSession(create, 23));
		// The room request reaches the room link as a CrossCreateRoom under the world's server id,
		// carrying the player's name and the operation parameters' default weapon.
		CrossCreateRoom cross = room.next(Server.config.getServerId(), CrossCreateRoom.class);
		room.close();
		assertEquals(NAME, cross.getName());
		assertEquals(ServiceManager.getManager().getOperationParamService().getDefaultWeaponId(), cross.getWeaponId());
	}

	@Test
	public void searchPlayerServletFindsThePlayer() throws Exception {
		enter(21);
		// Searches by the test account's name, URL-encoded, on the world's HTTP port.
		URL url = new URL("http://" + config.getString("localip") + ":" + config.getInt("http")
				+ "/SearchPlayerServlet_hzj7/?playerName=" + URLEncoder.encode(NAME, "UTF-8"));
		HttpURLConnection http = (HttpURLConnection) url.openConnection();
		try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
			// The "\\A" delimiter makes the scanner return the whole body as one token.
			String body = scanner.useDelimiter("\\A").next();
			// The body is the failure message, so a failed search shows what the servlet answered.
			assertTrue(body, body.contains("\"status\":true") && body.contains(NAME));
		}
	}

	/** the body of BuyItemServlet's answer: the player pays diamond diamonds for the items, signed as the servlet checks */
	private static String buyItem(int playerId, String itemIds, String itemNums, int diamond) throws Exception {
		// The sign is the MD5 of the fields joined in order with the key; for player 5 buying
		// "2,2" with "5" for 10, the text hashed is "52,2510YOUR_SIGN_KEY".
		String sign = Md5.getMD5(playerId + itemIds + itemNums + diamond + "YOUR_SIGN_KEY");
		URL url = new URL("http://" + config.getString("localip") + ":" + config.getInt("http") + "/BuyItemServlet_hzj7/?playerId="
				+ playerId + "&itemIds=" + itemIds + "&itemNums=" + itemNums + "&diamond=" + diamond + "&sign=" + sign);
		HttpURLConnection http = (HttpURLConnection) url.openConnection();
		try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
			return scanner.useDelimiter("\\A").next();
		}
	}

	@Test
	public void buyItemServletKeepsTheDiamondsWhenItCannotGiveTheItems() throws Exception {
		// The player is given 10 of item 1, and each buy below asks for those 10.
		WorldPlayer player = player(3921, "bis");
		items().givePlayerItem(player, 1, 10, 11016);
		// more item ids than counts, then an item that does not exist: status 1, and the diamonds stay
		assertTrue(buyItem(player.getId(), "2,2", "5", 10).contains("\"status\":1"));
		// Balance still 10, so the diamonds were not taken.
		assertEquals(10, items().getPlayerItemNum(player, 1));
		assertTrue(buyItem(player.getId(), "999999", "5", 10).contains("\"status\":1"));
		assertEquals(10, items().getPlayerItemNum(player, 1));
	}

	@Test
	public void anAdminConnectionIsRegisteredAndTimedOut() throws Exception {
		// Opening the admin link registers a session. The 300 ms pause lets that happen before the
		// sweep.
		Dispatch admin = new Dispatch(config.getString("localip"), config.getInt("adminport"));
		Thread.sleep(300);
		// A current time just past TIME_OUT makes the sweep treat the new session as timed out,
		// and the second pause lets the close reach the client before the check.
		AdminSessionManager.closeTimeOut(System.currentTimeMillis() + AdminSessionManager.TIME_OUT + 1);
		Thread.sleep(300);
		assertFalse(admin.session.isConnected());
		// The connector is disposed here because the session alone was closed by the world.
		admin.connector.dispose();
	}
}
