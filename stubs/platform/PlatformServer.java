/*
 * Plain stand-in of the game's platform server (its own server, which can't be had here), for
 * the tests and the start: the config switch, notices, register, login and rank. It listens on
 * 127.0.0.1 at a free port and points the JVM's proxy setting (http.proxyHost, http.proxyPort) at
 * itself, so the requests the code sends to its server host come here and are answered by their
 * path, from the request and from platform.properties beside this file.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer implements HttpHandler {

	/** config.GAMEID (the config switch's reply) and rank.TYPE (name:score,...). */
	public final Properties data = new Properties();

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final List<JSONObject> notices = new ArrayList<JSONObject>();
	private final HttpServer server;

	private PlatformServer() throws IOException {
		try (InputStreamReader reader = new InputStreamReader(
				new FileInputStream("stubs/platform/platform.properties"), StandardCharsets.UTF_8)) {
			data.load(reader);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public static PlatformServer start() throws IOException {
		PlatformServer platform = new PlatformServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(platform.server.getAddress().getPort()));
		return platform;
	}

	public void stop() {
		server.stop(0);
	}

	/** Publishes a notice now: polls whose last time is older get it. */
	public synchronized void publishNotice(String text) throws JSONException {
		notices.add(new JSONObject().put("time", System.currentTimeMillis()).put("notice", text));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
		params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		int status = 200;
		String reply;
		try {
			if (path.endsWith("/config.d")) {
				reply = data.getProperty("config." + params.get("gameId"), "1");
			} else if (path.endsWith("/logPc.d") && "splitData".equals(params.get("a"))) {
				reply = register(params.get("data").split("\\|")).toString();
			} else if (path.endsWith("/sns.d")) {
				JSONObject request = new JSONObject(params.get("jsonData"));
				if (request.has("password")) {
					reply = login(request).toString();
				} else if (request.has("rankType")) {
					reply = rank(request).toString();
				} else {
					reply = notice(request.getLong("lastTime")).toString();
				}
			} else {
				status = 404;
				reply = "not found";
			}
		} catch (RuntimeException | JSONException e) {
			status = 400;
			reply = "bad request: " + e;
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** data: account|nickname|password|sex */
	private synchronized JSONObject register(String[] fields) throws JSONException {
		if (passwords.containsKey(fields[0])) {
			return result(1, "账号已存在");
		}
		passwords.put(fields[0], fields[2]);
		return result(0, "注册成功");
	}

	private synchronized JSONObject login(JSONObject request) throws JSONException {
		String password = passwords.get(request.getString("account"));
		if (password != null && password.equals(request.getString("password"))) {
			return result(0, "登录成功");
		}
		return result(1, "账号或密码错误");
	}

	private JSONObject rank(JSONObject request) throws JSONException {
		List<String[]> entries = new ArrayList<String[]>();
		for (String entry : data.getProperty("rank." + request.getInt("rankType"), "").split(",")) {
			if (entry.length() > 0) {
				entries.add(entry.split(":"));
			}
		}
		entries.sort((a, b) -> Long.compare(Long.parseLong(b[1]), Long.parseLong(a[1])));
		int offset = request.getInt("offset");
		int pageSize = request.getInt("pageSize");
		JSONArray list = new JSONArray();
		for (int i = offset; i < Math.min(entries.size(), offset + pageSize); i++) {
			list.put(new JSONObject().put("rank", i + 1).put("name", entries.get(i)[0])
					.put("score", Long.parseLong(entries.get(i)[1])));
		}
		return new JSONObject().put("pageCount", (entries.size() + pageSize - 1) / pageSize).put("list", list);
	}

	/** The first notice published after lastTime, or an empty reply. */
	private synchronized JSONObject notice(long lastTime) throws JSONException {
		for (JSONObject notice : notices) {
			if (notice.getLong("time") > lastTime) {
				return notice;
			}
		}
		return new JSONObject();
	}

	private static JSONObject result(int result, String message) throws JSONException {
		return new JSONObject().put("result", result).put("message", message);
	}

	private static Map<String, String> parseForm(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && form.length() > 0) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

}
