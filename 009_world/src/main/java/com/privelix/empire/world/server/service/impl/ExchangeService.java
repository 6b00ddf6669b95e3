package com.privelix.empire.world.server.service.impl;

import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.impl.ExchangeService")
public class ExchangeService {

}
