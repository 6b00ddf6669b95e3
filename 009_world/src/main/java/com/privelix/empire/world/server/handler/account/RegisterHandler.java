/*
 * Registers the account behind the session's player, but only if its client is not yet registered.
 * It builds a LegacyRegister with the account id, the requested name, password and email, and the
 * player id, and passes it to the connect service's writeOne. The handler writes nothing back to
 * the client itself.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.Register;
import com.privelix.empire.protocol.data.server.LegacyRegister;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class RegisterHandler implements IDataHandler {

    Logger log = Logger.getLogger(RegisterHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        Register register = (Register) data;

        try {
            // Already registered clients are skipped silently.
            if (!player.getClient().isRegister()) {
                LegacyRegister legacyRegister = new LegacyRegister();
                legacyRegister.setAccountId(player.getClient().getAccountId());
                legacyRegister.setAccountName(register.getAccountName());
                legacyRegister.setPassWord(register.getPassWord());
                // A missing email is sent as an empty string instead of null.
                if (register.getEmail() == null) {
                    legacyRegister.setEmail("");
                } else {
                    legacyRegister.setEmail(register.getEmail());
                }
                legacyRegister.setPlayerId(player.getId());
                // The update flag is false, and only the fields set above are filled in.
                legacyRegister.setUpdate(false);
                //通知账户服务器注册帐号
                ServiceManager.getManager().getConnectService().writeOne(legacyRegister);
            }
        } catch (Exception ex) {
            // Errors are logged and swallowed; the client receives nothing.
            log.error(ex, ex);
        }
    }

}
