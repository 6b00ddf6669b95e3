package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买道具失败命令数据对象
 * {<p>对象数据表<p>
 * <table border="1" cellpadding="0" cellspacing="0">
 *   <tr>
 *     <td align="center" valign="center"><b>字段</b></td>
 *     <td align="center" valign="center"><b>说明</b></td>
 *     <td align="center" valign="center"><b>数据源</b></td>
 *     <td align="center" valign="center"><b>字段类型</b></td>
 *   </tr>
 *   <tr>
 *     <td align="left" valign="center">key</td>
 *     <td align="left" valign="center">product_idKey值</td>
 *     <td align="left" valign="center">setKey(String)/getKey()</td>
 *     <td align="left" valign="center">String</td>
 *   </tr>
 * </table>
 * }
 */
public class BuyFail extends AbstractData {
	/**
	 * key stays null until setKey is called. No validation or trimming is done here.
	 */
	private String key;
	
	/**
	 * 能使用的构造器
	 * <p>说明: 当知道命令对象的sessionId(登录角色对象Objid)和serial(消息对象Objid)以及获取的消息类型action,使用此构造器
	 */
	public BuyFail(int sessionId, int serial){
		// The code 0x05 in the purchase group 0x4A is used for the buy-failure notice.
		super((byte) 0x4A, (byte) 0x05, sessionId, serial);
	}
	
	/**
	 * 能使用的构造器
	 */
	public BuyFail(){
		// The same codes are used here without the session and serial values.
		super((byte) 0x4A, (byte) 0x05);
	}
	
	/**
	 * 获取product_idKey值<br>
	 * <p>取值范围:String
	 * @return String
	 */
	public String getKey() {
		return key;
	}
	
	/**
	 * 设置product_idKey值<br>
	 * <p>默认值:null
	 * @param vKey product_idKey值
	 */
	public void setKey(String vKey) {
		this.key = vKey;
	}
}
