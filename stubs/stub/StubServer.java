/*
 * Stand-in for the app's server, for tests and the start runner: a small JDK HTTP server. A path
 * /NAME answers with the rows of the tab-separated table stubs/NAME.tsv (first line: the column
 * names) as a JSON array of objects, keeping the rows that match every query parameter naming a
 * column; /img/FILE serves stubs/img/FILE. A logo column's file name is sent as an absolute URL
 * on this server and an empty cell is left out. The users table stands in for the sign-in service.
 */
package stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

	/** Starts the server on a free port of this machine, serving the tables in dir. */
	public static HttpServer start(final File dir) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String base = baseUrl(server);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring(1);
				File file = new File(dir, name.startsWith("img/") ? name : name + ".tsv");
				byte[] body = !file.isFile() ? new byte[0] : name.startsWith("img/") ? Files.readAllBytes(file.toPath())
						: rows(file, exchange.getRequestURI(), base).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** The server's base URL, ending with '/'. */
	public static String baseUrl(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private static String rows(File table, URI uri, String base) throws IOException {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
		List<String> columns = Arrays.asList(lines.get(0).split("\t"));
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		next: for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split("\t", -1);
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < columns.size(); i++) {
				row.put(columns.get(i), i < cells.length ? cells[i] : "");
			}
			for (Map.Entry<String, String> param : query.entrySet()) {
				if (row.containsKey(param.getKey()) && !param.getValue().equals(row.get(param.getKey()))) {
					continue next;
				}
			}
			if (row.containsKey("logo") && !row.get("logo").isEmpty()) {
				row.put("logo", base + "img/" + row.get("logo"));
			}
			row.values().removeAll(Collections.singleton(""));
			result.add(row);
		}
		return new Gson().toJson(result);
	}
}
