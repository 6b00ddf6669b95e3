/*
 * Saves a player's suggestion after two checks. The first throttles requests by the time of the
 * player's last send. The second limits the content to 250 GBK bytes. The suggestion is stored
 * with its subtype through the suggestion box service, and a SendSuggestionOk is written back. Any
 * failure reaches the client as a ProtocolException.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.empire.protocol.data.mail.SendSuggestion;
import com.privelix.empire.protocol.data.mail.SendSuggestionOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 提交建议
 */
public class SendSuggestionHandler implements IDataHandler {
    private Logger log = Logger.getLogger(SendSuggestionHandler.class);// 日志

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        SendSuggestion sendSuggestion = (SendSuggestion) data;
        try {
            long nowTime = System.currentTimeMillis();
            // A request within 2000 ms of the last one that passed this check is rejected.
            if (nowTime - player.getLastSendMailTime() < 2000) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_FAIL_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // The timestamp is set before the length check, so a request rejected for length still
            // restarts the 2-second window. For example, a too-long send at t=0 followed by a
            // retry at t=1500 ms is refused by the throttle.
            player.setLastSendMailTime(System.currentTimeMillis());
            // 邮件正文超长
            if (sendSuggestion.getContent().getBytes("gbk").length > 250) {
                // Length is measured in GBK-encoded bytes, not characters; common Chinese
                // characters take 2 bytes each, so about 125 of them fit.
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_CONTENTLONG_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // 保存建议
            String content = sendSuggestion.getContent();
            int type = sendSuggestion.getStype();
            ServiceManager.getManager().getSuggestionBoxService().saveSuggestion(player, type, content);
            SendSuggestionOk sendMailOk = new SendSuggestionOk(data.getSessionId(), data.getSerial());
            session.write(sendMailOk);
        } catch (ProtocolException ex) {
            // ProtocolExceptions pass through so their specific message reaches the client. Other
            // errors, such as an encoding or save failure, are logged and replaced with the
            // generic failure message.
            throw ex;
        } catch (Exception ex) {
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAIL_FAIL_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
