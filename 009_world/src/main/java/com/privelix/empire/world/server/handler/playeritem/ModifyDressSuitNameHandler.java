/*
 * Renames one custom dress suit and replies with its id, its name and the status code from
 * checkName. Only status 1 changes the name and saves PlayerItemInfo. For any other status the
 * reply carries the unchanged name, so the client can show why the rename was refused.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.ModifyDressSuitName;
import com.privelix.empire.protocol.data.playeritem.ModifyDressSuitNameOk;
import com.privelix.empire.world.bean.DressSuit;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ModifyDressSuitNameHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){
			return;
		}
		ModifyDressSuitName req = (ModifyDressSuitName)data;
		DressSuit dressSuit = null;
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(wPlayer.getId());
		List<DressSuit> dressSuits = playerItemInfo.getCustomDressSuits();
		// Takes the first suit whose id matches; none matching ends the request with an error.
		for (DressSuit suit : dressSuits) {
			if(suit.getId() == req.getSuitId()){
				dressSuit = suit;
				break;
			}
		}
		
		if(dressSuit == null){
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "DRESS_SUIT_NOT_EXIST"));
		}
		
		// Validation runs against all suits, the one being renamed included.
		byte status = checkName(dressSuits, req.getName());
		
		if(status == 1){
			dressSuit.setName(req.getName());
			playerItemService.update(playerItemInfo);
		}
		
		ModifyDressSuitNameOk ok = new ModifyDressSuitNameOk();
		ok.setSuitId(dressSuit.getId());
		ok.setName(dressSuit.getName());
		ok.setStatus(status);
		wPlayer.sendData(ok);
	}
	
	/**
	 * Checks run in a fixed order and the first failure wins: duplicate 2, empty in GBK 4, over 8
	 * GBK bytes 5, illegal characters 3, length below 1 6, invalid name 3, filtered keyword 3,
	 * otherwise 1; a suit renamed to its own current name gets 2.
	 */
	public byte checkName(List<DressSuit> dressSuits, String name){
		/**
		 * status 2 表示名字重复
		 * status 3 表示名字含有敏感词 或 含有非法字符
		 */

		for (DressSuit suit : dressSuits) {
			if(suit.getName().equals(name)){
				return 2;
			}
		}
		
		//判断名字长度
		try {
			if(name.getBytes("gbk").length == 0){
				return 4;
			}
			// Length is counted in GBK bytes, where a Chinese character takes two, so four such
			// characters (8 bytes) pass and five (10 bytes) return 5.
			if(name.getBytes("gbk").length > 8){
				return 5;
			}
		} catch (UnsupportedEncodingException e) {}
		
		//含有非法字符
		if(!ServiceUtils.checkString(name)){
			return 3;
		}
		//判断名字含有敏感词
		
		if(name.length() < 1){
			return 6;
		}
		// The invalid-name check sees the lowercased name, while the keyword filter below gets it
		// as typed.
		if (KeywordsUtil.isInvalidName (name.toLowerCase ())) {
			return 3;
		}
		String newName = KeywordsUtil.filterKeywords (name);
        // Any change made by the filter means the name held a keyword, so the name is refused.
        if (!newName.equals (name)) {
        	return 3;
        }
		return 1;
	}
}
