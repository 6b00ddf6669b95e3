package com.privelix.empire.transaction.util;

/**
 * The one helper of the battle and world servers' ServiceUtils that the transaction server uses.
 */
public class ServiceUtils {

	/**
	 * 获取随机数
	 * 
	 * @param start
	 *            最小值
	 * @param end
	 *            最大值
	 * @return int，在 [start, end) 之间
	 */
	public static int getRandomNum(int start, int end) {
		// Truncating toward zero gives, for example, getRandomNum(3, 6) → 3, 4 or 5. If end equals
		// start, the result is always start.
		int ret = (int) (Math.random() * (end - start) + start);
		return ret;
	}
}
