/*
 * Binds a connection to an account using a login token that the service manager can resolve to a
 * pending Client. The request is refused with short codes when the session is full, the server is
 * in maintenance, or the token is unknown. Under a lock for the account id, any client already
 * connected for that account is told about the repeat login and removed. The new session's client
 * is then filled from the token's client, registered by account id, and answered with LoginOk.
 * Device details from the request's JSON are stored on the client afterwards.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.account.Login;
import com.privelix.empire.protocol.data.account.LoginOk;
import com.privelix.empire.protocol.data.account.RepeatLogin;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.common.util.StringUtil;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

public class LoginHandler implements IDataHandler {
    private Logger loginlog = Logger.getLogger("loginlog");

    @Override
    public void handle(AbstractData data) throws Exception {
        Login login = (Login) data;
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        if (session.isFull()) {
            //在线人数过多
            loginlog.info(GameMessages.LOGIN_FULL_MESSAGE);
            // The error message is a code rather than text: 1 for full, 2 for maintenance (below)
            // and 4 for an unknown token.
            throw new ProtocolException("1", data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        if (Server.config.isMaintance()) {
            loginlog.info(GameMessages.LOGIN_SIM_MESSAGE);
            throw new ProtocolException("2", data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        Client tmp = ServiceManager.getManager().getClientByToken(login.getM_token());
        if (tmp == null) {
            loginlog.info(GameMessages.LOGINTIMEOUT + "," + login.getM_token() + " client is null");
            throw new ProtocolException("4", data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // The lock comes from LockObjectUtil, keyed by this class and the account id. Logins
        // sharing that lock run the old-client check, removal and new registration one at a time.
        synchronized (LockObjectUtil.getLockObject(LoginHandler.class, tmp.getAccountId())) {
            Client oldClient = ServiceManager.getManager().getConnectService().getClientByAccountId(tmp.getAccountId());
            if (oldClient != null) {
                // Addressed to the old client's session with serial 0, since it is not a reply to
                // a request. It is sent by the old player id before the account's client is
                // removed.
                RepeatLogin repeatLogin = new RepeatLogin(oldClient.getSessionId(), 0);
                repeatLogin.setMessage(GameMessageService.getGameMessage(oldClient.getLanguage(),"REPEATLOGIN"));
                //通知账户别处登陆
                ServiceManager.getManager().getConnectService().writeTo(repeatLogin, oldClient.getPlayerId());
                ServiceManager.getManager().getConnectService().removeClient(tmp.getAccountId());
            }
            Client client = session.getAndCreateClient(data.getSessionId());
            // Only a freshly created client in INIT status is filled and answered. A client
            // already past INIT gets no LoginOk.
            if (client.getStatus() == Client.STATUS.INIT) {
                client.setStatus(Client.STATUS.LOGIN);
                client.setToken(login.getM_token());
                client.setAccountId(tmp.getAccountId());
                client.setUdid(tmp.getUdid());
                client.setServerId(tmp.getServerId());
                client.setAccountname(tmp.getAccountname());
                client.setEmail(tmp.getEmail());
                client.setPassword(tmp.getPassword());
                client.setChannel(tmp.getChannel());
                // Registered only after the account id is set, so the next login for this account
                // finds this client in the lookup above.
                session.registerClientWithAccountId(client);
                LoginOk loginOk = new LoginOk(data.getSessionId(), data.getSerial());
                loginOk.setRegister(client.isRegister());
                // hasEmail is true only when the email copied from the token client contains
                // non-whitespace text.
                loginOk.setHasEmail(StringUtils.hasText(client.getEmail()));
                session.write(loginOk);
                String info =login.getDeviceInfo();
                // Device fields are read after LoginOk is written. If the request has no device
                // info, language, mac and the other fields stay as they were.
                if(StringUtils.hasText(info)){
                    JSONObject JSON =JSONObject.fromObject(info);
                    String deviceMac =JSON.getString("mac");
                    //手机的系统名
                    String systemName = JSON.getString("sysName");
                    //手机的系统版本
                    String systemVersion = JSON.getString("sysVersion");
                    //手机型号
                    String clientName = JSON.getString("name");
                    //应用版本
                    String appVersion = JSON.getString("appVersion");
                    //设置用户语言
                    client.setLanguage(JSON.getString("language"));
                    // Only the mac and system name pass through filterOffUtf8Mb4; the other device
                    // values are stored as received.
                    client.setDeviceMac(StringUtil.filterOffUtf8Mb4(deviceMac));
                    client.setSystemName(StringUtil.filterOffUtf8Mb4(systemName));
                    client.setSystemVersion(systemVersion);
                    client.setClientName(clientName);
                    client.setAppVersion(appVersion);
                }
            }
        }
    }

}
