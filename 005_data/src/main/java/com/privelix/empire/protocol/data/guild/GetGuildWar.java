/*
 * Holds no data beyond the bytes 0x20 and 0x31 that both constructors pass up to AbstractData.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/** 请求公会战数据 无参数 */
public class GetGuildWar extends AbstractData{

    public GetGuildWar(int sessionId, int serial) {
	super((byte) 0x20, (byte) 0x31, sessionId, serial);
    }

    public GetGuildWar() {
	super((byte) 0x20, (byte) 0x31);
    }

}
