/*
 * Checks the home title bar's logo and weather views. The weather comes from the configured city,
 * from a simulated location report, or is missing for an unknown city, and config flags can hide
 * these views. waitForWeather gives waitFor a condition on the exact weather text, which is the
 * temperature range, a newline and the city name. The fourth test calls WeatherUtil directly to
 * map weather descriptions to icons.
 */
package tsou.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouApplication;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.WeatherUtil;

public class WeatherTest extends AppTestBase {

	private static void waitForWeather(final MainTabhostActivity main, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) main.findViewById(R.id.main_weather_text)).getText().toString());
			}
		});
	}

	@Test
	public void titleBarShowsLogoAndTheResourceCitysWeather() throws Exception {
		MainTabhostActivity main = startApp();
		// With no location report, the weather shown is for the city the app starts with.
		waitForWeather(main, "-3℃~5℃\n北京");
		assertEquals(R.drawable.logo, shadowOf(((ImageView) main.findViewById(R.id.home_logo)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.weather_sunny, shadowOf(main.findViewById(R.id.main_weather_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void locationReportLoadsTheLocatedCitysWeather() throws Exception {
		MainTabhostActivity main = startApp();
		waitForWeather(main, "-3℃~5℃\n北京");
		// The application's private Geocoder is reached by reflection so that its shadow can be
		// told what address to return. The coordinates given below then resolve to Shanghai
		// whatever their values.
		TsouApplication app = (TsouApplication) RuntimeEnvironment.getApplication();
		Field geocoder = TsouApplication.class.getDeclaredField("mGeocoder");
		geocoder.setAccessible(true);
		Address address = new Address(Locale.CHINA);
		address.setLocality("上海");
		shadowOf((Geocoder) geocoder.get(app)).setFromLocation(Arrays.asList(address));
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(31.2);
		location.setLongitude(121.5);
		// Simulating the location hands it to the app's location listeners. The app then geocodes
		// it, stores the city in StaticConstant.city and reloads the weather for that city.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		waitForWeather(main, "6℃~12℃\n上海");
		assertEquals("上海", StaticConstant.city);
		assertEquals(R.drawable.weather_cloudy, shadowOf(main.findViewById(R.id.main_weather_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void unknownCityLeavesTheViewsAndWeatherOffHidesThem() throws Exception {
		StaticConstant.city = "火星";
		MainTabhostActivity main = startApp();
		// Here nothing is ever expected to appear, so there is no condition to wait for. The test
		// sleeps to let background work finish, then idles the looper so that posted results are
		// applied before the views are checked.
		Thread.sleep(300);
		shadowOf(main.getMainLooper()).idle();
		assertEquals("", ((TextView) main.findViewById(R.id.main_weather_text)).getText().toString());
		assertEquals(null, AppShareData.weatherBean);

		// Each flag change needs its own startApp. HOME_HAS_WEATHER off hides only the weather
		// block, while the COMMON category hides the whole home title layout.
		TsouConfig.HOME_HAS_WEATHER = false;
		main = startApp();
		assertEquals(View.GONE, main.findViewById(R.id.homeWeatherLayout).getVisibility());
		TsouConfig.APP_CATEGORY = TsouConfig.Category.COMMON;
		main = startApp();
		assertEquals(View.GONE, main.findViewById(R.id.in_home_title_layout).getVisibility());
	}

	@Test
	public void weatherTextPicksItsIcon() {
		Context context = RuntimeEnvironment.getApplication();
		String[] weathers = { "晴", "多云", "阴", "小雨", "雨夹雪", "雾" };
		// The icons line up with the texts by index. Overcast shares the cloudy icon, and the
		// rain-and-snow mix expects the snow icon even though it also contains the rain character.
		int[] icons = { R.drawable.weather_sunny, R.drawable.weather_cloudy, R.drawable.weather_cloudy, R.drawable.weather_rain,
				R.drawable.weather_snow, R.drawable.weather_other };
		for (int i = 0; i < weathers.length; i++) {
			// The weather text is passed as the assertion message, so a failure names the entry
			// that picked the wrong icon.
			assertEquals(weathers[i], icons[i], shadowOf(WeatherUtil.getWeatherImgId(weathers[i], context)).getCreatedFromResId());
		}
	}
}
