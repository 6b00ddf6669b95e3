/*
 * Changes the password held on the session player's Client when the client is registered and the
 * old password matches. It replies with a ModifyPasswordOk whose result is 0 on success and -1
 * otherwise.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.ModifyPassword;
import com.privelix.empire.protocol.data.account.ModifyPasswordOk;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class ModifyPasswordHandler implements IDataHandler {

    Logger log = Logger.getLogger(ModifyPasswordHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        ModifyPassword modify = (ModifyPassword) data;

        try {
            // Stays -1 for unregistered clients and for a wrong old password.
            int result = -1;
            Client client = player.getClient();
            if (client.isRegister() && client.getPassword().equals(modify.getPassWord1())) {
                // Only the Client object is updated here; this handler sends nothing to any other
                // service.
                client.setPassword(modify.getPassWord2());
                result = 0;
            }
            ModifyPasswordOk ok = new ModifyPasswordOk(data.getSessionId(), data.getSerial());
            ok.setResult(result);
            session.write(ok);
        } catch (Exception ex) {
            // On an exception no ModifyPasswordOk is written, and nothing is rethrown, so the
            // client gets no reply.
            log.error(ex, ex);
        }
    }

}
