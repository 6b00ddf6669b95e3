/*
 * Starts a room's match when its owner asks, after validating the room under its own lock. A room
 * that passes is marked as busy, the request is forwarded to the other human players, and the room
 * is either queued for pairing or sent straight into battle, depending on start mode. A failed
 * check sends one negative code back as a channel-specific error.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossMakePair;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class CrossMakePairHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossMakePairHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		
		CrossMakePair cmp = (CrossMakePair) data;
		
		try {
			// 0 means every check passed; -1 to -5 name the failed check and are sent as the error
			// code.
			int code = 0;
			
			Room room = ServiceManager.getManager().getRoomService().getRoom(cmp.getRoomId());
			if (null == room) {
				code = -1;
			} else {
				// Locking the room keeps the checks and the status change together, so two start
				// requests cannot both see it idle.
				synchronized (room) {
					//判断是否是房主
					if ( cmp.getPlayerId() != room.getWnersId()) {
						code = -2;
					}
					//当前房间是否处于空闲
					if (0 != room.getBattleStatus()) {
						code = -3;
					}
					//每人模式至少两人
					if(3 == room.getBattleMode() && room.getPlayerNum() < 2) {	
						code = -4;
					}
					// Channel 8 needs exactly three players, and a failure reuses code -4.
					if (8 == room.getRoomChannel() && room.getPlayerNum() != 3) {
						code = -4;
					}
					
					//判断是否全部准备好
					if (room.getRoomChannel() != 9 && !ServiceManager.getManager().getRoomService().isAllReady(cmp.getRoomId())) {
						code = -5;
					}
					
					if (code == 0) {
						// Status 1 is set before queueing, so later start requests fail the idle
						// check with -3.
						ServiceManager.getManager().getRoomService().changBattleStatus(room, 1);
						
						List<Seat> seatList = room.getSeatList();
						for (Seat seat : seatList) {
							// The owner sent the request, so only the other human players receive
							// it.
							if(!seat.isRobot() && null != seat.getPlayer() && seat.getPlayer().getId() != room.getWnersId()) {
								(seat.getPlayer()).sendData(cmp);
							}
						}
						
						// Start mode 1 queues the room for pairing; channel 9 first removes the
						// room from the room service and re-registers it under the team id from
						// the request.
						if (1 == room.getStartMode()) {
							if (room.getRoomChannel() != 9) {
								ServiceManager.getManager().getPairService().addPairRoom(room);
							} else {
								RoomService roomService = ServiceManager.getManager().getRoomService();
								roomService.deletRoom(room);
								room.setRoomId(cmp.getTeamId());
								ServiceManager.getManager().getPairService().addPairRoom(room);
							}
						} else {
							// Any other start mode skips the queue and creates the battle at once.
							ServiceManager.getManager().getPairService().createBattle(room);
						}
					}
				}
			}
			if (code < 0) {
				CrossErrorMessage cerf = new CrossErrorMessage();
				// Channel 5 maps to 18/24, channel 12 to 98/3, and others to 60/18.
				if(cmp.getRoomChannel() == 5){
					cerf.setMsgType((byte) 18);
					cerf.setMsgSubType((byte) 24);
				}else if(cmp.getRoomChannel() == 12){
					cerf.setMsgType((byte) 98);
					cerf.setMsgSubType((byte) 3);
				}else{
					cerf.setMsgType((byte) 60);
					cerf.setMsgSubType((byte) 18);
				}
				cerf.setPlayerId(cmp.getPlayerId());
				cerf.setCode(code);
				ServiceManager.getManager().getSessionService().sendMessageToServer(cerf, String.valueOf(cmp.getSessionId()));
			}
			
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
