/*
 * Fetches a city's weather row from the server and maps a weather text to one of five icons.
 */
package tsou.lib.util;

import java.util.List;

import android.content.Context;
import android.graphics.drawable.Drawable;

import tsou.lib.R;
import tsou.lib.bean.WeatherBean;

public class WeatherUtil {

	/** The server's weather of the city, or null when it has none. */
	public static WeatherBean getWeatherJosn(String city, Context context) {
		try {
			List<WeatherBean> list = HelpClass.getServerList("weather", WeatherBean[].class, "cityName", city);
			// null stands for both no row and any failure, so callers cannot tell them apart.
			return list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			return null;
		}
	}

	/** The icon of a weather text such as 晴, 多云, 小雨 or 大雪. */
	@SuppressWarnings("deprecation")
	public static Drawable getWeatherImgId(String weather, Context context) {
		int id = R.drawable.weather_other;
		// Order matters: a text holding both 雪 and 雨 gets the snow icon. The weather text must not
		// be null.
		if (weather.contains("雪")) {
			id = R.drawable.weather_snow;
		} else if (weather.contains("雨")) {
			id = R.drawable.weather_rain;
		} else if (weather.contains("云") || weather.contains("阴")) {
			id = R.drawable.weather_cloudy;
		} else if (weather.contains("晴")) {
			id = R.drawable.weather_sunny;
		}
		return context.getResources().getDrawable(id);
	}
}
