/*
 * Small string tests and the one HTTP reader the screens use: a GET on the configured server whose
 * JSON array Gson parses into a list.
 */
package tsou.lib.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import tsou.lib.config.TsouConfig;

public class HelpClass {

	/** Whether value equals one of the others. */
	public static boolean isEqual(String value, String... others) {
		for (String other : others) {
			// A null value never matches, and every entry of others must be non-null.
			if (other.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * Reads one of the server's tables: params are name, value pairs that the rows must match.
	 */
	public static <T> List<T> getServerList(String table, Class<T[]> type, String... params) throws IOException {
		StringBuilder url = new StringBuilder(TsouConfig.SERVER_URL).append(table).append('?');
		// With params ("name", "a b", "x") the query is user?name=a+b&: values are URL-encoded,
		// the unpaired x is dropped and a trailing & always stays.
		for (int i = 0; i + 1 < params.length; i += 2) {
			url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		try {
			// The fixed-size list from Arrays.asList is copied into an ArrayList so that callers
			// may change it.
			return new ArrayList<T>(Arrays.asList(new Gson().fromJson(new InputStreamReader(conn.getInputStream(), "UTF-8"), type)));
		} finally {
			conn.disconnect();
		}
	}
}
