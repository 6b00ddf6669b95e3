/*
 * Holds one game player's state as a JPA entity on table game_player. Columns are mapped only on
 * the getters annotated @Basic/@Column; the other property getters are @Transient. The ext,
 * default, fashion and child maps are forced into Jackson output by @JsonProperty. Integer
 * properties live in these maps, keyed by the decimal string of a numeric type code and read back
 * by parsing. Several getters change state when read: the first-recharge set, the tournament
 * level, the dating message and the daily team world boss counters. Match statistics build up in
 * normalMatchRecord, one counter per byte key, each time updateNormalMatchRecord is called with a
 * CrossGameOver result.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import net.sf.json.JSONObject;

import org.apache.commons.collections.MapUtils;

@Entity
@Table(name = "game_player")
@BeanInfo(isplayer = true, synctime = 3)
public class Player extends BaseExtBean {

    private static final long serialVersionUID = 1L;

    // 账号id
    private int accountId;
    // 攻击力
    private int attack;
    // 气血
    private int hp;
    // 等级
    private int level;
    // 名字
    private String name;
    // 性别
    private byte sex;
    // 状态
    private byte status;
    // 聊天状态
    private int chatStatus = 1;
    // 渠道
    private int channel;
    // 系统类型
    private int systemType;
    // vip经验
    private int vipExp;
    // VIP等级
    private int vipLevel;
    // VIP版本
    private byte vipVersion;
    // 禁言时间
    private long prohibitTime;
    // 更新时间
    private Date updateTime;
    // bs到服时间
    private Date bsTime;
    // be到服时间
    private Date beTime;
    // player绑定mac
    private String playerMac;
    // 创建时间
    private Date createTime;
    // 步数
    private int steps;
    // 战斗力
    private int fight;
    // 公会id
    private int guildId;
    // 强化套装id
    private int strongSuitId;
    // 升星套装id
    private int starSuitId;
    // 镶嵌套装id
    private int mosaicSuitId;
    // 体力
    private int vigor;
    // 领取体力时间（用于不是每天都领取体力的时候，判断需要领取的体力，防止浮点精度异常即可，不需要持久化）
    private Date vigorUpdateTime;
    // 登陆时间(用于每天判断第一次登陆，体力存在上限的处理。防止玩家当时是体力已经超过第一个阈值，隔天之后第一次登陆时，先领取一份体力（
    // 由于不是每天都领取，需要计算一共应该领取多少天的）
    private Date loginTime;
    // 上一次充值时间
    private long latestRechargeTime;
    // 历史竞技场排位最高战力
    private int historyMaxFight;
    // 时装战力
    private int fashionFight;
    // 公会贡献
    private int guildGx;
    private long guildGxTime;
    // 退出游戏的时间
    private long logoutTime;
    // 夫妻Id
    private int coupleId;
    // 竞技场
    private int tournamentLevel;
    // 竞技场积分
    private int tournamentIntegral;
    // 结拜主
    private int masterId;
    // 扩展数据
    @JsonProperty
    private ConcurrentHashMap<String, Object> extMap = new ConcurrentHashMap<String, Object>();
    // 默认数据(cache)
    @JsonProperty
    private ConcurrentHashMap<String, Object> defaultMap = new ConcurrentHashMap<String, Object>();
    // 时装数据
    @JsonProperty
    private ConcurrentHashMap<String, Object> fashionMap = new ConcurrentHashMap<String, Object>();
    // 火种系统（<宝箱id，进度>）
    @JsonProperty
    private ConcurrentHashMap<Integer, Integer> tiroMap = new ConcurrentHashMap<Integer, Integer>();
    // 套装id
    private int itemSuitId;
    // 单套装个数
    private int itemSuitNum;
    // 套装id(勇者特殊处理）
    private int itemSuitId2;
    // 单套装个数(普通不用）
    private int itemSuitNum2;
    // 脸型
    private int faceId;
    // 发型
    private int headId;
    // 头部颜色
    private int headcolour;
    // 身体
    private int bodyId;
    // 身体颜色
    private int bodycolour;
    // 翅膀
    private int wingId;
    // 武器
    private int weaponId;
    // 戒指
    private int ringId;
    // 项链
    private int necklaceId;
    // 手镯
    private int braceletId;
    // 护符
    private int talismanId;
    // 勋章
    private int medalId;
    // 耳环
    private int earring;
    // 副手id(燃烧id)
    private int offhand;
    // 多语言
    private String context;
    // 密码
    private String password;
    // 账号名
    private String accountname;
    // udid
    private String udid;
    // 首冲表
    private Set<Byte> firstSet = new HashSet<Byte>();
    // 首冲标识
    private String firstMark;
    // 申请进入工会缓存列表
    private Set<Integer> applyGuild = new HashSet<>();
    // 天梯赛膜拜时间
    private long rankMatchWorshipTime = 0;
    // 王者赛膜拜时间
    private long rankWorshipTime = 0;
    // 被膜拜次数
    private int beWorshipTimes;
    //Sns信息
    private List<HashMap<String, String>> snsmessage = new ArrayList<>();
    // 竞技场最高排名
    private int maxTournamentLevel;

    // 英雄队伍id
    private int heroTeamId = 0;

    // 性奴解放次数
    private int outHeroTeamINum = 0;
    // 性奴解放时间
    private long outHeroTeamITime = 0;

    // 当前语言
    private String language;

    // 观看战斗录像缓存
    private Set<Integer> watchRecordSet = new HashSet<Integer>();

    // 普通比赛战斗记录
    private Map<Byte, Integer> normalMatchRecord = new HashMap<Byte, Integer>();

    // 上次领取vip特权礼包日期
    private Date vipPrivilegeDrawDate;

    // 返利领取
    private Set<Integer> vipGiftRecordSet = new HashSet<Integer>();
    /**
     * Plain HashMap from Integer to Byte; the setter swaps the whole map, so callers holding the
     * old reference keep editing a map the player no longer uses.
     */
    private Map<Integer, Byte> vipRebateMap = new HashMap<Integer, Byte>();
    // vip充值进度
    private int vipRechargeProgress = 0;
    // 历史记录代码
    // 废弃
    @Deprecated
    private Map<String, Integer> rechargeGiftMap = new HashMap<String, Integer>();
    /**
     * Integer-keyed gift counters, kept apart from the deprecated String-keyed rechargeGiftMap;
     * each has its own getter and setter and nothing here copies entries between them.
     */
    private Map<Integer, Integer> rechargeGiftMap0 = new HashMap<Integer, Integer>();
    // 领取日期
    private Date rechargeGiftDate;

    // 本周竞技场获得经验
    private int weekSportExp = 0;
    // 本周坚技场获得金币
    private int weekSportCoin = 0;
    // 本周挑战赛获得金币
    private int weekEscapeCoin = 0;
    // 今日副本总扫荡次数
    private int teamRaidsTimes = 0;
    // 微信分享次数
    private int weChatShareTimes = 0;
    // 评论指引指引
    private Map<Integer, Byte> commentGuideMap = new ConcurrentHashMap<>(2);

    // 微信分享礼包领取
    private int wechatFirstShare = 0;
    
    // AppStore评论指引指引
    private byte appStoreCommentStatus;

    // 刷新技能
    private int refreshSkill = -1;

    // 是否在web充值过
    private int webRecharge = -1;

    // 玩家登陆天数（连续登陆、总登录）
    private int loginConsecutiveDays = 0;
    /**
     * No code in this class compares this value with loginConsecutiveDays, so keeping the maximum
     * at or above the current streak is left to callers.
     */
    private int maxLoginConsecutiveDays = 0;
    
     // 品级礼包领取
     private Map<Integer, Integer> vipGiftMap = new HashMap<Integer,
     Integer>();
     /**
      * Paired with vipGiftMap, but neither accessor resets the map when this date changes; any
      * daily refresh has to be done by the caller.
      */
     private Date refreshVipGiftDate;
     
     //今日3d皮肤升星
     private byte uploadStatus;
     
     //升星失败次数
     private int failUpStarTimes = 0;
     
     // 是否有孩子
     private boolean hasChild;
     
     /**
      * Set independently of hasChild; the class does not keep the two consistent, so a nonzero
      * childId can coexist with hasChild false.
      */
     private int childId;
     
     //宝宝熊猫失败次数
     private int bearFailTime = 0;
     
     // 孩子buff    打工的属性
     private Date childBuffLastDate;
     /**
      * Stored next to childBuffLastDate with no ordering check between the two dates in this
      * class.
      */
     private Date childBuffStartDate;
     @JsonProperty
     private ConcurrentHashMap<String, Object> childMap = new ConcurrentHashMap<String, Object>();
     
     //聊天秀草莓币
     private int showMes = 0;
     //背景id
     private int background = 0;
     //是否个人解除离婚
     private boolean divorceNow;
     
     //交友服务费 签约日期
     private Date datingServiceSignDate;
     //交友服务费 介绍词
     private String datingServiceMsg;
     //交友服务费 每日推荐 true：推荐 false:开启
     private boolean datingServiceRecommend = false;
     
     // 组队世界boss
     // 上一次参与组队世界boss时间
     private long teamWorldBossTime;
     // 上次当天鼓舞的次数
     private int teamWorldBossInpireNum;
     // 当天的总伤害
     private long teamWorldBossTotalHurt;
     //当天最大伤害
     private long teamWorldBossMaxHurt;
     // 获得当天最大伤害的队伍名
     private String teamWorldBossMaxHurtTeam;
     // 今天已经挑战的次数
     private int teamWorldBossChallengeNum;
     // 今天购买的挑战次数
     private int teamWorldBossBuyChallengeNum;
     
     //官方公众号的关注相关
     private String subscriptionsKey = "";//公众号的关注信息
     /**
      * Per its trailing comment, 0 means not yet claimed and 1 means claimed; the setter accepts
      * any int without checking.
      */
     private int subscriptionsStatus = 0;//领取奖励状态  0：还未领取  1：已领取
     /**
      * A HashSet, so recording the same Long twice keeps one entry and the size does not grow.
      */
     private Set<Long> subscriptionsTimes =  new HashSet<>();//cdk 使用次数
     
     /**
      * Plain counter with no lower or upper bound enforced by its setter.
      */
     private int  thumbUpNum; // 点赞数
     
     //侠客回归回忆录  最后一次打开系统时间
     private Date userBackDate = null;
     //上次打开系统时间
     private Date lastUserBackDate = null;

    @Basic
    @CacheKey
    @Column(name = "account_id")
    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    @Transient
    public int getAttack() {
        return attack;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    /**
     * The field starts at 1, so a new player reports chat status 1 before anything is stored.
     */
    @Basic
    @Column(name = "chat_status")
    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    @Basic
    @Column(name = "channel")
    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    private int defend;

    @Transient
    public int getDefend() {
        return defend;
    }

    public void setDefend(int defend) {
        this.defend = defend;
    }

    private int defense;

    @Transient
    public int getDefense() {
        return defense;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    private int exp;

    @Transient
    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    @Basic
    @Column(name = "system_type")
    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    @Transient
    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    @Basic
    @Column(name = "level")
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Basic
    @CacheKey
    @Column(name = "name", length = 255)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The byte field is boxed on the way out; setSex unboxes, so passing null throws a
     * NullPointerException before the field changes.
     */
    @Basic
    @Column(name = "sex")
    public Byte getSex() {
        return sex;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    @Basic
    @Column(name = "status")
    public Byte getStatus() {
        return status;
    }

    /**
     * Same boxing as setSex: a null argument throws on unboxing, leaving the previous status in
     * place.
     */
    public void setStatus(Byte status) {
        this.status = status;
    }

    @Transient
    public int getVipExp() {
        return vipExp;
    }

    public void setVipExp(int vipExp) {
        this.vipExp = vipExp;
    }

    @Basic
    @Column(name = "vip_level")
    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Transient
    public byte getVipVersion() {
        return vipVersion;
    }

    public void setVipVersion(byte vipVersion) {
        this.vipVersion = vipVersion;
    }

    private int achExp;

    @Transient
    public int getAchExp() {
        return achExp;
    }

    public void setAchExp(int achExp) {
        this.achExp = achExp;
    }

    private int achLevel;

    @Transient
    public int getAchLevel() {
        return achLevel;
    }

    public void setAchLevel(int achLevel) {
        this.achLevel = achLevel;
    }

    @Transient
    public long getProhibitTime() {
        return prohibitTime;
    }

    public void setProhibitTime(long prohibitTime) {
        this.prohibitTime = prohibitTime;
    }

    @Transient
    public Date getUpdateTime() {

        // A null updateTime is not stored; each call builds a fresh Date for the current moment,
        // so two reads before any set can return different times.
        return null == updateTime ? new Date() : updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Transient
    public Date getBsTime() {
        return bsTime;
    }

    public void setBsTime(Date bsTime) {
        this.bsTime = bsTime;
    }

    @Transient
    public Date getBeTime() {
        return beTime;
    }

    public void setBeTime(Date beTime) {
        this.beTime = beTime;
    }

    @Basic
    @Column(name = "player_mac")
    public String getPlayerMac() {
        return playerMac;
    }

    public void setPlayerMac(String playerMac) {
        this.playerMac = playerMac;
    }

    @Basic
    @Column(name = "create_time")
    public Date getCreateTime() {
        // A missing creation time yields the current time on every read without being written
        // back, so the column value stays null until setCreateTime is called.
        return createTime == null ? new Date() : createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Transient
    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    @Transient
    public int getFight() {
        return fight;
    }

    public void setFight(int fight) {
        this.fight = fight;
    }

    @Transient
    public int getGuildId() {
        return guildId;
    }

    /**
     * Guards one transition: while the current id is negative, a request to set 0 is refused with
     * a console message. For example, guildId -3 with setGuildId(0) stays -3, while setGuildId(12)
     * stores 12; a positive or zero current id accepts any value.
     */
    public void setGuildId(int guildId) {
        if(this.guildId < 0 && guildId == 0) {
            System.out.println("guildId为负数时，不能设置为0");
            return;
        }
        
        this.guildId = guildId;
    }

    @Transient
    public Date getLoginTime() {
        // Like getUpdateTime, a null loginTime reads as the current moment and is not saved.
        return loginTime == null ? new Date() : loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Takes an int code while setProperty and clearProperty take a byte; both build the key with
     * String.valueOf, so codes from -128 to 127 land on the same entry.
     */
    @JsonIgnore
    @Transient
    public int getProperty(int type) {
        // A missing key and a stored 0 both return 0, so callers cannot tell an absent property
        // from a zero one.
        if (extMap.get(String.valueOf(type)) != null) {
            // Parsing the value's text accepts any stored value whose string is an integer,
            // whatever boxed type it arrived as; text that is not an integer throws
            // NumberFormatException.
            return Integer.parseInt(extMap.get(String.valueOf(type)).toString());
        }
        return 0;
    }

    @JsonIgnore
    @Transient
    public String getPropertyJson() {
        return JSONObject.fromObject(this.extMap).toString();
    }

    /**
     * Stores a boxed Integer under the code's decimal string, for example type 7 becomes key "7";
     * a later call with the same code overwrites the value.
     */
    public void setProperty(byte type, int value) {
        this.extMap.put(String.valueOf(type), value);
    }

    /**
     * After removal, getProperty for that code returns 0 again.
     */
    public void clearProperty(byte type) {
        this.extMap.remove(String.valueOf(type));
    }

    /**
     * Same lookup, parse and 0-default as getProperty, but over fashionMap and with a byte code.
     */
    @JsonIgnore
    @Transient
    public int getFashionProperty(byte type) {
        if (fashionMap.get(String.valueOf(type)) != null) {
            return Integer.parseInt(fashionMap.get(String.valueOf(type)).toString());
        }
        return 0;
    }

    @JsonIgnore
    @Transient
    public String getFashionPropertyJson() {
        return JSONObject.fromObject(this.fashionMap).toString();
    }

    public void setFashionProperty(byte type, int value) {
        this.fashionMap.put(String.valueOf(type), value);
    }

    public void clearFashionProperty(byte type) {
        this.fashionMap.remove(String.valueOf(type));
    }

    /**
     * The getter takes a byte while setDefaultProperty takes an int, so only codes in the byte
     * range can be read back here; a value set under code 200 stays in the map and its JSON but is
     * unreachable through this method.
     */
    @JsonIgnore
    @Transient
    public int getDefaultProperty(byte type) {
        if (defaultMap.get(String.valueOf(type)) != null) {
            return Integer.parseInt(defaultMap.get(String.valueOf(type)).toString());
        }
        return 0;
    }

    @JsonIgnore
    @Transient
    public String getDefaultPropertyJson() {
        return JSONObject.fromObject(this.defaultMap).toString();
    }

    public void setDefaultProperty(int type, int value) {
        this.defaultMap.put(String.valueOf(type), value);
    }

    public void clearDefaultProperty(byte type) {
        this.defaultMap.remove(String.valueOf(type));
    }

    @Transient
    public int getStrongSuitId() {
        return strongSuitId;
    }

    public void setStrongSuitId(int strongSuitId) {
        this.strongSuitId = strongSuitId;
    }

    @Transient
    public int getStarSuitId() {
        return starSuitId;
    }

    public void setStarSuitId(int starSuitId) {
        this.starSuitId = starSuitId;
    }

    @Transient
    public int getMosaicSuitId() {
        return mosaicSuitId;
    }

    public void setMosaicSuitId(int mosaicSuitId) {
        this.mosaicSuitId = mosaicSuitId;
    }

    @Transient
    public int getVigor() {
        return vigor;
    }

    /**
     * Clamps before storing: setVigor(-5) stores 0, setVigor(1200) stores 1000, and setVigor(640)
     * stores 640 unchanged.
     */
    public void setVigor(int vigor) {
        // 体力限制在 0~1000
        vigor = vigor < 0 ? 0 : vigor;
        vigor = vigor > 1000 ? 1000 : vigor;
        this.vigor = vigor;
    }

    @Transient
    public Date getVigorUpdateTime() {
        return vigorUpdateTime;
    }

    public void setVigorUpdateTime(Date vigorUpdateTime) {
        this.vigorUpdateTime = vigorUpdateTime;
    }

    @Transient
    public long getLatestRechargeTime() {
        return latestRechargeTime;
    }

    public void setLatestRechargeTime(long latestRechargeTime) {
        this.latestRechargeTime = latestRechargeTime;
    }

    @Transient
    public int getGuildGx() {
        return guildGx;
    }

    public void setGuildGx(int guildGx) {
        this.guildGx = guildGx;
    }

    @Transient
    public long getGuildGxTime() {
        return guildGxTime;
    }

    public void setGuildGxTime(long guildGxTime) {
        this.guildGxTime = guildGxTime;
    }

    @Transient
    public long getLogoutTime() {
        return logoutTime;
    }

    public void setLogoutTime(long logoutTime) {
        this.logoutTime = logoutTime;
    }

    @Transient
    public int getCoupleId() {
        return coupleId;
    }

    public void setCoupleId(int coupleId) {
        this.coupleId = coupleId;
    }

    @Transient
    public int getFashionFight() {
        return fashionFight;
    }

    public void setFashionFight(int fashionFight) {
        this.fashionFight = fashionFight;
    }

    @Transient
    public int getBattlePalyNum() {
        return battlePalyNum;
    }

    public void setBattlePalyNum(int battlePalyNum) {
        this.battlePalyNum = battlePalyNum;
    }

    @Transient
    public int getBattleWinNum() {
        return battleWinNum;
    }

    public void setBattleWinNum(int battleWinNum) {
        this.battleWinNum = battleWinNum;
    }

    private int battlePalyNum;
    private int battleWinNum;

    @Transient
    public int getTournamentLevel() {
        // A stored 0 is treated as unset: the first read replaces it with 5 and writes it back, so
        // a player whose level was never set reports 5 and later reads skip this branch.
        if (tournamentLevel == 0) {
            tournamentLevel = 5;
        }
        return tournamentLevel;
    }

    public void setTournamentLevel(int tournamentLevel) {
        this.tournamentLevel = tournamentLevel;
    }

    @Transient
    public int getTournamentIntegral() {
        return tournamentIntegral;
    }

    public void setTournamentIntegral(int tournamentIntegral) {
        this.tournamentIntegral = tournamentIntegral;
    }

    @Transient
    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    @Transient
    public int getItemSuitId() {
        return itemSuitId;
    }

    public void setItemSuitId(int itemSuitId) {
        this.itemSuitId = itemSuitId;
    }

    @Transient
    public int getItemSuitNum() {
        return itemSuitNum;
    }

    public void setItemSuitNum(int itemSuitNum) {
        this.itemSuitNum = itemSuitNum;
    }

    @Transient
    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    @Transient
    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    @Transient
    public int getBodyId() {
        return bodyId;
    }

    public void setBodyId(int bodyId) {
        this.bodyId = bodyId;
    }

    @Transient
    public int getWingId() {
        return wingId;
    }

    public void setWingId(int wingId) {
        this.wingId = wingId;
    }

    @Transient
    public int getWeaponId() {
        return weaponId;
    }

    public void setWeaponId(int weaponId) {
        this.weaponId = weaponId;
    }

    @Transient
    public int getRingId() {
        return ringId;
    }

    public void setRingId(int ringId) {
        this.ringId = ringId;
    }

    @Transient
    public int getNecklaceId() {
        return necklaceId;
    }

    public void setNecklaceId(int necklaceId) {
        this.necklaceId = necklaceId;
    }

    @Transient
    public int getBraceletId() {
        return braceletId;
    }

    public void setBraceletId(int braceletId) {
        this.braceletId = braceletId;
    }

    @Transient
    public int getTalismanId() {
        return talismanId;
    }

    public void setTalismanId(int talismanId) {
        this.talismanId = talismanId;
    }

    @Transient
    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    @Transient
    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    @Transient
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Transient
    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    @Transient
    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Returns the live map rather than a copy, so edits by callers change the player's state
     * directly.
     */
    @Transient
    public ConcurrentHashMap<Integer, Integer> getTiroMap() {
        return tiroMap;
    }

    /**
     * Overwrites any earlier step for the same id; a null id or step throws, because
     * ConcurrentHashMap rejects null keys and values.
     */
    public void setTiroStep(Integer id, Integer step) {
        this.tiroMap.put(id, step);
    }

    @Transient
    public Set<Byte> getFirstSet() {
        // 首冲标识变更时清空首冲记录
        if (!Server.config.getFirstRechargeMark().equals(getFirstMark())) {
            setFirstMark(Server.config.getFirstRechargeMark());
            firstSet.clear();
        }
        return firstSet;
    }

    /**
     * Replacing the set does not update firstMark, so if the stored mark differs from the
     * server's, the next getFirstSet clears the set just installed.
     */
    public void setFirstSet(Set<Byte> firstSet) {
        this.firstSet = firstSet;
    }

    @Transient
    public String getFirstMark() {
        return firstMark;
    }

    public void setFirstMark(String firstMark) {
        this.firstMark = firstMark;
    }

    @Transient
    public Set<Integer> getApplyGuild() {
        return applyGuild;
    }

    public void setApplyGuild(Set<Integer> applyGuild) {
        this.applyGuild = applyGuild;
    }

    @Transient
    public long getRankMatchWorshipTime() {
        return rankMatchWorshipTime;
    }

    public void setRankMatchWorshipTime(long rankMatchWorshipTime) {
        this.rankMatchWorshipTime = rankMatchWorshipTime;
    }

    @Transient
    public long getRankWorshipTime() {
        return rankWorshipTime;
    }

    public void setRankWorshipTime(long rankWorshipTime) {
        this.rankWorshipTime = rankWorshipTime;
    }

    @Transient
    public int getBeWorshipTimes() {
        return beWorshipTimes;
    }

    public void setBeWorshipTimes(int beWorshipTimes) {
        this.beWorshipTimes = beWorshipTimes;
    }

    @Transient
    public List<HashMap<String, String>> getSnsmessage() {
        return snsmessage;
    }

    public void setSnsmessage(List<HashMap<String, String>> snsmessage) {
        this.snsmessage = snsmessage;
    }

    @Transient
    public int getMaxTournamentLevel() {
        return maxTournamentLevel;
    }

    public void setMaxTournamentLevel(int maxTournamentLevel) {
        this.maxTournamentLevel = maxTournamentLevel;
    }

    @Transient
    public int getHeroTeamId() {
        return heroTeamId;
    }

    public void setHeroTeamId(int heroTeamId) {
        this.heroTeamId = heroTeamId;
    }

    @Transient
    public int getOutHeroTeamINum() {
        return outHeroTeamINum;
    }

    public void setOutHeroTeamINum(int outHeroTeamINum) {
        this.outHeroTeamINum = outHeroTeamINum;
    }

    @Transient
    public long getOutHeroTeamITime() {
        return outHeroTeamITime;
    }

    public void setOutHeroTeamITime(long outHeroTeamITime) {
        this.outHeroTeamITime = outHeroTeamITime;
    }

    @Transient
    public String getLanguage() {
        // Null is reported as an empty string, but the field itself stays null.
        return language == null ? "" : language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Transient
    public Set<Integer> getWatchRecordSet() {
        return watchRecordSet;
    }

    public void setWatchRecordSet(Set<Integer> watchRecordSet) {
        this.watchRecordSet = watchRecordSet;
    }

    @Transient
    public int getHeadcolour() {
        return headcolour;
    }

    public void setHeadcolour(int headcolour) {
        this.headcolour = headcolour;
    }

    @Transient
    public int getBodycolour() {
        return bodycolour;
    }

    public void setBodycolour(int bodycolour) {
        this.bodycolour = bodycolour;
    }

    @Transient
    public Date getVipPrivilegeDrawDate() {
        return vipPrivilegeDrawDate;
    }

    public void setVipPrivilegeDrawDate(Date date) {
        this.vipPrivilegeDrawDate = date;
    }

    /**
     * Returns the live map that updateNormalMatchRecord0 writes into; the field is final in
     * practice, as no setter replaces it.
     */
    @Transient
    public Map<Byte, Integer> getNormalMatchRecord() {
        return normalMatchRecord;
    }

    private void updateNormalMatchRecord0(byte type, int addValue) {
        // MapUtils.getInteger supplies 0 for a missing key, so the first update of key 9 with 6
        // stores 6 and a second with 4 stores 10.
        normalMatchRecord.put(type, MapUtils.getInteger(normalMatchRecord, type, 0) + addValue);
    }

    /**
     * MapUtils.getIntValue returns 0 for a key never recorded, so the caller does not have to
     * check for absence.
     */
    public int getMatchRecordByType(byte type) {
        return MapUtils.getIntValue(normalMatchRecord, type, 0);
    }

    /**
     * Adds one finished match to normalMatchRecord. The index picks this player's slot in each
     * per-player array of gameOver, so every array must have an entry at that position. Player id
     * comparisons use getId from the base bean.
     */
    public void updateNormalMatchRecord(CrossGameOver gameOver, int index) {
        // Key 1 grows by one on every call, so it equals the number of matches recorded.
        updateNormalMatchRecord0((byte) 1, 1);
        // Key 4 grows only when this player's id equals the match's first-killed id.
        if (getId() == gameOver.getFirstKilled()) {
            updateNormalMatchRecord0((byte) 4, 1);
        }
        // Key 2 grows when the camp at this player's index equals the winning camp.
        if (gameOver.getCamps()[index] == gameOver.getWinCamp()) {
            updateNormalMatchRecord0((byte) 2, 1);
        }
        // Key 11 grows when the dead flag at this player's index is true.
        if (gameOver.getIsDead()[index]) {
            updateNormalMatchRecord0((byte) 11, 1);
        }
        int killCount = gameOver.getKillCount()[index];
        // Key 7 adds the raw kill count, while the branches below add one to a separate key only
        // for exactly 2, 3, 4 or 5 kills; 0, 1 or more than 5 kills touch none of those keys.
        updateNormalMatchRecord0((byte) 7, killCount);
        if (killCount == 2) {
            updateNormalMatchRecord0((byte) 5, 1);
        } else if (killCount == 3) {
            updateNormalMatchRecord0((byte) 6, 1);
        } else if (killCount == 4) {
            updateNormalMatchRecord0((byte) 12, 1);
        } else if (killCount == 5) {
            updateNormalMatchRecord0((byte) 13, 1);
        }
        // Key 9 adds the action count; key 10 adds the hits derived from it below.
        int attempts = gameOver.getActionTimes()[index];
        updateNormalMatchRecord0((byte) 9, attempts);
        // 命中率为百分比
        int hitTimes = attempts * gameOver.getHiteRate()[index] / 100;
        updateNormalMatchRecord0((byte) 10, hitTimes);

        int buryNum = gameOver.getBuryNum()[index];
        // Key 8 adds this player's bury count from the match.
        updateNormalMatchRecord0((byte) 8, buryNum);
        // Key 3 grows only when this player's id equals the match's MVP id.
        int mvpId = gameOver.getMvpId();
        if (getId() == mvpId) {
            updateNormalMatchRecord0((byte) 3, 1);
        }
    }


    @Transient
    public Set<Integer> getVipGiftRecordSet() {
        return vipGiftRecordSet;
    }

    public void setVipGiftRecordSet(Set<Integer> vipGiftRecordSet) {
        this.vipGiftRecordSet = vipGiftRecordSet;
    }

    @Transient
    public Map<Integer, Byte> getVipRebateMap() {
        return vipRebateMap;
    }

    public void setVipRebateMap(Map<Integer, Byte> vipRebateMap) {
        this.vipRebateMap = vipRebateMap;
    }

    @Transient
    public int getVipRechargeProgress() {
        return vipRechargeProgress;
    }

    public void setVipRechargeProgress(int vipRechargeProgress) {
        this.vipRechargeProgress = vipRechargeProgress;
    }

    /**
     * Still readable and writable, but only the setter here lacks the deprecation mark.
     */
    @Deprecated
    @Transient
    public Map<String, Integer> getRechargeGiftMap() {
        return rechargeGiftMap;
    }

    public void setRechargeGiftMap(Map<String, Integer> rechargeGiftMap) {
        this.rechargeGiftMap = rechargeGiftMap;
    }

    @Transient
    public Date getRechargeGiftDate() {
        return rechargeGiftDate;
    }

    public void setRechargeGiftDate(Date rechargeGiftDate) {
        this.rechargeGiftDate = rechargeGiftDate;
    }

    @Transient
    public int getWeekSportExp() {
        return weekSportExp;
    }

    public void setWeekSportExp(int weekSportExp) {
        this.weekSportExp = weekSportExp;
    }

    @Transient
    public int getWeekSportCoin() {
        return weekSportCoin;
    }

    public void setWeekSportCoin(int weekSportCoin) {
        this.weekSportCoin = weekSportCoin;
    }

    @Transient
    public int getWeekEscapeCoin() {
        return weekEscapeCoin;
    }

    public void setWeekEscapeCoin(int weekEscapeCoin) {
        this.weekEscapeCoin = weekEscapeCoin;
    }

    @Transient
    public int getTeamRaidsTimes() {
        return teamRaidsTimes;
    }

    public void setTeamRaidsTimes(int teamRaidsTimes) {
        this.teamRaidsTimes = teamRaidsTimes;
    }

    @Transient
    public int getWeChatShareTimes() {
        return weChatShareTimes;
    }

    public void setWeChatShareTimes(int weChatShareTimes) {
        this.weChatShareTimes = weChatShareTimes;
    }

    /**
     * The field starts as a ConcurrentHashMap of initial capacity 2, but the setter accepts any
     * Map, so the concrete type after a set depends on the caller.
     */
    @Transient
    public Map<Integer, Byte> getCommentGuideMap() {
        return commentGuideMap;
    }

    public void setCommentGuideMap(Map<Integer, Byte> commentGuideMap) {
        this.commentGuideMap = commentGuideMap;
    }

    

    // 奶气版礼包
    private Date rechargeNainGiftDate;
    /**
     * String-keyed counters paired with rechargeNainGiftDate; no code here clears them when the
     * date changes.
     */
    private Map<String, Integer> rechargeNainGiftMap = new HashMap<String, Integer>();

    @Transient
    public Date getRechargeNainGiftDate() {
        return rechargeNainGiftDate;
    }

    public void setRechargeNainGiftDate(Date rechargeNainGiftDate) {
        this.rechargeNainGiftDate = rechargeNainGiftDate;
    }

    @Transient
    public Map<String, Integer> getRechargeNainGiftMap() {
        return rechargeNainGiftMap;
    }

    public void setRechargeNainGiftMap(Map<String, Integer> rechargeNainGiftMap) {
        this.rechargeNainGiftMap = rechargeNainGiftMap;
    }

    @Transient
    public int getWechatFirstShare() {
        return wechatFirstShare;
    }

    public void setWechatFirstShare(int wechatFirstShare) {
        this.wechatFirstShare = wechatFirstShare;
    }

    @Transient
    public byte getAppStoreCommentStatus() {
        return appStoreCommentStatus;
    }

    public void setAppStoreCommentStatus(byte appStoreCommentStatus) {
        this.appStoreCommentStatus = appStoreCommentStatus;
    }

    @Transient
    public int getEarring() {
        return earring;
    }

    public void setEarring(int earring) {
        this.earring = earring;
    }

    @Transient
    public int getOffhand() {
        return offhand;
    }

    public void setOffhand(int offhand) {
        this.offhand = offhand;
    }

    @Transient
    public int getItemSuitId2() {
        return itemSuitId2;
    }

    public void setItemSuitId2(int itemSuitId2) {
        this.itemSuitId2 = itemSuitId2;
    }

    @Transient
    public int getItemSuitNum2() {
        return itemSuitNum2;
    }

    public void setItemSuitNum2(int itemSuitNum2) {
        this.itemSuitNum2 = itemSuitNum2;
    }

    /**
     * Starts at -1 rather than 0, so a later stored 0 is distinguishable from the untouched
     * default.
     */
    @Transient
    public int getRefreshSkill() {
        return refreshSkill;
    }

    public void setRefreshSkill(int refreshSkill) {
        this.refreshSkill = refreshSkill;
    }

    /**
     * Like refreshSkill, defaults to -1 so an explicit 0 differs from never set.
     */
    @Transient
    public int getWebRecharge() {
        return webRecharge;
    }

    public void setWebRecharge(int webRecharge) {
        this.webRecharge = webRecharge;
    }

    @Transient
    public int getLoginConsecutiveDays() {
        return loginConsecutiveDays;
    }

    public void setLoginConsecutiveDays(int loginConsecutiveDays) {
        this.loginConsecutiveDays = loginConsecutiveDays;
    }

    @Transient
    public int getMaxLoginConsecutiveDays() {
        return maxLoginConsecutiveDays;
    }

    public void setMaxLoginConsecutiveDays(int maxLoginConsecutiveDays) {
        this.maxLoginConsecutiveDays = maxLoginConsecutiveDays;
    }

    @Transient
    public Map<Integer, Integer> getRechargeGiftMap0() {
        return rechargeGiftMap0;
    }

    public void setRechargeGiftMap0(Map<Integer, Integer> rechargeGiftMap0) {
        this.rechargeGiftMap0 = rechargeGiftMap0;
    }

    @Transient
    public Map<Integer, Integer> getVipGiftMap() {
        return vipGiftMap;
    }

    public void setVipGiftMap(Map<Integer, Integer> vipGiftMap) {
        this.vipGiftMap = vipGiftMap;
    }

    @Transient
    public Date getRefreshVipGiftDate() {
        return refreshVipGiftDate;
    }

    public void setRefreshVipGiftDate(Date refreshVipGiftDate) {
        this.refreshVipGiftDate = refreshVipGiftDate;
    }

    @Transient
    public byte getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(byte uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Transient
    public int getFailUpStarTimes() {
        return failUpStarTimes;
    }

    public void setFailUpStarTimes(int failUpStarTimes) {
        this.failUpStarTimes = failUpStarTimes;
    }

    @Transient
    public int getBearFailTime() {
        return bearFailTime;
    }

    public void setBearFailTime(int bearFailTime) {
        this.bearFailTime = bearFailTime;
    }

    /**
     * Same lookup, integer parse and 0-default as getProperty, applied to childMap.
     */
    @JsonIgnore
    @Transient
    public int getChildProperty(byte type) {
        if (childMap.get(String.valueOf(type)) != null) {
            return Integer.parseInt(childMap.get(String.valueOf(type)).toString());
        }
        return 0;
    }

    @JsonIgnore
    @Transient
    public String getChildPropertyJson() {
        return JSONObject.fromObject(this.childMap).toString();
    }

    /**
     * Stores under the decimal string of the byte code, overwriting any earlier value.
     */
    public void setChildProperty(byte type, int value) {
        this.childMap.put(String.valueOf(type), value);
    }

    public void clearChildProperty(byte type) {
        this.childMap.remove(String.valueOf(type));
    }

    @Transient
    public Date getChildBuffLastDate() {
        return childBuffLastDate;
    }

    public void setChildBuffLastDate(Date childBuffLastDate) {
        this.childBuffLastDate = childBuffLastDate;
    }

    @Transient
    public Date getChildBuffStartDate() {
        return childBuffStartDate;
    }

    public void setChildBuffStartDate(Date childBuffStartDate) {
        this.childBuffStartDate = childBuffStartDate;
    }

    @Transient
    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    @Transient
    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    @Transient
    public int getShowMes() {
        return showMes;
    }

    public void setShowMes(int showMes) {
        this.showMes = showMes;
    }

    @Transient
    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    @Transient
    public boolean isDivorceNow() {
        return divorceNow;
    }

    public void setDivorceNow(boolean divorceNow) {
        this.divorceNow = divorceNow;
    }

    @Transient
    public Date getDatingServiceSignDate() {
        return datingServiceSignDate;
    }

    public void setDatingServiceSignDate(Date datingServiceSignDate) {
        this.datingServiceSignDate = datingServiceSignDate;
    }

    @Transient
    public String getDatingServiceMsg() {
        // Unlike getLanguage, a null message is written back as an empty string, so after the
        // first read the field is never null unless set to null again.
        if(datingServiceMsg == null) {
            datingServiceMsg = "";
        }
        return datingServiceMsg;
    }

    public void setDatingServiceMsg(String datingServiceMsg) {
        this.datingServiceMsg = datingServiceMsg;
    }

    @Transient
    public boolean isDatingServiceRecommend() {
        return datingServiceRecommend;
    }

    public void setDatingServiceRecommend(boolean datingServiceRecommend) {
        this.datingServiceRecommend = datingServiceRecommend;
    }

    @JsonIgnore
    @Transient
    public boolean isTeamWorldBossSameDay() {
        // Compares the current time with teamWorldBossTime through DateUtil.isSameDayNew; the
        // daily getters below reset their field whenever this returns false.
        return DateUtil.isSameDayNew(new Date(), new Date(this.teamWorldBossTime));
    }
    @Transient
    public int getTeamWorldBossInpireNum() {
        
        // Lazy daily reset: if the last recorded participation is not today, the stored count is
        // zeroed when read. With teamWorldBossTime still 0, the check never matches today, so a
        // fresh player reads 0.
        if(!this.isTeamWorldBossSameDay()) {
            this.teamWorldBossInpireNum = 0;
        }
        return teamWorldBossInpireNum;
    }

    public void setTeamWorldBossInpireNum(int teamWorldBossInpireNum) {
        this.teamWorldBossInpireNum = teamWorldBossInpireNum;
    }

    /**
     * Callers that record new daily values should also set this time to today; otherwise the next
     * read of any daily counter zeroes what was just stored.
     */
    @Transient
    public long getTeamWorldBossTime() {
        return teamWorldBossTime;
    }

    public void setTeamWorldBossTime(long teamWorldBossTime) {
        this.teamWorldBossTime = teamWorldBossTime;
    }

    @Transient
    public long getTeamWorldBossTotalHurt() {
        // Same lazy reset as the inspire count: yesterday's total reads as 0 and is overwritten in
        // the field.
        if(!this.isTeamWorldBossSameDay()) {
            this.teamWorldBossTotalHurt = 0;
        }
        return teamWorldBossTotalHurt;
    }

    public void setTeamWorldBossTotalHurt(long teamWorldBossTotalHurt) {
        this.teamWorldBossTotalHurt = teamWorldBossTotalHurt;
    }
    @Transient
    public long getTeamWorldBossMaxHurt() {
        // Zeroed on the first read after the recorded day changes, so the maximum is per day
        // rather than lifetime.
        if(!this.isTeamWorldBossSameDay()) {
            this.teamWorldBossMaxHurt = 0;
        }
        return teamWorldBossMaxHurt;
    }

    public void setTeamWorldBossMaxHurt(long teamWorldBossMaxHurt) {
        this.teamWorldBossMaxHurt = teamWorldBossMaxHurt;
    }
    @Transient
    public String getTeamWorldBossMaxHurtTeam() {
        if(!this.isTeamWorldBossSameDay()) {
            // Reset to an empty string rather than null, so a stale team name never survives a day
            // change.
            this.teamWorldBossMaxHurtTeam = "";
        }
        return teamWorldBossMaxHurtTeam;
    }

    public void setTeamWorldBossMaxHurtTeam(String teamWorldBossMaxHurtTeam) {
        this.teamWorldBossMaxHurtTeam = teamWorldBossMaxHurtTeam;
    }
    @Transient
    public int getTeamWorldBossChallengeNum() {
        // Reset to 0 on the first read on a new day, which lets a read-then-increment by the
        // caller restart from 1.
        if(!this.isTeamWorldBossSameDay()) {
            this.teamWorldBossChallengeNum = 0;
        }
        return teamWorldBossChallengeNum;
    }

    public void setTeamWorldBossChallengeNum(int teamWorldBossChallengeNum) {
        this.teamWorldBossChallengeNum = teamWorldBossChallengeNum;
    }
    @Transient
    public int getTeamWorldBossBuyChallengeNum() {
        // Purchased attempts reset with the same daily check as the other boss counters.
        if(!this.isTeamWorldBossSameDay()) {
            this.teamWorldBossBuyChallengeNum = 0;
        }
        return teamWorldBossBuyChallengeNum;
    }

    public void setTeamWorldBossBuyChallengeNum(int teamWorldBossBuyChallengeNum) {
        this.teamWorldBossBuyChallengeNum = teamWorldBossBuyChallengeNum;
    }
    @Transient
    public String getSubscriptionsKey() {
        // Starts as an empty string, not null, and the setter does not change that guarantee.
        return subscriptionsKey;
    }

    public void setSubscriptionsKey(String subscriptionsKey) {
        this.subscriptionsKey = subscriptionsKey;
    }
    @Transient
    public int getSubscriptionsStatus() {
        return subscriptionsStatus;
    }

    public void setSubscriptionsStatus(int subscriptionsStatus) {
        this.subscriptionsStatus = subscriptionsStatus;
    }
    @Transient
    public Set<Long> getSubscriptionsTimes() {
        return subscriptionsTimes;
    }

    public void setSubscriptionsTimes(Set<Long> subscriptionsTimes) {
        this.subscriptionsTimes = subscriptionsTimes;
    }

    
    @Transient
    public int getThumbUpNum() {
        return thumbUpNum;
    }
    

    
    public void setThumbUpNum(int thumbUpNum) {
        this.thumbUpNum = thumbUpNum;
    }

    
    @Transient
    public Date getUserBackDate() {
        return userBackDate;
    }

    
    public void setUserBackDate(Date userBackDate) {
        this.userBackDate = userBackDate;
    }

    
    @Transient
    public Date getLastUserBackDate() {
        return lastUserBackDate;
    }

    
    public void setLastUserBackDate(Date lastUserBackDate) {
        this.lastUserBackDate = lastUserBackDate;
    }

    
    /**
     * The setter overwrites without comparing, so keeping this a historical maximum depends on
     * callers passing only larger values.
     */
    @Transient
    public int getHistoryMaxFight() {
        return historyMaxFight;
    }

    
    public void setHistoryMaxFight(int historyMaxFight) {
        this.historyMaxFight = historyMaxFight;
    }
    
    

}
