/*
 * Lets a player hand guild members a reward paid for from the player's own items. It checks that
 * the player holds one item 51 per target id and that every target exists and shares the player's
 * guild id. Only then does it consume the items in one call and grant each target item 50,
 * followed by mails. Every check runs before anything is consumed, so a failed check leaves the
 * inventory untouched and sends no reply. Only a full pass ends with a GiveMonthCardOK to the
 * sender.
 */
package com.privelix.empire.world.server.handler.monthcard;

import com.privelix.empire.protocol.data.monthcard.GiveMonthCard;
import com.privelix.empire.protocol.data.monthcard.GiveMonthCardOK;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @ClassName GiveMonthCardHandler
 * @Desc 给予公会成员月卡
 **/
public class GiveMonthCardHandler implements IDataHandler{
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        GiveMonthCard giveMonthCard = (GiveMonthCard)data;

        // Each entry costs one item, so a repeated id is charged once and granted once for every
        // time it occurs.
        int[] playerId = giveMonthCard.getPlayerId();

        //判断背包是否有足够的月卡
        if(!ServiceManager.getManager().getPlayerItemService().
                enoughByItemId(player,51,playerId.length)){
            return;
        }

        WorldPlayer worldPlayer = null;
        //判断公会成员是否有效
        for(int id : playerId){
            worldPlayer = ServiceManager.getManager().getPlayerService().
                    getWorldPlayerById(id);

            if(worldPlayer == null){
                // Any unknown id aborts the whole request without a reply or an error.
                return;
            }

            // The giver's own id passes this check, so the giver may be among the targets.
            if(worldPlayer.getGuildId() != player.getGuildId()){
                return;
            }
        }

        //消耗月卡
        ServiceManager.getManager().getPlayerItemService().
                usePlayerItemByItemId(player,51,playerId.length,52009);

        //给予公会成员月卡
        for(int id : playerId){
            worldPlayer = ServiceManager.getManager().getPlayerService().
                    getWorldPlayerById(id);
            ServiceManager.getManager().getPlayerItemService().
                    givePlayerItem(worldPlayer,50,30, 51010);//给予月卡

            //发送邮件
            ServiceManager.getManager().getMailService().sendMail(id, GameMessageService.getGameMessage(player.getLanguage(), "MONTH_CARD_TASK_CONTENT"),
                    GameMessageService.getGameMessage(player.getLanguage(), "MONTH_CARD_TASK_THEME"));

            // Failures while building or sending the notice are caught and ignored. The loop then
            // goes on to the remaining ids, and the item and first mail for this id are already
            // given.
            try{
                String content = "";

                //通知本人
                if( id == player.getId() ){
                    content =  GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MONTH_CARD_NOTIFY_CONTENT_1");
                }else{
                    content = GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MONTH_CARD_NOTIFY_CONTENT_2");
                    content =  content.replace("{0}",player.getName());
                }

                String  theme = GameMessageService.getGameMessage(worldPlayer.getLanguage(), "MONTH_CARD_NOTIFY_THEME");
                ServiceManager.getManager().getMailService().sendMail(id, content, theme );
            }catch(Exception e){

            }
        }

        GiveMonthCardOK ok = new GiveMonthCardOK(data.getSessionId(),data.getSerial());
        session.write(ok);
    }
}
