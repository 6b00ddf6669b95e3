/*
 * Handles a player's outgoing chat message through a fixed sequence of gates. It applies a
 * per-channel level gate, a rate limit and a mute check. It then filters keywords and caps the
 * length, builds a ReceiveMessage from the sender's profile, title and bubble, and routes it by
 * channel to the chat service. Afterwards it writes the chat log, the "ltfy" key task and the
 * type-specific logs. A ProtocolException reaches the caller. Any other exception is printed and
 * logged, then swallowed, so the sender gets no error and nothing further runs.
 */
package com.privelix.empire.world.server.handler.chat;

import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.chat.SendMessage;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerTitle;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 发送消息.
 */
public class SendMessageHandler implements IDataHandler {

	Logger log = Logger.getLogger(SendMessageHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		SendMessage sendMessage = (SendMessage) data;

		try { 
			// The open levels are read afresh for every message. Below a channel's level the
			// message is dropped silently, with no error sent back.
			IOperationParamService paramService = ServiceManager.getManager().getOperationParamService();
			// 各频道聊天开放等级
			int currentocl = paramService.getCurrentOpenChatLevel();
			int whisperocl = paramService.getWhisperOpenChatLevel();
			int worldocl = paramService.getWorldOpenChatLevel();

			// 是否开放
			switch (sendMessage.getChannel()) {
			// Channels 6 and 0 share the world level. Channels 2 and 3, and any other value, skip
			// the level gate entirely.
			case 6:
			case 0:
				// world
				if (player.getLevel() < worldocl) {
					return;
				}
				break;
			case 1:
				// current
				if (player.getLevel() < currentocl) {
					return;
				}
				break;
			case 4:
				// whisper
				if (player.getLevel() < whisperocl) {
					return;
				}
				break;
			}

			// 是否有发送间隔时间要求
			if (sendMessage.getMessageType() < 8) {
				// Only message types below 8 are rate-limited; type 8 and above bypass both the
				// counter and the timestamp.
				long nowTime = System.currentTimeMillis();
				// The counter restarts at 0 after a gap of more than 2000 ms, and otherwise grows
				// by one. For example, a message after a pause gives 0, and four quick follow-ups
				// give 1, 2, 3 and 4; the fourth of these exceeds 3 and is rejected. The timestamp
				// is not updated on rejection, so the gap is measured from the last accepted
				// message.
				if (nowTime - player.getLastSendMsgTime() > 2000) {
					player.setLastSendMsgCount(0);
				} else {
					player.setLastSendMsgCount(player.getLastSendMsgCount() + 1);
				}

				if (player.getLastSendMsgCount() > 3) {
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "CHAT_OFTEN_MESSAGE"), data.getSerial(), data.getSessionId(),
							data.getType(), data.getSubType());
				}
				player.setLastSendMsgTime(nowTime);
			}

			// Muting applies only while prohibitTime lies in the future. Status 3 blocks every
			// channel, while status 2 blocks all but channel 4. The sender gets a system message
			// instead of an exception.
			if (player.getPlayer().getProhibitTime() > System.currentTimeMillis()) {
				boolean isChatLimit = false;
				if (3 == player.getPlayer().getChatStatus()) {
					isChatLimit = true;
				} else if (2 == player.getPlayer().getChatStatus() && sendMessage.getChannel() != 4) {
					isChatLimit = true;
				}
				if (isChatLimit) {
					ServiceManager.getManager().getChatService().sendSystemMessage(player, GameMessageService.getGameMessage(player.getLanguage(), "CHAT_LIMIT"));
					return;
				}
			}

			String message = sendMessage.getMessage();
			// The cap is counted in Java chars after filtering, so filtered text is what gets
			// truncated.
			int maxLength = 74;
			
			if(sendMessage.getMessageType() == 7) {
				maxLength = 274;
				// A type 7 message is split on '&'. Only the third part is keyword-filtered, and
				// anything after a third '&' is dropped. With fewer than three parts the indexing
				// throws, the generic catch logs it, and nothing is sent.
				String[] datas = message.split("&");
				message = datas[0] + "&" + datas[1] + "&" + KeywordsUtil.filterKeywords(datas[2]);
			}else {
				message = KeywordsUtil.filterKeywords(message);
			}
			
