/*
 * Resets a player's weapon skill points in exchange for items. The cost is read as a string from
 * the operation parameter service and parsed by ServiceUtils.parseParam into item id and count
 * pairs. Every pair is checked before any is deducted. Only then are the skills reset through the
 * skill service and a ResetWeaponSkillOk sent.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.ResetWeaponSkillOk;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 重置技能点
 */
public class ResetWeaponSkillHandler implements IDataHandler {
	Logger log = Logger.getLogger( ResetWeaponSkillHandler.class );
	public void handle( AbstractData data ) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer( data.getSessionId() );
		if ( player == null ) {
			return;
		}
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

		// A null or empty cost string skips the whole reset, so a cost must be configured for this
		// request to do anything.
		String resetSkillCost = ServiceManager.getManager().getOperationParamService().getResetSkillCost();
		// 解析花费
		if ( resetSkillCost != null && !"".equals( resetSkillCost ) ){
			List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam( resetSkillCost );
			for ( ServiceUtils.ParamInfo paramInfo : parseParam ) {
				// A single item short throws NOT_ENOUGH before the deduction loop runs, so no item
				// is taken.
				if ( !playerItemService.enoughByItemId( player, paramInfo.getKey(), paramInfo.getValue() ) ) {
					throw new ProtocolException( GameMessages.NOT_ENOUGH, 0, player.getClient().getSessionId(),
							data.getType(), data.getSubType() );
				}
			}
			for ( ServiceUtils.ParamInfo paramInfo : parseParam ) {
				// Each configured pair is deducted with the tag 124003.
				playerItemService.usePlayerItemByItemId( player, paramInfo.getKey(), paramInfo.getValue(),
						124003 );
			}
			// 道具足够并已经扣除，重置技能点
			ServiceManager.getManager().getSkillService().resetSkill( player.getId() );
			// 返回成功消息
			ResetWeaponSkillOk ok = new ResetWeaponSkillOk();
			player.sendData( ok );
		}else {
			// Without a configured cost the skills stay as they were and the client gets no reply.
			System.out.println("resetSkillCost is null : " + resetSkillCost );
		}
	}

}
