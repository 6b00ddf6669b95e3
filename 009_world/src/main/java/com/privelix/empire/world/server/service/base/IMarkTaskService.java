/*
 * Declares per-player task operations: progress checks keyed by name, task id, index and which,
 * list sends, reward claims by layer and type, and resets.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.player.WorldPlayer;

public interface IMarkTaskService {
    void taskCheck(WorldPlayer player, String name, int taskId, int index, int which);

    void sendVOList(WorldPlayer player);

    void receiveReward(WorldPlayer player, int layer, int award_type);

    void resetTasks(WorldPlayer player);
}
