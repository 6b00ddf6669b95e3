/*
 * Computes a relation code for a world player against each player in a list. It asks the injected
 * friend service whether each listed player's id is a friend, and returns an array parallel to the
 * list, with 5 for a friend and 0 otherwise.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@SuppressWarnings("unused")
@Service("com.privelix.empire.world.server.service.impl.RelationService")
public class RelationService{
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.FriendService")
	IFriendService friendService;
	
	/**
	 * 获取两组玩家之间的关系
	 * 
	 * @param player
	 * @param otherPlayers 
	 * @return
	 * 		0:无关系
	 *   	5:好友关系
	 */
	public int[] getRelations(WorldPlayer player, List<Player> otherPlayers) {
		// The output array has the same length as the list, so an empty list yields an empty
		// array; each entry costs one friend lookup.
		int len = otherPlayers.size();
		int[] results = new int[len];
		for(int i=0; i<len; i++){
			if(results[i]==0){
				if(friendService.isFriend(player, otherPlayers.get(i).getId()))
					results[i] = 5;
			}
		}
		return results;
	}
	
}
