/*
 * String constants that name kinds of task condition, one public static field per kind. Most
 * values are lowercase, but some use mixed case, and String.equals tells them apart by case.
 */
package com.privelix.empire.world.task;

/**
 * Every member is a static constant, so the class is used without creating instances.
 */
public class TaskKey {
	// 玩家等级
	public static final String LEVEL = "level";
	public static final String ZBWP = "zbwp";
	// 提升战斗力
	public static final String UPFIGHT = "upFight";
	public static final String TGDRFB = "tgdrfb";
	public static final String CDDRFB = "cddrfb";
	public static final String GMWP = "gmwp";
	public static final String AXXY = "axxy";
	// 宠物等级
	public static final String PETLEVEL = "petLevel";
	public static final String PETJJ = "petjj";
	public static final String PETCS = "petcs";
	public static final String MOUNTS = "mounts";
	// 坐骑等级
	public static final String MOUNTLEVEL = "mountLevel";
	public static final String HCWP = "hcwp";
	public static final String CYJQFB = "cyjqfb";
	public static final String CYJYFB = "cyjyfb";
	public static final String CYCWFB = "cycwfb";
	public static final String TGPT = "tgpt";
	public static final String BSSJ = "bssj";
	public static final String TGFB = "tgfb";
	public static final String TGZDFB = "tgzdfb";
	public static final String CYC = "cyc";
	public static final String ZSXH = "zsxh";
	public static final String XHWP = "xhwp";
	public static final String QHWP = "qhwp";
	public static final String SXWP = "sxwp";
	public static final String XQWP = "xqwp";
	public static final String XQBS = "xqbs";
	public static final String MOUNTJJ = "mountjj";
	public static final String GMSC = "gmsc";
	public static final String GMJJ = "gmjj";
	public static final String GMGH = "gmgh";
	public static final String GMDW = "gmdw";
	public static final String GDWP = "gdwp";
	public static final String YYWP = "yywp";
	public static final String JRJM = "jrjm";
	public static final String LTFY = "ltfy";
	// 玩家好友
	public static final String FRIENDS = "friends";
	public static final String ZSTL = "zstl";
	public static final String MARRY = "marry";
	public static final String CJHL = "cjhl";
	public static final String ZSLW = "zslw";
	public static final String EALEVEL = "eaLevel";
	public static final String GHCJ = "ghcj";
	public static final String GHGX = "ghgx";
	public static final String ZYGHTT = "zyghtt";
	public static final String XXGHJN = "xxghjn";
	// 帮会等级
	public static final String GHLEVEL = "ghLevel";
	public static final String GHTTLEVEL = "ghttLevel";
	public static final String GHSDLEVEL = "ghsdLevel";
	public static final String GHXTLEVEL = "ghxtLevel";
	public static final String KILL = "kill";
	public static final String CYGHZ = "cyghz";
	public static final String PETS = "pets";
	public static final String SYDJ = "sydj";
	public static final String BIGSKILL = "bigskill";
	public static final String SUICIDE = "suicide";
	public static final String WCSS = "wcss";
	public static final String KSYF = "ksyf";
	public static final String JSYX = "jsyx";
	public static final String JSDF = "jsdf";
	public static final String JSLJ = "jslj";
	public static final String JSRW = "jsrw";
	public static final String JSZD = "jszd";
	public static final String BPNO = "bpno";
	public static final String BPNT = "bpnt";
	public static final String BPNS = "bpns";
	public static final String BRHS = "brhs";
	public static final String BRLS = "brls";
	public static final String BRHX = "brhx";
	public static final String BRHXS = "brhxs";
	public static final String BRHLS = "brhls";
	public static final String BRFQZ = "brfqz";
	public static final String BRFQS = "brfqs";
	public static final String BRFQLS = "brfqls";
	public static final String BRGX = "brgx";
	public static final String BRGXS = "brgxs";
	public static final String BRGLS = "brgls";
	public static final String TASK = "task";
	public static final String WCRW = "wcrw";
	public static final String FIRSTKILL = "firstkill";
	public static final String FIRSTDEAD = "firstdead";
	public static final String SCDY = "scdy";
	public static final String CSDY = "csdy";
	public static final String JJDW = "jjdw";
	public static final String ONEDAY = "oneday";
	public static final String DRFBSTARS = "drfbstars";
	public static final String CWZD = "cwzd";
	public static final String GHJX = "ghjx";
	public static final String FQGZ = "fqgz";
	public static final String YKJL = "ykjl";
	public static final String FLKJL = "flkjl";
	public static final String ZKJL = "zkjl";
	public static final String ZZKJL = "zzkjl";
	public static final String TJHY = "tjhy";
	public static final String WQXL = "wqxl";
	public static final String CJHZSJ = "cjhzsj";
	public static final String ZPDJ = "zpdj";
	public static final String ZBJC = "zbjc";
	public static final String CKTRKJ = "cktrkj";
	public static final String AXXYCJ = "axxycj";
	public static final String HYD = "hyd";
	public static final String MOUNSP = "mounsp";
	public static final String MOUNCSZJ = "mouncszj";
	public static final String FBBD = "fbbd";
	public static final String FBDZ = "fbdz";
	public static final String GK = "gk";
	public static final String OK = "ok";
	public static final String BK = "bk";
	public static final String PK = "pk";
	public static final String YQS = "yqs";
	public static final String FBFX = "fbfx";
	public static final String FBYQ = "fbyq";
	public static final String WXFX = "wxfx";
	/**
	 * Each event below uses three keys whose values share a prefix and end in "cy", "sl" or "sd"
	 * for the JOIN, WIN and KILL fields; for example, PROPS uses "djcy", "djsl" and "djsd".
	 */
	public static final String PROPS_JOIN = "djcy";
	public static final String PROPS_WIN = "djsl";
	public static final String PROPS_KILL = "djsd";

