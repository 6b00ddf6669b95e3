/*
 * Replies to a VIP privilege info query by building a GetVipPrivilegeInfoOk tagged with the
 * request's session id and serial, letting the VIP service fill it, and writing it to the
 * connection session.
 */
package com.privelix.empire.world.server.handler.vip;

import com.privelix.empire.protocol.data.vip.GetVipPrivilegeInfoOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获取vip特权信息
 */
public class GetVipPrivilegeInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetVipPrivilegeInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		try {
			GetVipPrivilegeInfoOk ok = new GetVipPrivilegeInfoOk(data.getSessionId(), data.getSerial());
			ServiceManager.getManager().getVipService().getVipPrivilegeInfo(ok);
			// The reply goes through the session directly, so no WorldPlayer lookup is made.
			session.write(ok);
		}
		catch (Exception ex) {
			log.error(ex,ex);
			// The error language comes from the session's client for this session id, and the
			// message key is GET_VIPPRIVILEGEINFO_FAILED rather than the unknown-error key.
			throw new ProtocolException(GameMessageService.getGameMessage(session
					.getAndCreateClient(data.getSessionId()).getLanguage(), "GET_VIPPRIVILEGEINFO_FAILED"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
