package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
public class ActivitiesInfoService implements IActivitiesInfoService {

}
