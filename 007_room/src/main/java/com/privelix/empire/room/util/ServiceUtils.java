/*
 * Static helpers that turn object arrays and lists into primitive arrays, and pick random
 * integers.
 */
package com.privelix.empire.room.util;

import java.util.List;

/**
 * 数组转换与随机数工具
 */
public class ServiceUtils {

	/**
	 * 获取随机数
	 * 
	 * @param start
	 *            最小值
	 * @param end
	 *            最大值(不含)
	 * @return int
	 */
	public static int getRandomNum(int start, int end) {
		// Math.random lies in [0,1), so for a non-negative start the truncated result runs from
		// start to end−1. For example, start 3 and end 8 gives 3 + floor(r·5), one of 3 to 7. If
		// end equals start, the result is always start.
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
			// Each element is parsed from its toString, and null becomes 0. The text "12" gives
			// 12, while text that is not an int throws NumberFormatException.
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

	public static byte[] getBytes(List<Byte> objs) {
		if (objs == null) {
			return new byte[0];
		}
		byte[] ret = new byte[objs.size()];
		int i = 0;
		for (Byte obj : objs) {
			ret[i] = null == obj ? 0 : obj.byteValue();
			i++;
		}
		return ret;
	}

	/**
	 * Unlike getInts, it makes no null checks: a null array or element throws
	 * NullPointerException.
	 */
	public static String[] getStrings(Object[] objs) {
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
			// Boolean.parseBoolean gives true only for "true" in any letter case; every other
			// text, and null, gives false.
			ret[i] = null == obj ? false : Boolean.parseBoolean(obj.toString());
			i++;
		}
		return ret;
	}
}
