/*
 * Changes one of two space settings for the current player and saves the space. It then sends both
 * current settings back to the player, so the client sees the full state after every change.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.GetSpaceSetingOk;
import com.privelix.empire.protocol.data.space.SetSpaceSeting;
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
 * 设置空间设置处理器
 *
 */
public class SetSpaceSetingHandler implements IDataHandler {

	Logger log=Logger.getLogger(SetSpaceSetingHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession con = (ConnectSession)data.getHandlerSource();
		WorldPlayer wPlayer=con.getPlayer(data.getSessionId());
		
		// A missing player ends the request silently.
		if(wPlayer==null){
			return;
		}
		
		SetSpaceSeting sss=(SetSpaceSeting)data;
		try
		{
			ServiceManager manager=ServiceManager.getManager();
			IPlayerSpaceService playerSpaceService=manager.getPlayerSpaceService();
			// Setting type 0 changes the location setting; any other type changes the message
			// setting, which SendMessageHandler checks against the value 1.
			PlayerSpace playerSpace=playerSpaceService.getPlayerSpace(wPlayer.getId());
			
			/*
			 * 设置状态判断
			 */
			if(0==sss.getSetingType())
				//设置位置状态
				playerSpace.setLocSeting(sss.getValue());
			else
				//设置留言限制状态
				playerSpace.setMsgSeting(sss.getValue());
			/*
			 * 保存设置
			 */
			playerSpaceService.updatePlayerSpace(wPlayer.getId());
			/*
			 * 返回回调
			 */
			GetSpaceSetingOk gsso=new GetSpaceSetingOk();
			// Both values are narrowed to byte for the reply, so only values within byte range
			// come back unchanged.
			gsso.setLocSeting((byte)playerSpace.getLocSeting());
			gsso.setMsgSeting((byte)playerSpace.getMsgSeting());
			
			// The reply is sent through the player object rather than written to the session.
			wPlayer.sendData(gsso);
			
		}
		catch (Exception ex)
		{
			log.error("", ex);
			throw new ProtocolException(data,GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
		
	}

}
