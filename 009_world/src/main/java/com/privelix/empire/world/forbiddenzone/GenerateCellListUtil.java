/*
 * Lays out a chapter's events on a 35-cell board. generateMap filters the configs, checks the
 * fixed cells, then takes a shuffled 7-event template and fills the remaining cells by
 * backtracking in generate. isLegal rejects more than three adjacent chosen cells, and
 * transfer2Map assigns config ids to cells. Result keys are 1-based, while the internal index
 * lists are 0-based.
 */
package com.privelix.empire.world.forbiddenzone;

import com.privelix.empire.world.bean.ZoneCellConfig;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 生成事件集合工具类
 * 
 */
public class GenerateCellListUtil {
	private static Logger logger = Logger.getLogger(GenerateCellListUtil.class);
	private static List<String> optionalIndexStrs;
	/**
	 * Five 35-character templates, each marking every fifth cell with '1' at a different offset.
	 * Each therefore has seven event cells, none of them adjacent.
	 */
	private static String[] indexArr = { "00001_00001_00001_00001_00001_00001_00001",
			"00010_00010_00010_00010_00010_00010_00010", "00100_00100_00100_00100_00100_00100_00100",
			"01000_01000_01000_01000_01000_01000_01000", "10000_10000_10000_10000_10000_10000_10000" };
	/** 最少事件数量 */
	public static final int MIN_SIZE = 7;
	private static final int CELL_NUM = 35;
	/** 1表示事件格子 */
	private static final char EVENT = '1';
	/** 0表示空格子 */
	private static final char NONE_EVENT = '0';
	/** 最大连续事件数 */
	private static final int MAX_CONTINUOUS_EVENT_NUM = 3;
	/** 最大连续空位置数 */
	private static final int MAX_CONTINUOUS_NONE_EVENT_NUM = 4;
	/** 生成类型*/
	private static final byte GENERATE_TYPE_0 = 0;
	private static final byte GENERATE_TYPE_1 = 1;
	private static final byte GENERATE_TYPE_2 = 2;

	static {
		optionalIndexStrs = new ArrayList<String>(indexArr.length);

		for (String indexStr : indexArr) {
			indexStr = indexStr.replaceAll("_", "");
			optionalIndexStrs.add(indexStr);
		}
	}

	/**
	 * 生成章节格子，传入的ZoneCellConfig列表已经包含多种生成类型，内部要处理通过生成类型控制生成规则
	 *     0表示随机决定是否引入该对象
	 *        1表示生成必出现事件
	 *        2表示不生成，           不引入对象，
	 */
	public static Map<Integer, Integer> generateMap(List<ZoneCellConfig> configs) {
		// Collects configs that will get a cell: type 1, type 0 after the random draw, and every
		// fixed-position config of any type but 2 whose cell is not a duplicate.
		List<ZoneCellConfig> configs0 = new ArrayList<ZoneCellConfig>(configs.size());
		// 已选择格子的index集合
		Set<Integer> selectIndexs = new HashSet<Integer>(2);

		A : for (ZoneCellConfig config : configs) {
			byte generateType = config.getGenerateType();
			if (generateType == GENERATE_TYPE_2) {
				//生成类型为2的，表示不生成
				continue A;
			}
			int cellIndex = config.getCellIndex();
			if (cellIndex == -1) {
				//普通生成方式
				if ((generateType == GENERATE_TYPE_1)
						|| (generateType == GENERATE_TYPE_0 && ServiceUtils.getRandomNum(0, 10000) > 5000)) {
					configs0.add(config);
				}
			} else {
				//指定位置生成
				if (!selectIndexs.add(cellIndex)) {
					// The later config naming the same cell is dropped; the first one keeps the
					// cell.
					logger.error("同一章节有不同事件指定了同一格子!章节id:" + configs.get(0).getSectionId());
					continue A;
				}
				configs0.add(config);
			}
		}

		int mustGenerateNum = configs0.size();
		// With fewer than seven surviving configs no layout is built and the caller gets null.
		if (mustGenerateNum < MIN_SIZE) {
			return null;
		}

		// 检查指定的格子是否有超过三个连续
		int continuousEventIndex = 0;
		for (int i = 0; i < CELL_NUM; i++) {
			if (selectIndexs.contains(i + 1)) {
				continuousEventIndex++;
			} else {
				continuousEventIndex = 0;
			}

			if (continuousEventIndex > MAX_CONTINUOUS_EVENT_NUM) {
				logger.error("已指定位置的格子非法!章节id:" + configs.get(0).getSectionId());
				return null;
			}
		}

		List<String> list = new ArrayList<String>(optionalIndexStrs);
		// 打乱当前可选择集合
		Collections.shuffle(list);
		// 选择格子
		List<Integer> choiceIndexs = new ArrayList<Integer>(CELL_NUM - MAX_CONTINUOUS_EVENT_NUM);
		// 可选择的位置
		List<Integer> optionalIndexs = new ArrayList<Integer>(CELL_NUM - MAX_CONTINUOUS_EVENT_NUM);
		// choiceIndexs and optionalIndexs are reset for each template.
		boolean arranged = false;
		for (String indexStr : list) {
			choiceIndexs.clear();
			optionalIndexs.clear();
			char[] charArray = indexStr.toCharArray();
			for (int i = 0; i < charArray.length; i++) {
				// 已指定的格子和模板中的事件格子放入已选择集合,其余为可选择位置
				if (!selectIndexs.contains(i + 1) && charArray[i] != EVENT) {
					optionalIndexs.add(i);
				} else {
					choiceIndexs.add(i);
				}
			}

			// Skips a template whose events join fixed cells into a run of four.
			if (!isLegal(choiceIndexs)) {
				continue;
			}

			int eventNum = choiceIndexs.size();
			// Fixed cells that fall on template events count once. Example: fixed cells 3 and 4
			// with the offset-4 template give 0-based {2,3,4,9,...,34}. That is nine cells with a
			// legal run of three, and with ten configs generate adds one more.
			if (eventNum <= mustGenerateNum) {// 已选择格子数不超过必生成的事件数时才采用当前安排
				// 打乱所有可选择的位置
				Collections.shuffle(optionalIndexs);

				// If no template passes, no layout is built and the caller gets null.
				choiceIndexs = generate(mustGenerateNum, choiceIndexs, optionalIndexs);
				arranged = true;
				break;
			}
		}

		if (!arranged) {
			return null;
		}

		return transfer2Map(choiceIndexs, configs0);
	}

