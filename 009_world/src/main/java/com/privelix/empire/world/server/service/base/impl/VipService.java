package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.vip.GetVipPrivilegeInfoOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.VIP;
import com.privelix.empire.world.bean.VipRebate;
import com.privelix.empire.world.bean.WebpageRecharge;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IVipService;

import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.VipService")
public class VipService implements IVipService {

	@Override
	public void getVipPrivilegeInfo(GetVipPrivilegeInfoOk response) {
	}

	@Override
	public boolean addVipExp(WorldPlayer player, int value) {
		return false;
	}

	@Override
	public int getVipExp(int playerId) {
		return 0;
	}

	@Override
	public VIP getVip(int vipLevel) {
		return null;
	}

	@Override
	public WebpageRecharge getWebpageRecharge(int playerId) {
		return null;
	}

	@Override
	public void checkVip(WorldPlayer worldPlayer) {
	}

	@Override
	public void pushPlayerVipPrivilegeInfo(WorldPlayer worldPlayer) {
	}

	@Override
	public void checkVipPrivilegeReward(WorldPlayer worldPlayer) {
	}

	@Override
	public void checkVipPrivilegeGift(WorldPlayer worldPlayer) {
	}

	@Override
	public void addPlayerVipRechargeProgress(WorldPlayer worldPlayer, int diamond) {
	}

	@Override
	public void pushPlayerVipRebateInfo(WorldPlayer worldPlayer) {
	}

	@Override
	public void drawPlayerVipRebate(WorldPlayer worldPlayer, int rebateId) {
	}

	@Override
	public VipRebate getVipRebateById(int rebateId) {
		return null;
	}

	@Override
	public void resetWebRechargeCount(WorldPlayer worldPlayer) {
	}

	@Override
	public int checkWebRecharge(Player player) {
		return 0;
	}
}
