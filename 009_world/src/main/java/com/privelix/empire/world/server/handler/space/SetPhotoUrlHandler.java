/*
 * Sets one album photo URL, chosen by index, in the current player's space and saves the space. It
 * then pushes the updated photo list to the player and mails the player a notice naming the photo
 * slot. Last, it refreshes the cached head picture from the updated space.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.SetPhotoUrl;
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
 * 设置相册照片hanlder
 *
 */
public class SetPhotoUrlHandler implements IDataHandler {

	Logger log = Logger.getLogger(SetPhotoUrlHandler.class);
	
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		SetPhotoUrl spu = (SetPhotoUrl)data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
			playerSpace.setPhotoUrl(spu.getIndex(), spu.getPhotoUrl());
			// The save comes before the photo-list sync, the mail and the head cache refresh.
			playerSpaceService.updatePlayerSpace(player.getId());
			GetPhotoListHandler.synPhotoList(data.getHandlerSource(), data.getSessionId(), player.getId());
			
			// The slot is shown one-based: index 0 becomes "1" in place of {0} in the mail text.
			ServiceManager.getManager().getMailService().sendMail(player.getId(), 
					GameMessageService.getGameMessage(player.getLanguage(), "CHECKING_PICTURE_CONTENT")
					.replace("{0}", String.valueOf(spu.getIndex()+1)), 
					GameMessageService.getGameMessage(player.getLanguage(), "CHECKING_PICTURE_TITLE"));
			/**
			 * 保存图片的时候，更新玩家图片
			 */
			playerSpaceService.updatePlayerHeadSculCache(player, playerSpace);
			
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), 
					data.getSerial(), 
					data.getSessionId(), 
					data.getType(), 
					data.getSubType());
		}
	}
}
