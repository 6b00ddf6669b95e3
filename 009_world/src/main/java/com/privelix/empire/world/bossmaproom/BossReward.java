package com.privelix.empire.world.bossmaproom;

public class BossReward {

	private int itemId;
	private int itemCount;
	private int flopRebate;
	private int[] playerList;
	private int[] serverList;
	private int mapId;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getFlopRebate() {
		return flopRebate;
	}

	public void setFlopRebate(int flopRebate) {
		this.flopRebate = flopRebate;
	}

	public int[] getPlayerList() {
		return playerList;
	}

	public void setPlayerList(int[] playerList) {
		this.playerList = playerList;
	}

	public int[] getServerList() {
		return serverList;
	}

	public void setServerList(int[] serverList) {
		this.serverList = serverList;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
