/*
 * Connects this world server to a battle server over the server-to-server protocol and pushes it
 * the game configuration. init installs the codec and data-bean filters; sendSecureAuthMessage
 * sends a ServerLogin with the connector's user name and password, and processLogin reacts to the
 * reply. On success synBaseData gathers buffs, effects, monsters, props, skills, maps, rankings
 * and event settings from ServiceManager, serializes most of them to compressed JSON and sends a
 * single CrossSynBaseData.
 */
package com.privelix.empire.world.skeleton;

import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.world.bean.BattleAttribute;
import com.privelix.empire.world.bean.Buff;
import com.privelix.empire.world.bean.Effect;
import com.privelix.empire.world.bean.Integral;
import com.privelix.empire.world.bean.MeleeScore;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.Props;
import com.privelix.empire.world.bean.RankProperty;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.TeamWorldBossMap;
import com.privelix.empire.world.bean.TrioRankMatchConfig;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.bean.YxrankAttribute;
import com.privelix.empire.world.common.util.StringUtil;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.net.Connector;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.data.DataBeanFilter;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.protocol.s2s.S2SDecoder;
import com.privelix.protocol.s2s.S2SEncoder;
import com.privelix.utils.JsonUtil;

import java.net.InetSocketAddress;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.mina.filter.codec.ProtocolCodecFilter;

public class BattleSkeleton extends Connector implements IDataHandler {

	public BattleSkeleton(String id, InetSocketAddress address) {
		super(id, address, true);
	}

	@Override
	public void init() {
		// addLast places the codec before DataBeanFilter, so incoming bytes are decoded into
		// messages before the data-bean filter sees them.
		connector.getFilterChain().addLast("uwap2codec", new ProtocolCodecFilter(new S2SEncoder(), new S2SDecoder()));
		connector.getFilterChain().addLast("uwap2databean", new DataBeanFilter());
	}

	@Override
	protected void sendSecureAuthMessage() {
		ServerLogin session = new ServerLogin();
		session.setId(getUserName());
		session.setPassword(getPassword());
		send0(session);
	}

	@Override
	public void processLogin(AbstractData message) throws Exception {
		byte type = message.getType();
		byte subType = message.getSubType();
		// Type 1 with subtype 2 leads to loginOk and a config push; type 1 with any other subtype
		// does nothing; any other type with subtype 3 leads to loginFailed.
		if (type == 1) {
			if (subType == 2) {
				loginOk();
				// The config is pushed right after login so the battle server has it before any
				// battle traffic.
				synBaseData();
			}
		} else {
			if (subType == 3) {
				loginFailed();
			}
		}
	}

	public void synBaseData() {
		try {
			// Everything is inside one try that catches Throwable, and send is the last step, so
			// any failure is logged and no partial message is sent.
			ServiceManager manager = ServiceManager.getManager();
			List<Buff> buffList = manager.getBuffService().getAllBuff();
			List<Effect> effectList = manager.getEffectService().getAllEffects();
			List<Monster> monsterList = manager.getGuaiService().getAllMonsters();
			List<Integral> integralList = manager.getIntegralService().getAllIntegrals();
			List<Props> propsList = manager.getPropsService().getAllProps();
			List<Skill> skillList = manager.getSkillService().getAllSkill();
			// 竞技场
			List<RankProperty> rpList = manager.getCacheService().getAll(RankProperty.class);
			List<YxrankAttribute> yxrankList = manager.getCacheService().getAll(YxrankAttribute.class);
			// 排爆
			List<TeamMap> teamMapList = manager.getMapService().getTeamMapList(-1);
			List<WorldBossMap> bossMapList = manager.getMapService().getWorldMapList();
			List<TeamWorldBossMap> teamWorldBossMapList = manager.getMapService().getAllTeamWorldBossMap();
			// 三国争鼎
			List<TrioRankMatchConfig> trioRankMatchConfigs = manager.getTrioRankMatchService()
					.getTrioRankMatchConfig();
			// 乱斗封神
			MeleeScore meleeScore = manager.getMeleeService().getMeleeScore();
			// 战斗属性值
			List<BattleAttribute> battleAttribute = manager.getCaptainMatchService().getBattleAttribute();
			// 领地战积分配置
			String guildWarScore = manager.getGuildWarService().getScoreData();

			CrossSynBaseData csbd = new CrossSynBaseData();
			// Each list is converted to a JSON string and then compressed before being stored.
			csbd.setBuffData(StringUtil.compress(JsonUtil.getJsonString(buffList)));
			csbd.setEffectData(StringUtil.compress(JsonUtil.getJsonString(effectList)));
			csbd.setMonsterData(StringUtil.compress(JsonUtil.getJsonString(monsterList)));
			csbd.setIntegralData(StringUtil.compress(JsonUtil.getJsonString(integralList)));
			csbd.setPropsData(StringUtil.compress(JsonUtil.getJsonString(propsList)));
			csbd.setSkillData(StringUtil.compress(JsonUtil.getJsonString(skillList)));
			csbd.setPropData(StringUtil.compress(JsonUtil.getJsonString(rpList)));
			csbd.setYxrankData(StringUtil.compress(JsonUtil.getJsonString(yxrankList)));
			csbd.setMeleeScore(StringUtil.compress(JsonUtil.getJsonString(meleeScore)));
			csbd.setTeamMap(StringUtil.compress(JsonUtil.getJsonString(teamMapList)));
			csbd.setBossMap(StringUtil.compress(JsonUtil.getJsonString(bossMapList)));
			csbd.setTrioRankMatchConfig(StringUtil.compress(JsonUtil.getJsonString(trioRankMatchConfigs)));

			csbd.setBattleAttribute(StringUtil.compress(JsonUtil.getJsonString(battleAttribute)));
			// The guild war score is already a string, so it is compressed without JSON
			// conversion.
			csbd.setGuildWarScore(StringUtil.compress(guildWarScore));
			// 大逃杀战斗相关配置
			csbd.setEscapeTime(manager.getOperationParamService().getGreatEscapeBattleTime());

			csbd.setEscapeItemRefreshTime(manager.getOperationParamService().getEscapeItemRefreshTime());

			csbd.setEscapeItemRefreshNum(manager.getOperationParamService().getEscapeItemRefreshNum());

			csbd.setEscapeBattleMaps(manager.getOperationParamService().getEscapeBattleMap());

			// 组队疯狂鬼怪
			csbd.setTeamWorldBossMap(StringUtil.compress(JsonUtil.getJsonString(teamWorldBossMapList)));
			// 不组队疯狂鬼怪
			net.sf.json.JSONObject ghostConfig = JSONObject
					.fromObject(manager.getOperationParamService().getGhostConfig());
			csbd.setGhostMaxSkillNum(ghostConfig.getInt("maxNum"));
			csbd.setGhostOwnLimitNum(ghostConfig.getInt("ownLimitNum"));
			csbd.setGhostInterval(ghostConfig.getInt("interval"));
			csbd.setGhostOpenMode(ghostConfig.getString("openMode"));

			// 怪物互斗
			csbd.setMonsterMatchConfig(manager.getOperationParamService().getMonsterMatchConfig());

			// The message goes out through the BattleSkeleton registered in ServiceManager.
			manager.getBattleSkeleton().send(csbd);
		} catch (Throwable t) {
			log.error("", t);
		}
	}

	/**
	 * Messages arriving after login are ignored by this connector.
	 */
	@Override
	public void handle(AbstractData message) throws Exception {
	}

}
