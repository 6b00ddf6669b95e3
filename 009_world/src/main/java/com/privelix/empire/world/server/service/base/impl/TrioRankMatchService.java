package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.TrioRankMatchService")
public class TrioRankMatchService implements ITrioRankMatchService {

}
