package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * Command 0x56 with subtype 0x2e, reporting whether the player can apply to a legion.
 */
public class GetJoinConsortiaStatus extends AbstractData {

	private boolean status;
	private int consortiaId;
	private int chatRoomId;

	/**
	 * 命令<时候能申请军团>86(0x56) 子类(0x2e):46
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public GetJoinConsortiaStatus(int sessionId, int requestId) {
		// This constructor leaves status, consortiaId and chatRoomId at false, 0 and 0 until their
		// setters are called.
		super((byte) 0x56, (byte) 0x2e, sessionId, requestId);
	}

	public GetJoinConsortiaStatus() {
		super((byte) 0x56, (byte) 0x2e);
	}
	
	/**
	 * 命令<时候能申请军团>86(0x56) 子类(0x2e):46
	 * 
	 * @param status
	 * @param consortiaId
	 * @param chatRoomId
	 */
	public GetJoinConsortiaStatus(boolean status, int consortiaId, int chatRoomId) {
		// Unlike the session constructor, this one takes no sessionId or requestId, so those are
		// left to the base class.
		super((byte) 0x56, (byte) 0x2e);
		this.status = status;
		this.consortiaId = consortiaId;
		this.chatRoomId = chatRoomId;
	}
	
	

	/**
	 * 获取 status
	 * 
	 * @return
	 */
	public boolean getStatus() {
		return status;
	}

	/**
	 * 设置 status
	 * 
	 * @param status
	 */
	public void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * 获取 consortiaId
	 * 
	 * @return
	 */
	public int getConsortiaId() {
		return consortiaId;
	}

	/**
	 * 设置 consortiaId
	 * 
	 * @param consortiaId
	 */
	public void setConsortiaId(int consortiaId) {
		this.consortiaId = consortiaId;
	}
	
	
	/**
	 * 获取 chatRoomId
	 * @return
	 */
	public int getChatRoomId() {
		return chatRoomId;
	}
	
	/**
	 * 设置 chatRoomId
	 * @param chatRoomId
	 */
	public void setChatRoomId(int chatRoomId) {
		this.chatRoomId = chatRoomId;
	}
}
