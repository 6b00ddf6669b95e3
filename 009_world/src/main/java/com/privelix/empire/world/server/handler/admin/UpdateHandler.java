/*
 * Applies an admin edit to game data. It first turns parallel arrays of property keys, string
 * values and type codes into a list of typed values. The update type then picks a target: a
 * player, item, bulletin, mail, photo review, task, achievement, suggestion reply or download
 * reward. The values are written onto it, mostly by bean property name through PropertyUtils, and
 * it is saved. An exception in the apply step marks the result unsuccessful before the result is
 * written back. A parse error in the conversion loop is outside that try, so it leaves handle with
 * no reply.
 */
package com.privelix.empire.world.server.handler.admin;

import com.privelix.empire.protocol.data.admin.Update;
import com.privelix.empire.protocol.data.admin.UpdateResult;
import com.privelix.empire.world.bean.Bulletin;
import com.privelix.empire.world.bean.DownloadReward;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerAchievement;
import com.privelix.empire.world.bean.PlayerAchievementInfo;
import com.privelix.empire.world.bean.PlayerTask;
import com.privelix.empire.world.bean.PlayerTaskInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.AdminSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * 更新数据处理
 */
public class UpdateHandler implements IDataHandler {
	/**
	 * A named logger that records GM changes to VIP level, with the old and new experience values.
	 */
	private Logger vipExpLog = Logger.getLogger("vipExpLog");

