/*
 * Tracks one player's progress on an activity task. The target string has the form "a,b=5&c=3",
 * and the progress string has the same keys with counts done. init parses the target into three
 * parallel lists: key parts, target values and finished values. It reads the finished values from
 * progress, or writes a zeroed progress string when there is none. The three parsed lists are
 * excluded from JSON and rebuilt the first time one of them is read.
 */
package com.privelix.empire.world.task;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.bean.ActivityTask;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommonPlayerTask {

	public static final int NEW = 0;
	public static final int OBTAIN = 1;
	public static final int COMPLETE = 2;
	public static final int INVALID = 3;
	// 任务Id
	private int taskId;
	private int status;
	private String progress;
	private String target;

	@JsonIgnore
	private List<String[]> targetList;
	@JsonIgnore
	private List<Integer> targetValueList;
	@JsonIgnore
	private List<Integer> finishValueList;

	public CommonPlayerTask() {
	}

	public CommonPlayerTask(int taskId) {
		this.taskId = taskId;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	/**
	 * Looks the task config up in the cache on every call. It returns 0 if the config is missing
	 * or if the lookup throws.
	 */
	public int getType() {
		try {
			ActivityTask at = (ActivityTask) ServiceManager.getManager().getCacheService()
				.getBean(ActivityTask.class, taskId);
			if (null == at) {
				return 0;
			}
			return at.getType();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getProgress() {
		// A null progress reads as empty, so init treats unset and empty progress the same way.
		return progress == null ? "" : progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * The target is loaded from the config once and then cached. If the config is missing the
	 * field stays null, and the lookup is retried on each call.
	 */
	public String getTarget() {
		if (null == target) {
			try {
				ActivityTask at = (ActivityTask) ServiceManager.getManager().getCacheService()
					.getBean(ActivityTask.class, taskId);
				if (null != at) {
					target = at.getTarget();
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

	@JsonIgnore
	public List<String[]> getTargetList() {
		// Reading any of the three lists while it is null rebuilds all three, which replaces lists
		// that were set through the setters.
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
		targetList = new ArrayList<String[]>();
		targetValueList = new ArrayList<Integer>();
		finishValueList = new ArrayList<Integer>();
		if (null == getTarget() || "-1".equals(getTarget())) {
			return;
		}
		Map<String, Integer> statusMap = new HashMap<String, Integer>();
		String[] targers = getTarget().split("&");
		for (String targer : targers) {
			String[] tempTargers = targer.split("=");
			// A pair without exactly one "=" is printed and skipped. A non-numeric value throws
			// NumberFormatException and leaves the lists partly filled.
			if (tempTargers.length != 2) {
				System.out.println("加载任务目标条件出错: " + getTarget());
				continue;
			}
			targetList.add(tempTargers[0].split(","));
			targetValueList.add(Integer.parseInt(tempTargers[1].trim()));
			finishValueList.add(0);
		}
		if (null != getProgress() && !getProgress().equals("")) {
			String[] targetStatus = getProgress().split("&");
			statusMap.clear();
			for (String ts : targetStatus) {
				String[] temptss = ts.split("=");
				if (temptss.length != 2) {
					System.out.println("加载任务完成进度出错: " + getProgress());
					continue;
				}
				// Progress values are parsed without trim, so spaces around a number throw
				// NumberFormatException.
				statusMap.put(temptss[0], Integer.parseInt(temptss[1]));
			}
			// The lists are non-null by now, so these getters return them directly and do not
			// re-enter init.
			for (int i = 0; i < getTargetList().size(); i++) {
				StringBuffer key = new StringBuffer();
				String[] tempTitles = getTargetList().get(i);
				// The key parts are joined back with commas so they match the progress keys, for
				// example ["a","b"] becomes "a,b".
				for (int k = 0; k < tempTitles.length; k++) {
					String strTitle = tempTitles[k];
					if (k != tempTitles.length - 1) {
						key.append(strTitle + ",");
					} else {
						key.append(strTitle);
					}
				}
				Integer value = statusMap.get(key.toString());
				// Target keys missing from progress count as 0, and progress keys that match no
				// target are ignored.
				getFinishValuetList().set(i, value == null ? 0 : value);
			}
		} else {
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
	 * 获取当前任务的完成度
	 */
	@JsonIgnore
	public int getCompleteNum() {
		// A target with several parts returns the sum of the finished values, so [2,1] gives 3. A
		// single-part target returns its only value, or 0 when the list is empty.
		if (null != getTarget() && getTarget().contains("&")) {
			int n = 0;
			for (int num : getFinishValuetList()) {
				n += num;
			}

			return n;
		} else {
			return getFinishValuetList().size() > 0 ? getFinishValuetList().get(0) : 0;
		}
	}

	@JsonIgnore
	public int getTargetNum() {
		// Same rule as getCompleteNum, applied to target values: [5,3] gives 8, and a single part
		// gives its own value.
		if (null != getTarget() && getTarget().contains("&")) {
			int n = 0;
			for (int num : getTargetValueList()) {
				n += num;
			}
			return n;
		} else {
			return getTargetValueList().size() > 0 ? getTargetValueList().get(0) : 0;
		}
	}
}
