/*
 * Holds only public static final String constants that act as task keys, each a short lowercase or
 * camel-case code; the class has no methods or state. Every value in the list is distinct, so each
 * constant names its own key, but several values are prefixes of others, such as "axxy" and
 * "axxycj" or "fhs" and "fhsd", so comparing these keys needs whole-string equality. Values are
 * case-sensitive, so "petLevel" and a lowercased "petlevel" would not match.
 */
package com.privelix.empire.battle.util;

/**
 * 任务相关
 */
public class TaskKey {
	/**
	 * The value is the plain word "level", unlike most of its neighbours, which are abbreviations;
	 * a new key needs a value not already used below, since two constants with the same string
	 * could not be told apart.
	 */
	public static final String LEVEL="level";// 到达级数GM测试
	public static final String ZBWP="zbwp";// 装备物品
	public static final String UPFIGHT="upFight";// 提升战力
	public static final String TGDRFB="tgdrfb";// 副本
	public static final String CDDRFB="cddrfb";// 出东海副本
	public static final String GMWP="gmwp";// 购买物品
	public static final String AXXY="axxy";// 艾希星域
	/**
	 * Mixed-case value: the capital L is part of the key, as it also is for upFight, eaLevel,
	 * ghLevel, ghttLevel, ghsdLevel, ghxtLevel and mountLevel.
	 */
	public static final String PETLEVEL="petLevel";// 升级宠物
	public static final String HCWP="hcwp";
	public static final String CYJQFB="cyjqfb";
	public static final String CYJYFB="cyjyfb";// 经验副本
	public static final String TGPT="tgpt";
	public static final String BSSJ="bssj";// 失败时间
	public static final String BSDW="bsdw";// 酒馆对玩
	public static final String BSPW="bspw";// 酒馆漂亮姐
	public static final String TGFB="tgfb";// 怪物攻城
	public static final String TGZDFB="tgzdfb";
	public static final String XHWP="xhwp";// 消耗物品
	public static final String QHWP="qhwp";//强化物品
	public static final String SXWP="sxwp";//鉴定物品
	public static final String XQWP="xqwp";//培养物品
	public static final String XQBS="xqbs";
	public static final String MOUNTJJ="mountjj";// 提升坐骑阶级
	public static final String GMSC="gmsc";// 购买商城商品
	public static final String GMJJ="gmjj";// 购买锦囊
	public static final String GMGH="gmgh";// 购买公会物品
	public static final String GMDW="gmdw";// 购买对玩副本商品
	public static final String GDWP="gdwp";// 挂单物品
	public static final String YYWP="yywp";// 使用物品
	public static final String JRJM="jrjm";// 加入军团
	public static final String LTFY="ltfy";
	public static final String FRIENDS="friends";// 好友
	public static final String ZSTL="zstl";// 战士突破
	public static final String MARRY="marry";// 结婚
	public static final String CJHL="cjhl";//合炉
	public static final String ZSLW="zslw";//猎物
	public static final String EALEVEL="eaLevel";//云梦难度
	public static final String GHCJ="ghcj";//请求公会成就
	public static final String GHGX="ghgx";//捐献公会
	public static final String ZYGHTT="zyghtt";
	public static final String XXGHJN="xxghjn";
	/**
	 * The four keys ending in "Level" here differ only in the letters before that suffix, so a
	 * typo there selects another valid key rather than failing.
	 */
	public static final String GHLEVEL="ghLevel";//更新公会等级
	public static final String GHTTLEVEL="ghttLevel";//更新公会科技等级
	public static final String GHSDLEVEL="ghsdLevel";//更新公会神殿等级
	public static final String GHXTLEVEL="ghxtLevel";//更新公会修炼室等级
	public static final String KILL="kill";//杀人
	public static final String BSJJ="bsjj";//酒馆
	public static final String CYGHZ="cyghz";//抽一个珠子
	public static final String PETS="pets";//宠物数量
	public static final String PETJJ="petjj";//宠物阶级
	public static final String PETCS="petcs";//宠物传输
	public static final String MOUNTS="mounts";//坐骑数量
	public static final String MOUNTLEVEL="mountLevel";//坐骑等级
	public static final String SYDJ="sydj";//神宇等级
	public static final String BIGSKILL="bigskill";//绝技等级
	public static final String SUICIDE="suicide";//死亡
	public static final String WCSS="wcss";//完成试炼
	public static final String KSYF="ksyf";//开始副本
	public static final String JSYX="jsyx";//参加积分竞技
	public static final String JSDF="jsdf";//积分竞技对方
	public static final String JSLJ="jslj";//积分竞技挑战次数累记
	public static final String JSRW="jsrw";//完成副本任务
	public static final String JSZD="jszd";//积分竞技完成战斗
	public static final String BSFH="bsfh";//翻花
	public static final String BSHZ="bshz";//每日猜拳宝箱合作
	/**
	 * These three backpack expansion keys differ only in their last letter (o, t, s), one for each
	 * of the three backpack kinds named in their comments.
	 */
	public static final String BPNO="bpno";//背包扩容时,本次从nBpn增加到nBpn1的轮转背包lasttime记录
	public static final String BPNT="bpnt";//背包扩容时,本次从nWBpn增加到nWBpn1的世界地图背包lasttime记录
	public static final String BPNS="bpns";//背包扩容时,本次从nSBpn增加到nSBpn1的组队地图背包lasttime记录 
	/**
	 * The keys from here to brgls share the "br" prefix and come in sets per group named in the
	 * comments; within a set, per those comments, the value with an extra "s" holds the earlier
	 * record and the one ending in "ls" the consecutive-run case.
	 */
	public static final String BRHS="brhs";//手牌默牌,本次出现手牌重选事件
	public static final String BRLS="brls";//手牌默牌,当前亿点少会出现连续手牌 
	public static final String BRHX="brhx";//红心默牌,本次红心大值胜数记录
	public static final String BRHXS="brhxs";//红心默牌,之前已经出现红心大值胜数记录
	public static final String BRHLS="brhls";//红心默牌,当前亿点少会出现连续红心点 
	public static final String BRFQZ="brfqz";//方气默牌,本次方气胜数记录
	public static final String BRFQS="brfqs";//方气默牌,之前已经出现方气胜数记录
	public static final String BRFQLS="brfqls";//方气默牌,当前亿点少会出现连续方气点 
	public static final String BRGX="brgx";//骨泻默牌,本次骨泻大值胜数记录
	public static final String BRGXS="brgxs";//骨泻默牌,之前已经出现骨泻大值胜数记录
	public static final String BRGLS="brgls";//骨泻默牌,当前亿点少会出现连续骨泻点 
	public static final String TASK="task";// 任务标记
	public static final String WCRW="wcrw";// 完成任务
	public static final String FIRSTKILL="firstkill";//第一滴血
	public static final String FIRSTDEAD="firstdead";//第一次死亡
	public static final String SCDY="scdy";//双重对抗
	public static final String CSDY="csdy";//三重对抗
	public static final String JJDW="jjdw";//竞技对玩
	public static final String ONEDAY="oneday";
	public static final String DRFBSTARS="drfbstars";
	public static final String CWZD="cwzd";
	public static final String YQS="yqs";
	public static final String GHJX="ghjx";
	public static final String FQGZ="fqgz";
	public static final String YKJL="ykjl";
	public static final String TJHY="tjhy";
	public static final String WQXL="wqxl";
	public static final String CJHZSJ="cjhzsj";
	public static final String ZPDJ="zpdj";
	public static final String ZBJC="zbjc";
	public static final String CKTRKJ="cktrkj";
	public static final String AXXYCJ="axxycj";
	public static final String HYD="hyd";//获取活跃度
	public static final String DLDJY="dldjy";//加入东来客栈
	public static final String DLDS="dlds";// 东来道馆对战
	public static final String DLDSD="dldsd";
	/**
	 * From here on the Java names are descriptive but the values are short codes spelled
	 * differently, so any search for a key's stored text must use the value, e.g. "pwssd" for
	 * TRIO_RANK_KILL, not the constant name.
	 */
	public static final String TRIO_RANK_KILL = "pwssd";  //派往圣殿三人组队竞技
	public static final String PROPS_KILL = "djsd";  //道具杀敌
	public static final String CAPTAIN_KILL = "dzsd";   //对战击败战盟将			
	public static final String RESURGENCE_KILL = "fhsd";	   //复活杀敌
	/**
	 * The value "fhs" is also the first three letters of RESURGENCE_KILL's "fhsd", so the two keys
	 * differ only by the final d.
	 */
	public static final String RESURGENCE_CONTINUOUS_KILL = "fhs";	  //复活后连续杀敌
	public static final String DIGGING_KILL = "wksd";	   //挖矿战斗击败
	public static final String FUNNY_MATCH_KILL = "ylssd";	   //娱乐赛击杀
	
}
