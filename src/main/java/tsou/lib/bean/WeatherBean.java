/*
 * One row of the server's weather table, which WeatherUtil asks for by cityName.
 */
package tsou.lib.bean;

/**
 * A city's weather, as the server sends it.
 */
public class WeatherBean {
	private String cityName;
	private String temp1;
	private String weather;

	public String getCityName() {
		return cityName;
	}

	public String getTemp1() {
		return temp1;
	}

	public String getWeather() {
		return weather;
	}
}
