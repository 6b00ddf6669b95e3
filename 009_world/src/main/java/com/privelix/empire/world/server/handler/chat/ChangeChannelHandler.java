/*
 * Handles a client moving to another channel, where a channel id also serves as an interface id
 * and a scene id. When the target is a known interface flagged as main and differs from the
 * current main scene, the map chat channel is moved, the new main scene is stored and the scene
 * service is told the new and old scenes. The player's interface id is then updated, leaving the
 * hall room first when the previous interface was 2. The "jrjm" key task is recorded on every
 * call, even when nothing changed, and channel 1 also triggers a hero-invite check.
 */
package com.privelix.empire.world.server.handler.chat;

import com.privelix.empire.protocol.data.chat.ChangeChannel;
import com.privelix.empire.world.bean.Interface;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 切换频道
 */
public class ChangeChannelHandler implements IDataHandler {

    Logger log = Logger.getLogger(ChangeChannelHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        ChangeChannel changeChannel = (ChangeChannel) data;
        //判断是否需要切换channel
        int sceneId = player.getMainSceneId();
        Interface intf = ServiceManager.getManager().getInterfaceService().getInterfaceById(changeChannel.getChannelId());
        // A null interface means the id is unknown, and then no scene switch happens even if the
        // id differs from the current scene.
        if (sceneId != changeChannel.getChannelId() && null != intf && 1 == intf.getIsmain()) {
            //主界面需要切换主场景
            ServiceManager.getManager().getChatService().changeMapChannel(player, sceneId, changeChannel.getChannelId());
            // sceneId was read before this assignment, so both changeMapChannel above and
            // playerChangeScene below receive the old scene as the previous one.
            player.setMainSceneId(changeChannel.getChannelId());
            ServiceManager.getManager().getSceneService().playerChangeScene(player, changeChannel.getChannelId(), sceneId);
        }

        // The old interface id must be read before it is overwritten on the next lines, because it
        // decides whether the player is taken out of the hall.
        if(player.getInterfaceId() != changeChannel.getChannelId()){
            //切换频道
            if(player.getInterfaceId() == 2){
                //从大厅出去
                ServiceManager.getManager().getRoomService().outHall(player.getId());
            }
            player.setInterfaceId(changeChannel.getChannelId());
        }
        //进入界面
        ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "jrjm", changeChannel.getChannelId());

        //频道 1 时检查英雄邀请
        if(changeChannel.getChannelId() == 1) {
            ServiceManager.getManager().getHeroService().checkInvite(player);
        }

    }
}