	/**
	 * 递归生成
	 * 
	 * @param targetNum 需要生成的数量
	 * @param choiceIndexs 已选择格子的位置
	 * @param optionalIndexs 可选择格子的位置
	 */
	private static List<Integer> generate(int targetNum, List<Integer> choiceIndexs, List<Integer> optionalIndexs) {
		// Backtracking search that returns the first legal set reaching targetNum, taken in the
		// shuffled order of optionalIndexs.
		if (choiceIndexs.size() == targetNum) {
			return choiceIndexs;
		}
		A : for (Integer index : optionalIndexs) {
			List<Integer> choiceIndexs0 = new ArrayList<Integer>(choiceIndexs);
			choiceIndexs0.add(index);
			if (!isLegal(choiceIndexs0)) {
				continue A;
			}
			// Only the positions after this one: those before it were tried already.
			List<Integer> optionalIndexs0 = new ArrayList<Integer>(optionalIndexs.subList(optionalIndexs.indexOf(index) + 1, optionalIndexs.size()));

			List<Integer> generateList = generate(targetNum, choiceIndexs0, optionalIndexs0);
			if (!isLegal(generateList)) {
				continue A;
			}

			if (generateList.size() == targetNum) {
				return generateList;
			}
		}

		// When no extension reaches targetNum, the list comes back short. Recursive callers
		// compare its size with targetNum and move on to the next position.
		return choiceIndexs;
	}

	/**
	 * 结果是否合法
	 */
	private static boolean isLegal(List<Integer> choiceIndexs) {
		// 当前连续事件数
		int cNum = 0;
		// 顺序遍历是否有4个连续的事件
		for (int i = 0; i < CELL_NUM; i++) {
			// Scans cells 0 to 34 with a list lookup for each; positions outside that range never
			// count toward a run.
			if (choiceIndexs.contains(i)) {
				cNum++;
			} else {
				cNum = 0;
			}

			if (cNum > MAX_CONTINUOUS_EVENT_NUM) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 将index集合转换成map集合
	 */
	private static Map<Integer, Integer> transfer2Map(List<Integer> indexList, List<ZoneCellConfig> configs) {
		Map<Integer, Integer> resultMap = new HashMap<Integer, Integer>(indexList.size());
		// Shuffling decides which chosen cell each random config receives.
		Collections.shuffle(indexList);
		//先处理已指定格子的，优先放入
		for (ZoneCellConfig zoneCellConfig : configs) {
			Integer cellIndex = zoneCellConfig.getCellIndex();
			int configId = zoneCellConfig.getId();
			if (cellIndex.intValue() != -1) {
				resultMap.put(cellIndex, configId);
				// Removes the fixed cell's 0-based entry by value (an Integer, not an int
				// position), so it cannot also go to a random config.
				indexList.remove(Integer.valueOf(cellIndex.intValue() - 1));
			}
		}
		//再处理随机格子的，随机放入
		for (ZoneCellConfig zoneCellConfig : configs) {
			Integer cellIndex = zoneCellConfig.getCellIndex();
			if (cellIndex.intValue() == -1) {
				int configId = zoneCellConfig.getId();
				// Takes the next shuffled cell and turns it back into a 1-based key. This needs
				// one remaining cell per random config, which holds when generate reached the
				// target.
				resultMap.put(indexList.remove(0) + 1, configId);
			}
		}

		return resultMap;
	}
}
