/*
 * Mutable static values set at run time by TsouApplication.
 */
package tsou.lib.config;

public class StaticConstant {
	/** Screen width in pixels, set when the application starts. */
	public static int sWidth;
	/** The located city, empty until a location is known. */
	public static String city = "";
}
