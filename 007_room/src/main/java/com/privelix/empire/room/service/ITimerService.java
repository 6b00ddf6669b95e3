/*
 * Two guild war timer operations. ServiceManager obtains their implementation as a Spring bean.
 */
package com.privelix.empire.room.service;

public interface ITimerService {
	void setGuildWar();

	void updateWarMes();
}
