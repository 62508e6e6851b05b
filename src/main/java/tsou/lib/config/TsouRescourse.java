/*
 * Resource ids grouped like R, under a nested drawable class, for list backgrounds and icons.
 */
package tsou.lib.config;

import tsou.lib.R;

public class TsouRescourse {
	public static class drawable {
		public static final int LIST_VIEW_EVEN_BG = R.drawable.list_even_bg;
		public static final int LIST_VIEW_ODD_BG = R.drawable.list_odd_bg;
		/** The list icon by type id; -1 shows none. */
		public static final int[] ICON_ARRAY = { R.drawable.list_icon, -1 };
	}
}
