/*
 * Connects to a transaction server and keeps its commodity list in step with this world server.
 * The connection sends a ServerLogin carrying the user name and password. When processLogin sees a
 * successful reply, it calls loginOk and then synBaseData. synBaseData pairs each commodity with
 * its item and sends CrossSynData messages of at most 100 entries each. handle is empty, so
 * incoming messages have effect only through processLogin.
 */
package com.privelix.empire.world.skeleton;

import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.transaction.CrossSynData;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Commodity;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.ITransactionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.net.Connector;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.filter.codec.ProtocolCodecFilter;

/**
 * 向交易服务器同步商品数据的连接器
 */
public class TransactionSkeleton extends Connector implements IDataHandler {

	public TransactionSkeleton(String id, InetSocketAddress serverSocketAddress) {
		super(id, serverSocketAddress, true);

	}

	/**
	 * The codec filter is added first, so bytes are decoded by S2SDecoder before DataBeanFilter
	 * sees them, and outgoing messages pass DataBeanFilter before S2SEncoder.
	 */
	public void init() {
		connector.getFilterChain().addLast("uwap2codec",
				new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("uwap2databean",
				new DataBeanFilter());
	}

	protected void sendSecureAuthMessage() {
		ServerLogin data = new ServerLogin();
		data.setId(getUserName());
		data.setPassword(getPassword());
		send0(data);
	}

	/**
	 * Success means main type 1 with subtype 2, and only then does synchronisation start. The
	 * failure check sits in the else branch, so it runs only when the main type is not 1. For
	 * example, type 2 with subtype 3 calls loginFailed, while type 1 with subtype 3 does nothing.
	 */
	public void processLogin(AbstractData data) throws Exception {
		final byte mainType = data.getType();
		final byte secondType = data.getSubType();
		if (mainType == 1) {
			if (secondType == 2) {
				loginOk();
				synBaseData();
			}
		} else if (secondType == 3) {
			loginFailed();
		}
	}

	@Override
	public void handle(AbstractData message) throws Exception {
	}

	/**
	 * Five parallel lists are filled so that index k in each one describes the same commodity. A
	 * batch is sent each time 100 entries build up, and again at the last entry.
	 */
	public void synBaseData() {
		IItemService itemService = ServiceManager.getManager()
				.getItemService();
		ITransactionService transactionService = ServiceManager
				.getManager().getTransactionService();
		//同步商品数据
		List<Commodity> commodityList = transactionService.getCommodityList();
		
		List<Integer> commodityId = new ArrayList<Integer>();
		List<Integer> itemId = new ArrayList<Integer>();
		List<Byte> itemType = new ArrayList<Byte>();
		List<Byte> itemQuality = new ArrayList<Byte>();
		List<Integer> nowQuality = new ArrayList<Integer>();
		// Counts commodities taken so far across all batches, not within one batch, so the modulo
		// test below finds each hundredth entry.
		int i = 0;
		for (Commodity commodity : commodityList) {
			// The item is looked up by the commodity's item id, and the message's item type comes
			// from the item's subType.
			Item item = itemService.getItemById(commodity.getItemId());
			commodityId.add(commodity.getId());
			itemId.add(item.getId());
			itemType.add(item.getSubType());
			itemQuality.add(item.getQuality());
			nowQuality.add(commodity.getNowQuality());
			i++;
			// 每满100条或到最后一条时发送一批
			if (i % 100 == 0 || commodityList.size() == i) {
				CrossSynData csd = new CrossSynData();
				csd.setServerId(Server.config.getServerId());
				csd.setCommodityId(ServiceUtils.getInts(commodityId));
				csd.setItemId(ServiceUtils.getInts(itemId));
				csd.setItemType(ServiceUtils.getBytes(itemType));
				csd.setItemQuality(ServiceUtils.getBytes(itemQuality));
				csd.setNowQuality(ServiceUtils.getInts(nowQuality));
				send(csd);
				// The lists are cleared only after their contents are copied into primitive
				// arrays, so the message already built keeps its data and the next batch starts
				// empty.
				commodityId.clear();
				itemId.clear();
				itemType.clear();
				itemQuality.clear();
				nowQuality.clear();
			}
		}

	}
}
