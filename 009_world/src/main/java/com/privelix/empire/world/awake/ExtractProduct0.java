/*
 * One weighted product choice: the item id, a weight and the minimum and maximum amounts. Nothing
 * here checks that minNum is at most maxNum.
 */
package com.privelix.empire.world.awake;

public class ExtractProduct0 {

	private int weight;
	private int productItemId;
	private int minNum;
	private int maxNum;

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getProductItemId() {
		return productItemId;
	}

	public void setProductItemId(int productItemId) {
		this.productItemId = productItemId;
	}

	public int getMinNum() {
		return minNum;
	}

	public void setMinNum(int minNum) {
		this.minNum = minNum;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	/**
	 * The parameter order runs maxNum, minNum, productItemId, weight, the reverse of the field
	 * order, so callers pass the maximum first.
	 */
	public static ExtractProduct0 valueOf(int maxNum, int minNum, int productItemId, int weight) {
		ExtractProduct0 product = new ExtractProduct0();
		product.maxNum = maxNum;
		product.minNum = minNum;
		product.productItemId = productItemId;
		product.weight = weight;
		return product;
	}
}
