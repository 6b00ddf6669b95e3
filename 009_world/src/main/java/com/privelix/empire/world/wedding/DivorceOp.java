/*
 * Holds one divorce request as plain int fields (a status code, the kind of divorce, and two child
 * ids), set and read only through getters and setters with no checks. A zero selectChildId means
 * no child was assigned, and actionType 0 means the divorce is by agreement.
 */
package com.privelix.empire.world.wedding;

/**
 * 离婚操作信息类
 *
 */
public class DivorceOp {
	
    private int status; // 状态 0:等待同意  1:同意 2:拒绝  3：其中一个不在线   
    /**
     * 0协议离婚, 1:男方单方强制， 2女方单方强制
     */
    private int actionType;
	private int selectChildId; //当选择分配子女时，子女的ID，没有分配则为0
	private int childId; //子女的ID

	
	//Getter And Setter
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSelectChildId() {
		return selectChildId;
	}

	public void setSelectChildId(int selectChildId) {
		this.selectChildId = selectChildId;
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
	

}
