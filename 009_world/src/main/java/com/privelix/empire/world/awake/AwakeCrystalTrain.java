package com.privelix.empire.world.awake;

import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.HashMap;
import java.util.Map;

public class AwakeCrystalTrain {

	private int itemId;
	/** 基础经验 */
	private int baseExp;
	/** 总权重 */
	private int totalRate;

	private Map<Integer, Integer> rateMap;

	/**
	 * Builds a crystal entry whose multiplier weights are keyed by multiple 1, 2, 5 and 10;
	 * totalRate is their sum, so all-zero weights give a total of 0.
	 */
	public static AwakeCrystalTrain valueOf(int id, int baseExp, int baseExoRate, int doubleExoRate, int quintupleExpRate,
			int decupleExpRate) {
		AwakeCrystalTrain vo = new AwakeCrystalTrain();
		vo.itemId = id;
		vo.baseExp = baseExp;
		vo.totalRate = baseExoRate + doubleExoRate + quintupleExpRate + decupleExpRate;
		vo.rateMap = new HashMap<>(4);
		vo.rateMap.put(1, baseExoRate);
		vo.rateMap.put(2, doubleExoRate);
		vo.rateMap.put(5, quintupleExpRate);
		vo.rateMap.put(10, decupleExpRate);
		return vo;
	}

	/**
	 * 获取倍数
	 * 
	 * @return int
	 */
	public int getRandomMultiple() {
		// Draws from 0 to totalRate-1 and subtracts weights in HashMap order, not key order; a
		// draw of 0 stops at the first entry with a non-zero weight.
		int rnd = ServiceUtils.getRandomNum(0, totalRate);
		for (Map.Entry<Integer, Integer> entry : rateMap.entrySet()) {
			Integer rate = entry.getValue();
			rnd -= rate;
			if (rnd < 0) {
				Integer multiple = entry.getKey();
				return multiple;
			}
		}
		// Reached only when every weight is 0, so the base multiple is the fallback.
		return 1;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getBaseExp() {
		return baseExp;
	}

	public void setBaseExp(int baseExp) {
		this.baseExp = baseExp;
	}

	public int getTotalRate() {
		return totalRate;
	}

	public void setTotalRate(int totalRate) {
		this.totalRate = totalRate;
	}

	public Map<Integer, Integer> getRateMap() {
		return rateMap;
	}

	public void setRateMap(Map<Integer, Integer> rateMap) {
		this.rateMap = rateMap;
	}

}
