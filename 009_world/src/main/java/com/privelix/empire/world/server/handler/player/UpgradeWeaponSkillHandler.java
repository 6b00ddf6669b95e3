/*
 * Handles a client request to activate or upgrade one weapon skill for the session's player. It
 * loads the requested skill definition and the player's PlayerWeaponSkill record, whose
 * unlockProps set holds the skill ids the player has unlocked. For a type 0 skill, a skill whose
 * subtype is absent from the unlocked skills and whose getHdtj() is 2 is activated by paying its
 * getActParameMap costs. A skill already in unlockProps is replaced by its getUpgradeId skill
 * after paying its getUpgradeMap costs. Both paths check every cost before consuming any, then
 * write the record to the cache service, log the change and resend the skill list, and
 * checkSkillTask runs unless an early return or exception ends the handler.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.UpgradeWeaponSkill;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerWeaponSkill;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpgradeWeaponSkillHandler implements IDataHandler {
    Logger log= Logger.getLogger(UpgradeWeaponSkillHandler.class);
	@Override
		public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player= session.getPlayer(data.getSessionId());
		UpgradeWeaponSkill upgradeWeaponSkill = (UpgradeWeaponSkill) data;
		try {
			int skillId=upgradeWeaponSkill.getSkillId();
			ISkillService skillService= ServiceManager.getManager().getSkillService();
			Skill skill=skillService.getSkillById(skillId);
			IItemService itemService=ServiceManager.getManager().getItemService();
			// One record serves both branches and the final checkSkillTask call, so changes made
			// below are visible to that call.
			PlayerWeaponSkill playerSkill=ServiceManager.getManager().getSkillService().getPlayerWeaponSkill(player.getId());	
			if(skill.getSkillType ()==0){//如果为升级技能
				IPlayerItemService playerItemService= ServiceManager.getManager().getPlayerItemService();
				// The set is changed in place and then handed back through setUnlockProps.
				Set<Integer> unlockProps= playerSkill.getUnlockProps();
				Set<Integer> skillSubTypes= new HashSet<Integer>();
				// Collects the subtypes already unlocked, skipping ids with no definition; if
				// skill 10 of subtype 3 is unlocked, another subtype 3 skill is not activated and
				// can only reach the upgrade branch if its own id is unlocked.
				for(int sid:unlockProps){
					Skill skillById= skillService.getSkillById(sid);
					if(skillById!= null){
						skillSubTypes.add(skillById.getSubType());
					}
				}
				if(!skillSubTypes.contains(skill.getSubType()) && skill.getHdtj()==2){//如果激活条件为消耗道具
					Map<Integer, Integer> actParameMap= skill.getActParameMap();
					if(actParameMap== null){
						log.info("武器技能激活物品配置出错,skillId : "+skill.getId());
						return;
					}
					for(Entry<Integer, Integer> entry:actParameMap.entrySet()){
						Item item= itemService.getItemById(entry.getKey());
						// An item flagged isSkillNum is measured against
						// playerSkill.getSkillNum(), not the inventory; other items are checked
						// with enoughByItemId.
						if(item.isSkillNum()){								
							if(playerSkill.getSkillNum()<entry.getValue()){
								// The catch at the end rewraps this with the same message and the
								// request's serial.
								throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient().getSessionId(), data.getType (), data.getSubType ());	
								}
						}else{
							if(!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue())){
								throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient().getSessionId(), data.getType (), data.getSubType ());	
							}	
						}
					}
					// Consumption starts only after every entry passed its check; isSkillNum
					// entries also go through usePlayerItemByItemId.
					for(Entry<Integer, Integer> entry:actParameMap.entrySet()){
						playerItemService.usePlayerItemByItemId(player, entry.getKey(), entry.getValue(), 124001);
					}
					unlockProps.add(skill.getId());
					playerSkill.setUnlockProps(unlockProps);
					// A failed cache write is only printed, so logging and the list refresh still
					// run.
					try {
						ServiceManager.getManager().getCacheService().update(playerSkill);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					skillService.addSkillLog(player.getId(),2,skill.getId(),"");
					skillService.sendWeaponSkillList(player);
					GameLogService.weaponSkillActivate(player.getId (), skill.getId());
				}else if(unlockProps.contains(skill.getId())){
					// -1 marks a skill with no next level; the handler returns before charging
					// anything and skips checkSkillTask.
					if(skill.getUpgradeId()==-1){
						return;
					}
					Skill skillById= skillService.getSkillById(skill.getUpgradeId());
					if(skillById== null){
						return;
					}
					
					String costStr="";
					Map<Integer, Integer> upgradeMap= skill.getUpgradeMap();
					// Every cost is checked before any is consumed, so a shortage fails the
					// request with nothing taken.
					for(Entry<Integer, Integer> entry:upgradeMap.entrySet()){
						Item item= itemService.getItemById(entry.getKey());
						if(item.isSkillNum()){								
							if(playerSkill.getSkillNum()<entry.getValue()){
								throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient().getSessionId(), data.getType (), data.getSubType ());	
								}
						}else{
							if(!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue())){
								throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 0, player.getClient().getSessionId(), data.getType (), data.getSubType ());	
							}	
						}
					}
					for(Entry<Integer, Integer> entry:upgradeMap.entrySet()){
						playerItemService.usePlayerItemByItemId(player, entry.getKey(), entry.getValue(), 124002);
						// Builds the cost log text in map order, so costs {5001=2, 5002=1} give
						// "5001|2;5002|1;".
						costStr+= entry.getKey()+ "|"+entry.getValue()+ ";";	
					}
					// The old id is swapped for the upgraded one, so one entry stands for the
					// skill at its current level.
					unlockProps.remove(skill.getId());
					unlockProps.add(skill.getUpgradeId());
					playerSkill.setUnlockProps(unlockProps);
						try {
							ServiceManager.getManager().getCacheService().update(playerSkill);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					// If the old skill is equipped in props_1 to props_5, that slot (index 0 to 4)
					// gets the upgraded id; only the first matching slot is changed.
					if(skillId== playerSkill.getProps_1()){
						ServiceManager.getManager().getSkillService ().changeWeaponProps(player.getId(), skill.getUpgradeId(),0,player.getLevel());	
					}else if(skillId== playerSkill.getProps_2()){
						ServiceManager.getManager().getSkillService ().changeWeaponProps(player.getId(), skill.getUpgradeId(),1,player.getLevel());
					}else if(skillId== playerSkill.getProps_3()){
						ServiceManager.getManager().getSkillService ().changeWeaponProps(player.getId(), skill.getUpgradeId(),2,player.getLevel());
					}else if(skillId== playerSkill.getProps_4()){
						ServiceManager.getManager().getSkillService ().changeWeaponProps(player.getId(), skill.getUpgradeId(),3,player.getLevel());
					}else if(skillId== playerSkill.getProps_5()){
						ServiceManager.getManager().getSkillService ().changeWeaponProps(player.getId(), skill.getUpgradeId(),4,player.getLevel());
					}
					skillService.addSkillLog(player.getId(),3,skill.getId(),String.valueOf(skill.getId()));
					skillService.sendWeaponSkillList(player);
					GameLogService.weaponSkillUpgrade(player.getId(), skill.getId(), skill.getUpgradeId(), costStr);
				}
			}
			// Also runs when the skill type is not 0 or when neither branch matched, with the
			// record unchanged.
			ServiceManager.getManager().getSkillService ().checkSkillTask(player.getPlayer(),playerSkill);
		} catch (Exception ex) {
			log.error(ex, ex);
			// ProtocolExceptions thrown above are caught here too, so the client gets their
			// localized message with data.getSerial() in place of 0.
			throw new ProtocolException(ex.getMessage(), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