	@Override
	public void handle(AbstractData data) throws Exception {
		AdminSession session = (AdminSession) data.getHandlerSource();
		Update update = (Update) data;
		UpdateResult updateResult = new UpdateResult(data.getSessionId(), data.getSerial());
		int updateType = update.getUpdateType();
		int id = update.getId();
		String[] keys = update.getKeys();
		String[] values = update.getValues();
		int[] types = update.getTypes();
		// Entry i of this list belongs to keys[i]. A blank value, or the literal text "null",
		// becomes a null entry.
		List<Object> valueList = new ArrayList<Object>();
		Object value;
		for (int i = 0; i < keys.length; i++) {
			if (StringUtils.hasText(values[i]) && !"null".equals(values[i])) {
				// Any type code not listed below leaves the value as the raw string.
				value = values[i];
				switch (types[i]) {
				case 1:
					value = values[i];
					break;
				case 2:
					value = Integer.parseInt(values[i]);
					break;
				case 3:
					value = Byte.parseByte(values[i]);
					break;
				case 4:
					// The value counts minutes since the epoch, so "1" gives 60,000 ms. The long
					// multiply avoids int overflow.
					value = new Date(Long.parseLong(values[i]) * 60 * 1000);
					break;
				case 5:
					value = Boolean.parseBoolean(values[i]);
					break;
				case 6:
					value = Short.valueOf(values[i]);
					break;
				case 7:
					value = Float.valueOf(values[i]);
					break;
				case 8:
					//用分钟传日期数据
					value = new java.sql.Date(Long.parseLong(values[i]) * 60 * 1000);
					break;
				}
				valueList.add(value);
			} else {
				valueList.add(null);
			}
		}
		try {
			switch (updateType) {
			case 0:
				// 更新玩家数据
				WorldPlayer worldPlayer=ServiceManager.getManager().getPlayerService().getWorldPlayerById(id);
				// If no world player matches the id, nothing changes, yet the result still reports
				// success.
				if(null!=worldPlayer){
					Player player = worldPlayer.getPlayer();
					int vipIndex = -1;
					for (int i = 0; i < keys.length; i++) {
						// 设置新的名称时 判断是否已存在
						if ("name".equals(keys[i]) && !valueList.get(i).toString().equals(player.getName()) && !ServiceManager
								.getManager().getBasePlayerService().checkName(valueList.get(i).toString())) {
							throw new Exception();
						}
						if("vipLevel".equals(keys[i])) {
							// VIP level is not set directly. It is applied after the loop through
							// setVipInfo, with experience taken from the VIP service.
							vipIndex = i;
						}else if("steps".equals(keys[i])){
							// The value must be an Integer (type code 2). Zero marks the reward as
							// unclaimed, and any other number removes map entry 0.
							if(((Integer)valueList.get(i))==0){
								//将奖励设为未领取
								player.setTiroStep(0, -1);
							}else{
								//将奖励标识删除
								player.getTiroMap().remove(Integer.valueOf(0));
							}
						}else {
							boolean flag = false;
							// The level is compared before setProperty runs, so the flag means the
							// level really changed. Skills are then resent, and a send failure is
							// only printed.
							if ("level".equals(keys[i]) && player.getLevel() != ((Integer) valueList.get(i)).intValue()) {
								flag = true;
							}
							// These two keys are skipped and never written.
							if(keys[i].equals("winTimes1v1Athletics") || keys[i].equals("playTimes1v1Athletics"))
								continue;
							PropertyUtils.setProperty(player, keys[i], valueList.get(i));
							if (flag) {
								try {
									ServiceManager.getManager().getSkillService()
											.sendPlayerSkills(worldPlayer);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					// VIP experience is reset only when the new level differs from the current
					// one.
					if (vipIndex >= 0 && player.getVipLevel() != Integer.parseInt(valueList.get(vipIndex).toString())) {
						int vipLv = Integer.parseInt(valueList.get(vipIndex).toString());
						int vipExp = ServiceManager.getManager().getVipService().getVipExp(vipLv);

						int oldVipExp = worldPlayer.getVIPExp();
						worldPlayer.setVipInfo(vipLv, vipExp);
						vipExpLog.info("GM工具调整VIP记录：" + "-玩家ID:" + worldPlayer.getId() + "-玩家名称：" + worldPlayer.getName() + "-原经验：" + oldVipExp + "-现经验：" + vipExp);
					}
					// Reloads the default property slots from attack, hp and defend, which may
					// have just been edited.
					player.setDefaultProperty(3, player.getAttack());
					player.setDefaultProperty(1, player.getHp());
					player.setDefaultProperty(4, player.getDefend());

					// The player is saved, fight values are recomputed, and the updated info is
					// sent to the client, in that order.
					ServiceManager.getManager().getPlayerService().savePlayerData(player);
					worldPlayer.updateFight();
					// 属性已改变，需要发送信息到客户端
					ServiceManager.getManager().getPlayerService().sendPlayerInfo(worldPlayer);
				}
				break;
			case 1:
				// 更新道具数据
				Item item = ServiceManager.getManager().getItemService().getItemById(id);
				for (int i = 0; i < types.length; i++) {
					PropertyUtils.setProperty(item, keys[i], valueList.get(i));
				}
				ServiceManager.getManager().getItemService();
				break;
			case 2:
				// 更新公告数据
				Bulletin bulletin = ServiceManager.getManager().getBulletinService().getService()
						.getBulletinById(id);
				for (int i = 0; i < keys.length; i++) {
					PropertyUtils.setProperty(bulletin, keys[i], valueList.get(i));
				}
				ServiceManager.getManager().getBulletinService().getService().update(bulletin);
				break;
			case 3:
				// 玩家图片审核
				if (valueList != null && valueList.size() >= 1) {
					// Values[0] holds comma-separated photo keys and keys[0] holds the new status.
					// For example, keys ["1"] with values ["a,b"] sets photos a and b to status 1.
					String[] photoKeys = valueList.get(0).toString().split(",");
					Integer photoStatus = Integer.parseInt(keys[0].toString());
					for (String photoKey : photoKeys) {
						ServiceManager.getManager().getPlayerSpaceService().updatePhotoStatus(photoKey, photoStatus);
					}
				}
				break;
			case 71:
				//删除玩家相册的某些图片
				for (int i = 0; i < keys.length; i++) {
					//keys[i] 为playerId后接一位index，例如：1230 代表删除玩家id是123、index为0的图片
					String key = keys[i];
					// Only the last character is the index, so indexes run 0–9. A key with fewer
					// than two characters fails to parse.
					int playerId = Integer.parseInt(key.substring(0,key.length()-1));
					int index = Integer.parseInt(String.valueOf(key.charAt(key.length()-1)));
					int[] delIndex = new int[1];
					delIndex[0] = index;
					ServiceManager.getManager().getPlayerSpaceService().delSpacePhoto(playerId,delIndex);
				}
				break;
			case 7:
				// 更新邮件数据
				Mail mail = ServiceManager.getManager().getMailService().getMail(id);
				for (int i = 0; i < keys.length; i++) {
					PropertyUtils.setProperty(mail, keys[i], valueList.get(i));
				}
				ServiceManager.getManager().getBasePlayerService().update(mail);

				break;
			case 8:
				//GM回复意见
				String ids = valueList.get(0).toString();
				String reply = valueList.get(1).toString();
				Boolean isReturn = Boolean.valueOf(valueList.get(2).toString());
				String gmName = valueList.get(3).toString();
				ServiceManager.getManager().getSuggestionBoxService().replySuggestion(ids, gmName, reply,isReturn);
				break;
			case 70:
				// 命将的图片审核
				if (valueList != null && valueList.size() >= 1) {
					String[] herophotoKeys = valueList.get(0).toString().split(",");
					Integer herophotoStatus = Integer.parseInt(keys[0].toString());
					for (String photoKey : herophotoKeys) {
						ServiceManager.getManager().getHeroService().updateUrl(Integer.valueOf(photoKey), herophotoStatus);
					}
				}
				break;
			case 46:
				// 更新任务数据
				
				int taskId = Integer.parseInt(values[0]);
				int status = Integer.parseInt(values[1]);
				PlayerTaskInfo taskInfo = ServiceManager.getManager().getTaskService().getPlayerTaskInfo(id);
				List<PlayerTask> taskList = taskInfo.getPlayerTaskList();
				for (PlayerTask ptask : taskList) {
					if (ptask.getTaskId() == taskId) {
						ptask.setStatus(status);
						// Any status other than 1 clears the saved progress. Only the first
						// matching task is saved, and if none matches the result still reports
						// success.
						if (status != 1) {
							ptask.setProgress("");
						}
						ServiceManager.getManager().getTaskService().update(taskInfo);
						break;
					}
				}
				break;
			case 72:
				// 成就
				int achievementId = Integer.parseInt(values[0]);
				int achievementStatus = Integer.parseInt(values[1]);
				PlayerAchievementInfo achievementInfo = ServiceManager.getManager().getAchievementService()
						.getPlayerAchievementInfo(id);
				List<PlayerAchievement> achiecementList = achievementInfo.getPlayerAchievementList();
				for (PlayerAchievement achievement : achiecementList) {
					// Only the first achievement with a matching id is changed and saved.
					if (achievement.getAchievementId() == achievementId) {
						achievement.setStatus(achievementStatus);
						ServiceManager.getManager().getAchievementService().update(achievementInfo);
						break;
					}
				}
				break;
			case 66:
				//下载奖励
				DownloadReward downloadReward = new DownloadReward();
				for (int i = 0; i < keys.length; i++) {
					PropertyUtils.setProperty(downloadReward, keys[i], valueList.get(i));
				}
				ServiceManager.getManager().getDownloadRewardService().update(downloadReward);
				//重新加载内存数据
				ServiceManager.getManager().getDownloadRewardService().initData();
			}
			// Update types not listed above also reach this line without changing anything.
			updateResult.setSuccess(true);
		} catch (Exception e) {
			e.printStackTrace();
			// Every exception in the apply step ends here, so the admin sees only success or
			// failure, with no message.
			updateResult.setSuccess(false);
		}
		
		// 返回结果
		session.write(updateResult);
	}

}
