/*
 * Declares lookup of one Interface bean by id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Interface;

public interface IInterfaceService {

	public Interface getInterfaceById(int id);
}
