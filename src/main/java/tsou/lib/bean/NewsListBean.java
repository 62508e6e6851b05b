/*
 * A list item with one more field, iid; it is the bean TsouListActivity asks the server for.
 */
package tsou.lib.bean;

/**
 * A news item: a list item with the iid of its source.
 */
public class NewsListBean extends ImageListBean {
	private static final long serialVersionUID = 1L;
	private String iid;

	public String getIid() {
		return iid;
	}
}
