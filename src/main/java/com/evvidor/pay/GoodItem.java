/*
 * A billable item: its name, its price in yuan as a float, and a description, all in public
 * mutable fields.
 */
package com.evvidor.pay;

/**计费商品：名称、价格(元)、描述*/
public class GoodItem {
	public String name;
	public float money;
	public String desc;

	public GoodItem(String name, float money, String desc) {
		this.name = name;
		this.money = money;
		this.desc = desc;
	}
}
