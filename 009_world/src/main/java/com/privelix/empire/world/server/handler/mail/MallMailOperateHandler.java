/*
 * Handles a player's action on one of their mall mails, found by id in the list held by the
 * player's PlayerMall. Type 3 deletes a mail whose status is 5. Type 1 on a status-3 mail runs
 * each attachment through checkCanAddFishion and sets status 4. Type 2 on a status-5 mail charges
 * this player for the mall goods listed in the mail and sends them as a new mall mail to the
 * mail's sender, then sets status 6. Each accepted action saves the whole PlayerMall through the
 * mail service and replies with a MallMailOperateOk holding the mail id, status and item arrays.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.empire.protocol.data.mail.MallMailOperate;
import com.privelix.empire.protocol.data.mail.MallMailOperateOk;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.bean.MallMail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMall;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallMailOperateHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        MallMailOperate mallMailOperate = (MallMailOperate) data;
        int mailid = mallMailOperate.getMailid();
        // The PlayerMall is changed in place, so removals and status changes below last only
        // because of the updateBean calls that follow them.
        PlayerMall playerMallMail = ServiceManager.getManager().getMallService().getPlayerMall(player.getPlayer());
        List<MallMail> mallMailList = playerMallMail.getMallMail();
        MallMail mallMail = null;
        // Linear search by id; if ids repeat, the first match is used. An id that is not found
        // returns with no reply and no error.
        for (MallMail mm : mallMailList) {
            if (mm.getMallMailId() == mailid) {
                mallMail = mm;
                break;
            }
        }
        //邮件不存在
        if (mallMail == null) {
            return;
        }
        // Empty arrays mean the delete and give replies carry no items; only type 1 fills them.
        int[] itemIds = new int[0];
        int[] itemNums = new int[0];
        //1 领取 2 转赠 3删除
        int operateType = mallMailOperate.getOperateType();
        // Deleting needs status 5; any other status returns without a reply.
        if (operateType == 3) {
            if (mallMail.getStatus() == 5) {//已领取奖励
                //删除
                mallMailList.remove(mallMail);
                ServiceManager.getManager().getMailService().updateBean(playerMallMail);
                MallMailOperateOk ok = new MallMailOperateOk();
                ok.setMailid(mallMail.getMallMailId());
                // The deleted mail is reported as status 7, which is never stored because the mail
                // has already left the list.
                ok.setStatus(7);
                ok.setItemId(itemIds);
                ok.setItemNum(itemNums);
                player.sendData(ok);
            }
            return;
        }
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        IMallService mallService = ServiceManager.getManager().getMallService();
        IMailService mailService = ServiceManager.getManager().getMailService();
        // Each branch demands one current status, which makes collect and give one-shot: they
        // leave status 4 or 6, and no branch accepts either of those.
        if (operateType == 1 && mallMail.getStatus() == 3) {
            // Attachments parse into key/value pairs of item id and count. For example, two pairs
            // give reply arrays of length 2, in the order they were parsed.
            List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(mallMail.getAttachments());
            int i = 0;
            itemIds = new int[parseParam.size()];
            itemNums = new int[parseParam.size()];
            for (ServiceUtils.ParamInfo paramInfo : parseParam) {
                playerItemService.checkCanAddFishion(player, paramInfo.getKey(), paramInfo.getValue(), 96002);
                itemIds[i] = paramInfo.getKey();
                itemNums[i] = paramInfo.getValue();
                i++;
            }
            mallMail.setStatus(4);
        } else if (operateType == 2 && mallMail.getStatus() == 5) {
            int sendId = mallMail.getSendId();
            // The sender's record is used only for its sex, which picks the sex-specific item id
            // of each mall entry.
            Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(sendId);
            List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(mallMail.getMallMes());
            int[] mallIds = new int[parseParam.size()];
            int[] counts = new int[parseParam.size()];
            Map<Integer, Integer> items = new HashMap<>();
            for (int i = 0; i < parseParam.size(); i++) {
                ServiceUtils.ParamInfo paramInfo = parseParam.get(i);
                mallIds[i] = paramInfo.getKey();
                counts[i] = paramInfo.getValue();
                Mall mall = mallService.getMallById(paramInfo.getKey());
                // One untradable entry aborts the whole give before any cost is checked or spent.
                if (!mall.isTradable()) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MALL_CAN_NOT_TRADE"), 0, player.getClient().getSessionId(), (byte) 61, (byte) 3);
                }
                int itemId = mall.getItemId(playerById.getSex());
                int num = mall.getPriceKey(paramInfo.getValue());
                // The map is keyed by item id, so when two entries share an item id, the later put
                // replaces the earlier value.
                items.put(itemId, num);
            }
            Map<Integer, Integer> mallCost = new HashMap<>();
            // The returned map has currency item ids as strings mapped to amounts. All of them are
            // checked before any are spent, so a shortfall leaves nothing deducted.
            Map<String, Integer> checkPrice = mallService.checkPrice(player, mallIds, counts, (byte) 2, (byte) 0);
            // Every currency is checked first; nothing is spent unless all of them are enough.
            for (Map.Entry<String, Integer> entry : checkPrice.entrySet()) {
                if (!playerItemService.enoughByItemId(player, Integer.parseInt(entry.getKey()), entry.getValue())) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), (byte) 61, (byte) 3);
                }
            }
            // The spend loop also copies each cost into mallCost for the give log, and spends with
            // reason code 96003.
            for (Map.Entry<String, Integer> entry : checkPrice.entrySet()) {
                mallCost.put(Integer.parseInt(entry.getKey()), entry.getValue());
                playerItemService.usePlayerItemByItemId(player, Integer.parseInt(entry.getKey()), entry.getValue(), 96003, "");
            }
            mallMail.setStatus(6);
            String giveMess = GameMessageService.getGameMessage(player.getLanguage(), "GIVE_MESS");
            giveMess = giveMess.replace("{0}", player.getName());
            String mallGive = GameMessageService.getGameMessage(player.getLanguage(), "MALL_GIVE");
            mallGive = mallGive.replace("{0}", player.getName());
            //邮件生成
            mailService.addMallMail(sendId, 3, player.getId(), player.getName(), mallGive, giveMess, "", items, new HashMap<>(), true);
            GameLogService.mallGiveReceive(player.getId(), sendId, mallCost, items);
        } else {
            // Any other type, or a type whose status does not match, returns with nothing saved
            // and no reply.
            return;
        }
        //更新数据库
        ServiceManager.getManager().getMailService().updateBean(playerMallMail);
        // The collect and give paths both reach this point after saving, and they report the new
        // status, 4 or 6.
        MallMailOperateOk ok = new MallMailOperateOk();
        ok.setMailid(mallMail.getMallMailId());
        ok.setStatus(mallMail.getStatus());
        ok.setItemId(itemIds);
        ok.setItemNum(itemNums);
        player.sendData(ok);

    }

}
