/*
 * Carries one itemId under the byte pair (96, 20). The two-argument constructor forwards sessionId
 * and serialNumber to AbstractData unchanged.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

	/**
	 * 购买宠物
	 * 
	 * **/
	public class PurchasePet extends AbstractData{
		
		private int itemId;
		
		public PurchasePet(int sessionId,int serialNumber) {
			super((byte)96, (byte)20, sessionId, serialNumber);
		}
		
		public PurchasePet() {
			super((byte)96, (byte) 20);
		}

		public int getItemId() {
			return itemId;
		}

		public void setItemId(int itemId) {
			this.itemId = itemId;
		}
	}
