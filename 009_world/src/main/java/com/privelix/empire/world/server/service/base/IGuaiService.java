/*
 * Declares lookup of Monster config by id and of the full monster list.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Monster;
import java.util.List;

public interface IGuaiService {

	public Monster getGuaiById(int guaiId);

	public List<Monster> getAllMonsters();
}
