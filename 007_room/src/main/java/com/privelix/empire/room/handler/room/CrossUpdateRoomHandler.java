/*
 * Applies another server's request to change a room's settings, allowed only for the room's owner,
 * and sends an error message back to the requesting server if any step fails. Rooms on channel 5
 * change only their password, name and required map, and the new map must already be cleared by
 * every seated player. All other rooms also take battle, count and start modes, and are passed to
 * updateRoom only when the count or start mode changed. Room info is synced only after every check
 * has passed.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossUpdateRoom;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 *描述： 修改房间信息 
 */
public class CrossUpdateRoomHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossUpdateRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossUpdateRoom updateRoom = (CrossUpdateRoom)data;
		// code tells the error reply why the change failed: 1 means no room, 2 means not the
		// owner, 3 means a seated player has not cleared the map. It stays 0 when a service call
		// throws.
		int code = 0;
		try {
			Room room = ServiceManager.getManager().getRoomService().getRoom(updateRoom.getRoomId());
			if(null == room){
				code = 1;
				throw new Exception("未找到相应的房间 roomId:" + updateRoom.getRoomId());
			}
			if(room.getWnersId() != updateRoom.getPlayerId()){
				code = 2;
				throw new Exception("非房主不能修改房间信息 wnersId:" + room.getWnersId() + " playerId:" + updateRoom.getPlayerId());
			}
			if(room.getRoomChannel() == 5){
				if(!updateRoom.getPassWord().equals(room.getPassWord())){
					room.setPassWord(updateRoom.getPassWord());
				}
				if(!updateRoom.getRoomName().equals(room.getRoomName())){
					room.setRoomName(updateRoom.getRoomName());
				}
				//如果要修改前置副本，则必需要进入房间的角色的最高副本都要通过才行(id非-1时为合法数据)
				if(-1 != updateRoom.getMapId() && updateRoom.getMapId() != room.getMapId()){
					// Every seat is checked before setMapId, so one failing player leaves the
					// room's map unchanged. Empty seats are skipped. Example: a player with
					// topMapId 3 and a requested mapId 5 gives code 3.
					for(Seat seat:room.getSeatList()){
						if(null != seat.getPlayer() && seat.getPlayer().getTopMapId() < updateRoom.getMapId()){
							code = 3;
							throw new Exception("角色 :" + seat.getPlayer().getName() + " 未通过前置副本！ TopMapId:" + seat.getPlayer().getTopMapId() + " MapId:" + updateRoom.getMapId());
						}
					}
					room.setMapId(updateRoom.getMapId());
				}
			}else{
				boolean update = false;
				// A value of -1 leaves battle mode, count mode and start mode unchanged.
				if(-1 != updateRoom.getBattleMode()){
					room.setBattleMode(updateRoom.getBattleMode());//难度的合法性这里不做判断
				}
				if(!updateRoom.getPassWord().equals(room.getPassWord())){
					room.setPassWord(updateRoom.getPassWord());
				}
				if(updateRoom.getMapId() != room.getMapId()){
					room.setMapId(updateRoom.getMapId());
				}
				
				if(-1 != updateRoom.getNumMode() && updateRoom.getNumMode() != room.getNumMode()){
					room.setNumMode(updateRoom.getNumMode());
					update = true;
				}
				if(-1 != updateRoom.getStartMode() && updateRoom.getStartMode() != room.getStartMode()){
					room.setStartMode(updateRoom.getStartMode());
					update = true;
				}
				if(!updateRoom.getRoomName().equals(room.getRoomName())){
					room.setRoomName(updateRoom.getRoomName());
				}
				
				// Password, name, battle mode and map changes are made only on the in-memory room.
				// Only a count or start mode change sets update.
				if(update){
					ServiceManager.getManager().getRoomService().updateRoom(room);
				}
			}
			// This runs for both branches, and only when nothing threw before it.
			ServiceManager.getManager().getRoomService().synRoomInfo(updateRoom.getRoomId());
		} catch (Exception ex) {
			CrossErrorMessage cerf = new CrossErrorMessage();
			// The reply's message type follows the request's channel rather than the room's
			// channel. The subtype is 12 on every path.
			if(updateRoom.getRoomChannel() == 5){
				cerf.setMsgType((byte) 18);
				cerf.setMsgSubType((byte) 12);
			}else if(updateRoom.getRoomChannel() == 12){
				cerf.setMsgType((byte) 98);
				cerf.setMsgSubType((byte) 12);
			}else{
				cerf.setMsgType((byte) 60);
				cerf.setMsgSubType((byte) 12);
			}
			cerf.setPlayerId(updateRoom.getPlayerId());
			cerf.setCode(code);
			// The reply goes back to the session that sent the request, keyed by its session id as
			// a string.
			ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(data.getSessionId()));
            log.error(ex, ex);
		}
	}
}
