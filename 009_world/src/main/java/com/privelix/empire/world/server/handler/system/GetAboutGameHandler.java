/*
 * Replies to an about-game request with a GetAboutGameOk for the request's session id and serial,
 * whose message is read from the operation parameter service. No player lookup is made, so it
 * answers any session, and there is no error wrapping.
 */
package com.privelix.empire.world.server.handler.system;

import com.privelix.empire.protocol.data.system.GetAboutGameOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取关于游戏
 */
public class GetAboutGameHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        GetAboutGameOk getAboutGameOk = new GetAboutGameOk(data.getSessionId(), data.getSerial());
        getAboutGameOk.setMessage(ServiceManager.getManager().getOperationParamService().getAboutGame());
        session.write(getAboutGameOk);
    }

}
