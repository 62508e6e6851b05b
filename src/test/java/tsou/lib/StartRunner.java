/*
 * Starts the app as the tests do, waits for the home title bar's weather text, then prints the
 * visible view tree and renders the window into a PNG. A JUnit test method serves as an entry
 * point for the Robolectric environment. Native graphics mode makes the drawing produce real
 * pixels.
 */
package tsou.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import tsou.lib.activity.MainTabhostActivity;

/**
 * The start command (see README), kept out of the test run: starts the server stand-in and the
 * app, prints each visible view and saves a screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTestBase {

	@Test
	public void start() throws Exception {
		final MainTabhostActivity main = startApp();
		// Waiting for non-empty weather text ensures the printout and the screenshot show the
		// loaded weather rather than an empty title bar.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) main.findViewById(R.id.main_weather_text)).length() > 0;
			}
		});
		View root = main.getWindow().getDecorView();
		print(root, "");
		// The decor view must already have been laid out, because a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, or opening the stream throws FileNotFoundException.
		FileOutputStream out = new FileOutputStream(new File("target/start.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: target/start.png");
	}

	private static void print(View view, String indent) {
		// A view that is not visible is skipped together with its whole subtree, so the output
		// lists only what is on screen.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids above 0xffffff carry a package byte and so are resource ids. Generated view ids
		// are smaller and have no entry name to look up.
		String id = view.getId() > 0xffffff ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
