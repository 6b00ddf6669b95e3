/*
 * Declares button configuration: info per VIP level, a short open level per button id, an open
 * check, and a push to a player.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.player.WorldPlayer;

/**
 * <p>Title:IButtonInfoService.java</p>
 * <p>Description:按钮表</>
 */
public interface IButtonInfoService {

    public ButtonInfo getButtonInfo(int vipLevel);
    
    
    /**
     * The open level is returned as a short, not an int.
     */
    public short getOpenLevel(int buttonId);
    
    public boolean isOpen(int buttonId);

    /**
     * The argument is the player to sync to, despite its name.
     */
    public void synButtonInfo(WorldPlayer buttonInfo);
}
