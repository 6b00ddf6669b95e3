package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PlayerSpaceService")
public class PlayerSpaceService implements IPlayerSpaceService {

}
