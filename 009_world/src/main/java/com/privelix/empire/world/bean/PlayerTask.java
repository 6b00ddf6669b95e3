/*
 * Tracks one player's progress on a task as text and parses it into parallel lists. While type,
 * subType or target is still 0 or null, its getter fills it from the cached Task bean with the
 * same taskId. init splits target into per-goal key parts and required values, then reads the
 * matching finished values out of progress, or writes an all-zero progress when there is none.
 * getCompleteNum and getTargetNum total those lists.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerTask {

	/** 未接 **/
	public static final int NEW = 0;
	/** 已接 **/
	public static final int OBTAIN = 1;
	/** 完成未领 **/
	public static final int COMPLETE = 2;
	/** 已领取 **/
	public static final int INVALID = 3;

	// @formatter:off
	/**
	 * 任务ID
	 */
	private int taskId;
	/**
	 * 任务类型
	 */
	private int type;
	/**
	 * 任务子类型
	 */
	private int subType;
	/**
	 * 任务状态(新任务，已接，完成但未领)
	 */
	private int status;
	/**
	 * 任务完成进度
	 */
	private String progress;
	/**
	 * 任务目标字符串
	 */
	private String target;
	// =====================================
	// 解析任务目标
	@JsonIgnore
	private List<String[]> targetList;
	// -------------------------------------------------

	/**
	 * 任务目标完成需求值表
	 */
	@JsonIgnore
	private List<Integer> targetValueList;

	/**
	 * 任务目标完成值表
	 */
	@JsonIgnore
	private List<Integer> finishValueList;

	// ==================================================

	// @formatter:on
	public PlayerTask() {
	}

	public PlayerTask(int taskId) {
		this.taskId = taskId;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	/**
	 * Zero means not loaded, so the cached Task is read on each call until it supplies a non-zero
	 * type. Any lookup error is printed and swallowed, leaving 0; getSubType works the same way.
	 */
	public int getType() {
		if (0 == type) {
			// 从Task对象读取
			try {
				Task task = (Task) ServiceManager.getManager().getCacheService().getBean(Task.class, taskId);
				if (null != task) {
					type = task.getType();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSubType() {
		if (0 == subType) {
			// 从Task对象读取
			try {
				Task task = (Task) ServiceManager.getManager().getCacheService().getBean(Task.class, taskId);
				if (null != task) {
					subType = task.getSubType();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getProgress() {
		return progress == null ? "" : progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * If no Task is found, target stays null, which init treats like "-1": a task with no goals.
	 */
	public String getTarget() {
		if (null == target) {
			try {
				Task task = (Task) ServiceManager.getManager().getCacheService().getBean(Task.class, taskId);
				if (null != task) {
					target = task.getTarget();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Each list getter runs init when its own list is null. init rebuilds all three lists, so a
	 * list installed through a setter is replaced if another list is still null when read.
	 */
	@JsonIgnore
	public List<String[]> getTargetList() {
		if (null == targetList) {
			init();
		}
		return targetList;
	}

	public void setTargetList(List<String[]> targetList) {
		this.targetList = targetList;
	}

	@JsonIgnore
	public List<Integer> getTargetValueList() {
		if (null == targetValueList) {
			init();
		}
		return targetValueList;
	}

	public void setTargetValueList(List<Integer> targetValueList) {
		this.targetValueList = targetValueList;
	}

	@JsonIgnore
	public List<Integer> getFinishValuetList() {
		if (null == finishValueList) {
			init();
		}
		return finishValueList;
	}

	public void setFinishValuetList(List<Integer> finishValueList) {
		this.finishValueList = finishValueList;
	}

	@JsonIgnore
	private void init() {
		// 就绪目标列表、就绪目标需求列表、就绪目标完成列表
		targetList = new ArrayList<String[]>();
		// All three lists are assigned before any getter is called below, so the getTargetList and
		// getFinishValuetList calls inside this method see non-null lists and do not run init
		// again.
		targetValueList = new ArrayList<Integer>();
		finishValueList = new ArrayList<Integer>();

		// 如果是不带目标的引导或成就，则返回
		if (null == getTarget() || "-1".equals(getTarget())) {
			return;
		}

		Map<String, Integer> statusMap = new HashMap<String, Integer>();
		// 解析当前目标
		String[] targers = getTarget().split("&");
		// Example: target "a,b=5&c=3" gives targetList [[a,b],[c]], targetValueList [5,3] and
		// finishValueList [0,0]. A segment that does not split into two parts at "=" is printed
		// and skipped, which keeps the three lists the same length.
		for (String targer : targers) {
			// 解析单个目标 解析目标完成需求
			String[] tempTargers = targer.split("=");
			if (tempTargers.length != 2) {
				System.out.println("\u52a0\u8f7d\u4efb\u52a1\u76ee\u6807\u6761\u4ef6\u51fa\u9519: " + getTarget());
			} else {
				targetList.add(tempTargers[0].split(","));
				targetValueList.add(Integer.parseInt(tempTargers[1].trim()));
				finishValueList.add(0);// 默认值为0 后续在到进度中查找填充
			}
		}

		// 进度计算
		if (null != getProgress() && !getProgress().equals("")) {
			// 解析任务完成进度
			String[] targetStatus = getProgress().split("&");
			statusMap.clear();
			// Progress uses the same key=value&... form. A later duplicate key overwrites an
			// earlier one, and values are not trimmed before parseInt.
			for (String ts : targetStatus) {
				// 解析任务目标 "key" = "value"
				String[] temptss = ts.split("=");
				if (temptss.length != 2) {
					System.out.println("\u52a0\u8f7d\u4efb\u52a1\u5b8c\u6210\u8fdb\u5ea6\u51fa\u9519: " + getProgress());
				} else {
					statusMap.put(temptss[0], Integer.parseInt(temptss[1]));
				}
			}
			// 赋值
			for (int i = 0; i < getTargetList().size(); i++) {
				// The key is rebuilt by joining the split parts with commas, so progress
				// "a,b=2&c=1" fills finishValueList with [2,1]. A goal absent from progress stays
				// 0.
				StringBuffer key = new StringBuffer();
				String[] tempTitles = getTargetList().get(i);
				for (int k = 0; k < tempTitles.length; k++) {
					String strTitle = tempTitles[k];
					if (k != tempTitles.length - 1) {
						key.append(strTitle + ",");
					} else {
						key.append(strTitle);
					}
				}
				Integer value = statusMap.get(key.toString());
				getFinishValuetList().set(i, (value == null ? 0 : value));
			}
		} else {
			// 进度为空，填充默认进度信息
			StringBuffer targetStatus = new StringBuffer();
			for (int i = 0; i < targetList.size(); i++) {
				String[] trs = targetList.get(i);
				for (int j = 0; j < trs.length; j++) {
					if (j != trs.length - 1) {
						targetStatus.append(trs[j] + ",");
					} else {
						targetStatus.append(trs[j]);
					}
				}
				if (i != targetList.size() - 1) {
					targetStatus.append("=0&");
				} else {
					targetStatus.append("=0");
				}
			}
			setProgress(targetStatus.toString());
		}
	}

	/**
	 * 获取到完成目标数量
	 */
	@JsonIgnore
	public int getCompleteNum() {
		// With several goals the result is the sum of finished values, so [2,1] gives 3. With one
		// goal it is that goal's finished value, or 0 when there are no goals.
		if (null != getTarget() && getTarget().contains("&")) {
			int n = 0;
			for (int num : getFinishValuetList()) {
				n += num;
			}
			return n;
		} else {
			return (getFinishValuetList().size() > 0 ? getFinishValuetList().get(0) : 0);
		}
	}

	/**
	 * 获取到完成目标总数
	 */
	@JsonIgnore
	public int getTargetNum() {
		// This mirrors getCompleteNum over the required values: [5,3] gives 8, a single "kill=10"
		// gives 10, and a task with no goals gives 0.
		if (null != getTarget() && getTarget().contains("&")) {
			int n = 0;
			for (int num : getTargetValueList()) {
				n += num;
			}
			return n;
		} else {
			return (getTargetValueList().size() > 0 ? getTargetValueList().get(0) : 0);
		}
	}
}
