/*
 * Answers a client request for the fun-match activities by building three index-aligned lists, one
 * entry per match type: the type code, whether the activity is running, and its opening
 * day-of-week string. Six match types are added in a fixed order. The balance match is added only
 * when the operation parameter service reports a balance number other than -1. The lists are
 * turned into arrays and sent to the player, and any failure is logged and reported as a localized
 * unknown-error message.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.GetFunnyMatchInfoOk;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IBalanceMatchService;
import com.privelix.empire.world.server.service.base.ICaptainMatchService;
import com.privelix.empire.world.server.service.base.IMeleeService;
import com.privelix.empire.world.server.service.base.IMonsterMatchService;
import com.privelix.empire.world.server.service.base.IPropsMatchService;
import com.privelix.empire.world.server.service.base.IResurgenceMatchService;
import com.privelix.empire.world.server.service.base.ITrenchMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 获取趣味赛活动信息
 *
 */
public class GetFunnyMatchInfoHandler implements IDataHandler {

    private Logger log = Logger.getLogger(GetFunnyMatchInfoHandler.class);

    /**
     * Type codes sent to the client; the order they are sent in is set by the call order in
     * handle, not by these values.
     */
    private static final byte MATCH_TYPE_DIGGING = 1;
    private static final byte MATCH_TYPE_CAPTAIN = 2;
    private static final byte MATCH_TYPE_PROPS = 3;
    private static final byte MATCH_TYPE_MELEE = 4;
    private static final byte MATCH_TYPE_RESURGENCE = 5;
    private static final byte MATCH_TYPE_MONSTER = 6;
    private static final byte MATCH_TYPE_BALANCE = 7;
    /**
     * Only an initial capacity for the lists; the actual entry count is six or seven.
     */
    private static final int MATCH_NUM = 7;

