/*
 * Static fields read and written across screens: the channel list comes from WelcomeActivity, the
 * login id from LoadOrRegister.
 */
package tsou.lib.base;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.WeatherBean;

/**
 * State shared by the app's screens.
 */
public class AppShareData {
	public static WeatherBean weatherBean;
	public static List<ChannelBean> channelList = new ArrayList<ChannelBean>();
	/** The logged-in user's id; empty while logged out. */
	public static String userId = "";
	public static int mHomePosition;
}
