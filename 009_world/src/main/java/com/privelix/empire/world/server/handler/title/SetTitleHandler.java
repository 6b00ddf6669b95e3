/*
 * Either sets the player's current title or clears a title's red-dot marker, depending on the sign
 * of the requested id. Both paths call the title service and throw a ProtocolException when it
 * returns anything other than 1. Only a successful set writes a SetTitleOk back on the session.
 * That reply comes before a room sync, which runs when the player is in a room.
 */
package com.privelix.empire.world.server.handler.title;

import com.privelix.empire.protocol.data.title.SetTitle;
import com.privelix.empire.protocol.data.title.SetTitleOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 设置当前称号，或取消称号红点
 */
public class SetTitleHandler implements IDataHandler {
	/**
	 * This logger is not used by handle.
	 */
	Logger log = Logger.getLogger(SetTitleHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		// 连接会话
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 拿到自己
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// 设置称号/取消称号红点
		SetTitle setTitle = (SetTitle) data;
		// A title-service result of 1 means success; any other value is treated as an error.
		int result = 0;
		// 设置取消称号红点
		if (setTitle.getId() < 0) {
			// A negative id, for example -5, is passed to clickPlayerTitle as -5, unchanged, to
			// clear that marker.
			result = ServiceManager.getManager().getTitleService().clickPlayerTitle(player, setTitle.getId());
			// A successful red-dot clear sends no reply from this handler.
			if (result != 1) {
				throw new ProtocolException("取消称号红点出错", data.getSerial(), data.getSessionId(), data.getType(),
						data.getSubType());
			}
		}
		// 设置称号
		else {
			// An id of 0 or more goes to setPlayerTitle, so 0 takes the set path.
			result = ServiceManager.getManager().getTitleService().setPlayerTitle(player, setTitle.getId());
			if (result != 1) {
				throw new ProtocolException("设置称号出错", data.getSerial(), data.getSessionId(), data.getType(),
						data.getSubType());
			} 
			// 设置成功发送到客户端
			else { 
				// The reply is built with the request's session id and serial, and the requested
				// title id is echoed back.
				SetTitleOk ok = new SetTitleOk(data.getSessionId(), data.getSerial());
				ok.setId(setTitle.getId());
				// This reply is written to the session, while the other handlers call sendData on
				// the player.
				session.write(ok);
				//当前不在队伍中,设置称号不同步房间
				if (player.getRoomId() > 0) {
					//同步房间信息
					ServiceManager.getManager().getRoomService().synRoomInfo(player);
				}
				
			}
		}
	}

}
