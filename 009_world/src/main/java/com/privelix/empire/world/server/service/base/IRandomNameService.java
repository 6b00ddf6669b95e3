/*
 * Declares one call that returns a name for the given sex and may throw.
 */
package com.privelix.empire.world.server.service.base;


public interface IRandomNameService {

	public String getName(int sex) throws Exception;
}
