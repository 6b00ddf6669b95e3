/*
 * Guild message with code pair 32/109 that pairs one int post with an array of ids. The array is
 * kept by reference and is null until set.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class ChangeMemberPost extends AbstractData {
	private int post;
	private int[] id;

	public ChangeMemberPost(int sessionId, int serial) {
		super((byte) 32, (byte) 109, sessionId, serial);
	}

	public ChangeMemberPost() {
		super((byte) 32, (byte) 109);
	}

	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}
}
