/*
 * Saves a player's profile for one social platform: nickname, origin and icon. Profiles live as
 * string maps in the player's sns list, keyed by the platform number written as text. An existing
 * entry for the platform is overwritten; otherwise a new map is appended. The player data is then
 * saved and a reply with status 1 is written to the session.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.SaveFacebook;
import com.privelix.empire.protocol.data.player.SaveFacebookOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;

public class SaveFacebookHandler implements IDataHandler {

	@SuppressWarnings("unchecked")
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		
		SaveFacebook saveface = (SaveFacebook) data;
		
		boolean havesame = false;
		List<HashMap<String, String>> sns = player.getPlayer().getSnsmessage();
		// There is no break, so every entry matching the platform is updated, not just the first.
		for (HashMap<String, String> map : sns) {
			String platform = map.get("platform");
			// The stored platform is text, so the request's number is converted before comparing;
			// platform 2 matches a stored "2".
			if (platform.equals(String.valueOf(saveface.getPlatform()))){
				havesame = true;
				map.put("nickName", saveface.getNickName());
				map.put("comeFrom", saveface.getComeFrom());
				map.put("faceIcon", saveface.getFaceIcon());
			}
		}
		
		if (!havesame){
			HashMap<String, String> map = new HashMap<String, String>();
			// The map is added to the list before it is filled. Because the list holds this same
			// map object, the later puts still appear in the saved list.
			sns.add(map);
			map.put("platform", saveface.getPlatform()+"");
			map.put("nickName", saveface.getNickName());
			map.put("comeFrom", saveface.getComeFrom());
			map.put("faceIcon", saveface.getFaceIcon());
		}
		
		
		// 保存更新玩家数据
		ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
		// 返回成功
		SaveFacebookOk ok = new SaveFacebookOk(data.getSessionId(), data.getSerial());
		ok.setStatus(1);
		// The reply echoes the request's session id and serial so the client can match it to its
		// request.
		session.write(ok);
	}

}
