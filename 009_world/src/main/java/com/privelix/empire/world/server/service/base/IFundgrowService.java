/*
 * Growth-fund contract: the info, buy and award methods take their protocol reply object as a
 * parameter for a WorldPlayer and return nothing. Buying and claiming may throw ProtocolException,
 * and checkReddot takes only the player.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.fundgrow.BuyFundgrowOk;
import com.privelix.empire.protocol.data.fundgrow.GetFundAward;
import com.privelix.empire.protocol.data.fundgrow.GetFundAwardOk;
import com.privelix.empire.protocol.data.fundgrow.GetFundInfoOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.protocol.exception.ProtocolException;

public interface IFundgrowService {

	void getFundInfoOk(GetFundInfoOk info, WorldPlayer player) ;
	
	void buyFundOk(BuyFundgrowOk info, WorldPlayer player) throws ProtocolException ;
	
	void receiveFundAward(GetFundAwardOk info, WorldPlayer player,GetFundAward get) throws ProtocolException;

	void checkReddot(WorldPlayer worldPlayer);
}
