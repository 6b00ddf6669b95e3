/*
 * Validates a request to publish guild tasks against the guild's current task state before handing
 * it to the guild task service. Every requested id must be among the unpublished tasks, the task
 * list must not have been flushed on an earlier day, and not all tasks may already be published.
 * Only then does requestPublishTask run, and it also produces the reply. A player without guild
 * info is ignored.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.PublishTask;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildTask;
import com.privelix.empire.world.bean.GuildTaskInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildTaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 领导发布任务
 * 
 * 
 */
public class PublishTaskHandler implements IDataHandler {
	Logger log = Logger.getLogger(PublishTaskHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 1)参数验证
		// 2）发布任务情况检查
		// 3）发布任务处理
		// 4）返回信息和状态
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			PublishTask publishTask = (PublishTask) data;
			// -----------------------1)参数验证
			ServiceManager manager = ServiceManager.getManager();
			IGuildTaskService guildTaskService = manager.getGuildTaskService();
			GuildInfo guildInfo = wPlayer.getGuildInfo();
			if (guildInfo == null) {
				return;
			}
			// 2）发布任务情况检查
			GuildTaskInfo guildTaskInfo = guildTaskService.getGuildTaskInfoByGuild(guildInfo);
			// 任务是否被重置了
			List<GuildTask> taskList = guildTaskInfo.getUnPublishTask();
			// The unpublished ids are copied into a list for contains checks. Example: unpublished
			// [5, 8] with a request for [5, 9] fails on 9 with GUILD_TASK_RESET, since the list
			// changed after the client saw it.
			List<Integer> playerTaskIds = new ArrayList<Integer>(taskList.size());
			for (GuildTask guildTask : taskList) {
				playerTaskIds.add(guildTask.getTaskId());
			}
			int[] taskIds = publishTask.getTaskIds();
			// An empty taskIds array passes this loop without any check.
			for (int taskId : taskIds) {
				if (!playerTaskIds.contains(taskId)) {
					throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "GUILD_TASK_RESET"));
				}
			}
			// 任务是否已经被跨天重置了
			Date now = new Date();
			Date lastFlushDate = guildTaskInfo.getLastFlushDate();
			// A null last flush date skips this check; a flush on any earlier day means the
			// client's view is stale.
			if (lastFlushDate != null && !DateUtil.isSameDayNew(now, lastFlushDate)) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "GUILD_TASK_RESET"));
			}
			// 已经发布的任务是否大于等于全部任务
			if (guildTaskInfo.isAllPublished()) {
				// 您本日的任务已经发布完毕，请明天再发布
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "GUILD_TASK_ALL_PUBLISH"));
			}
			// 3）发布任务处理 4）返回信息和状态
			guildTaskService.requestPublishTask(publishTask, wPlayer);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}
}
