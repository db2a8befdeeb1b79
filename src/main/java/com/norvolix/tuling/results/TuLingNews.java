/*
 * Holds one news item from a Tuling news reply, built by MyTuLing from the article, source, icon
 * and detailurl fields; toString prints them as labelled lines.
 */
package com.norvolix.tuling.results;

/**
 * 新闻
 */
public class TuLingNews {
	public String article;
	public String source;
	public String icon;
	public String detailUrl;

	public TuLingNews(String article, String source, String icon,
			String detailUrl) {
		this.article = article;
		this.source = source;
		this.icon = icon;
		this.detailUrl = detailUrl;
	}

	public TuLingNews() {
	}

	@Override
	public String toString() {
		return "标题：" + article + "\n来源：" + source + "\n图片：" + icon + "\n链接："
				+ detailUrl + "\n";
	}

}
