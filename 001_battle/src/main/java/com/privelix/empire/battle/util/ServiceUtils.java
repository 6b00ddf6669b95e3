/*
 * Static helpers for the battle code: a bounded random int, conversions from object arrays or
 * Integer lists to primitive arrays, a ten-thousandths percentage rounded up, parsing of bracketed
 * key-value strings into ParamInfo lists, and damage and crit formulas read from a map of
 * brace-numbered Double values. The only shared state is two precompiled regex patterns, which
 * only parseParam uses.
 */
package com.privelix.empire.battle.util;

import com.privelix.empire.battle.bean.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceUtils {
	private static Pattern patternSplit = Pattern.compile("[,&]");
	private static Pattern patternReplace = Pattern.compile("[\\[\\]]");

	/**
	 * 获取随机数
	 * 
	 * @param start
	 *            最小值
	 * @param end
	 *            最大值
	 * @return int
	 */
	public static int getRandomNum(int start, int end) {
		// Math.random() is below 1, so the result runs from start to end - 1; e.g. start 3, end 7
		// gives at most 0.999*4+3 = 6.99, truncated to 6. Equal bounds always return start.
		int ret = (int) (Math.random() * (end - start) + start);
		return ret;
	}

	public static int[] getInts(Object[] objs) {
		if (objs == null) {
			return new int[0];
		}
		int[] ret = new int[objs.length];
		int i = 0;
		for (Object obj : objs) {
			// Null becomes 0; any other element whose text is not an integer throws
			// NumberFormatException.
			ret[i] = null == obj ? 0 : Integer.parseInt(obj.toString());
			i++;
		}
		return ret;
	}

	public static int[] getInts(List<Integer> objs) {
		if (objs == null) {
			return new int[0];
		}
		int[] ret = new int[objs.size()];
		int i = 0;
		for (Integer obj : objs) {
			ret[i] = null == obj ? 0 : obj.intValue();
			i++;
		}
		return ret;
	}

	public static String[] getStrings(Object[] objs) {
		// There are no null checks here, so a null array or element throws NullPointerException.
		String[] ret = new String[objs.length];
		int i = 0;
		for (Object obj : objs) {
			ret[i] = obj.toString();
			i++;
		}
		return ret;
	}

	public static boolean[] getBooleans(Object[] objs) {
		boolean[] ret = new boolean[objs.length];
		int i = 0;
		for (Object obj : objs) {
			ret[i] = null == obj ? false : Boolean.parseBoolean(obj.toString());
			i++;
		}
		return ret;
	}

	/**
	 * 按万分比计算并向上取整
	 * 
	 * @param price
	 * @param scale
	 *            万分比
	 * @return
	 */
	public static int getScale(int price, int scale) {
		// Scale is in ten-thousandths: price 150 with scale 2500 gives 37.5, which is rounded up
		// to 38.
		float rale = scale / 10000f;
		price = (int) Math.ceil(price * rale);
		return price;
	}

	// =================对字符串进行解析

	public static List<ParamInfo> parseParam(String paramStr) {
		List<ParamInfo> list = new ArrayList<ParamInfo>();
		if (paramStr != null && paramStr.startsWith("[")) {
			Matcher matcher = patternReplace.matcher(paramStr);
			paramStr = matcher.replaceAll("");
			// After bracket removal, "[1,20&2,30]" becomes "1,20&2,30" and splits into 1, 20, 2,
			// 30, giving pairs (1,20) and (2,30); an odd count of numbers throws at rs[i + 1].
			String[] rs = patternSplit.split(paramStr);
			ParamInfo info = null;
			int len = rs.length;
			for (int i = 0; i < len; i = i + 2) {
				info = new ParamInfo();
				info.setKey(Integer.parseInt(rs[i]));
				info.setValue(Integer.parseInt(rs[i + 1]));
				list.add(info);
			}
			return list;
		}
		return list;
	}

	// ================== 总伤害计算公式

	/**
	 * 装备层面的伤害计算
	 * 
	 * @param param
	 * @return
	 */
	public static double getHurtResult(Map<String, Double> param) {
		// Every key read must be present, or unboxing the null throws NullPointerException; e.g.
		// {12} = {21} = 500 makes the second factor 0.75 + 0.5*1000/2000 = 1.0.
		return param.get("{11}")
				* (0.75 + 0.5
						* (param.get("{12}") + 500.0)
						/ (param.get("{12}") + param.get("{21}") + 1000.0))
				* (0.85 + 0.3
						* (param.get("{13}") + 500.0)
						/ (param.get("{13}") + param.get("{22}") + 1000.0))
				* (1 - param.get("{24}")
						* (1 - param.get("{15}")
								/ (param.get("{15}") + 2500.0))
						/ (1.0
								* param.get("{24}")
								* (1 - param.get("{15}")
										/ (param.get("{15}") + 2500.0)) + 5000.0))
				* (1 + (param.get("{16}") - param.get("{25}"))
						/ 300.0)
				* (1 - 0.3 * param.get("{26}")
						/ (param.get("{26}") + 2500.0))
				* param.get("{1}") * param.get("{2}");
	}

	/**
	 * 暴击率 ＝ 0.5 + 0.5 *（本方暴击 - 敌方暴抗 + 1）/（本方暴击 + 敌方暴抗 + 1）
	 * 
	 * @param param
	 * @return
	 */
	public static double getCritResult(Map<String, Double> param) {
		// e.g. {17} = 100 and {27} = 100 give 0.5 + 0.5*1/201, about 0.5025.
		return 0.5 + 0.5
				* (param.get("{17}") - param.get("{27}") + 1)
				/ (param.get("{17}") + param.get("{27}") + 1);
	}

	/**
	 * 暴击伤害＝ 1.2 + 0.3 *本方暴击 /（本方暴击 + 敌方暴伤+ 1）
	 * 
	 * @param param
	 * @return
	 */
	public static double getCritHurtResult(Map<String, Double> param) {
		return 1.2 + param.get("{17}")
				/ (param.get("{17}") + param.get("{28}") + 1)
				* 0.3;
	}
}
