/*
 * Handles a request to set the account email. When the client is registered and the supplied
 * password equals the stored one, it stores the new email on the client and sends the connect
 * service a LegacyRegister update with the account id, name, password and email. A SetEMailOk
 * reply carries 0 on success and -1 otherwise.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.SetEMail;
import com.privelix.empire.protocol.data.account.SetEMailOk;
import com.privelix.empire.protocol.data.server.LegacyRegister;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SetEMailHandler implements IDataHandler {
    Logger log = Logger.getLogger(SetEMailHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        SetEMail modify = (SetEMail) data;
        try
        {
            // Stays -1 for an unregistered client or a wrong password, and the reply is still sent
            // in that case.
            int result = -1;
            Client client = player.getClient();
            if (client.isRegister() && client.getPassword().equals(modify.getPassword()))
            {
                result = 0;
                LegacyRegister legacyRegister = new LegacyRegister();
                legacyRegister.setAccountId(client.getAccountId());
                legacyRegister.setAccountName(client.getAccountname());
                legacyRegister.setPassWord(client.getPassword());
                client.setEmail(modify.getEmail());
                legacyRegister.setEmail(modify.getEmail());
                legacyRegister.setUpdate(true);
                ServiceManager.getManager().getConnectService().writeOne(legacyRegister);
            }
            SetEMailOk ok = new SetEMailOk(data.getSessionId(),data.getSerial());
            ok.setResult(result);
            session.write(ok);
        }
        catch (Exception ex)
        {
            // An exception is only logged, and no reply is written.
            log.error(ex,ex);
        }
    }
}
