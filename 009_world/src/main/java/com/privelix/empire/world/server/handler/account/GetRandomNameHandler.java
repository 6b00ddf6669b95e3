/*
 * Answers a random-name request by asking the random-name service for a name for the requested
 * sex. The name goes back in a GetRandomNameOk that uses the request's session id and serial. No
 * login status is checked first.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.GetRandomName;
import com.privelix.empire.protocol.data.account.GetRandomNameOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetRandomNameHandler implements IDataHandler {

    private Logger log = Logger.getLogger(GetRandomNameHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();

        GetRandomName getRandomName = (GetRandomName) data;
        try {
            String name = ServiceManager.getManager().getRandomNameService().getName(getRandomName.getSex());
            GetRandomNameOk getRandomNameOk = new GetRandomNameOk(data.getSessionId(), data.getSerial());
            getRandomNameOk.setName(name);
            session.write(getRandomNameOk);
        } catch (Exception ex) {
            // Any failure, whether in the name service or in writing the reply, is logged and
            // rethrown as a ProtocolException carrying the raw exception message and this
            // request's serial, session, type and subtype.
            log.error(ex, ex);
            throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }

}
