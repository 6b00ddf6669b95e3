/*
 * Payload-free message using 127 for both AbstractData codes; the no-argument constructor omits
 * from and to.
 */
package com.privelix.empire.protocol.data.cerror;

import com.privelix.protocol.data.AbstractData;

public class ProtocolError extends AbstractData{
	
	public ProtocolError(int from,int to)
	{
		super((byte) 127, (byte) 127, from, to);
	}
	
	public ProtocolError()
	{
		super((byte) 127, (byte) 127);
	}
}
