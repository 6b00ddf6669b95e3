/*
 * Sends the love log of the requesting player's marriage. Nothing is sent unless getMarryRecord
 * returns exactly one record and that record has marry mark 2. Each LoveLog in the record's set
 * adds one entry to six parallel arrays, in the set's iteration order. Creation times are sent as
 * whole seconds.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetLoveLogOK;
import com.privelix.empire.world.bean.LoveLog;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 *
 * @Desciption <p>爱情日志<p>
 * 
 */
public class GetLoveLogHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		List<MarryRecord> mrList = ServiceManager.getManager().getMarryService().getMarryRecord(player);
		// Zero records or more than one record both end the request with no reply.
		if(mrList.size() != 1){
			return ;
		}
		MarryRecord mr = mrList.get(0);
		// Only a record with marry mark 2 has its log sent; any other mark gets no reply.
		if(mr!=null&&mr.getMarryMark()==2){
			GetLoveLogOK ok = new GetLoveLogOK(data.getSessionId(),data.getSerial());
			List<Byte> logType = new ArrayList<Byte>();
			List<Integer> createDate = new ArrayList<Integer>();
			List<String> leftPlayerName = new ArrayList<String>();
			List<String> rightPlayerName = new ArrayList<String>();
			List<String> itemName = new ArrayList<String>();
			List<Integer> loveExp = new ArrayList<Integer>();
			Set<LoveLog> loveLogSet = mr.getLoveLogSet();
			for(LoveLog loveLog : loveLogSet){
				logType.add(loveLog.getLogType());
				// Milliseconds are divided by 1000 and cast to int, so 5999 ms becomes 5 seconds.
				createDate.add((int)(loveLog.getCreateDate().getTime() / 1000));
				leftPlayerName.add(loveLog.getLeftPlayerName());
				rightPlayerName.add(loveLog.getRightPlayerName());
				itemName.add(loveLog.getItemName());
				loveExp.add(loveLog.getLoveExp());
			}
			ok.setLogType(ServiceUtils.getBytes(logType.toArray()));
			ok.setCreateDate(ServiceUtils.getInts(createDate.toArray()));
			ok.setLeftPlayerName(ServiceUtils.getStrings(leftPlayerName.toArray()));
			ok.setRightPlayerName(ServiceUtils.getStrings(rightPlayerName.toArray()));
			ok.setItemName(ServiceUtils.getStrings(itemName.toArray()));
			ok.setLoveExp(ServiceUtils.getInts(loveExp.toArray()));
			session.write(ok);
		}
	}

}
