/*
 * Turns a role-creation request into at most one new role for the logged-in account, and then
 * always answers with the account's role list. While the work runs, the client's status is moved
 * from LOGIN to CREATEPLAYE and is set back to LOGIN in the finally block. A role is created only
 * when the account has none. After that the handler writes the creation logs, sends a welcome mail
 * in the client's language, and updates the sex counter. The reply comes from handing a fresh
 * GetRoleActorList to its own handler through ProtocolFactory.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.CreateRoleActor;
import com.privelix.empire.protocol.data.account.GetRoleActorList;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.exception.CreatePlayerException;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class CreateRoleActorHandler implements IDataHandler {

    private Logger log = Logger.getLogger(CreateRoleActorHandler.class);

    /**
     * Named logger that gets one line per created role, with its name and the milliseconds the
     * creation took.
     */
    private Logger creatlog = Logger.getLogger("creatlog");

    @Override
    public void handle(AbstractData data) throws Exception {
        // Taken before the role lookup, so the UseTime value covers both the lookup and the
        // creation.
        long time = System.currentTimeMillis();
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        Client client = session.getClient(data.getSessionId());

        CreateRoleActor createActor = (CreateRoleActor) data;
        // Requests from an unknown session, or from a client whose status is anything but LOGIN,
        // are dropped without a reply. This includes a client that is still in CREATEPLAYE from an
        // earlier request.
        if (client != null && client.getStatus() == Client.STATUS.LOGIN) {
            // While the status is CREATEPLAYE, another create request for this client fails the
            // check above and is ignored.
            client.setStatus(Client.STATUS.CREATEPLAYE);
            try{
                List<Player> list= ServiceManager.getManager().getPlayerService().getPlayerList(client.getAccountId());
                // If the account already has a role, creation is skipped and only the list reply
                // is sent, so a repeated request cannot add a second role.
                if (null == list || list.isEmpty()){
                Player player = ServiceManager.getManager().getPlayerService().createPlayer(client.getAccountId(),
                        createActor.getPlayerName(), createActor.getPlayerSex(), client.getAccountname(), client.getPassword(), client.getChannel(),client.getLanguage());
                //记录创建角色日志
                creatlog.info("Create:"+player.getName()+" UseTime:"+(System.currentTimeMillis()-time));

                GameLogService.createPlayer(client.getServerId(), client.getChannel(), client.getAccountId(), client.getDeviceMac(),
                        client.getClientName(), client.getSystemName(), client.getSystemVersion(), client.getAppVersion(),
                        client.getAccountname(), client.getPassword(), player.getId(), player.getName(), player.getSex(),
                        createActor.getOppoChannel(), createActor.getOppoAdId());

                //创建角色进入游戏触发的系统邮件
                Mail mail = new Mail();
                // Content, sender and theme are looked up by the WELCOME, SYSNAME_MESSAGE and
                // SYS_MAIL keys in the client's language. A send id of 0 goes with the system
                // sender name.
                mail.setContent(GameMessageService.getGameMessage(client.getLanguage(),"WELCOME"));
                mail.setPlayerId(player.getId());
                mail.setSendId(0);
                mail.setSender(GameMessageService.getGameMessage(client.getLanguage(),"SYSNAME_MESSAGE"));
                mail.setSendTime(new Date());
                mail.setTheme(GameMessageService.getGameMessage(client.getLanguage(),"SYS_MAIL"));
                ServiceManager.getManager().getMailService().sendMail(mail);
                //记录创角性别数量计数
                ServiceManager.getManager().getBasePlayerService().addSexCount(player.getSex());
                // An error here is logged and swallowed, so it does not undo the role or fail the
                // request.
                try {
                    ServiceManager.getManager().getExtensionService().add(player.getPlayerMac());
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error("", e);
                }
            }
                // Runs on both paths, new role or existing one. The handler source is copied
                // because the list handler casts it to ConnectSession to find the client and write
                // the reply.
                GetRoleActorList gral = new GetRoleActorList(data.getSessionId(),data.getSerial());
                gral.setHandlerSource(data.getHandlerSource());
                ProtocolFactory.getDataHandler(gral).handle(gral);
            }catch (CreatePlayerException ex){
                // Only CreatePlayerException is caught; its message goes back to the client in a
                // ProtocolException that carries this request's serial, session, type and subtype.
                // Any other exception propagates as it is.
                log.info("AccountID ["+ client.getAccountId() +"] CreateActor ["+ createActor.getPlayerName() + "] failed Error Message:" + ex.getMessage());
                throw new ProtocolException(ex.getMessage(),data.getSerial(),data.getSessionId(),data.getType(),data.getSubType());
            }finally {
                // Runs on every path, including failures, so the client is back in LOGIN and can
                // send another request.
                client.setStatus(Client.STATUS.LOGIN);
            }
        }
    }

}
