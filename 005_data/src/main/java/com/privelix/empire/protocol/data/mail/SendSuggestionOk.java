/*
 * Fieldless reply tagged 38 and 15, one above the SendSuggestion request's second byte of 14.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/** 
* 回复发送建议成功 
*/

public class SendSuggestionOk extends AbstractData {
    public SendSuggestionOk(int iSerial, int iNdx) {
        super((byte) 38, (byte) 15, iSerial, iNdx);
    }

    public SendSuggestionOk() {
        super((byte) 38, (byte) 15);
    }
}
