package com.privelix.empire.world.common.util;

/**
* <p>Description: 平台ChannelID </p>
*/
public class ChannelID {
}
