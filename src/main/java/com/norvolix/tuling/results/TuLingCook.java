/*
 * Holds one recipe entry of a reply: dish name, picture, preparation text and detail link.
 */
package com.norvolix.tuling.results;

/**
 * 菜谱
 */
public class TuLingCook {
	public String name;
	public String icon;
	public String info;
	public String detailUrl;

	public TuLingCook(String name, String icon, String info, String detailUrl) {
		this.name = name;
		this.icon = icon;
		this.info = info;
		this.detailUrl = detailUrl;
	}

}
