/*
 * Sends a chat message to the Tuling API as a JSON POST and turns the JSON reply into a
 * TuLingResult. init stores the key once in static fields; chat calls sendMessage, which builds
 * the request from them, then analyzeResult reads code and text and, by code, fills the link, news
 * or cook fields. Without init, chat returns code -1.
 */
package com.norvolix.tuling;

import com.norvolix.tuling.results.TuLingCook;
import com.norvolix.tuling.results.TuLingNews;
import com.norvolix.tuling.results.TuLingResult;
import com.norvolix.tuling.util.PostServer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTuLing {
	/**
	 * 请求成功后的code
	 */
	public static final int TULING_CODE_TEXT = 100000;
	public static final int TULING_CODE_LINK = 200000;
	public static final int TULING_CODE_NEWS = 302000;
	public static final int TULING_CODE_COOK = 308000;
	/**
	 * 请求失败后的code
	 */
	public static final int TULING_ERROR_WRONG_KEY = 40001;
	public static final int TULING_ERROR_NULL_INFO = 40002;
	public static final int TULING_ERROR_NO_AVLIABLE = 40004;
	public static final int TULING_ERROR_WRONG_DATA = 40007;

	/**
	 * Read once when the class loads, so the tuling.server property must be set before first use.
	 */
	private static final String SERVER = System.getProperty("tuling.server", "https://www.tuling123.com/openapi/api");

	private static boolean hasInited = false;
	private static String apiKey = "";
	private static String userID = "";

	/**
	 * Only the first call takes effect; later calls, even with another key, are ignored. The key
	 * also serves as the user id.
	 */
	public static void init(String apiKey) {
		if (hasInited) {
			return;
		}
		MyTuLing.apiKey = apiKey;
		MyTuLing.userID = apiKey;
		MyTuLing.hasInited = true;
	}

	public static boolean hasInited() {
		return hasInited;
	}

	public static String getApiKey() {
		return apiKey;
	}

	public static String getUserID() {
		return userID;
	}

	/**
	 * Never returns null: code -1 for a null or empty reply, code -2 when parsing throws, for
	 * example on a missing field.
	 */
	public static TuLingResult chat(String info) {
		String response = sendMessage(info);

		TuLingResult res = null;

		if (response == null || response.isEmpty()) {
			res = new TuLingResult();
			res.setCode(-1);
			res.setText("是不是忘记初始化key了？");
		}else{
			try {
				res = analyzeResult(response);
			} catch (Exception e) {
				res = new TuLingResult();
				res.setCode(-2);
				res.setText("解析出异常了！");
				e.printStackTrace();
			}
		}
		
		return res;
	}

	private static String sendMessage(String info) {
		if (!hasInited()) {
			return "";
		}

		JSONObject json = new JSONObject();

		json.put("key", getApiKey());
		json.put("info", info);
		json.put("userid", getUserID());

		return PostServer.SendPost(json.toString(), SERVER);
	}

	/**
	 * The org.json getters throw on missing or mistyped fields, which chat turns into code -2. For
	 * TULING_CODE_TEXT and unknown codes, url, news and cooks stay null.
	 */
	private static TuLingResult analyzeResult(String result) {
		TuLingResult tuLingResult = new TuLingResult();

		JSONObject jsonRes = new JSONObject(result);

		tuLingResult.setCode(jsonRes.getInt("code"));
		tuLingResult.setText(jsonRes.getString("text"));

		switch (tuLingResult.getCode()) {
		case TULING_CODE_TEXT:

			break;

		case TULING_CODE_LINK:

			getLinkInfo(jsonRes, tuLingResult);
			break;
		case TULING_CODE_NEWS:

			getNewsInfo(jsonRes, tuLingResult);

			break;
		case TULING_CODE_COOK:

			getCookInfo(jsonRes, tuLingResult);

			break;
		default:
			break;
		}
		return tuLingResult;
	}

	private static void getLinkInfo(JSONObject json, TuLingResult res) {
		
		res.setUrl(json.getString("url"));
	}

	/**
	 * Each entry needs article, source, icon and detailurl strings or the whole parse fails; an
	 * empty list gives an empty news list.
	 */
	private static void getNewsInfo(JSONObject json, TuLingResult res) {
		JSONArray newsList = json.getJSONArray("list");
		List<TuLingNews> tuLingNews = new ArrayList<TuLingNews>();
		for (int i = 0; i < newsList.length(); i++) {
			JSONObject news = newsList.getJSONObject(i);
			tuLingNews.add(new TuLingNews(news.getString("article"), news
					.getString("source"), news.getString("icon"), news
					.getString("detailurl")));
		}
		res.setNews(tuLingNews);
	}

	/**
	 * Same rules as getNewsInfo, with name, icon, info and detailurl.
	 */
	private static void getCookInfo(JSONObject json, TuLingResult res) {
		JSONArray cooks = json.getJSONArray("list");

		List<TuLingCook> tuLingCooks = new ArrayList<TuLingCook>();
		for (int i = 0; i < cooks.length(); i++) {
			JSONObject cook = cooks.getJSONObject(i);
			tuLingCooks.add(new TuLingCook(cook.getString("name"), cook
					.getString("icon"), cook.getString("info"), cook
					.getString("detailurl")));
		}

		res.setCooks(tuLingCooks);
	}
	
	/**
	 * Encodes a sample string with the default charset and decodes it as UTF-8; true only when the
	 * text comes back unchanged.
	 */
	public static boolean isUtf8(){
		String content = "中文测试";
		try {
			if(content.equals(new String(content.getBytes(), "utf-8"))){
				return true;
			}else{
				return false;
			}
		} catch (UnsupportedEncodingException e) {
			return false;
		}
		
	}

}
