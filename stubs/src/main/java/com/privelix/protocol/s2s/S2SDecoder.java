/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: MINA decoder of
 * the server-to-server frame; each whole frame is passed on as a Segment.
 */
package com.privelix.protocol.s2s;

import com.privelix.protocol.Segment;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class S2SDecoder extends CumulativeProtocolDecoder {

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		if (!in.prefixedDataAvailable(4, Integer.MAX_VALUE)) {
			return false;
		}
		byte[] bytes = new byte[in.getInt()];
		in.get(bytes);
		out.write(new Segment(bytes));
		return true;
	}
}
