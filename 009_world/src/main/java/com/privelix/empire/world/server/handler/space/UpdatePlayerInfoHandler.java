/*
 * Copies the profile fields of an UpdatePlayerInfo request onto the sender's PlayerSpace: sex,
 * birthday, age, con, voice info and the three *Seting values. It then saves the space by player
 * id and sends the refreshed space info back to the session. Failures are logged and turned into a
 * ProtocolException with the localized UNKNOWN_ERROR_MESSAGE, addressed with the request's serial,
 * session id, type and subtype. Unlike the head-index handler, no cache refresh follows the save.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.UpdatePlayerInfo;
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
 * 更新用户信息
 */
public class UpdatePlayerInfoHandler implements IDataHandler {
    Logger log = Logger.getLogger(UpdatePlayerInfoHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        UpdatePlayerInfo upi = (UpdatePlayerInfo) data;
        try {
            IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
            PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
            // Each field is set from the request with no validation here. The request must
            // therefore carry the whole profile and not only the changed fields.
            playerSpace.setSex(upi.getPlayerSex());
            playerSpace.setBirthday(upi.getBirthday());
            playerSpace.setAge(upi.getPlayerAge());
            playerSpace.setCon(upi.getPlayerCon());
            playerSpace.setVoiceInfo(upi.getVoiceInfo());
            playerSpace.setLocSeting(upi.getLocSeting());
            playerSpace.setPahSeting(upi.getPahSeting());
            playerSpace.setMsgSeting(upi.getMsgSeting());
            playerSpaceService.updatePlayerSpace(player.getId());
            //同步空间信息
            GetSpaceInfoHandler.synSpaceInfo(data.getHandlerSource(), data.getSessionId(), player.getId());
        } catch (Exception ex) {
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
