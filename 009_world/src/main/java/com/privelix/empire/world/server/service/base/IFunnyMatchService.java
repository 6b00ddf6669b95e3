/*
 * Fun-match contract: it decorates a CreateRoom request for a WorldPlayer, exposes an open level,
 * checks activity time from two int timestamps and verifies level limits per activity id. Both the
 * room and limit methods may throw ProtocolException.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.room.CreateRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

public interface IFunnyMatchService {

    void decorateFunnyMatchRoom(WorldPlayer worldPlayer, CreateRoom cr) throws ProtocolException;

    int getOpenLevel();

    boolean isInFunnyMatchActivity(int timeStamp, int baseTimeStamp);

    void verifyLevelLimit(WorldPlayer worldPlayer, AbstractData data, int activityId) throws ProtocolException;
}