			if(message.length() > maxLength) {
				message = message.substring(0, maxLength);
			}
			TrioRankMatchInfo trioRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player);

			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setChannel(sendMessage.getChannel());
			receiveMessage.setSendName(player.getName());
			receiveMessage.setReveName("");
			receiveMessage.setMessage(message);
			receiveMessage.setChatType(sendMessage.getMessageType());
			// Sub type 1 is the default; the channel 6 branch overwrites it with 2 before sending.
			receiveMessage.setChatSubType((byte) 1);
			receiveMessage.setSendFaceId(player.getFaceId());
			receiveMessage.setSendHeadId(player.getHeadId());
			receiveMessage.setSendSex(player.getPlayer().getSex());
			receiveMessage.setHeadScul(player.isHasHeadScul() ? (byte) 1 : (byte) 0);
			receiveMessage.setVipLevel(player.getVIPLevel());
			receiveMessage.setLevel(player.getLevel());
			receiveMessage.setServerId(Server.config.getServerId());
			receiveMessage.setColour(player.getHeadColour());
			receiveMessage.setMatchLevel(trioRankMatchInfo.getMatchLevel());
			// 称号在聊天显示列表中时才发送，否则发送空称号
			PlayerTitle playerTitle = ServiceManager.getManager().getTitleService().getSelTitle(player);
			if (playerTitle != null && paramService.getChatShowTitle().contains(playerTitle.getTitleId())) {
				receiveMessage.setPlayerTitle(playerTitle.getName(player.getId()));
			} else {
				receiveMessage.setPlayerTitle("");
			}

			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			// The requested bubble is attached only if the player holds at least one of that item;
			// otherwise the message keeps the default bubble.
			boolean enough = playerItemService.enoughByItemId(player, sendMessage.getBubbleId(), 1);
			if (enough) {
				receiveMessage.setBubbleId(sendMessage.getBubbleId());
			}

			switch (sendMessage.getChannel()) {
			case 0:
				ServiceManager.getManager().getChatService().sendMessageToWorld(receiveMessage, player);
				// The red-packet check receives the raw request text, not the filtered and
				// truncated message.
				ServiceManager.getManager().getNewYearActivityService().checkCommandRedPacketMsg(player, sendMessage.getMessage());
				break;
			case 1:
				ServiceManager.getManager().getChatService().sendMessageToCurrent(receiveMessage, player);
				break;
			case 2:
				ServiceManager.getManager().getChatService().sendMessageToGuild(receiveMessage, player);
				break;
			case 3:
				ServiceManager.getManager().getChatService().sendMessageToTeam(receiveMessage, player);
				break;
			case 6:
				// 世界滚屏，verify vip level 验证VIP等级
				{
					// The VIP check runs after the rate counter has already counted this message.
					// The {0} placeholder in the localized text is replaced with the required
					// level.
					int vipLevelLimit = paramService.getChatChannelColorVipLimit();
					if (player.getVIPLevel() < vipLevelLimit) {
						String content = GameMessageService.getGameMessage(player.getLanguage(), "CHAT_CHANNEL_COLOR_VIP_LIMIT");
						content = content.replace("{0}", String.valueOf(vipLevelLimit));
						throw new ProtocolException(data, content);
					}
				}
				receiveMessage.setChatSubType((byte) 2);
				ServiceManager.getManager().getChatService().sendMessageToWorld(receiveMessage, player);
				ServiceManager.getManager().getNewYearActivityService().checkCommandRedPacketMsg(player, sendMessage.getMessage());
				break;
			case 4:
				ServiceManager.getManager().getChatService().sendMessageToPlayer(receiveMessage, player, sendMessage.getPlayerId());
				break;
			}

			// 记录聊天日志
			GameLogService.chatlog(player.getId(), sendMessage.getPlayerId(), sendMessage.getChannel(), message);
			// The log and key task also run for channels the routing switch does not match, such
			// as 5, even though nothing was delivered; the logged text is the filtered, truncated
			// message.
			ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "ltfy", sendMessage.getChannel());
			//日志
			if(sendMessage.getMessageType() == 8) {
				GameLogService.rankMatch(player, 2);
			}else if(sendMessage.getMessageType() == 7) {
				GameLogService.addVoiceChatLog(player, 2);
			}
			
		} catch (ProtocolException ex) {
			// Rethrowing keeps protocol errors, such as the rate and VIP rejections, visible to
			// the caller instead of swallowing them with the generic catch below.
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex, ex);
		}
	}
}
