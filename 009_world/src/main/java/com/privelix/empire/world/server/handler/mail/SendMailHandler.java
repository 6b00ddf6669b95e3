/*
 * Handles the send-mail request with an empty handle method, so it sends no reply and changes no
 * state.
 */
package com.privelix.empire.world.server.handler.mail;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 发送邮件
 */
public class SendMailHandler implements IDataHandler {

    private Logger log = Logger.getLogger(SendMailHandler.class);// 日志

    @Override
    public void handle(AbstractData data) throws Exception {
    }
}
