/*
 * Carries one parsed Tuling reply: MyTuLing.chat sets code and text on every path, while url, news
 * and cooks are filled only for the link, news and cook codes and otherwise stay null.
 */
package com.norvolix.tuling.results;

import java.util.List;

public class TuLingResult {
	// 状态码
	private int code;
	// 结果值
	private String text;

	private String url;

	/**
	 * Null unless the code was TULING_CODE_NEWS; may be empty.
	 */
	private List<TuLingNews> news;

	private List<TuLingCook> cooks;

	public TuLingResult() {
	}

	public TuLingResult(int code, String text, String url, List<TuLingNews> news,
			List<TuLingCook> cooks) {
		this.code = code;
		this.text = text;
		this.url = url;
		this.news = news;
		this.cooks = cooks;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<TuLingNews> getNews() {
		return news;
	}

	public void setNews(List<TuLingNews> news) {
		this.news = news;
	}

	public List<TuLingCook> getCooks() {
		return cooks;
	}

	public void setCooks(List<TuLingCook> cooks) {
		this.cooks = cooks;
	}

}
