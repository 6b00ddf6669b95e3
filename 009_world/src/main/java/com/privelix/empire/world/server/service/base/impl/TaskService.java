package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.ITaskService;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.TaskService")
public class TaskService implements ITaskService {

}