    /**
     * Per-activity status codes: 1 while the activity is running, 2 otherwise.
     */
    private static final byte STATUS_IN_MATCH = 1;
    private static final byte STATUS_NOT_IN_MATCH = 2;

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());

        try {
            // The lists stay aligned because each deal method appends exactly one entry to each of
            // the three.
            List<Byte> matchType = new ArrayList<Byte>(MATCH_NUM);
            List<Byte> status = new ArrayList<Byte>(MATCH_NUM);
            List<String> dayOfWeek = new ArrayList<String>(MATCH_NUM);
            // Resulting type order: 3, 2, 4, 1, 5, 6, then 7 when the balance match is enabled.
            dealPropsMatchInfo(matchType, status, dayOfWeek);
            dealCaptainMatchInfo(matchType, status, dayOfWeek);
            dealMeleeMatchInfo(matchType, status, dayOfWeek);
            dealTrenchMatchInfo(matchType, status, dayOfWeek);
            dealResurgenceMatchInfo(matchType, status, dayOfWeek);
            dealMonsterMatchInfo(matchType, status, dayOfWeek);
            int jhNum = ServiceManager.getManager().getOperationParamService().getBalanceNumber();
            // -1 leaves the balance match out; any other value, including 0, adds it as the
            // seventh entry.
            if (jhNum != -1) {
                dealBalanceMatchInfo(matchType, status, dayOfWeek);
            }
            GetFunnyMatchInfoOk ok = new GetFunnyMatchInfoOk();
            // The boxed lists are turned into the reply's arrays through ServiceUtils, keeping
            // list order.
            ok.setMatchType(ServiceUtils.getBytes(matchType.toArray()));
            ok.setActivityStatus(ServiceUtils.getBytes(status.toArray()));
            ok.setDayOfWeek(ServiceUtils.getStrings(dayOfWeek.toArray()));
            wPlayer.sendData(ok);

        } catch (Exception ex) {
            log.error("", ex);
            // The error text is looked up in the player's language under the unknown-error message
            // key.
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }

    }

    /**
     * Appends the resurgence match entry: type 5, status from whether its service is in an
     * activity, and its open day-of-week string.
     */
    private void dealResurgenceMatchInfo(List<Byte> matchTypeList, List<Byte> statusList, List<String> dayOfWeekList) {
        matchTypeList.add(Byte.valueOf(MATCH_TYPE_RESURGENCE));
        ServiceManager manager = ServiceManager.getManager();
        IResurgenceMatchService resurgenceMatchService = manager.getIResurgenceMatchService();
        boolean inActivity = resurgenceMatchService.isInActivity();
        byte status = inActivity ? STATUS_IN_MATCH : STATUS_NOT_IN_MATCH;
        statusList.add(status);
        String openDayOfWeek = resurgenceMatchService.getOpenDayOfWeek0();
        dayOfWeekList.add(openDayOfWeek);
    }

    /**
     * Appends the trench match entry under the digging type code 1, with status and open day taken
     * from the trench service.
     */
    private void dealTrenchMatchInfo(List<Byte> matchTypeList, List<Byte> statusList, List<String> dayOfWeekList) {
        matchTypeList.add(Byte.valueOf(MATCH_TYPE_DIGGING));
        ServiceManager manager = ServiceManager.getManager();
        ITrenchMatchService trenchService = manager.getITrenchMatchService();
        boolean inActivity = trenchService.isInActivity();
        byte status = inActivity ? STATUS_IN_MATCH : STATUS_NOT_IN_MATCH;
        statusList.add(status);
        String openDayOfWeek = trenchService.getOpenDayOfWeek0();
        dayOfWeekList.add(openDayOfWeek);
    }

    /**
     * Appends the melee match entry as type 4, with status and open day taken from the melee
     * service.
     */
    private void dealMeleeMatchInfo(List<Byte> matchTypeList, List<Byte> statusList, List<String> dayOfWeekList) {
        matchTypeList.add(Byte.valueOf(MATCH_TYPE_MELEE));
        ServiceManager manager = ServiceManager.getManager();
        IMeleeService meleeService = manager.getMeleeService();
        boolean inActivity = meleeService.isInActivity();
        byte status = inActivity ? STATUS_IN_MATCH : STATUS_NOT_IN_MATCH;
        statusList.add(status);
        String openDayOfWeek = meleeService.getOpenDayOfWeek0();
        dayOfWeekList.add(openDayOfWeek);
    }

    /**
     * Appends the captain match entry as type 2, with status and open day taken from the captain
     * match service.
     */
    private void dealCaptainMatchInfo(List<Byte> matchTypeList, List<Byte> statusList, List<String> dayOfWeekList) {
        matchTypeList.add(Byte.valueOf(MATCH_TYPE_CAPTAIN));
        ServiceManager manager = ServiceManager.getManager();
        ICaptainMatchService captainMatchService = manager.getCaptainMatchService();
        boolean inActivity = captainMatchService.isInActivity();
        byte status = inActivity ? STATUS_IN_MATCH : STATUS_NOT_IN_MATCH;
        statusList.add(status);
        String openDayOfWeek = captainMatchService.getOpenDayOfWeek0();
        dayOfWeekList.add(openDayOfWeek);
    }

    /**
     * Appends the props match entry as type 3. It is called first, so props is always index 0.
     */
    private void dealPropsMatchInfo(List<Byte> matchTypeList, List<Byte> statusList, List<String> dayOfWeekList) {
        matchTypeList.add(Byte.valueOf(MATCH_TYPE_PROPS));
        ServiceManager manager = ServiceManager.getManager();
        IPropsMatchService propsMatchService = manager.getPropsMatchService();
        boolean inActivity = propsMatchService.isInActivity();
        byte status = inActivity ? STATUS_IN_MATCH : STATUS_NOT_IN_MATCH;
        statusList.add(status);
        String openDayOfWeek = propsMatchService.getOpenDayOfWeek0();
        dayOfWeekList.add(openDayOfWeek);
    }

    /**
     * Appends the monster match entry as type 6, with status and open day taken from the monster
     * match service.
     */
    private void dealMonsterMatchInfo(List<Byte> matchTypeList, List<Byte> statusList, List<String> dayOfWeekList) {
        matchTypeList.add(Byte.valueOf(MATCH_TYPE_MONSTER));
        IMonsterMatchService monsterMatchService = ServiceManager.getManager().getMonsterMatchService();
        boolean inActivity = monsterMatchService.isInActivity();
        byte status = inActivity ? STATUS_IN_MATCH : STATUS_NOT_IN_MATCH;
        statusList.add(status);
        String openDayOfWeek = monsterMatchService.getOpenDayOfWeek0();
        dayOfWeekList.add(openDayOfWeek);
    }

    /**
     * Appends the balance match entry as type 7. It is reached only when the balance number is not
     * -1, so it is always last when present.
     */
    private void dealBalanceMatchInfo(List<Byte> matchTypeList, List<Byte> statusList, List<String> dayOfWeekList) {
        matchTypeList.add(Byte.valueOf(MATCH_TYPE_BALANCE));
        IBalanceMatchService balanceMatchService = ServiceManager.getManager().getBalanceMatchService();
        boolean inActivity = balanceMatchService.isInActivity();
        byte status = inActivity ? STATUS_IN_MATCH : STATUS_NOT_IN_MATCH;
        statusList.add(status);
        String openDayOfWeek = balanceMatchService.getOpenDayOfWeek0();
        dayOfWeekList.add(openDayOfWeek);
    }
}
