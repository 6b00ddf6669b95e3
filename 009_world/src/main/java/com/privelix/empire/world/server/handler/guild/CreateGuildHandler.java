/*
 * Handles a client request to create a guild. It finds the requesting player, then checks level,
 * current membership, name length, name uniqueness and name content, using limits from the
 * operation-parameter service. If all pass, it charges a currency item, creates the guild and
 * replies with the new guild id. Each failed check throws a ProtocolException with a localized
 * message and the request's serial, session id, type and subtype. Any failure inside the try block
 * is followed by a removeName call for the name.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.CreateGuild;
import com.privelix.empire.protocol.data.guild.CreateGuildOk;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

public class CreateGuildHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// The request's handler source is the connection session, which is later used to write the
		// reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		CreateGuild createGuild = (CreateGuild) data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// An unknown session id ends the request with no reply and no error.
		if (player == null) {
			return;
		}
		// Trimming happens before every check, so surrounding spaces never count toward the length
		// limit or the uniqueness test.
		String name = createGuild.getName().trim();


		int MINILEVEL = ServiceManager.getManager().getOperationParamService().getGuildCreateLevel();

		int DIAM = ServiceManager.getManager().getOperationParamService().getGuildCreateDiam();

		if (player.getLevel() < MINILEVEL) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
					"COMMUNITY_CREATELEVEL_MESSAGE").replace("{0}", MINILEVEL + ""),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		if (player.getGuildId() > 0) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_ISMEMBER_MESSAGE"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		// Length is counted in GBK bytes, not characters. Eight two-byte characters make 16 bytes
		// and pass, while nine make 18 and fail; Latin letters count one byte each. A name of only
		// spaces trims to empty and is rejected here.
		if (name.getBytes("gbk").length > 16 || name.length() == 0) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CREATENAMELONG_MESSAGE"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		// This uniqueness test runs before the try block, so a rejection here never reaches the
		// removeName calls below.
		if (ServiceManager.getManager().getGuildService().containsName(name)) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CREATENAMESAME_MESSAGE"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		try {
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			if (ServiceUtils.isNumeric(name)) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CHECKNAME_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (KeywordsUtil.isInvalidName(name)) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CHECKNAME_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (!ServiceUtils.checkString(name)) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CHECKNAME_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// The filtered copy must match the input exactly; any change made by the keyword
			// filter rejects the name.
			String newName = KeywordsUtil.filterKeywords(name);
			if (!newName.equals(name)) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_CHECKNAME_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			if (player.getGuildId() > 0) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_ISMEMBER_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// Unlike the other errors, this one carries serial 0 and the session id of the
			// player's client.
			if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, huobiId, DIAM)) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"),
						0, player.getClient().getSessionId(), data.getType(),
						data.getSubType());
			}
			// The currency is deducted before createGuild runs. The reply then reads the guild id
			// from the player, so it depends on createGuild having set that id.
			ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, huobiId, DIAM,
					52003);
			ServiceManager.getManager().getGuildService().createGuild(player, newName);
			CreateGuildOk ok = new CreateGuildOk(data.getSessionId(), data.getSerial());
			ok.setId(player.getGuildId());
			session.write(ok);

			// 添加任务 公会创建
			ServiceManager.getManager().getTaskService().addKeyTask(player.getId(),
					"ghcj");
			// After the reply and the task update, fresh player info is pushed to the client.
			ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
		} catch (ProtocolException ex) {
			// A protocol error from the checks is passed on unchanged once removeName has run.
			ServiceManager.getManager().getGuildService().removeName(name);
			throw ex;
		} catch (Exception ex) {
			// Any other failure is printed and replaced by a generic localized error, so the
			// client still gets an answer.
			ServiceManager.getManager().getGuildService().removeName(name);
			ex.printStackTrace();
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}

	}

}
