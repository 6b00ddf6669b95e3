package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IVipService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.VipService")
public class VipService implements IVipService {

}
