/*
 * Shows the default image at once, then loads the URL on a new thread for each call. It sets the
 * bitmap on the main looper only if the view still wants that URL. Loaded bitmaps can go into a
 * cache of 32 shared by every view.
 */
package tsou.widget;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import tsou.lib.R;
import tsou.lib.util.HelpClass;

/**
 * An ImageView that loads its image from a URL, showing the default image until then.
 */
public class XImageView extends ImageView {
	private static final int CACHE_SIZE = 32;
	/**
	 * Access order true makes this a least-recently-used map: a put that brings it to 33 entries
	 * drops the entry read or written longest ago.
	 */
	private static final Map<String, Bitmap> sCache = new LinkedHashMap<String, Bitmap>(CACHE_SIZE, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > CACHE_SIZE;
		}
	};
	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		setImageURL(url, false);
	}

	/** With cache set, the loaded image is kept by URL and shown again without loading. */
	public void setImageURL(final String url, final boolean cache) {
		mUrl = url;
		if (cache && sCache.containsKey(url)) {
			setImageBitmap(sCache.get(url));
			return;
		}
		setImageResource(R.drawable.acquiescein);
		if (HelpClass.isEmpty(url)) {
			return;
		}
		// Bound to the main looper, so the result is applied on the UI thread whatever thread
		// called.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					handler.post(new Runnable() {

						@Override
						public void run() {
							// Undecodable data, or any failure above, leaves the default image.
							if (bitmap == null) {
								return;
							}
							if (cache) {
								sCache.put(url, bitmap);
							}
							// A recycled row may have been given another URL meanwhile.
							if (url.equals(mUrl)) {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
