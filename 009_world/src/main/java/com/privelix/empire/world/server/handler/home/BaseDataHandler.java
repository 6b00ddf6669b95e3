/*
 * Shared base for the home protocol handlers, with two helpers that turn a failure into a
 * ProtocolException carrying a message localized to the player's language.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 家园协议处理基类<br>
 *
 */
public abstract class BaseDataHandler implements IDataHandler{

	@Override
	public abstract void handle(AbstractData data) throws Exception;
	
	/**
	 * 抛出异常
	 * @param wPlayer 
	 * @param data
	 * @throws ProtocolException
	 */
	protected void throwException(WorldPlayer wPlayer, AbstractData data) throws ProtocolException {
		String language = wPlayer.getLanguage();
		// Always throws, so a caller never continues past this call; it uses the generic
		// UNKNOWN_ERROR_MESSAGE key.
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	}
	/**
	 * 抛出异常
	 * @param wPlayer 
	 * @param data
	 * @throws ProtocolException
	 */
	protected void throwException(WorldPlayer wPlayer, AbstractData data,String msg) throws ProtocolException {
		String language = wPlayer.getLanguage();
		// Works like the overload above, but msg is the message key looked up for the player's
		// language.
		throw new ProtocolException(data, GameMessageService.getGameMessage(language, msg));
	}

}
