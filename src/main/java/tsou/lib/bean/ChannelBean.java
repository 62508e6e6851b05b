/*
 * One row of the server's channel table, filled by Gson from JSON keys matching the field names;
 * it has only getters.
 */
package tsou.lib.bean;

/**
 * A channel of the app, as the server lists it.
 */
public class ChannelBean {
	private String chid;
	private String title;
	private String type;
	private String typeid;

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}
}
