/*
 * Tests MyTuLing against a local HTTP server started once for the class. The server records each
 * request body and answers with a canned reply. Tests share MyTuLing's static state, so the key
 * set by b_ stays in use for every later test.
 */
package com.norvolix.tuling;

import static org.junit.Assert.*;

import com.norvolix.tuling.results.TuLingCook;
import com.norvolix.tuling.results.TuLingResult;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * 经由真实HTTP调用MyTuLing；方法按名称顺序执行，a_在init之前
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyTuLingTest {
	/**
	 * The fake server writes this back with single quotes turned into double quotes, so tests can
	 * write JSON inside Java strings without escaping.
	 */
	private static String reply = "";
	/**
	 * Last request body the server received; it stays null until MyTuLing actually sends
	 * something, which a_ relies on.
	 */
	private static String request;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and the property set below points at it before
		// any test method runs.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/openapi/api", exchange -> {
			request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Length 0 means the body is streamed, so a reply of any length, including none, can
			// follow.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(reply.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		server.start();
		System.setProperty("tuling.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/openapi/api");
	}

	private static TuLingResult chat(String json) {
		reply = json;
		return MyTuLing.chat("你好");
	}

	private static void assertOnly(int code, String text, TuLingResult res) {
		// Joining the five getters requires url, news and cooks all to be null, e.g. code 100000
		// with text 你好呀 must give 100000你好呀nullnullnull.
		assertEquals(code + text + "nullnullnull", res.getCode() + res.getText() + res.getUrl() + res.getNews() + res.getCooks());
	}

	@Test
	public void a_chatBeforeInitSendsNothing() {
		assertEquals(-1, chat("{'code':100000,'text':'t'}").getCode());
		assertNull(request);
	}

	@Test
	public void b_initKeepsFirstKeyAsKeyAndUserId() {
		MyTuLing.init("first");
		// The second init must be ignored, and the key must also be sent as userid.
		MyTuLing.init("second");
		chat("{'code':100000,'text':'t'}");
		JSONObject sent = new JSONObject(request);
		assertEquals("first first 你好", sent.get("key") + " " + sent.get("userid") + " " + sent.get("info"));
	}

	@Test
	public void c_textReply() {
		assertOnly(MyTuLing.TULING_CODE_TEXT, "你好呀", chat("{'code':100000,'text':'你好呀'}"));
	}

	@Test
	public void d_linkReply() {
		assertEquals("http://a/b", chat("{'code':200000,'text':'t','url':'http://a/b'}").getUrl());
	}

	@Test
	public void e_newsReply() {
		TuLingResult res = chat("{'code':302000,'text':'t','list':[{'article':'a1','source':'s1','icon':'i1','detailurl':'d1'},"
				+ "{'article':'a2','source':'s2','icon':'i2','detailurl':'d2'}]}");
		assertEquals(2, res.getNews().size());
		assertEquals("标题：a1\n来源：s1\n图片：i1\n链接：d1\n标题：a2\n来源：s2\n图片：i2\n链接：d2\n", res.getNews().get(0) + "" + res.getNews().get(1));
	}

	@Test
	public void f_cookReply() {
		TuLingResult res = chat("{'code':308000,'text':'t','list':[{'name':'n1','icon':'i1','info':'f1','detailurl':'d1'},"
				+ "{'name':'n2','icon':'i2','info':'f2','detailurl':'d2'}]}");
		String cooks = "";
		for (TuLingCook cook : res.getCooks()) {
			cooks += cook.name + " " + cook.icon + " " + cook.info + " " + cook.detailUrl + ";";
		}
		assertEquals("n1 i1 f1 d1;n2 i2 f2 d2;", cooks);
	}

	@Test
	public void g_errorCodePassesThrough() {
		assertOnly(MyTuLing.TULING_ERROR_WRONG_KEY, "key不对", chat("{'code':40001,'text':'key不对'}"));
	}

	@Test
	public void h_faultyReplies() {
		assertEquals(-2, chat("not json").getCode());
		assertEquals(-2, chat("{'text':'t'}").getCode());
		// A news item lacking detailurl makes the whole reply faulty (-2), while an empty body
		// gives -1, the same as a chat before init.
		assertEquals(-2, chat("{'code':302000,'text':'t','list':[{'article':'a','source':'s','icon':'i'}]}").getCode());
		assertEquals(-1, chat("").getCode());
	}

	@Test
	public void i_isUtf8FollowsPlatformCharset() {
		assertEquals(Charset.defaultCharset().equals(StandardCharsets.UTF_8), MyTuLing.isUtf8());
	}

}
