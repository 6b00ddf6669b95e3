/*
 * Handles three child actions. Action 3 reports any existing child and the current pregnancy rate,
 * action 1 tries to conceive with the spouse, and any other value adopts. Bearing and adopting are
 * refused while the couple already has a child with status 1. Both charge configured materials,
 * which are checked in full before any are consumed. A pregnancy succeeds on a random roll against
 * a base rate raised by both partners' failure counts, and a failure raises the player's own
 * count. A new child is stored, linked to its owner through childId and reported with status 1; a
 * failed attempt reports status 2.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.BearChild;
import com.privelix.empire.protocol.data.wedding.BearChildOk;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.BearConfig;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class BearChildHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(BearChildHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) return;
        BearChild req = (BearChild) data;
        IMarryService marryService = ServiceManager.getManager().getMarryService();
        IPlayerService playerService = ServiceManager.getManager().getBasePlayerService();
        IChildService childService = ServiceManager.getManager().getChildService();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

        List<PlayerChildInfo> childInfos = childService.getAllChildWithCouple(wPlayer);
        BearConfig bearConfig = BearConfig.getInstance();
        // Each branch fills this one reply object. It is sent at the end, or directly for the
        // query action.
        BearChildOk ok = new BearChildOk();
        ok.setActionType(req.getActionType());
        if (req.getActionType() == 3) { //查看是否已经生育
            for (PlayerChildInfo childInfo : childInfos) {
                // Only the first status-1 child is reported. If there is none, the child id and
                // sex are left unset.
                if (childInfo.getStatus() == 1) { //生育或过继成功
                    ok.setChildId(childInfo.getId());
                    ok.setSex(childInfo.getSex());
                    break;
                }
            }
            // For example, base 20, failure counts 2 and 1, and accumulate rate 5 give 20 + 3 × 5
            // = 35. Without a coupleId or a loaded partner, the base rate is sent.
            int pregantRate = bearConfig.getPregnantRate(); //基础怀孕率
            if (wPlayer.getPlayer().getCoupleId() != 0) {
                Player couplePlayer = playerService.getPlayerById(wPlayer.getPlayer().getCoupleId());
                if (couplePlayer != null) {
                    //双方失败的累计
                    pregantRate += (wPlayer.getPlayer().getBearFailTime() + couplePlayer.getBearFailTime()) * bearConfig.getAccumulateRate();
                    ok.setPregantRate(pregantRate);
                }
            }
            ok.setPregantRate(pregantRate);
            wPlayer.sendData(ok);
            return;
        }
        // This applies to both bearing and adopting; only the message differs by action type.
        for (PlayerChildInfo playerChildInfo : childInfos) { //如果在生育中，则推送提示信息，不允许生育或过继
            if (playerChildInfo.getStatus() == 1) {//生育过继后记为1
                String msg;
                if (req.getActionType() == 1)
                    msg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "CANNOT_BEAR_DUPLICATE");
                else msg = GameMessageService.getGameMessage(wPlayer.getLanguage(), "CANNOT_ADOPT_DUPLICATE");
                throw new ProtocolException(data, msg);
            }
        }
        //自己的宝宝信息
        PlayerChildInfo myChildInfo = childService.getPlayerChildInfo(wPlayer.getPlayer());
        // The owner defaults to the requester. Bearing switches it to the spouse when the
        // requester's own child record, read just above, is not null.
        WorldPlayer ownerPlayer = wPlayer; //所属宝宝信息的人
        PlayerChildInfo playerChildInfo = null; //过继或怀孕，新宝宝的信息
        if (req.getActionType() == 1) { //生育
            List<MarryRecord> marryRecordList = marryService.getMarryRecord(wPlayer);
            // Only the first marriage record is checked, and marryMark 2 is required to bear.
            MarryRecord marryRecord = marryRecordList.get(0);
            if (marryRecord.getMarryMark() != 2) { //非夫妻
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CAN_NOR_BEAR_CHILD_WHEN_NO_COUPLE"));
            }
            WorldPlayer couplePlayer = marryService.getCouplePlayer(wPlayer, marryRecord);
            int pregantRate = bearConfig.getPregnantRate(); //基础怀孕率
            //双方失败的累计
            pregantRate += (wPlayer.getPlayer().getBearFailTime() + couplePlayer.getPlayer().getBearFailTime()) * bearConfig.getAccumulateRate();
            // If the requester already has a child, the spouse must have none and becomes the
            // owner. Only in this case is the couple's love level checked.
            if (myChildInfo != null) { //进入细化判断
                PlayerChildInfo coupleChildInfo = childService.getPlayerChildInfo(couplePlayer.getPlayer()); //获取配偶的宝宝信息
                if (coupleChildInfo != null) { //配偶也有宝宝
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "COUPLE_ALL_HAVE_CHILD"));
                }
                ownerPlayer = couplePlayer; //生育宝宝的人换成对方
                if (marryRecord.getLoveLevel() < bearConfig.getLoveLevel()) //爱情等级不满足生育条件
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "BEAR_CHILD_LOVE_LEVEL_LIMIT"));
            }
            // All costs are checked before any are spent, so a shortfall throws with the inventory
            // untouched. 11022 is passed as the consume source code.
            for (ServiceUtils.ParamInfo paramInfo : bearConfig.getBearCost()) //验证是否足够
                if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue()))
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
            for (ServiceUtils.ParamInfo paramInfo : bearConfig.getBearCost()) { //消耗材料
                playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 11022);
            }
            int randomNum = ServiceUtils.getRandomNum(0, 100); //获取0-100的随机数
            // A roll at or below the rate succeeds; for example, with a rate of 35, a roll of 35
            // succeeds and a roll of 36 fails.
            if (randomNum <= pregantRate) { //怀孕成功
                playerChildInfo = new PlayerChildInfo();
                playerChildInfo.setPlayerId(ownerPlayer.getId());
                playerChildInfo.setSource(1);
                playerChildInfo.setSex((byte) ServiceUtils.getRandomNumIntTwo(0, 1));
                // The duration is in milliseconds; for example, 24 hours gives 24 × 60 × 60 × 1000
                // = 86,400,000.
                playerChildInfo.setBearLastTime(bearConfig.getPregnantHour() * 60 * 60 * 1000); //设置怀孕时间
                // Success resets both partners' failure counts. The spouse is saved here, and the
                // requester is saved by the common update below.
                wPlayer.getPlayer().setBearFailTime(0);
                couplePlayer.getPlayer().setBearFailTime(0);
                playerService.update(couplePlayer.getPlayer());
            } else { //怀孕失败
                log.info("怀孕失败，playerId: " + wPlayer.getId());
                ok.setStatus(2);
                // The reported rate already includes the increase that the next attempt gets from
                // this failure.
                ok.setPregantRate(pregantRate + bearConfig.getAccumulateRate());
                //失败，属性变换
                int bearFailTime = wPlayer.getPlayer().getBearFailTime() + 1;
                // Only the requester's own count grows; the spouse's count is left as it is.
                wPlayer.getPlayer().setBearFailTime(bearFailTime);
            }
        } else { //过继
            // Adoption is only allowed for players without their own child record.
            if (myChildInfo != null) //只能过继无宝宝,返回前台
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CAN_NOT_ADOPT_CHILD"));
            for (ServiceUtils.ParamInfo paramInfo : bearConfig.getAdoptCost()) //验证材料是否足够
                if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue()))
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
            for (ServiceUtils.ParamInfo paramInfo : bearConfig.getAdoptCost()) //消耗材料
                playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 11022);
            //过继成功
            playerChildInfo = new PlayerChildInfo();
            // For adoption, ownerPlayer is still the requester, who is also recorded as the owner.
            playerChildInfo.setPlayerId(ownerPlayer.getId()); //宝宝所属人
            playerChildInfo.setSource(2);
            //随机生育或领养宝宝性别
            playerChildInfo.setSex((byte) ServiceUtils.getRandomNumIntTwo(0, 1));
            playerChildInfo.setBearLastTime(bearConfig.getAdoptHour() * 60 * 60 * 1000); //领养持续时间 小时*分钟*秒*毫秒
            playerChildInfo.setOwner(ownerPlayer.getId());//宝宝属于自己
        }
        // The player is saved on every path that reaches here, which persists a changed failure
        // count even when no child is created.
        playerService.update(wPlayer.getPlayer()); //玩家数据更新
        if (playerChildInfo != null) { //领养或生育成功
            childService.addPlayerChildInfo(playerChildInfo);
            // The child id is read only after addPlayerChildInfo has stored the record.
            ownerPlayer.getPlayer().setChildId(playerChildInfo.getId()); //宝宝所属人，拥有宝宝id
            // hasChild is set only when an owner id was assigned, as the adopt branch does; the
            // bear branch assigns none.
            if (playerChildInfo.getOwner() != 0) { //宝宝已有所属人
                ownerPlayer.getPlayer().setHasChild(true); //拥有宝宝
            }
            playerService.update(ownerPlayer.getPlayer()); //所属人更新
            //回复客户端
            ok.setStatus(1);
            ok.setChildId(playerChildInfo.getId());
            ok.setSex(playerChildInfo.getSex());
        }
        childService.pushData(wPlayer, ok);
    }
}
