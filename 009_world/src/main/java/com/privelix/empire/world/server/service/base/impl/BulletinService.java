package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IBulletinService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.BulletinService")
public class BulletinService implements IBulletinService {

}
