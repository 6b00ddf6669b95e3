/*
 * Records a payment serial request from a logged-in player through the order serial service.
 * Players on channel 1300 must send a pay channel and channel that both parse to 1300; otherwise
 * the mismatch is logged and the request dropped. If no "serialurl" is configured, a
 * RECHARGE_CLOSED message in the client's language is thrown instead.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.RequestSmsCodeSerialid;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求短信嘛发送处理器 
 */
public class RequestSmsCodeSerialidHandler implements IDataHandler {
	Logger log = Logger.getLogger(RequestSmsCodeSerialidHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		RequestSmsCodeSerialid requestSmsCodeSerialid = (RequestSmsCodeSerialid) data;
		
		
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(null == player){
			return ;
		}
		// The request fields are trimmed and parsed only for channel 1300 players, because &&
		// stops early otherwise; for example, pay channel " 1300" with channel "1301" drops the
		// request. A null or non-numeric field throws here, outside the try below.
		if(1300 ==  player.getPlayer().getChannel() && (player.getPlayer().getChannel() != Integer.valueOf(requestSmsCodeSerialid.getPayChannel().trim()).intValue() 
			|| player.getPlayer().getChannel() != Integer.valueOf(requestSmsCodeSerialid.getChannel().trim()).intValue())){
			log.info("channel is error ,player channel : " + player.getPlayer().getChannel() + ","
					+ "pay channel : "+ requestSmsCodeSerialid.getPayChannel().trim() + ",channel : " + requestSmsCodeSerialid.getChannel().trim() );
			return ;
		}

		// 请求支付的处理
		try {
			if (null == ServiceManager.getManager().getConfiguration().getString("serialurl")) { //未配置充值链接
				throw new ProtocolException(
						GameMessageService.getGameMessage(	session.getAndCreateClient(data.getSessionId()).getLanguage(),"RECHARGE_CLOSED"), 
						data.getSerial(),data.getSessionId(), data.getType(),data.getSubType());
			}
			ServiceManager.getManager().getOrderSerialService().addSerialInfo(data);
				
			} catch (ProtocolException ex) {
				throw ex;
			} catch (Exception ex) {
				log.error(ex, ex);
			}
		}
}
