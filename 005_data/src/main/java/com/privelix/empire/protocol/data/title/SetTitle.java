/*
 * Carries one title id as an int, set through setId after construction. Both constructors pass the
 * byte pair 22 and 4 to the base class.
 */
package com.privelix.empire.protocol.data.title;

import com.privelix.protocol.data.AbstractData;

public class SetTitle extends AbstractData {

	//称号id
	private int id;

	public SetTitle(int sessionId,int serial) {
		super((byte) 22, (byte) 4, sessionId,serial);
	}
	
	public SetTitle() {
		super((byte) 22, (byte) 4);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	

}
