package com.privelix.empire.world.common.util;

/**
 * 解析 "[a,b,c,d&...]" 得到的一组参数 (见 ServiceUtils.parseParamValue)
 */
public class ParamValue {
	/**
	 * Params the input does not give stay 0, so a 0 cannot be told apart from a missing value.
	 */
	private int param1;
	private int param2;
	private int param3;
	private int param4;

	public int getParam1() {
		return param1;
	}

	public void setParam1(int param1) {
		this.param1 = param1;
	}

	public int getParam2() {
		return param2;
	}

	public void setParam2(int param2) {
		this.param2 = param2;
	}

	public int getParam3() {
		return param3;
	}

	public void setParam3(int param3) {
		this.param3 = param3;
	}

	public int getParam4() {
		return param4;
	}

	public void setParam4(int param4) {
		this.param4 = param4;
	}
}
