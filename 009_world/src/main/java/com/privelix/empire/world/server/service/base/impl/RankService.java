package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IRankService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.RankService")
public class RankService implements IRankService {

}
