/*
 * Completes a role login on the world server once the account behind the session has logged in. It
 * loads the named role and copies account and device details from the client onto it. It refuses
 * the login while a freeze window is active, then sends the login reply and marks the player
 * logged in. It then writes login and equipment snapshots to the game log, notifies the connect
 * service and pushes social info to Redis. Any failure after loading kills the session and is
 * raised as a ProtocolException tied to the request's serial and session, but failures while
 * building the game log are only printed and do not stop the login.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.RoleActorLogin;
import com.privelix.empire.protocol.data.server.LoginNotify;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.PlayerMountsInfo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.exception.PlayerDataException;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMountsService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 玩家登录
 */
public class RoleActorLoginHandler implements IDataHandler {
    /**
     * Class logger for errors that end a login; it is set in the constructor.
     */
    private Logger log;
    /**
     * Separate logger named "login" that gets one line per login, written after the login reply
     * has been sent.
     */
    private Logger loginlog = Logger.getLogger("login");

    public RoleActorLoginHandler() {
        super();
        this.log = Logger.getLogger(RoleActorLoginHandler.class);
    }

    /**
     * 1。加载玩家角色数据
     * 2。校验冻结状态并完成登录
     * 3。记录登录日志并通知连接服务。
     */
    @Override
    @SuppressWarnings("unused")
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        RoleActorLogin login = (RoleActorLogin) data;
        // If there is no client for this session id, or the client has not logged in, the handler
        // does nothing: no reply, no log entry, and the session stays open.
        Client client = session.getClient(data.getSessionId());

        // 如果该角色对应门户已经登录成功
        if (null != client && client.isLogin()) {

            WorldPlayer player = null;
            try {
                // Loading the role can fail with PlayerDataException, and in that case the session
                // is killed before the error is rethrown as a ProtocolException.
                player = ServiceManager.getManager().getPlayerService().loadWorldPlayer(login.getPlayerName(), client);
            } catch (PlayerDataException ex) {
                session.killSession(client.getSessionId());
                log.error(ex, ex);
                throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType()
                        , data.getSubType());
            }

