/*
 * Shows the list item passed in the "ExtraData" extra, as Skip.skipToContentActivity sends it: its
 * title, its logo loaded by URL into an XImageView, and its text.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

/**
 * Shows one item of a list: its title, image and text.
 */
public class ContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		// The extra must hold an ImageListBean or a subclass; the text below falls back to des
		// when content is null or empty.
		ImageListBean bean = (ImageListBean) getIntent().getSerializableExtra("ExtraData");
		((TextView) findViewById(R.id.content_title)).setText(bean.getTitle());
		((XImageView) findViewById(R.id.content_image)).setImageURL(bean.getLogo());
		((TextView) findViewById(R.id.content_text)).setText(HelpClass.isEmpty(bean.getContent()) ? bean.getDes() : bean.getContent());
	}
}
