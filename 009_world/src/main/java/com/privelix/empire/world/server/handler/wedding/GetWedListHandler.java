/*
 * Handles a player's request for the wedding list. If the player has a wedding hall whose start
 * time has been reached, the request becomes a join of that hall: a JoinWedding message is built
 * and handed straight to its own handler. Otherwise it walks every wedding room held by the marry
 * service and fills twenty parallel lists, one entry per room in the map's iteration order, so
 * index i in every array describes the same room. The lists are then turned into arrays on one
 * GetWedListOK and sent to the requester.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetWedListOK;
import com.privelix.empire.protocol.data.wedding.JoinWedding;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: GetWedListHandler 
 * @Description: 显示婚礼列表
 */ 
public class GetWedListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// 此处为ConnectSession对象实例  socket网络连接对象
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 对应玩家
		WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());
		WeddingHall wh = ServiceManager.getManager().getMarryService().getWeddingHall(player);
		// A start time exactly equal to now counts as started because only after() is rejected, so
		// the owner is sent into the hall rather than shown the list.
		if (wh != null && !wh.getStartDate().after(new java.util.Date())) {
			joinMyselfMarry(data, wh);
		} else {
			sendWedList(player);
		}
	}

	/**
	 * Builds the list reply. Each room adds exactly one value to every list, and the client pairs
	 * them up by index.
	 */
	private void sendWedList(WorldPlayer player) {
		GetWedListOK ok = new GetWedListOK();
		List<Integer> weddingHallId = new ArrayList();
		List<Byte> wedStatus = new ArrayList<Byte>();
		List<Byte> marryType = new ArrayList<Byte>();
		List<String> manName = new ArrayList<String>();
		List<String> womanName = new ArrayList<String>();
		List<Integer> startDate = new ArrayList<Integer>();
		List<Integer> endDate = new ArrayList<Integer>();
		List<Boolean> usePassword = new ArrayList<Boolean>();
		List<Integer> manFaceId = new ArrayList<Integer>();
		List<Integer> womanFaceId = new ArrayList<Integer>();
		List<Integer> manId = new ArrayList<Integer>();
		List<Integer> womanId = new ArrayList<Integer>();
		List<Integer> mancolour = new ArrayList<Integer>();
		List<Integer> womancolour = new ArrayList<Integer>();
		List<Integer> manbodycolour=new ArrayList<Integer>();
		List<Integer> womanbodycolour=new ArrayList<Integer>();
		List<Integer> manbody=new ArrayList<Integer>();
		List<Integer> womanbody=new ArrayList<Integer>();
		List<Integer> manhead=new ArrayList<Integer>();
		List<Integer> womanhead=new ArrayList<Integer>();
		Map<Integer, WeddingRoom> map = ServiceManager.getManager().getMarryService().getWeddingRoom();
		WeddingHall wh = null;
		WeddingRoom wr = null;
		Player manPlayer = null;
		Player womanPlayer = null;
		Date curDate = new java.util.Date();
		for (Map.Entry<Integer, WeddingRoom> entry : map.entrySet()) {
			wr = entry.getValue();
			wh = wr.getWedHall();
			weddingHallId.add(wh.getId());
			// Status 0 means the start is still ahead; 1 means now lies strictly between start and
			// end; anything else gives 2. For example, a start equal to now is neither after nor
			// before it, so that room gets 2.
			if (wh.getStartDate().after(curDate)) {
				wedStatus.add((byte) 0);
			} else if (wh.getStartDate().before(curDate) && wh.getEndDate().after(curDate)) {
				wedStatus.add((byte) 1);
			} else {
				wedStatus.add((byte) 2);
			}
			marryType.add(wh.getMarryType());
			// Both partners are looked up by id, and name, face, colours, body shape and head are
			// read from those records rather than from the hall.
			manPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(wh.getManId());
			womanPlayer = ServiceManager.getManager().getPlayerService().getPlayerById(wh.getWomanId());
			manName.add(manPlayer.getName());
			manFaceId.add(manPlayer.getFaceId());
			womanName.add(womanPlayer.getName());
			manId.add(manPlayer.getId());
			mancolour.add(manPlayer.getHeadcolour());
			womanId.add(womanPlayer.getId());
			womancolour.add(womanPlayer.getHeadcolour());
			manbodycolour.add(manPlayer.getBodycolour());
			womanbodycolour.add(womanPlayer.getBodycolour());
			// The body id comes from the shape service, not from a field on the player.
			manbody.add(ServiceManager.getManager().getShapeService().getBodyId(manPlayer));
			womanbody.add(ServiceManager.getManager().getShapeService().getBodyId(womanPlayer));
			womanhead.add(womanPlayer.getHeadId());
			manhead.add(manPlayer.getHeadId());
			womanFaceId.add(womanPlayer.getFaceId());
			// Times are sent as whole seconds since the epoch, cast to int. For example,
			// 1,700,000,000,500 ms becomes 1,700,000,000.
			startDate.add((int) (wh.getStartDate().getTime() / 1000));
			endDate.add((int) (wh.getEndDate().getTime() / 1000));
			// A room whose password equals the empty string is reported as not needing one; any
			// other value, including null, sets the flag.
			if ("".equals(wr.getPassword())) {
				usePassword.add(false);
			} else {
				usePassword.add(true);
			}
		}

		// ServiceUtils converts each boxed Object array into the primitive array the reply field
		// expects.
		ok.setWeddingHallId(ServiceUtils.getInts(weddingHallId.toArray()));
		ok.setWedStatus(ServiceUtils.getBytes(wedStatus.toArray()));
		ok.setMarryType(ServiceUtils.getBytes(marryType.toArray()));
		ok.setManName(ServiceUtils.getStrings(manName.toArray()));
		ok.setWomanName(ServiceUtils.getStrings(womanName.toArray()));
		ok.setStartDate(ServiceUtils.getInts(startDate.toArray()));
		ok.setEndDate(ServiceUtils.getInts(endDate.toArray()));
		ok.setUsePassword(ServiceUtils.getBooleans(usePassword.toArray()));
		ok.setManFaceId(ServiceUtils.getInts(manFaceId.toArray()));
		ok.setWomanFaceId(ServiceUtils.getInts(womanFaceId.toArray()));
		ok.setManId(ServiceUtils.getInts(manId.toArray()));
		ok.setWomanId(ServiceUtils.getInts(womanId.toArray()));
		ok.setWomanColour(ServiceUtils.getInts(womancolour.toArray()));
		ok.setManColour(ServiceUtils.getInts(mancolour.toArray()));
		ok.setManbodyColour(ServiceUtils.getInts(manbodycolour.toArray()));
		ok.setWomanbodyColour(ServiceUtils.getInts(womanbodycolour.toArray()));
		ok.setManbody(ServiceUtils.getInts(manbody.toArray()));
		ok.setWomanbody(ServiceUtils.getInts(womanbody.toArray()));
		ok.setManhead(ServiceUtils.getInts(manhead.toArray()));
		ok.setWomanhead(ServiceUtils.getInts(womanhead.toArray()));
		
		
		
		
		
		
		player.sendData(ok);
	}

	/**
	 * Reuses the join flow instead of copying it. The new message carries the same session id,
	 * serial and handler source, so the join handler finds the same connection and player. It asks
	 * for the given hall with an empty password and runs synchronously in this call.
	 */
	private void joinMyselfMarry(AbstractData data, WeddingHall wh) throws Exception {
		JoinWedding joinWedding = new JoinWedding(data.getSessionId(), data.getSerial());
		joinWedding.setHandlerSource(data.getHandlerSource());
		joinWedding.setWeddingHallId(wh.getId());
		joinWedding.setPassword("");
		ProtocolFactory.getDataHandler(joinWedding).handle(joinWedding);
	}

}
