/*
 * Buys items from the guild store. The store entry's price list is scaled by the buy count and the
 * guild's store-level discount. Every currency is checked before the guild boss service records
 * the purchase, and only then is payment taken and the item granted. The purchase is prepended to
 * the guild's buy log, which holds 20 entries. The status is always written back, followed by a
 * re-run of the GetGuildStore handler so the client sees current stock.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.BuyGuildStore;
import com.privelix.empire.protocol.data.guild.BuyGuildStoreOk;
import com.privelix.empire.protocol.data.guild.GetGuildStore;
import com.privelix.empire.world.bean.GuildBossInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildStore;
import com.privelix.empire.world.bean.StoreLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class BuyGuildStoreHandler implements IDataHandler {
	private Logger log = Logger.getLogger(BuyGuildStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		BuyGuildStore bgs = (BuyGuildStore) data;
		try {
			// A count of zero or less gets no reply at all, not even a status.
			if(bgs.getBuyNum()<=0){
				return;//啊~，来捣乱～_|_
			}
			// 0 means success, 1 means no store entry, 2 means a currency falls short; otherwise
			// it takes whatever buyStoreItem returns. A player with no guild keeps 0 and still
			// gets a reply.
			byte status = 0;
			GuildInfo guild = player.getGuildInfo();
			if (null != guild) {
				int storeLevel = guild.getStoreLevel();
				
				IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
				IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();
				IGuildService guildService = ServiceManager.getManager().getGuildService();
				GuildStore price = guildService.getGuildStore(bgs.getItemId());
				if (null == price) {
					status = 1; //不存在此兑换物品
				} else {
					int discount = guildService.getStoreDiscount(storeLevel);
					List<ServiceUtils.ParamInfo> paramList = price.getParam();
					//首先判断所需货币是否够
					for (ServiceUtils.ParamInfo paramInfo : paramList) {
						float num = bgs.getBuyNum();
						// Discount is in ten-thousandths. For example, 3 items at a value of 100
						// with discount 8000 give 3 * 100 * 8000 / 10000 = 240, truncated to an
						// int.
						int money = (int)(num*paramInfo.getValue()*discount/10000);
						// Every currency is checked even after one falls short; any shortfall
						// leaves the status at 2.
						if(!playerItemService.enoughByItemId(player, paramInfo.getKey(), money)){
							status = 2; //物品不够
						}
					}
					if(status==0){
						//先记录 如果够走计算
						status = guildBossService.buyStoreItem(guild.getId(), player.getId(), bgs.getItemId(), bgs.getBuyNum());
						if(status==0){
	                        for (ServiceUtils.ParamInfo paramInfo : paramList) {
	                            float num = bgs.getBuyNum();
	                            // Uses the same formula as the check above, so the amount charged
	                            // matches the amount verified.
	                            int money = (int)(num*paramInfo.getValue()*discount/10000);
	                            playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), money, 51003);
	                        }
	                        playerItemService.givePlayerItem(player, price.getStore(), bgs.getBuyNum(), 52006);

	                        // A failure while logging is caught here, so it does not undo payment
	                        // or delivery.
	                        try {
	                            StoreLog sLog = new StoreLog();
	                            sLog.setItemId(bgs.getItemId());
	                            sLog.setItemNum(bgs.getBuyNum());
	                            sLog.setObjId(player.getId());
	                            sLog.setTime(DateUtil.getCurrentDayMinute());
	                            GuildBossInfo bossInfo = guildBossService.getGuildBossInfo(guild.getId());
	                            List<StoreLog> buyList = bossInfo.getBuyLogs();
	                            // The newest entry goes to the front. Removing index 20 drops the
	                            // oldest once the list reaches 21, keeping it at 20.
	                            buyList.add(0, sLog);
	                            if(buyList.size()>20){ //每个仙宫只记录20条
	                            	buyList.remove(20);
	                            }
	                            ServiceManager.getManager().getCacheService().update(bossInfo);
	                        } catch (Exception e) {
	                            log.error("",e);
	                        }
						}
					}
				}
			}
			// Written after every path that reaches here, success or not, so the client always
			// gets the status.
			BuyGuildStoreOk bgsok = new BuyGuildStoreOk(data.getSessionId(), data.getSerial());
			bgsok.setStatus(status);
			session.write(bgsok);
			
			// Rebuilds the store view through its own handler on the same session and serial.
			GetGuildStore ggs = new GetGuildStore(data.getSessionId(), data.getSerial());
			ggs.setHandlerSource(session);
			ProtocolFactory.getDataHandler(ggs).handle(ggs);
		}catch(Throwable ex){
			log.error(ex, ex);
		}
	}

}
