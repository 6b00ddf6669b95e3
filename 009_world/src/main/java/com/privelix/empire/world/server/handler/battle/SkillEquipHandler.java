/*
 * Forwards a client's SkillEquip to the sender's current battle after a battle id check. It then
 * looks up the skill and writes up to two game log records. The logging runs outside the try, so
 * it happens even when the ids differ or forwarding fails.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.SkillEquip;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SkillEquipHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(SkillEquipHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		SkillEquip skillEquip = (SkillEquip)data;
		try {
			if(skillEquip.getBattleId() == player.getBattleId()){
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
		} catch (Exception ex) {
			log.error(ex,ex);
		}
		// The skill is looked up by the item id the client sent, and an unknown id yields null, so
		// no logs are written.
		Skill skill = ServiceManager.getManager().getSkillService().getSkillById(skillEquip.getItmeId());
		// Only type-0 skills used by players at level 20 or above are logged. For example, level
		// 19 is skipped and level 20 is logged.
		if (skill != null && skill.getSkillType() == 0 && player.getLevel() >= 20) {
			GameLogService.useSkill(player.getId(), player.getPlayer().getChannel(), skillEquip.getItmeId());
		}
		//战斗频道3中的技能使用记录
		if (skill != null && player.getBattleChannel() == 3) {
			GameLogService.pwUseSkill(player.getId(), player.getPlayer().getChannel(), skill.getSubType());
		}
	}


}
