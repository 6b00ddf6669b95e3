/*
 * Carries two arrays, vip levels and privilege descriptions, under the code pair 52 and 0x08. No
 * method ties their lengths together, so a caller pairing them by index must set both with the
 * same length.
 */
package com.privelix.empire.protocol.data.vip;

import com.privelix.protocol.data.AbstractData;

public class GetVipPrivilegeInfoOk extends AbstractData {
	/** vip等级 **/
	private int vipLevel[];
	/**vip特权描述 **/
	private String privilegeDesc[];

	public GetVipPrivilegeInfoOk(int sessionId, int serial) {
		super((byte) 52, (byte)0x08, sessionId, serial);
	}

	public GetVipPrivilegeInfoOk() {
		super((byte) 52, (byte)0x08);
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String[] getPrivilegeDesc() {
		return privilegeDesc;
	}

	public void setPrivilegeDesc(String[] privilegeDesc) {
		this.privilegeDesc = privilegeDesc;
	}
}
