/*
 * Props definitions: the full list, lookup by id, and getRandomProps, which returns an int for a
 * requested num.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Props;

import java.util.List;

public interface IPropsService {
	
	List<Props> getAllProps();
	
	int getRandomProps(int num);
	
	Props getPropsById(int id);
}
