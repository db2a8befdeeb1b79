// A plain stand-in for the chat-robot API server that MyTuLing.SERVER names; not a chat robot.
// Run: java -cp 'target/dependency/*' stubs/TuLingServer.java <port> <apiKey>
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers each request on one local path by checking the key and matching keywords in info, rather
 * than generating chat replies as the real service does.
 */
public class TuLingServer {

	public static void main(String[] args) throws Exception {
		String apiKey = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/openapi/api", exchange -> {
			JSONObject req = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = answer(req, apiKey).toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("listening on 127.0.0.1:" + args[0] + "/openapi/api");
	}

	private static JSONObject answer(JSONObject req, String apiKey) {
		String info = req.optString("info");
		JSONObject res = new JSONObject();
		if (!apiKey.equals(req.optString("key"))) {
			return res.put("code", 40001).put("text", "key不对：" + req.optString("key"));
		}
		if (info.isEmpty()) {
			return res.put("code", 40002).put("text", "请求内容为空");
		}
		String link = "http://127.0.0.1/search?q=" + URLEncoder.encode(info, StandardCharsets.UTF_8);
		if (info.contains("新闻")) {
			return res.put("code", 302000).put("text", "这是" + info).put("list", list(info, link, "article", "source"));
		}
		if (info.contains("菜谱")) {
			return res.put("code", 308000).put("text", "这是" + info).put("list", list(info, link, "name", "info"));
		}
		if (info.contains("图片")) {
			return res.put("code", 200000).put("text", "这是" + info).put("url", link);
		}
		// Any other text is echoed back, where the real service would give a robot reply.
		return res.put("code", 100000).put("text", "你说：" + info);
	}

	// 两条结果：每个text字段取自info，icon与detailurl取自link
	private static JSONArray list(String info, String link, String... textKeys) {
		JSONArray list = new JSONArray();
		for (int i = 1; i <= 2; i++) {
			JSONObject item = new JSONObject().put("icon", link + "&icon=" + i).put("detailurl", link + "&item=" + i);
			for (String key : textKeys) {
				item.put(key, key + i + "：" + info);
			}
			list.put(item);
		}
		return list;
	}

}
