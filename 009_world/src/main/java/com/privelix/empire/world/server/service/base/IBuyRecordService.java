/*
 * Contract for a player's PlayerBuyRecord: it is looked up from either a WorldPlayer or a Player,
 * written back through update, and reset by initEveryDay, while ConsumeReturnDiamond entries are
 * fetched by int id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ConsumeReturnDiamond;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerBuyRecord;
import com.privelix.empire.world.player.WorldPlayer;

public interface IBuyRecordService {

    PlayerBuyRecord getBuyRecordByPlayer(WorldPlayer worldPlayer);

    PlayerBuyRecord getBuyRecordByPlayer(Player player);

    void update(PlayerBuyRecord record);

    void initEveryDay(WorldPlayer worldPlayer);

    ConsumeReturnDiamond getConsumeReturnDiamond(int id);
}
