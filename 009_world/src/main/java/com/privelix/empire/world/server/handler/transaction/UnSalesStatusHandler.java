/*
 * Removes a commodity listing whose id arrives in the message session id field and returns its
 * remaining goods to the owner, by a route chosen by the serial. With a positive serial, the
 * listing is deleted, the items are added back directly, and the status message, carrying the item
 * id and count, goes to the owner if online. With a serial of zero or below, the listing is
 * deleted and its remaining goods are attached to a mail to the owner, with no reply.
 */
package com.privelix.empire.world.server.handler.transaction;

import com.privelix.empire.protocol.data.transaction.UnSalesStatus;
import com.privelix.empire.world.bean.Commodity;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.ITransactionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @描述：修改下架状态返回
 *
 */
public class UnSalesStatusHandler implements IDataHandler {

	Logger log = Logger.getLogger(UnSalesStatusHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		UnSalesStatus uss = (UnSalesStatus) data;
		ITransactionService transactionService = ServiceManager.getManager().getTransactionService();
		int serial = data.getSerial();
		int commodityId = data.getSessionId();
		Commodity commodity = transactionService.getCommodityById(commodityId);
		if (serial > 0) {
			byte status = 0;
			if (null == commodity) {
				// Status 1 means the listing no longer exists; no items are returned in that case.
				status = 1;
			}
			if (0 == status) {
				transactionService.delCommodity(commodity);
				IMiningService miningService = ServiceManager.getManager().getMiningService();
				// The remaining count, not the originally listed count, is what goes back to the
				// owner.
				miningService.addItem(commodity.getPlayerId(), commodity.getItemId(), commodity.getNowQuality(), 120005);
				uss.setItemId(commodity.getItemId());
				uss.setQuality(commodity.getNowQuality());
			}
			uss.setStatus(status);
			// With a listing, the reply goes to its owner; without one, it goes to the player id
			// carried in the serial.
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(null == commodity ? serial : commodity.getPlayerId());
			if (null != player) {
				player.sendData(uss);
			}
		} else {
			if (null != commodity) {
				transactionService.delCommodity(commodity);
				// 发送邮件
				IMailService mailService = ServiceManager.getManager().getMailService();
				String theme = GameMessageService.getGameMessage("", "TRANSACTION_TIMEOUT_THEME");
				String content = GameMessageService.getGameMessage("", "TRANSACTION_TIMEOUT_THEME");
				Map<Integer, Integer> map = new HashMap<Integer, Integer>();
				map.put(commodity.getItemId(), commodity.getNowQuality());
				// The attachment string is built from an item id to count map, here one entry
				// holding the remaining count.
				String attachments = ServiceUtils.param2Str(map);
				mailService.sendMail(commodity.getPlayerId(), content, theme, attachments, 120005);
			}
		}
	}
}
