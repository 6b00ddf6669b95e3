/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: MINA encoder of
 * the server-to-server frame, an int length followed by the message's bytes (ProtocolManager).
 */
package com.privelix.protocol.s2s;

import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.Segment;
import com.privelix.protocol.data.AbstractData;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class S2SEncoder extends ProtocolEncoderAdapter {

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
		byte[] bytes = message instanceof Segment ? ((Segment) message).getByteArray()
				: ProtocolManager.makeSegment((AbstractData) message).getByteArray();
		IoBuffer buffer = IoBuffer.allocate(bytes.length + 4);
		buffer.putInt(bytes.length);
		buffer.put(bytes);
		buffer.flip();
		out.write(buffer);
	}
}
