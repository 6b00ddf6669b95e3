/*
 * Clears one photo slot in the calling player's space by setting its url to an empty string, then
 * saves the space. It resyncs the photo list to the client through GetPhotoListHandler and
 * refreshes the player's head image cache. Failures are logged and rethrown as a ProtocolException
 * with a localized unknown-error tip and the request's ids.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.DelPhoto;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * @Description 删除头像照片
 */
public class DelPhotoHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(DelPhotoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// The player is taken from the receiving session, so only the caller's own space is
		// changed.
		WorldPlayer player = session.getPlayer(data.getSessionId());
		DelPhoto delPhoto = (DelPhoto) data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
			// The slot is set to an empty url by index rather than taken out of a list.
			playerSpace.setPhotoUrl(delPhoto.getIndex(),"");
			playerSpaceService.updatePlayerSpace(player.getId());
			
			GetPhotoListHandler.synPhotoList(data.getHandlerSource(), data.getSessionId(), player.getId());
			
			// The head image cache is refreshed last, after the save and the client resync, from
			// the same PlayerSpace object.
			playerSpaceService.updatePlayerHeadSculCache(player,playerSpace);
			
			
		} catch (Exception ex) {
			log.error(ex, ex);
			// 未检测到错误信息处理
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