            // A null player only produces an info log line; the session is not killed and no reply
            // is sent.
            if (null != player) {
                try {
                    // 处理玩家角色登陆
                    Player p = player.getPlayer();


                    // Account, password, system type, device, channel, language and UDID are taken
                    // from the current client, so the loaded Player reflects this connection.
                    p.setAccountname(client.getAccountname());
                    p.setPassword(client.getPassword());
                    p.setSystemType(ServiceUtils.checkSystemType(client.getSystemName()));
                    p.setPlayerMac(client.getDeviceMac());
                    p.setChannel(client.getChannel());
                    p.setLanguage(client.getLanguage());
                    p.setUdid(client.getUdid());


                    long nTime = System.currentTimeMillis();
                    // The freeze check applies only when both bounds are set and status is 0, and
                    // the window includes both ends. For example, with a start of 1000 ms and an
                    // end of 2000 ms, a login at 1500 or 2000 is refused with the localized
                    // LOGIN_FREEZE_MESSAGE, while one at 2001 passes. The thrown ProtocolException
                    // reaches the catch below, which kills the session.
                    if (null != p.getBsTime() && null != p.getBeTime()
                            && 0 == p.getStatus()
                            && p.getBsTime().getTime() <= nTime
                            && nTime <= p.getBeTime().getTime()) {
                        throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage()
                                , "LOGIN_FREEZE_MESSAGE")
                                , data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                    }


                    // The reply from loginPlayer is written before player.login(), the game log
                    // and the connect notify. If a later step throws, the session is still killed
                    // even though the reply was already sent.
                    session.write(session.loginPlayer(player, data, client));

                    loginlog.info("Login: SessionId:"
                            + data.getSessionId()
                            + " PlayerID:"
                            + player.getId()
                            + " Time:"
                            + System.currentTimeMillis());


                    player.login();


                    IPlayerItemService itemService = ServiceManager.getManager().getPlayerItemService();
                    // Each count looks the item up by id twice and falls back to 0 when the player
                    // has no item with that id.
                    int diamond = itemService.getPlayerItemByItemId(player.getId(), 1) != null ? itemService.getPlayerItemByItemId(player.getId(), 1).getNum() : 0;
                    int gold = itemService.getPlayerItemByItemId(player.getId(), 2) != null ? itemService.getPlayerItemByItemId(player.getId(), 2).getNum() : 0;
                    int vigor = itemService.getPlayerItemByItemId(player.getId(), 6) != null ? itemService.getPlayerItemByItemId(player.getId(), 6).getNum() : 0;
                    // Everything in this block only feeds the game log, so an exception here is
                    // printed and swallowed and the login still goes on to the connect notify.
                    try {
                        TrioRankMatchInfo rankMatchInfo = ServiceManager.getManager()
                                .getTrioRankMatchService().getPlayerTrioRankMatchInfo(player);
                        // -1 is reported when the player has no trio rank match info.
                        int danId = -1;
                        if (rankMatchInfo != null) {
                            danId = rankMatchInfo.getConfigId();
                        }

                        // Each equipment slot reports its player item id, item id and strengthen
                        // level, all 0 when the slot is empty. The same pattern repeats for each
                        // slot below and reuses the item variable.
                        int weaponId = 0;
                        int weaponItemId = 0;
                        int weaponLevel = 0;
                        PlayerItem item = player.getWeapon();
                        if (item != null) {
                            weaponId = item.getPlayerItemId();
                            weaponItemId = item.getItemId();
                            weaponLevel = item.getStrongLevel();
                        }

                        int necklaceId = 0;
                        int necklaceItemId = 0;
                        int necklaceLevel = 0;
                        item = player.getNecklace();
                        if (item != null) {
                            necklaceId = item.getPlayerItemId();
                            necklaceItemId = item.getItemId();
                            necklaceLevel = item.getStrongLevel();
                        }

                        int ringId = 0;
                        int ringItemId = 0;
                        int ringLevel = 0;
                        item = player.getRing();
                        if (item != null) {
                            ringId = item.getPlayerItemId();
                            ringItemId = item.getItemId();
                            ringLevel = item.getStrongLevel();
                        }

                        int braceletId = 0;
                        int braceletItemId = 0;
                        int braceletLevel = 0;
                        item = player.getBracelet();
                        if (item != null) {
                            braceletId = item.getPlayerItemId();
                            braceletItemId = item.getItemId();
                            braceletLevel = item.getStrongLevel();
                        }

                        int talismanId = 0;
                        int talismanItemId = 0;
                        int talismanLevel = 0;
                        item = player.getTalisman();
                        if (item != null) {
                            talismanId = item.getPlayerItemId();
                            talismanItemId = item.getItemId();
                            talismanLevel = item.getStrongLevel();
                        }

                        int medalId = 0;
                        int medalItemId = 0;
                        int medalLevel = 0;
                        item = player.getMedal();
                        if (item != null) {
                            medalId = item.getPlayerItemId();
                            medalItemId = item.getItemId();
                            medalLevel = item.getStrongLevel();
                        }

                        int eardropId = 0;
                        int eardropItemId = 0;
                        int eardropLevel = 0;
                        item = player.getEarring();
                        if (item != null) {
                            eardropId = item.getPlayerItemId();
                            eardropItemId = item.getItemId();
                            eardropLevel = item.getStrongLevel();
                        }

                        int assistantId = 0;
                        int assistantItemId = 0;
                        int assistantLevel = 0;
                        item = player.getOffhand();
                        if (item != null) {
                            assistantId = item.getPlayerItemId();
                            assistantItemId = item.getItemId();
                            assistantLevel = item.getStrongLevel();
                        }

                        // For the pet, its upgrade level takes the level position.
                        int petId = 0;
                        int petItemId = 0;
                        int petLevel = 0;
                        PlayerPet pet = player.getPlayerPet();
                        if (pet != null) {
                            petId = pet.getPlayerPetId();
                            petItemId = pet.getItemId();
                            petLevel = pet.getUpgradeLevel();
                        }

                        int mountsId = 0;
                        int mountsItemId = 0;
                        int mountsLevel = 0;
                        // The equipped mount's item id comes from the mount configuration found by
                        // mount id, not from the player's mount record.
                        PlayerMounts playerMounts = player.getPlayerMounts();
                        IMountsService mountsService = ServiceManager.getManager().getMountsService();
                        if (playerMounts != null) {
                            mountsId = playerMounts.getMountsId();
                            Mounts mounts = mountsService.getMounts(mountsId);
                            mountsItemId = mounts.getItemId();
                            mountsLevel = playerMounts.getUpgradeLevel();
                        }

                        // playerMountsNum counts every owned mount record, but mountStr lists item
                        // ids only for records whose configuration is found, so the count can
                        // exceed the ids listed. With item ids 501 and 502 the string is
                        // "501,502,", with a trailing comma.
                        int playerMountsNum = 0;
                        PlayerMountsInfo playerMountsInfo = ServiceManager.getManager().getPlayerMountsService().getAllMountsByPlayer(player.getId());
                        StringBuffer mountStr = new StringBuffer();
                        if (playerMountsInfo != null) {
                            List<PlayerMounts> mountsList = playerMountsInfo.getPlayerMountsList();
                            playerMountsNum = mountsList.size();
                            for (PlayerMounts playerMount : mountsList) {
                                Mounts mounts = mountsService.getMounts(playerMount.getMountsId());
                                if (mounts != null)
                                    mountStr.append(mounts.getItemId() + ",");
                            }
                        }
                        // Count of item id 70, or 0 when absent; it is passed as the last
                        // attachInfo argument.
                        int liDiamond = itemService.getPlayerItemByItemId(player.getId(), 70) != null ? itemService.getPlayerItemByItemId(player.getId(), 70).getNum() : 0;

                        // attachInfo takes the snapshot by position, and most arguments are plain
                        // ints, so their order must match its parameter list exactly.
                        GameLogService.attachInfo(player.getId(),
                                danId,
                                weaponId,
                                weaponItemId,
                                weaponLevel,
                                necklaceId,
                                necklaceItemId,
                                necklaceLevel,
                                ringId,
                                ringItemId,
                                ringLevel,
                                braceletId,
                                braceletItemId,
                                braceletLevel,
                                talismanId,
                                talismanItemId,
                                talismanLevel,
                                medalId,
                                medalItemId,
                                medalLevel,
                                eardropId,
                                eardropItemId,
                                eardropLevel,
                                assistantId,
                                assistantItemId,
                                assistantLevel,
                                petId,
                                petItemId,
                                petLevel,
                                mountsId,
                                mountsItemId,
                                mountsLevel,
                                playerMountsNum,
                                liDiamond
                        );
                        // The login entry combines client device data, the IP from the request and
                        // the counts read before this block.
                        GameLogService.login(client.getServerId(),
                                client.getChannel(),
                                client.getAccountId(),
                                player.getId(),
                                client.getDeviceMac(),
                                client.getClientName(),
                                client.getSystemName(),
                                client.getSystemVersion(),
                                client.getAppVersion(),
                                login.getIp(),
                                diamond,
                                gold,
                                vigor,
                                player.getSex(),
                                mountStr.toString()
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tells the connect service which account and server finished logging in; this
                    // is sent even if the game-log block failed.
                    LoginNotify loginNotify = new LoginNotify();
                    loginNotify.setAccountId(client.getAccountId());
                    loginNotify.setServerId(client.getServerId());
                    ServiceManager.getManager().getConnectService().writeOne(loginNotify);

                    //更新玩家社交信息到redis
                    ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(player.getPlayer());
                } catch (ProtocolException ex) {
                    // A freeze refusal or any other ProtocolException kills the session and is
                    // rethrown unchanged, so its localized message is kept.
                    session.killSession(client.getSessionId());
                    throw ex;
                } catch (Exception ex) {
                    // Any other failure is logged, the session is killed, and the error is
                    // rethrown as a ProtocolException carrying the request's serial, session id,
                    // type and subtype.
                    log.error(ex, ex);
                    session.killSession(client.getSessionId());
                    throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId()
                            , data.getType(), data.getSubType());
                }

            } else {
                // Only this info line is written; the client gets no reply.
                log.info("AccountId[" + client.getAccountId() + "]login.getPlayerName()[" + login.getPlayerName() + "]LOGIN ERROR");
            }
        }

    }

}
