/*
 * Handles a choice on a zone box slot: unlock, draw, paid immediate open, give up the extra box,
 * or destroy a box. After the level gate it checks that the choice type is known and, except for
 * give-up, that the index lies between 0 and EXTRA_BOX_INDEX. It then changes the player's box map
 * through the forbidden zone service and saves the zone. The reply lists every remaining box's
 * index, item id and status, plus the unlock countdown and any reward string. After a draw or
 * open, adjustBoxIndex moves the extra box into the first free regular slot.
 */
package com.privelix.empire.world.server.handler.zone;

import com.privelix.empire.protocol.data.zone.ChoiceBox;
import com.privelix.empire.protocol.data.zone.ChoiceBoxOk;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.forbiddenzone.ZoneBox;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @Description 选择宝箱(解锁,开奖,立即开奖,放弃以及放弃后的销毁)请求处理器
 */
public class ChoiceBoxHandler implements IDataHandler {

	Logger log = Logger.getLogger(ChoiceBoxHandler.class);

	/* unlock:解锁 draw:开奖 open:立即开奖 giveUp:放弃 destroy:销毁 */
	public static final byte UNLOCK = 1;
	public static final byte DRAW = 2;
	public static final byte OPEN = 3;
	public static final byte GIVE_UP = 4;
	public static final byte DESTROY = 5;

	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取玩家
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ChoiceBox choiceBox = (ChoiceBox)data;
		try {
			ServiceManager manager = ServiceManager.getManager();
			IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
			int openLevel = forbiddenZoneService.getOpenLevel();
			// 验证角色等级
			int level = wPlayer.getLevel();
			if (level < openLevel) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "LEVEL_INSUFFICIENT"));
			}
			byte choiceType = choiceBox.getChoiceType();
			byte index = choiceBox.getIndex();
			// GIVE_UP skips the index check because it always acts on the EXTRA_BOX_INDEX slot;
			// any unknown type is rejected.
			if (choiceType == UNLOCK || choiceType == DRAW|| choiceType == OPEN|| choiceType == DESTROY) {
				// 验证箱子的索引是否在合法范围内
				if(index< 0 || index>ZoneBox.EXTRA_BOX_INDEX) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
				}
			} else if (choiceType == GIVE_UP) {
			} else {
				// choiceType指定异常
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
			}
			
			PlayerZone playerZone = forbiddenZoneService.getPlayerZone(wPlayer);
			Map<Byte,ZoneBox> boxMap = playerZone.getBoxMap();
			Date now = new Date();
			String rewardStr = "";
			// 获取货币id
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			if (choiceType == UNLOCK) {
				// 如果当前正在解锁其他箱子,则抛出异常
				// 计算出剩余解锁时间,如果有需要等待的时间,则抛出异常
				int boxCountdown = forbiddenZoneService.getBoxCountdown(playerZone,now);
				// A positive countdown means an unlock is still running, so only one box unlocks
				// at a time.
				if(boxCountdown>0) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ZONE_BOX_UNLOCKING"));
				}
				// 验证能否解锁的方法
				forbiddenZoneService.enableUnlockBox(playerZone, index, now);
			} else if (choiceType == DRAW) {
				ZoneBox zoneBox = boxMap.get(index);
				byte boxStatus = forbiddenZoneService.getBoxStatus(zoneBox, now);
				// A box that is not drawable ends the request with no reply and nothing saved.
				if(boxStatus!=ZoneBox.STATUS_DRAWABLE) {
					// 客户端错误
					return;
				}
				// 领取奖励 并补充列表
				rewardStr = forbiddenZoneService.openBox(wPlayer,playerZone,index);
				//完成调整
				adjustBoxIndex(boxMap);
			} else if (choiceType == OPEN) {
				// 如果是解锁中状态需要判断花费能否支付
				// 如果是可领取状态直接开奖
				ZoneBox zoneBox = boxMap.get(index);
				byte boxStatus = forbiddenZoneService.getBoxStatus(zoneBox, now);
				// An unlocking box can be finished early for currency; the service gives the cost
				// for this box, and it is checked before it is taken.
				if(boxStatus==ZoneBox.STATUS_UNLOCKING) {
					int openBoxCostDiamond = forbiddenZoneService.getOpenBoxCostDiamond(zoneBox);
					IPlayerItemService playerItemService = manager.getPlayerItemService();
					boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, huobiId, openBoxCostDiamond);
					if(!enoughByItemId) {
						String language = wPlayer.getLanguage();
						throw new ProtocolException(data, GameMessageService.getGameMessage(language, "COMMUNITY_NEEDDEMOND_MESSAGE"));
					}
					// 将花费的金钱扣去
					playerItemService.usePlayerItemByItemId(wPlayer, huobiId, openBoxCostDiamond, 123002);
					rewardStr = forbiddenZoneService.openBox(wPlayer,playerZone,index);
				} else if(boxStatus==ZoneBox.STATUS_DRAWABLE) {
					// A drawable box opens for free; any other status opens nothing, but the map
					// is still adjusted, saved and sent.
					rewardStr = forbiddenZoneService.openBox(wPlayer, playerZone, index);
				}
				//完成调整
				adjustBoxIndex(boxMap);
			} else if (choiceType == GIVE_UP) {
				// 将额外的箱子放弃掉(清除)
				ZoneBox zoneBox = boxMap.get(ZoneBox.EXTRA_BOX_INDEX);
				if(zoneBox!=null) {
					log.info("玩家:"+wPlayer.getId()+"丢弃宝箱,id:"+zoneBox.getItemId());
					boxMap.remove(ZoneBox.EXTRA_BOX_INDEX);
				}
			} else if (choiceType == DESTROY) {
				// 将点击的箱子销毁
				ZoneBox zoneBox = boxMap.get(index);
				if(zoneBox!=null) {
					Integer boxItemId = zoneBox.getItemId();
					// A slot whose box has item id 0 is left in place.
					if(boxItemId!=0) {
						boxMap.remove(index);
					}
				}
			}
			forbiddenZoneService.updatePlayerZone(playerZone);
			int boxNum = boxMap.size();
			// The arrays are parallel and sized after the change; entry i of each describes the
			// same map entry, in map iteration order.
			byte[] boxIndexArr = new byte[boxNum];
			byte[] boxStatusArr = new byte[boxNum];
			int[] boxIdArr = new int[boxNum];
			// 计算出剩余的冷却时间
			int boxCountdown = forbiddenZoneService.getBoxCountdown(playerZone,now);
			int i = 0;
			for (Map.Entry<Byte,ZoneBox> entry : boxMap.entrySet()) {
				Byte boxIndex = entry.getKey();
				ZoneBox zoneBox = entry.getValue();
				// A null box keeps item id 0 but still gets a status from the service.
				if(zoneBox!=null) {
					boxIdArr[i] = zoneBox.getItemId();
				}
				byte boxStatus = forbiddenZoneService.getBoxStatus(zoneBox,now);
				boxIndexArr[i] = boxIndex;
				boxStatusArr[i++] = boxStatus;
			}
			ChoiceBoxOk choiceBoxOk = ChoiceBoxOk.valueOf(boxIdArr, boxCountdown, boxIndexArr, rewardStr, boxStatusArr);
			wPlayer.sendData(choiceBoxOk);
			// 计算是否需要更新红点
			forbiddenZoneService.checkAndUpdateRedDotStatus(wPlayer,now);
		} catch (ProtocolException ex) {
			throw ex;
		}catch (Exception ex) {
			log.error(ex,ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
	
	/**
	 * 将额外的箱子移到第一个空位,并从额外位置移除
	 * @param boxMap
	 */
	private void adjustBoxIndex(Map<Byte,ZoneBox> boxMap) {
		// Scans slots 0 to EXTRA_BOX_INDEX - 1 and puts the extra box in the first slot that is
		// missing or holds item id 0; e.g. with slot 0 filled and slot 1 holding id 0, it lands in
		// slot 1.
		ZoneBox extraBox = boxMap.get(ZoneBox.EXTRA_BOX_INDEX);
		if(extraBox == null) {
			return;
		}
		for (byte i = 0; i < ZoneBox.EXTRA_BOX_INDEX; i++) {
			ZoneBox zoneBox = boxMap.get(i);
			if(zoneBox == null || zoneBox.getItemId() == 0) {
				boxMap.put(i, extraBox);
				break;
			}
		}
		// The extra slot is cleared even when no free slot was found, in which case the extra box
		// leaves the map.
		boxMap.remove(ZoneBox.EXTRA_BOX_INDEX);
	}
}
