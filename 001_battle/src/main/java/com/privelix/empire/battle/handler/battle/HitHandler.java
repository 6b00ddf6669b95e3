/*
 * Handles a Hit message for a prop that was caught or hit. It looks up the battle team and builds
 * a list of prop ids through one of three branches, chosen by battle channel. Channel 5 passes the
 * catch id straight through, and on map 7 it also applies a skill. Channel 11 consumes the prop
 * entry and grants a random number of type-3 props. Every other channel consumes the entry and
 * acts on the prop's type. The handler then broadcasts HitOK with that list to every combatant
 * that has a player; the early returns send nothing.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.Props;
import com.privelix.empire.battle.service.PropsService;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.battle.CrossGiveItem;
import com.privelix.empire.protocol.data.battle.Hit;
import com.privelix.empire.protocol.data.battle.HitOK;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 投掷道具命中
 */
public class HitHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		Hit hit = (Hit) data;
		
		int catchId = hit.getCatchId();//被捡取的道具相对值
		int battleId = hit.getBattleId();
		int currentId = hit.getCurrentId();//击中玩家id
		
		List<Integer> propsList = new ArrayList<Integer>();
		
		BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
		if (battleTeam == null) {// 结束战斗
			return;
		}
		// myCombat is looked up before the branches because the channel 5, channel 11 and type-1
		// paths all need it.
		Combat myCombat = battleTeam.getCombat(currentId);
		if (battleTeam.getBattleChannel() == 5) {
			propsList.add(catchId);
			
			if (battleTeam.getMapNum() == 7){
				//更新Buff
				ServiceManager.getManager().getSkillService().hitSkill(myCombat, battleTeam, catchId, hit.getTargetId());	
			}
			
		} else if (battleTeam.getBattleChannel() == 11) {
			// The entry is removed right after this check, so a repeated Hit with the same catchId
			// returns here without a broadcast.
			if (!battleTeam.getPropsMap().containsKey(catchId)) {
				return;
			}
			battleTeam.getPropsMap().remove(catchId);
			// 随机生成若干道具给玩家
			PropsService propsService = ServiceManager.getManager().getPropsService();
			// The count from getRandomNum(1, 6) is how many type-3 prop ids are requested.
			int random = ServiceUtils.getRandomNum(1, 6); // 随机生成几个道具
			List<Integer> pidList = propsService.getRandomPropsIdList(PropsService.PROPS_TYPE_3, random);
			for (Integer pId : pidList) {
	    		//检查是否拥有该道具
	    		if (!myCombat.checkProps(pId)) {// 未携带
	    			// Each new prop goes into the first slot holding 0. For example, slots [12, 0,
	    			// 0] with new ids 5 then 7 become [12, 5, 7]. A third id finds no zero slot
	    			// and is neither stored nor added to propsList.
	    			List<Integer> pl = myCombat.getPropsId();
	    			for (int i = 0; i < pl.size(); i++) {
	    				if (pl.get(i) == 0) {
	    					pl.set(i, pId);
	    					propsList.add(pId);
	    					break;
	    				}
	    			}
	    		}
			}
		} else {
			if (!battleTeam.getPropsMap().containsKey(catchId)) {
				return;
			}
			int propsId = battleTeam.getPropsMap().remove(catchId);
			propsList.add(propsId);
			// 根据不同道具作不同处理
			Props props = ServiceManager.getManager().getPropsService().getPropsById(propsId);
			// The map entry is already gone at this point, so an unknown prop is consumed without
			// any broadcast.
			if (props == null) {
				return;
			}
			if (props.getType() == PropsService.PROPS_TYPE_1) {// 血瓶道具
				// 更新Buff
				ServiceManager.getManager().getSkillService().hitSkill(myCombat, battleTeam, props.getRelationId(), hit.getTargetId());
			} else if (props.getType() == PropsService.PROPS_TYPE_2 && !myCombat.isRobot()) {// 资源道具
				// Resource props are delivered to the player's own server as a single item, with
				// count taken from props.getNumber() and origin type 99000.
				CrossGiveItem cgi = new CrossGiveItem();
				cgi.setPlayerId(myCombat.getId());
				cgi.setItemId(new int[]{props.getRelationId()});
				cgi.setCount(new int[]{props.getNumber()});
				cgi.setOriginType(new int[]{99000});
				ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[]{myCombat.getPlayer().getServerId()}, cgi);
			}
		}
		
		HitOK ok = new HitOK();
		ok.setBattleId(battleId);
		ok.setCurrentId(currentId);
		ok.setCatchId(catchId);
		// propsList can be empty when every granted prop was skipped, and HitOK is still
		// broadcast.
		ok.setPropsId(ServiceUtils.getInts(propsList.toArray()));
		// 发送广播
		for (Combat combat : battleTeam.getCombatList()) {
			if (combat.getPlayer() != null) {
				combat.getPlayer().sendData(ok);
			}
		}
	}

}
