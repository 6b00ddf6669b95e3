/*
 * Drives a home after it is founded through client requests, checking both the answers and the
 * live HomeMap and PlayerHomeInfo the home service keeps. The player helper enters a new player,
 * gives gold and optionally founds the home; farmAt and move build the requests. Refused requests
 * are expected to answer ProtocolError. Some tests set a live farm's product and stock, or the
 * store cap, directly so the next request works from known numbers.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.home.AddBuilding;
import com.privelix.empire.protocol.data.home.AddBuildingOk;
import com.privelix.empire.protocol.data.home.Collect;
import com.privelix.empire.protocol.data.home.CollectOk;
import com.privelix.empire.protocol.data.home.CreateHome;
import com.privelix.empire.protocol.data.home.CreateHomeOk;
import com.privelix.empire.protocol.data.home.EmployServant;
import com.privelix.empire.protocol.data.home.EmployServantOk;
import com.privelix.empire.protocol.data.home.GetBuildingInfo;
import com.privelix.empire.protocol.data.home.GetBuildingInfoOk;
import com.privelix.empire.protocol.data.home.GetPlayerHomeInfo;
import com.privelix.empire.protocol.data.home.GetPlayerHomeInfoOk;
import com.privelix.empire.protocol.data.home.GetServrantEfficiency;
import com.privelix.empire.protocol.data.home.GetServrantEfficiencyOk;
import com.privelix.empire.protocol.data.home.MoveBuilding;
import com.privelix.empire.protocol.data.home.MoveBuildingOk;
import com.privelix.empire.protocol.data.home.StealWorkReward;
import com.privelix.empire.protocol.data.home.StealWorkRewardOk;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The home jobs after its founding, as game clients run them: build, visit, steal (base data: the
 * home section of basedata.sql).
 */
