/*
 * Carries only leaveNum, under byte codes 98 and 32, the code after BuyChallengeNum's 31. The
 * accessors come before the constructors, and this order has no effect.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买挑战次数成功
 *  
 */
public class BuyChallengeNumOk extends AbstractData {
	
    private int leaveNum;

	public int getLeaveNum() {
		return leaveNum;
	}

	public void setLeaveNum(int leaveNum) {
		this.leaveNum = leaveNum;
	}

	public BuyChallengeNumOk()    
    {
        super((byte) 98, (byte) 32);
    }
	
    public BuyChallengeNumOk( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 32, sessionId, serialNum );
    }
 
}
