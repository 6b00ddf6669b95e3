/*
 * Unlocks, evolves or awakens a skill, charging items for each. Skill type 1 either unlocks a
 * locked skill for one item, or evolves an unlocked skill into its upgradeId for the items in its
 * upgrade map. After either, it recounts unlocked skills by special attack parameter for the task
 * service. Skill type 5 upgrades the player's current awake skill when awake status 4 equals 2.
 * Any exception is logged and rethrown as a ProtocolException carrying the request serial.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.GetPlayerSkill;
import com.privelix.empire.protocol.data.player.GetSkillList;
import com.privelix.empire.protocol.data.player.UpAwakeSkillOk;
import com.privelix.empire.protocol.data.player.UpgradeSkill;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.bean.PlayerSkill;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 *升级技能 
 */
public class UpgradeSkillHandler implements IDataHandler {
	Logger log = Logger.getLogger(UpgradeSkillHandler.class);

	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		UpgradeSkill buySkill = (UpgradeSkill) data;
		// Everything below is wrapped, so even the ProtocolExceptions thrown inside are logged and
		// rethrown as a new one built from their message and the request's serial.
		try {
			int propsId = buySkill.getSkillId();
			int consumeId = buySkill.getConsumeId();
			Skill skill = ServiceManager.getManager().getSkillService().getSkillById(propsId);
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			if(skill.getSkillType()==1){
				PlayerSkill playerSkill = ServiceManager.getManager().getSkillService().getPlayerSkill(player.getId());
				Integer consume;
				// 解锁不活动判断
				if (!playerSkill.isUnlock(propsId) && skill.getHdtj() == 2) {
					consume = (Integer) skill.getActParameMap().get(consumeId);
					if (null != consume) {
						if (!playerItemService.enoughByItemId(player, consumeId, consume)) {
							throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient()
									.getSessionId(), data.getType(), data.getSubType());
						}
						// The order here is deduct, then unlock, then run the GetSkillList handler
						// on the same request to send the updated list.
						playerItemService.usePlayerItemByItemId(player, consumeId, consume, 12013);
						// 解锁道具
						ServiceManager.getManager().getSkillService().unlockProps(player.getId(), propsId);
						// 获取技能列表并发送客户端
						ProtocolFactory.getDataHandler( GetSkillList.class ).handle(data);
						// 日志
						GameLogService.activate(player.getId(),skill.getSubType());
					}
				}else if (playerSkill.isUnlock(propsId) && skill.getUpgradeId()!=-1){//进化操作
					// Evolving needs the skill unlocked and an upgradeId other than -1. All
					// upgrade costs are checked in the first loop before the second loop deducts
					// any of them.
					Map<Integer,Integer> upgradeMap=skill.getUpgradeMap();
					Iterator<Entry<Integer, Integer>> it = upgradeMap.entrySet().iterator();
					while (it.hasNext()) {
						Entry<Integer, Integer> e = it.next();
						if (!playerItemService.enoughByItemId(player, e.getKey(), e.getValue())) {
							throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient()
									.getSessionId(), data.getType(), data.getSubType());
						}
					}
					it=upgradeMap.entrySet().iterator();
					while (it.hasNext()) {
						Entry<Integer, Integer> e = it.next();
						playerItemService.usePlayerItemByItemId(player, e.getKey(), e.getValue(), 12013);
					}
					//移除属性点
					playerSkill.removeProps(propsId);
					//技能进化
					if(propsId==playerSkill.getProps_1(player.getLevel())){
						ServiceManager.getManager().getSkillService().changeProps(player.getId(), skill.getUpgradeId(), 0);
					}else if(propsId==playerSkill.getProps_2(player.getLevel())){
						ServiceManager.getManager().getSkillService().changeProps(player.getId(), skill.getUpgradeId(), 1);
					}else if(propsId==playerSkill.getProps_3(player.getLevel())){
						ServiceManager.getManager().getSkillService().changeProps(player.getId(), skill.getUpgradeId(), 2);
					}else if(propsId==playerSkill.getProps_4(player.getLevel())){
						ServiceManager.getManager().getSkillService().changeProps(player.getId(), skill.getUpgradeId(), 3);
					}else if(propsId==playerSkill.getProps_5(player.getVIPLevel())){
						ServiceManager.getManager().getSkillService().changeProps(player.getId(), skill.getUpgradeId(), 4);
					}
					// 解锁道具
					ServiceManager.getManager().getSkillService().unlockProps(player.getId(), skill.getUpgradeId());
					//刷新技能
					 ((GetPlayerSkillHandler)ProtocolFactory.getDataHandler( GetPlayerSkill.class )).handle(data);
					 // 推送玩家技能列表
					 ServiceManager.getManager().getSkillService().sendSkillList(player);
					// 日志
					GameLogService.furyUpgrade(player.getId(), skill.getSubType(), skill.getUpgradeId());
				}
				// 计算成就所需进化的类型
				ISkillService skillService = ServiceManager.getManager().getSkillService();
				// This count runs after either branch, even when neither applied. For example,
				// unlocked ids 10, 11 and 12 with special attack parameters 1, 1 and 2 give {1: 2,
				// 2: 1}. Ids the skill service does not know are skipped.
				Map<Integer, Integer> levelAndNum = new HashMap<Integer, Integer>();
				Set<Integer> unlockProps = playerSkill.getUnlockLog();
				for (Integer integer : unlockProps) {
					int skillId = (int) integer;
					Skill skillById = skillService.getSkillById(skillId);
					if (skillById == null) {
						continue;
					}
					levelAndNum.put(skillById.getSpecialAttackParam(),
							MapUtils.getInteger(levelAndNum, skillById.getSpecialAttackParam(), 0) + 1);
				}
				ServiceManager.getManager().getTaskService().addDJDJ(player.getId(), levelAndNum);
			}else if(skill.getSkillType()==5){
				// An awake skill without an upgrade returns silently.
				if (skill.getUpgradeId() == -1){
					return;
				}
				IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
				PlayerAwakeInfo playerAwakeInfo = awakeService.getPlayerAwakeInfo(player);
				byte awakeStatus = awakeService.getAwakeStatus(playerAwakeInfo,4);
				// Any awake status for 4 other than 2 ends the request with no reply.
				if(awakeStatus != 2){
					return;
				}
				// Only the player's current awake skill can be upgraded; any other requested id
				// does nothing.
				if(playerAwakeInfo.getSkill() == skill.getId()){
					Map<Integer,Integer> upgradeMap = skill.getUpgradeMap();
					Iterator<Entry<Integer, Integer>> it = upgradeMap.entrySet().iterator();
					while (it.hasNext()) {
						Entry<Integer, Integer> e = it.next();
						if (!playerItemService.enoughByItemId(player, e.getKey(), e.getValue())) {
							throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient()
									.getSessionId(), data.getType(), data.getSubType());
						}
					}
					it=upgradeMap.entrySet().iterator();
					while (it.hasNext()) {
						Entry<Integer, Integer> e = it.next();
						playerItemService.usePlayerItemByItemId(player, e.getKey(), e.getValue(), 123020);
					}
					// The new skill is set before the cache write. A cache failure is logged but
					// the reply still reports the new id.
					playerAwakeInfo.setSkill(skill.getUpgradeId());
					try {
						ServiceManager.getManager().getCacheService().update(playerAwakeInfo);
					} catch (Throwable e) {
						e.printStackTrace();
						log.error(e,e);
					}
					
					UpAwakeSkillOk upAwakeSkillOk = new UpAwakeSkillOk();
					upAwakeSkillOk.setSkill(playerAwakeInfo.getSkill());
					player.sendData(upAwakeSkillOk);
					
					
					// The client is also told of the new awakeSkillId through a player update
					// push.
					Map<String, String> map = new HashMap<String, String>();
					map.put("awakeSkillId", String.valueOf(playerAwakeInfo.getSkill()));
					ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map, player);
				}
			}
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
	}
}
