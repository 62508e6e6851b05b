/*
 * One item of a server list, filled by Gson from keys matching the field names, with absent keys
 * left null. It is Serializable so that an item can travel in an Intent extra to ContentActivity.
 */
package tsou.lib.bean;

import java.io.Serializable;

/**
 * An item of a list, as the server sends it.
 */
public class ImageListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String logo;
	private String des;
	private String content;
	private String price2;
	private String regtime;
	private String address;
	private String tel;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getDes() {
		return des;
	}

	public String getContent() {
		return content;
	}

	public String getPrice2() {
		return price2;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}
}