public class WorldHomeTest extends WorldTestSupport {

	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	/** a new player entered as client sessionId, given gold, with a home of his own when home is set */
	static WorldPlayer player(int sessionId, String prefix, boolean home) throws Exception {
		// The player is fetched live after entering so the gold and later items go to the online
		// copy.
		int id = newPlayer(sessionId, prefix).getPlayerId();
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, 1000, 11016, null, false, false);
		// When home is set, founding is asked on the same session and must answer CreateHomeOk.
		if (home) {
			assertNotNull(dispatch.ask(new CreateHome(), sessionId, CreateHomeOk.class));
		}
		return player;
	}

	/**
	 * An AddBuilding with config 40101 at the given cell, which these tests treat as a farm.
	 */
	static AddBuilding farmAt(int x, int y) {
		AddBuilding add = new AddBuilding();
		add.setConfigId(40101);
		add.setX(x);
		add.setY(y);
		return add;
	}

	/**
	 * The arrays are parallel: entry i moves the building at (xOrigin[i], yOrigin[i]) to
	 * (xTarget[i], yTarget[i]). flipStatus gets one zero byte per entry so all lengths match.
	 */
	static MoveBuilding move(int[] xOrigin, int[] yOrigin, int[] xTarget, int[] yTarget) {
		MoveBuilding move = new MoveBuilding();
		move.setxOrigin(xOrigin);
		move.setyOrigin(yOrigin);
		move.setxTarget(xTarget);
		move.setyTarget(yTarget);
		move.setFlipStatus(new byte[xOrigin.length]);
		return move;
	}

	@Test
	public void aFarmIsBuiltOnAFreeCell() throws Exception {
		player(6101, "hbb", true);
		// the main building stands at (22,22)
		assertNotNull(dispatch.ask(farmAt(22, 22), 6101, ProtocolError.class));
		// The free cell (10,10) takes the farm, and the building info JSON at that cell shows
		// status 0.
		assertNotNull(dispatch.ask(farmAt(10, 10), 6101, AddBuildingOk.class));
		GetBuildingInfo info = new GetBuildingInfo();
		info.setX(10);
		info.setY(10);
		assertTrue(dispatch.ask(info, 6101, GetBuildingInfoOk.class).getJson().contains("\"status\":0"));
	}

	@Test
	public void aHomeIsVisitedByAPlayerWithAHome() throws Exception {
		WorldPlayer owner = player(6102, "hvo", true);
		player(6103, "hvv", false);
		GetPlayerHomeInfo visit = new GetPlayerHomeInfo();
		visit.setTargetPlayerId(owner.getId());
		// A visitor without a home of his own is refused.
		assertNotNull(dispatch.ask(visit, 6103, ProtocolError.class));
		assertNotNull(dispatch.ask(new CreateHome(), 6103, CreateHomeOk.class));
		// After founding, the same request answers with the owner as host and two config ids: the
		// main building and servant room a new home starts with.
		GetPlayerHomeInfoOk home = dispatch.ask(visit, 6103, GetPlayerHomeInfoOk.class);
		assertEquals(owner.getId(), home.getHostPlayerId());
		assertEquals(2, home.getConfigId().length);
	}

	@Test
	public void aServantIsStolenFromOnceItsWorkIsDone() throws Exception {
		WorldPlayer owner = player(6104, "hso", true);
		player(6105, "hst", false);
		// Giving item 10001 creates the pet read back as the owner's first one. Efficiency is
		// asked before employing it as a servant.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(owner, 10001, 1, 11016, null, false, false);
		int petId = ServiceManager.getManager().getPlayerPetService().getAllPetByPlayer(owner.getId()).getPlayerPetList().get(0).getPlayerPetId();
		assertNotNull(dispatch.ask(new GetServrantEfficiency(), 6104, GetServrantEfficiencyOk.class));
		EmployServant employ = new EmployServant();
		employ.setPetId(petId);
		assertNotNull(dispatch.ask(employ, 6104, EmployServantOk.class));
		StealWorkReward steal = new StealWorkReward();
		steal.setId(petId);
		steal.setTargetPlayerId(owner.getId());
		// the servant works 2 seconds
		assertNotNull(dispatch.ask(steal, 6105, ProtocolError.class));
		// The 2100 ms sleep passes the 2 seconds of work with a small margin. The thief's next
		// steal then answers status 1 and takes 10.
		Thread.sleep(2100);
		StealWorkRewardOk stolen = dispatch.ask(steal, 6105, StealWorkRewardOk.class);
		assertEquals(1, stolen.getStatus());
		assertArrayEquals(new int[] { 10 }, stolen.getNum());
	}

	@Test
	public void aBatchMoveLeavesEachBuildingOnCellsOfItsOwn() throws Exception {
		WorldPlayer player = player(3920, "hmv", true);
		// The live HomeMap is kept, so the moved buildings can be checked on it without another
		// request.
		HomeMap map = ServiceManager.getManager().getHomeService().getPlayerHomeInfo(player).getHomeMap();
		// the main building (22,22) and the servant room (24,24), both 2x2: onto overlapping cells, or off the grid, is refused
		assertNotNull(dispatch.ask(move(new int[] { 22, 24 }, new int[] { 22, 24 }, new int[] { 10, 11 }, new int[] { 10, 11 }), 3920, ProtocolError.class));
		assertNotNull(dispatch.ask(move(new int[] { 22 }, new int[] { 22 }, new int[] { -1 }, new int[] { 10 }), 3920, ProtocolError.class));
		// the main building onto the servant room's old cell while that moves on: both stand where they were sent
		assertNotNull(dispatch.ask(move(new int[] { 22, 24 }, new int[] { 22, 24 }, new int[] { 24, 30 }, new int[] { 24, 30 }), 3920, MoveBuildingOk.class));
		assertEquals(40001, map.getBuilding(24, 24).getConfigId());
		assertEquals(40509, map.getBuilding(30, 30).getConfigId());
	}

	@Test
	public void aCollectCutAtTheStoreCapTakesWhatItGives() throws Exception {
		WorldPlayer owner = player(3941, "hco", true);
		assertNotNull(dispatch.ask(farmAt(10, 10), 3941, AddBuildingOk.class));
		// the farm is placed after its answer; the next request of the session waits for that
		GetBuildingInfo info = new GetBuildingInfo();
		info.setX(10);
		info.setY(10);
		assertNotNull(dispatch.ask(info, 3941, GetBuildingInfoOk.class));
		// the farm holds 15 potions; its owner has 90 of the 100 his store takes
		PlayerHomeInfo home = ServiceManager.getManager().getHomeService().getPlayerHomeInfo(owner);
		// The live farm is given product 5001 and a stock of 15. The store cap for 5001 is set to
		// 100 before the owner receives 90.
		Building farm = home.getHomeMap().getBuilding(10, 10);
		farm.setProductId(5001);
		farm.setCurrentNum0(15);
		home.getCapacityMap().put(5001, 100);
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(owner, 5001, 90, 11016, null, false, false);
		Collect collect = new Collect();
		collect.setxTarget(10);
		collect.setyTarget(10);
		// Trace: 90 held against a cap of 100 leaves room for 10. The answer gives 10, the store
		// reaches 100, and 15 - 10 = 5 stay in the farm.
		assertArrayEquals(new int[] { 10 }, dispatch.ask(collect, 3941, CollectOk.class).getNum());
		assertEquals(100, ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(owner, 5001));
		assertEquals(5, (int) farm.getCurrentNum0());
	}
}
