/*
 * Sets whether the player's title is shown. The handler passes the requested state to the title
 * service, then replies with a SetIsShowTitleOk that carries a result.
 */
package com.privelix.empire.world.server.handler.title;

import com.privelix.empire.protocol.data.title.SetIsShowTitle;
import com.privelix.empire.protocol.data.title.SetIsShowTitleOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 设置称号显示状态
 */
public class SetIsShowTitleHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // Unlike the team world boss handlers, this one doesn't return early when the lookup
        // yields no player.
        WorldPlayer player = session.getPlayer(data.getSessionId());
        SetIsShowTitle setIsShowTitle = (SetIsShowTitle) data;
        int showState = setIsShowTitle.getShowState();
        // The show state from the client is forwarded as given; this handler doesn't check its
        // range.
        ServiceManager.getManager().getTitleService().setIsShowTitle(player.getId(), showState);

        SetIsShowTitleOk sistOk = new SetIsShowTitleOk();
        // The reply always carries 1, because setIsShowTitle's outcome isn't read.
        sistOk.setResult(1);
        player.sendData(sistOk);
    }

}
