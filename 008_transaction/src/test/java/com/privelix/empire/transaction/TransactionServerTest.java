/*
 * Runs the transaction server in-process and talks to it over real sockets. World 1 sells and
 * world 2 buys. The server and both links are static and live for the whole class. Each test
 * therefore uses its own commodity ids and item type (2 to 6), so listings by type never show
 * another test's goods.
 */
package com.privelix.empire.transaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.Protocol;
import com.privelix.empire.protocol.data.server.ServerLoginFail;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.transaction.BuyCommodity;
import com.privelix.empire.protocol.data.transaction.BuyCommodityStatus;
import com.privelix.empire.protocol.data.transaction.CrossSaleSuccess;
import com.privelix.empire.protocol.data.transaction.CrossSynData;
import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.protocol.data.transaction.GetCommodityListOk;
import com.privelix.empire.protocol.data.transaction.UnSales;
import com.privelix.empire.protocol.data.transaction.UnSalesStatus;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.empire.transaction.stub.SessionStub;
import com.privelix.net.ProtocolFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Two world servers (ids 1 and 2) linked to the transaction server as TransactionServer starts it.
 */
public class TransactionServerTest {

	private static SessionStub stub;
	private static int port;
	private static WorldLink seller;
	private static WorldLink buyer;

	@BeforeClass
	public static void start() throws Exception {
		// The handler package given is the transaction server's, so ServerLogin reaches
		// ServerLoginHandler.
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.transaction.handler");
		stub = new SessionStub(ServiceManager.getManager().getConfiguration());
		stub.start();
		port = ServiceManager.getManager().getConfiguration().getInt("port");
		seller = new WorldLink();
		// Both logins must succeed here, or every test below would write to an unregistered link.
		assertTrue(seller.login(port, "1", "empire") instanceof ServerLoginOk);
		buyer = new WorldLink();
		assertTrue(buyer.login(port, "2", "empire") instanceof ServerLoginOk);
	}

	@AfterClass
	public static void stop() {
		seller.close();
		buyer.close();
		stub.stop();
	}

	/** world 1 puts a commodity on sale: id, item, item type, quality, quantity */
	private static void sell(int commodityId, int itemId, int type, int quality, int quantity) throws Exception {
		CrossSynData csd = new CrossSynData();
		csd.setServerId(1);
		csd.setCommodityId(new int[] { commodityId });
		csd.setItemId(new int[] { itemId });
		csd.setItemType(new byte[] { (byte) type });
		csd.setItemQuality(new byte[] { (byte) quality });
		csd.setNowQuality(new int[] { quantity });
		seller.send(csd);
	}

	/** world asks for commodities as its player 77 would: by ids, or by type and quality when ids is empty */
	private static GetCommodityListOk list(WorldLink world, int type, int quality, int... ids) throws Exception {
		// The first argument follows the world's login id, 1 for seller and 2 for buyer; 77 must
		// come back as the reply's serial.
		GetCommodityList gcl = new GetCommodityList(world == seller ? 1 : 2, 77);
		gcl.setCommodityType(type);
		gcl.setCommodityQuality(quality);
		gcl.setCommodityIds(ids);
		world.send(gcl);
		GetCommodityListOk ok = (GetCommodityListOk) world.next();
		assertEquals(77, ok.getSerial());
		return ok;
	}

	private static BuyCommodityStatus buy(int commodityId, int itemId, int quality) throws Exception {
		// Only world 2 buys; 88 is checked as the echoed serial.
		BuyCommodity bc = new BuyCommodity(2, 88);
		bc.setCommodityId(commodityId);
		bc.setItemId(itemId);
		bc.setQuality(quality);
		buyer.send(bc);
		BuyCommodityStatus bcs = (BuyCommodityStatus) buyer.next();
		assertEquals(88, bcs.getSerial());
		return bcs;
	}

	@Test
	public void commodityPutOnSaleIsListed() throws Exception {
		sell(1001, 500, 2, 3, 4);
		GetCommodityListOk ok = list(seller, 2, 3);
		assertArrayEquals(new int[] { 1001 }, ok.getCommodityIds());
		assertArrayEquals(new int[] { 500 }, ok.getItemIds());
		assertArrayEquals(new int[] { 4 }, ok.getQuantitys());
	}

	@Test
	public void listByTypeShowsAtMostSix() throws Exception {
		for (int i = 0; i < 8; i++) {
			sell(2001 + i, 600, 3, 1, 1);
		}
		// Eight commodities of type 3 and quality 1 are on sale, yet a listing returns six.
		assertEquals(6, list(seller, 3, 1).getCommodityIds().length);
		// Quality 5 of type 3 has nothing on sale, so world 2 gets an empty list.
		assertEquals(0, list(buyer, 3, 5).getCommodityIds().length);
	}

	@Test
	public void buyTellsBuyerAndSeller() throws Exception {
		sell(3001, 700, 4, 2, 5);
		list(seller, 4, 2);
		BuyCommodityStatus bcs = buy(3001, 700, 2);
		assertEquals(0, bcs.getStatus());
		assertEquals(700, bcs.getItemId());
		assertEquals(2, bcs.getQuality());
		CrossSaleSuccess css = (CrossSaleSuccess) seller.next();
		assertEquals(3001, css.getCommodityId());
		assertEquals(2, css.getQuality());
		// Buying 2 of the 5 leaves 3. A listing by id with type and quality 0 shows that count to
		// world 2.
		assertArrayEquals(new int[] { 3 }, list(buyer, 0, 0, 3001).getQuantitys());
	}

	@Test
	public void buyingSoldGoneOrWrongCommodityIsRefused() throws Exception {
		sell(4001, 800, 5, 2, 2);
		list(seller, 5, 2);
		// Only 2 are on sale. A wrong item id, quality 3 (more than 2) and quality 0 are each
		// refused with status 3, and the stock stays at 2.
		assertEquals(3, buy(4001, 801, 1).getStatus());
		assertEquals(3, buy(4001, 800, 3).getStatus());
		assertEquals(3, buy(4001, 800, 0).getStatus());
		assertEquals(0, buy(4001, 800, 2).getStatus());
		assertTrue(seller.next() instanceof CrossSaleSuccess);
		// After the whole stock of 2 is bought, even 1 more is refused, as is an unknown commodity
		// id.
		assertEquals(3, buy(4001, 800, 1).getStatus());
		assertEquals(3, buy(4999, 800, 1).getStatus());
		assertEquals(0, list(seller, 5, 2).getCommodityIds().length);
	}

	@Test
	public void unSalesTakesCommodityOff() throws Exception {
		sell(5001, 900, 6, 1, 3);
		UnSales unSales = new UnSales(1, 77);
		unSales.setCommodityId(5001);
		seller.send(unSales);
		UnSalesStatus uss = (UnSalesStatus) seller.next();
		// The reply carries the withdrawn commodity's id in its session id, and 77 as its serial.
		assertEquals(5001, uss.getSessionId());
		assertEquals(77, uss.getSerial());
		assertEquals(0, list(buyer, 6, 1).getCommodityIds().length);
	}

	@Test
	public void wrongServerPasswordIsRefused() throws Exception {
		WorldLink intruder = new WorldLink();
		try {
			assertTrue(intruder.login(port, "3", "wrong") instanceof ServerLoginFail);
			// A refused login leaves no session under its id.
			assertNull(ServiceManager.getManager().getSessionService().getSession("3"));
		} finally {
			intruder.close();
		}
	}
}