	public static final String CAPTAIN_JOIN = "dzcy";
	public static final String CAPTAIN_WIN = "dzsl";
	public static final String CAPTAIN_KILL = "dzsd";

	public static final String DIGGING_JOIN = "wkcy";
	public static final String DIGGING_WIN = "wksl";
	public static final String DIGGING_KILL = "wksd";

	public static final String RESURGENCE_JOIN = "fhcy";
	public static final String RESURGENCE_WIN = "fhsl";
	public static final String RESURGENCE_KILL = "fhsd";

	public static final String FUNNY_MATCH_JOIN = "ylscy";
	public static final String FUNNY_MATCH_WIN = "ylssl";
	public static final String FUNNY_MATCH_KILL = "ylssd";

	public static final String MONSTER_JOIN = "gscy";
	public static final String MONSTER_WIN = "gssl";
	public static final String MONSTER_KILL = "gssd";
	
	/**
	 * BALANCE declares WIN and KILL before JOIN, but declaration order has no effect on the
	 * values.
	 */
	public static final String BALANCE_WIN = "jhsl";
	public static final String BALANCE_KILL = "jhsd";
	public static final String BALANCE_JOIN = "jhcy";

	/**
	 * The value "fhs" is a prefix of "fhsl" and "fhsd", so only an exact comparison keeps these
	 * keys apart.
	 */
	public static final String RESURGENCE_CONTINUOUS_KILL = "fhs";

	public static final String XLY = "xly";
	public static final String TZGHFB = "tzghfb";
	public static final String BSJJ = "bsjj";

	public static final String BSFH = "bsfh";

	public static final String BSHZ = "bshz";
	public static final String JDBS = "jdbs";
	public static final String WDBS = "wdbs";
	public static final String WBSLD = "wbsld";
	public static final String PWSLV = "pwslv";
	public static final String TRIO_RANK_JOIN = "pwscy";
	public static final String TRIO_RANK_WIN = "pwssl";
	public static final String TRIO_RANK_KILL = "pwssd";
	/**
	 * The value "pwss" is a prefix of "pwssl" and "pwssd", so only an exact comparison tells them
	 * apart.
	 */
	public static final String TRIO_RANK_CONTINUOUS_KILL = "pwss";
	public static final String MELEE_JOIN = "dldcy";
	public static final String MELEE_WIN = "dldsl";
	public static final String FWLV = "fwlv";
	public static final String CQFW = "cqfw";
	public static final String TTZ = "ttz";
	public static final String WCDT = "wcdt";
	public static final String JXJH = "jxjh";
	public static final String JNDJ = "jndj";
	public static final String XLCS = "xlcs";
	public static final String JDMXSL = "jdmxsl";
	public static final String JDMXJS = "jdmxjs";
	public static final String XCXB = "xcxb";
	public static final String GBOSS = "gboss";
	public static final String CZJE = "czje";
	public static final String CHDL = "chdl";
	public static final String DRFBXX = "drfbxx";
	/**
	 * The value is "qfzpz", which is spelled differently from the field name, and only the value
	 * is seen when strings are compared.
	 */
	public static final String QBZPZ = "qfzpz";
	public static final String QFZDJ = "qfzdj";
	public static final String RWZL = "rwzl";
	public static final String XYZH = "xyzh";
	public static final String CZZS = "czzs";
	public static final String HHJB = "hhjb";
	/**
	 * The value "hhjbNum" starts with HHJB's value "hhjb", so the two match only by full equality.
	 */
	public static final String HHJB_NUM = "hhjbNum";

	public static final String DJDJ = "djdj";
	public static final String WPLXSL = "wplxsl";
	public static final String JSKT = "jskt";
	public static final String DCSC = "dcsc";
	
	/**
	 * The value is "xyt", which differs from the field name YYT.
	 */
	public static final String YYT = "xyt";

}
