/*
 * Switches for the app's tabs, lists and server, kept in static fields; the two enums name app
 * kinds and tab kinds.
 */
package tsou.lib.config;

import tsou.lib.activity.TypeOtherActivity;

/**
 * This app's settings. The fields are plain statics so that the values can be set.
 */
public class TsouConfig {

	public enum Category {
		SPECIAL, COMMON
	}

	public enum BottomType {
		HOME, COLLECTION, MAP, MORE, PERSEONAL, SEARCH, SET, OTHER, COMMENT, SHARE, SHOPPING, SPECIAL0, SPECIAL1, SPECIAL2
	}

	/** The server that lists, weather and login come from; by default this machine. */
	public static String SERVER_URL = "http://localhost:8080/";

	public static String APP_CID = "1400";
	public static Category APP_CATEGORY = Category.SPECIAL;
	public static boolean HOME_HAS_WEATHER = true;
	public static boolean HOME_IS_WEATHER_FIXED = true;

	/**
	 * AppTestBase restores these fields by reference before each test, so array elements changed
	 * in place stay changed, and a new public static final field would make that reflective
	 * restore throw.
	 */
	public static BottomType[] TAB_BOTTOM_TYPE = { BottomType.HOME, BottomType.SPECIAL0, BottomType.COMMENT, BottomType.PERSEONAL, BottomType.MORE };
	public static BottomType TAB_DEFAULT_CHECKED = BottomType.HOME;
	public static boolean TAB_HAS_SHOW_EXTRA_ITEM = true;
	public static boolean TAB_HAS_TOP = true;
	public static int TAB_WIDTH = 120;
	public static int TAB_HEIGHT = 100;
	public static Class<?> TAB_OTHER_CLASS = TypeOtherActivity.class;

	/** Channel index of each SPECIAL tab; -1 is the last channel. */
	public static int[] SPECIAL_POS_ARRAY = { -1, 0, 1 };
	public static boolean SPECIAL_INSIDE = false;
	public static boolean IS_PRODUCT_BY_SELECT = false;

	public static boolean LISTVIEW_HAS_DIFFERENT_BG = true;
	public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON = false;
	public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = { TypeConstant.NEWS };
}
