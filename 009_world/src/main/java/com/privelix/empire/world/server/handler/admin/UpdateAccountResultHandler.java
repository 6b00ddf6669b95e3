/*
 * Handles an admin account request for one player, looked up by the id in the request. Update type
 * 2 replies on the admin session with the player's account name, password, device id and whether
 * that device is in the locked set, as a JSON string. Types 3 and 4 send a lock or unlock message
 * through the connect service, but only when the device's current lock state differs from the one
 * asked for. Any other type replaces the account name and password, saves the player, registers a
 * pending request under the account id and forwards an update message. Any failure is logged and
 * rethrown as a ProtocolException that carries the request's serial, session id, type and subtype.
 */
package com.privelix.empire.world.server.handler.admin;

import com.privelix.empire.protocol.data.admin.UpdateAccountResult;
import com.privelix.empire.protocol.data.admin.UpdateAccountResultOk;
import com.privelix.empire.protocol.data.server.LockDevice;
import com.privelix.empire.protocol.data.server.UpdateAccountInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.request.UpdateAccountRequest;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.AdminSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Properties;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class UpdateAccountResultHandler implements IDataHandler{

	private Logger log = Logger.getLogger(UpdateAccountResultHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		// The admin connection that sent the request: type 2 answers on it, and the fallback
		// branch stores it in the pending request.
		AdminSession session = (AdminSession)data.getHandlerSource();
		try{
			UpdateAccountResult updateAccountInfo=(UpdateAccountResult)data;
			// The same player record serves every branch, so a missing player fails at its first
			// use and ends in the catch below.
			Player player=ServiceManager.getManager().getPlayerService().getPlayerById(updateAccountInfo.getPlayerId());
			if(updateAccountInfo.getUpdateType()==2){
				UpdateAccountResultOk infoOk=new UpdateAccountResultOk(data.getSessionId(),data.getSerial());
				Properties properties=new Properties();
				properties.put("username",player.getAccountname());
				properties.put("password",player.getPassword());
				// Status is always sent empty; only the fields after it vary.
				properties.put("status","");
				String udid=player.getUdid();
				Set<String> lockDevice = ServiceManager.getManager().getPlayerService().getAllLockDevice();
				// A null device id is sent as an empty string, since a Properties table cannot
				// hold null values.
				properties.put("udid", udid==null?"":udid);
				properties.put("lockDeviceStatus", lockDevice.contains(udid));
				
				properties.put("success",true);
				// The Properties map becomes a flat JSON object with one field per key put above.
				infoOk.setContent(JSONObject.fromObject(properties).toString());
				session.write(infoOk);
			}else if(updateAccountInfo.getUpdateType()==3){//设备加锁
				Set<String> lockDevice = ServiceManager.getManager().getPlayerService().getAllLockDevice();
				String udid= player.getUdid();
				// Skipping devices that are already locked means a repeated lock request sends
				// nothing.
				if(!lockDevice.contains(udid)){
					LockDevice lock = new LockDevice();
					lock.setOpType(3);
					lock.setUdid(player.getUdid());
					// 通知服务器加锁
					ServiceManager.getManager().getConnectService().writeOne(lock);
				}
			}else if(updateAccountInfo.getUpdateType()==4){
				Set<String> lockDevice = ServiceManager.getManager().getPlayerService().getAllLockDevice();
				String udid= player.getUdid();
				// An unlock message goes out only for a device that is currently in the locked
				// set.
				if(lockDevice.contains(udid)){
					LockDevice lock = new LockDevice();
					lock.setOpType(4);
					lock.setUdid(player.getUdid());
					// 通知服务器解锁
					ServiceManager.getManager().getConnectService().writeOne(lock);
				}
			}else{
				// The new credentials are saved locally before the update is forwarded.
				player.setAccountname(updateAccountInfo.getUsername());
				player.setPassword(updateAccountInfo.getPassworld());
				ServiceManager.getManager().getPlayerService().savePlayerData(player);
				UpdateAccountInfo updateAccount=new UpdateAccountInfo();
				updateAccount.setPlayerId(updateAccountInfo.getPlayerId());
				updateAccount.setAccountId(player.getAccountId());
				updateAccount.setUpdateType(updateAccountInfo.getUpdateType());
				updateAccount.setUsername(updateAccountInfo.getUsername());
				updateAccount.setPassworld(updateAccountInfo.getPassworld());
				
				// The pending request keeps the serial, session id and admin session, and is
				// stored under the account id before the update message is written.
				UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest(data.getSerial(), data.getSessionId(), session,
						updateAccount.getUpdateType(), updateAccount.getAccountId(),updateAccount.getPlayerId(),
						updateAccount.getUsername(),updateAccount.getPassworld());
				// 添加请求
				ServiceManager.getManager().getRequestService().add(updateAccount.getAccountId(), updateAccountRequest);
				ServiceManager.getManager().getConnectService().writeOne(updateAccount);
			}
		}
		catch(Exception ex){
			log.error(ex, ex);
			// Callers get the request's routing fields back with the original message, so the
			// error can be matched to this request.
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
