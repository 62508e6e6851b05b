/*
 * String keys compared with equals against intent extras and sent as query values.
 */
package tsou.lib.config;

/**
 * List types and type ids as the server names them.
 */
public class TypeConstant {
	public static final String NEWS = "news";
	public static final String IMAGE = "image";
	public static final String COMPANY = "company";
	public static final String COMMENT = "comment";
	public static final String SHARE = "share";
	public static final String SHOPPING = "shopping";
	public static final String MENU = "menu";

	/**
	 * Type ids are strings, not numbers, so "10" and "010" differ both in equals and in the
	 * request.
	 */
	public static final String ID_0 = "0";
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
	public static final String ID_3 = "3";
	public static final String ID_5 = "5";
	public static final String ID_10 = "10";
	public static final String ID_11 = "11";
	public static final String ID_400 = "400";
}
