package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

/**
 * Query for resources. The type byte 11 matches hex 8B in the comment below.
 */
public class GetResource extends AbstractData{
	/**
	 * 查询资源<br/>
	 * 协议号:8B <br/>
	 * */
	//资源类型
	private int resourceType;
	//上次更新时间
	private String lastUpdateTime;
	
	public GetResource(int serial,int version) {
		super((byte) 80,(byte) 11,serial,version);
		
	}

	public GetResource() {
		super((byte) 80,(byte) 11);
	}
	
	/**
	 * @return the resourceType
	 */
	public int getResourceType() {
		return resourceType;
	}

	/**
	 * @param resourceType the resourceType to set
	 */
	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * @return the lastUpdateTime
	 */
	public String getLastUpdateTime() {
		// This is kept as a String and is not parsed here, so its format is set by whoever reads
		// it.
		return lastUpdateTime;
	}

	/**
	 * @param lastUpdateTime the lastUpdateTime to set
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
