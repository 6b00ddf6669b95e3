package com.privelix.empire.protocol.data.props;

import com.privelix.protocol.data.AbstractData;

/**
 * 通知客户端增加道具命令数据对象
 * {<p>对象数据表<p>
 * <table border="1" cellpadding="0" cellspacing="0">
 *   <tr>
 *     <td align="center" valign="center"><b>字段</b></td>
 *     <td align="center" valign="center"><b>说明</b></td>
 *     <td align="center" valign="center"><b>数据源</b></td>
 *     <td align="center" valign="center"><b>字段类型</b></td>
 *   </tr>
 *   <tr>
 *     <td align="left" valign="center">catchId</td>
 *     <td align="left" valign="center">CatchId数组</td>
 *     <td align="left" valign="center">setCatchId(int[])/getCatchId()</td>
 *     <td align="left" valign="center">int[]</td>
 *   </tr>
 *   <tr>
 *     <td align="left" valign="center">propsId</td>
 *     <td align="left" valign="center">道具Id数组</td>
 *     <td align="left" valign="center">setPropsId(int[])/getPropsId()</td>
 *     <td align="left" valign="center">int[]</td>
 *   </tr>
 * </table>
 * }
 */
public class SendPropsList extends AbstractData {
	/**
	 * The two arrays stay null until they are set. Nothing here checks that catchId and propsId
	 * have the same length.
	 */
	private int[] catchId;
	private int[] propsId;
	
	/**
	 * 能使用的构造器
	 * <p>说明: 当知道命令对象的sessionId(登录角色对象Objid)和serial(消息对象Objid)以及获取的消息类型action,使用此构造器
	 */
	public SendPropsList(int sessionId, int serial){
		// This uses group 0x40, not the purchase group 0x4A, and takes int session and serial
		// values, while the pray messages take bytes.
		super((byte) 0x40, (byte) 0x03, sessionId, serial);
	}
	
	/**
	 * 能使用的构造器
	 */
	public SendPropsList(){
		// The default constructor uses the same codes but sets no session and no serial.
		super((byte) 0x40, (byte) 0x03);
	}
	
	/**
	 * 获取CatchId数组
	 * <p>说明: 1维整数数组
	 * <p>取值范围:1维整数数组
	 * @return 1维整数数组
	 */
	public int[] getCatchId() {
		return catchId;
	}
	
	/**
	 * 设置CatchId数组<br>
	 * <p>取值范围:1维整数数组
	 * <p>默认值:null
	 * @param catchId 1维整数数组
	 */
	public void setCatchId(int[] catchId) {
		this.catchId = catchId;
	}
	
	/**
	 * 获取道具Id数组<br>
	 * <p>说明: 1维整数数组
	 * <p>取值范围:1维整数数组
	 * @return 1维整数数组
	 */
	public int[] getPropsId() {
		return propsId;
	}
	
	/**
	 * 设置道具Id数组<br>
	 * <p>取值范围:1维整数数组
	 * <p>默认值:null
	 * @param propsId 1维整数数组
	 */
	public void setPropsId(int[] propsId) {
		this.propsId = propsId;
	}
	
	

}
