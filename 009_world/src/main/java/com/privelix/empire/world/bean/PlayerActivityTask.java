/*
 * Holds one player's state for one activity task: its id, a status from the four constants, a
 * progress string and a target string loaded lazily from the cached ActivityTask. The list getters
 * run init on first use. init parses target into condition keys and required values, then reads
 * counts from progress or writes a zero progress string back. getCompleteNum and getTargetNum add
 * up every condition when the target has several, and otherwise use the first one.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩家活动任务信息,要主动传给游户端
 * 基础活动任务信息来自缓存ActivityTask
 */
public class PlayerActivityTask {
    /**
     * 未获得
     **/
    public final static int NEW = 0;
    /**
     * 已获得,未完成
     **/
    public final static int OBTAIN = 1;
    /**
     * 已完成
     */
    public final static int COMPLETE = 2;

    /**
     * 无效
     */
    public final static int INVALID = 3;

    /**
     * 任务id
     */
    private int taskId;
    /**
     * 任务状态
     **/
    private int status;
    /**
     * 任务完成进度,格式: type,type2,...,typeN=num&type,type2=num...
     */
    private String progress;
    /**
     * 任务触发目标<br>
     * 格式:type,type2=num&type,type2=num...<br>
     * 没有目标时为-1
     */
    private String target;
    /**
     * 目标条件列表,由target解析而来
     */
    @JsonIgnore
    private List<String[]> targetList;
    /**
     * 目标条件列表中每个条件对应值
     */
    @JsonIgnore
    private List<Integer> targetValueList;
    /**
     * 玩家当前完成条件数值
     */
    @JsonIgnore
    private List<Integer> finishValueList;

    public PlayerActivityTask() {
    }

    public PlayerActivityTask(int taskId) {
        super();
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Reads the type from the cached ActivityTask on every call. A missing task or a failed lookup
     * returns 0, and the exception is printed.
     */
    public int getType() {
        try {
            ActivityTask task = (ActivityTask) ServiceManager.getManager().getCacheService().getBean(ActivityTask.class, taskId);
            if (null == task) {
                return 0;
            }
            return task.getType();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProgress() {
        // A null progress reads as empty, so the emptiness check in init covers both null and
        // empty.
        return progress == null ? "" : progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * The target is cached once found. While the task is missing or the lookup throws, target
     * stays null and each call looks it up again, and init treats the task as having no
     * conditions.
     */
    public String getTarget() {
        if (null == target) {
            try {
                ActivityTask task = (ActivityTask) ServiceManager.getManager().getCacheService().getBean(ActivityTask.class, taskId);
                if (null != task) {
                    this.target = task.getTarget();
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
        if (null == targetList) {
            // Each list getter runs init when its own list is null. init replaces all three lists,
            // so setting one to null through a setter resets the other two from target and
            // progress.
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
        targetList = new ArrayList<>();
        targetValueList = new ArrayList<>();
        finishValueList = new ArrayList<>();
        // A target of -1, or no target at all, leaves all three lists empty, so both count methods
        // return 0.
        if (null == this.getTarget() || "-1".equals(this.getTarget())) {
            return;
        }
        Map<String, Integer> statusMap = new HashMap<>();
        String[] targers = this.getTarget().split("&");

        for (String targer : targers) {
            String[] tempTargers = targer.split("=");
            if (tempTargers.length != 2) {
                System.out.println("加载任务目标条件出错: " + this.getTarget());
                continue;
            }
            targetList.add(tempTargers[0].split(","));
            // The required value is trimmed, so a target such as a= 10 still parses. The progress
            // counts below are parsed without trimming.
            targetValueList.add(Integer.parseInt(tempTargers[1].trim()));
            finishValueList.add(0);
        }

        if (null != this.getProgress() && !this.getProgress().equals("")) {
            // For example, target a=5&b,c=3 with progress b,c=2 gives finishValueList [0,2]. A
            // progress key that matches no condition is dropped.
            String[] targetStatus = this.getProgress().split("&");
            statusMap.clear();
            for (String ts : targetStatus) {
                String[] temptss = ts.split("=");
                if (temptss.length != 2) {
                    System.out.println("加载任务完成进度出错: " + this.getProgress());
                    continue;
                }
                statusMap.put(temptss[0], Integer.parseInt(temptss[1]));
            }
            for (int i = 0; i < this.getTargetList().size(); i++) {
                // Joins the condition names back together with commas to rebuild the exact key
                // used in progress.
                StringBuffer key = new StringBuffer();
                String[] tempTitles = this.getTargetList().get(i);
                for (int k = 0; k < tempTitles.length; k++) {
                    String strTitle = tempTitles[k];
                    if (k != tempTitles.length - 1) {
                        key.append(strTitle + ",");
                    } else {
                        key.append(strTitle);
                    }
                }
                Integer value = statusMap.get(key.toString());
                getFinishValuetList().set(i, value == null ? 0 : value);
            }
        } else {
            //初始化完成进度
            StringBuffer targetStatus = new StringBuffer();
            // An empty progress is written back with a zero for each condition, for example
            // a=0&b,c=0 for the target above. This happens inside the first list getter call.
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
            this.setProgress(targetStatus.toString());
        }
    }

    @JsonIgnore
    public int getCompleteNum() {
        // An & in target means several conditions, and their counts are summed, so finishValueList
        // [2,1] gives 3. A single condition returns its own count, and no conditions return 0.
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
        // The requirement follows the same rule: target a=5&b,c=3 gives 8, matching the summed
        // count from getCompleteNum.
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
