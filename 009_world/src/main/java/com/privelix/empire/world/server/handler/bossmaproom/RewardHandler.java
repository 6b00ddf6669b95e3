/*
 * Handles a player's claim of a boss-map room reward column and tells the other participants which
 * choice was made. The requested column is checked against the player's stored BossReward list.
 * Choice 3 charges an activity currency scaled by the flip rebate, grants the column's item within
 * the prayer allowance, and logs the cost for the map. Choice 2 requires VIP level 5. Every
 * accepted claim then sends a CrossOtherReward through the room skeleton to each other player in
 * the first entry's player list, and failures reach the caller as ProtocolException.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.Reward;
import com.privelix.empire.protocol.data.room.CrossOtherReward;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bossmaproom.BossReward;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RewardHandler implements IDataHandler
{
	Logger log = Logger.getLogger(RewardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		Reward reward = (Reward) data;
		try
		{
			// Item id of the currency that choice 3 charges, looked up once per request.
			int huobiId=ServiceManager.getManager().getItemService().getHuobiId();
			List<BossReward> bossRewards = player.getBossReward();
			// colIndex is 1-based: with three stored rewards only 1 to 3 pass, and a null or empty
			// list rejects every index.
			if (null == bossRewards || bossRewards.isEmpty() || reward.getColIndex() < 1 || reward.getColIndex() > bossRewards.size())
			{
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "RECEIVE_AWARDS_FAILED"), data.getSerial(),
						data.getSessionId(), data.getType(), data.getSubType());
			}
			BossReward bossReward = bossRewards.get(reward.getColIndex() - 1);
			/*
			 *  receipt	是		int 1,免费领取 2,+20%	 3,20活动币
			 */
			// 如果需要花费时间币
			if (reward.getRewardIndex() == 3)
			{
				// Base cost of 20, scaled by the rebate percentage. A rebate of 50 gives
				// 20*50/100.0 = 10.0, passed through ServiceUtils.getInt. A rebate of 100 keeps
				// 20. A rebate of 0 gives 0, which skips both the balance check and the charge.
				int deplete = 20;
				//检测是否需要支付时间币
				if(bossReward.getFlopRebate()!=100)
				{
					// 按翻牌折扣比例(百分比)计算实际消耗
					deplete= ServiceUtils.getInt(deplete*bossReward.getFlopRebate()/100.0);
				}
				if(deplete> 0&& !ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, huobiId, deplete))
				{
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_LOWTICKETNUM_MESSAGE"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
				
				
				Item item = ServiceManager.getManager().getItemService().getItemById(bossReward.getItemId());
				if(item==null)
				{
					// Leaving here happens before the charge, so an unknown item costs nothing and
					// no other player is notified.
					return;
				}
				int realItemCount=bossReward.getItemCount();
				//是否当天祈福过多 是否转化
				if(item.isNotEntity())
				{
					
					// Non-entity items are capped by the prayer service. If 5 are won against an
					// allowance of 3, the excess 2 goes to sendPrayMaxMail and only 3 are granted.
					int canAddNum=ServiceManager.getManager().getPrayService().canAddPrayNum(player, item.getId(), bossReward.getItemCount());
					if(canAddNum<bossReward.getItemCount())
					{
						Map<Integer, Integer> addPrayMap=new HashMap<Integer, Integer>();
						addPrayMap.put(item.getId(), bossReward.getItemCount()-canAddNum);
						ServiceManager.getManager().getPrayService().sendPrayMaxMail(player, addPrayMap, 91002);
						realItemCount=canAddNum;
					}
				}
				// The currency is taken only after the balance check above and before the item is
				// added.
				if(deplete> 0)
				{
					// 扣除道具
					 ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, huobiId, deplete,
							92001);
				}
				// An allowance of zero still leaves the charge in place but adds no item.
				if(realItemCount>0)
				{
					ServiceManager.getManager().getPlayerItemService().checkCanAddFishion(player, bossReward.getItemId(), realItemCount,
							91002);
				}
				// Lottery logs are written only when the boss reward's map id resolves to a team
				// map.
				TeamMap teamMap = ServiceManager.getManager().getMapService().getTeamMap(bossReward.getMapId());
				if(null!=teamMap)
				{
					//统计消耗,副本ID,难度,消耗
					GameLogService.teammapLottery(teamMap.getMapNum(), teamMap.getDifficulty(), deplete);
					//玩家通过副本模式抽取道具时,记录消耗和玩家ID,副本ID,难度,消耗多少
					GameLogService.teammapLotteryItem(player.getId(), teamMap.getMapNum(), teamMap.getDifficulty(), deplete);
				}
			}
			// Choice 2 is refused below VIP level 5; the currency is charged only for choice 3, so
			// nothing is spent before this refusal.
			if (reward.getRewardIndex() == 2 && player.getVIPLevel() < 5)
			{
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "BOSSBATTLEVIPLIMIT"), data.getSerial(),
						data.getSessionId(), data.getType(), data.getSubType());
			}
			// One message object is reused for the broadcast, with server and receiver reset on
			// each pass.
			CrossOtherReward oro = new CrossOtherReward();
			oro.setPlayerId(player.getId());
			oro.setRewardIndex(reward.getRewardIndex());
			// The participant lists come from the first stored entry whatever colIndex was chosen.
			// playerList and serverList are read at the same index, so they are paired by
			// position.
			bossReward = bossRewards.get(0);
			for (int i = 0; i < bossReward.getPlayerList().length; i++)
			{
				int playerId = bossReward.getPlayerList()[i];
				int serverId = bossReward.getServerList()[i];
				// The claimant is skipped, so only the other players receive the message.
				if (playerId == player.getId())
				{
					continue;
				}
				oro.setServerId(String.valueOf(serverId));
				oro.setReceiveId(playerId);
				ServiceManager.getManager().getRoomSkeleton().send(oro);
			}

		} catch (ProtocolException ex)
		{
			throw ex;
		} catch (Exception ex)
		{
			ex.printStackTrace();
			log.error(ex, ex);
			// Any other failure is logged and rethrown as a ProtocolException carrying its message
			// and the request's routing fields.
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
