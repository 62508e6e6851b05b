/*
 * Opens list screens of each type and type id against the server's data and checks row counts,
 * texts and visibility in the rows the list adapters build. It then checks that taps open the
 * right item, that cached images show without loading and that empty results give no rows.
 */
package tsou.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.bean.ImageListBean;
import tsou.lib.util.Skip;

public class ListTest extends AppTestBase {
	/**
	 * The screen opened last; opened reads the intents it started.
	 */
	private Activity mList;

	/** Opens the list screen as a channel tab does and waits for its rows. */
	private ListView open(String type, String typeID, String chid) throws Exception {
		Intent intent = new Skip(RuntimeEnvironment.getApplication()).getListIntent(type, typeID, chid, "list");
		mList = Robolectric.buildActivity(TsouListActivity.class, intent).setup().get();
		final ListView listView = (ListView) mList.findViewById(R.id.list_view);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// TsouListActivity sets an adapter only when the reply arrives, even an empty one,
				// so this waits for the request; a failed request times out.
				return listView.getAdapter() != null;
			}
		});
		return listView;
	}

	private static View row(ListView listView, int position) {
		// Each call passes no convertView, so no earlier row is handed back for reuse.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int parentVisibility(View row, int id) {
		return ((View) row.findViewById(id).getParent()).getVisibility();
	}

	/** Opens the item that the tap started, and returns it. */
	private ImageListBean opened() {
		Intent intent = shadowOf(mList).getNextStartedActivity();
		// Fails unless the tap started ContentActivity; the intent is taken off the queue.
		assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
		return (ImageListBean) intent.getSerializableExtra("ExtraData");
	}

	private static boolean loaded(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 160;
	}

	@Test
	public void companyListsShowEachLayout() throws Exception {
		ListView list = open("company", "1000", "13");
		// Three items give three rows here, one item to a row.
		assertEquals(3, list.getCount());
		assertEquals("商家1", text(row(list, 0), R.id.item_title));
		assertEquals("东城区1号", text(row(list, 0), R.id.item_address));
		assertEquals("010-65000001", text(row(list, 0), R.id.item_tel));
		list = open("company", "2", "41");
		assertEquals("品牌2", text(row(list, 1), R.id.tvTitle));
		list = open("company", "3", "42");
		assertEquals(2, list.getCount());
		assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.imageViewList1).getVisibility());
		list = open("company", "5", "43");
		assertEquals("特色2", text(row(list, 1), R.id.item_title));
		// one item a row, as counted
		list = open("company", "10", "44");
		assertEquals(3, list.getCount());
		assertEquals("名店3", text(row(list, 2), R.id.item_title));
		list = open("company", "400", "46");
		assertEquals(3, list.getCount());
		assertEquals("连锁3", text(row(list, 2), R.id.item_title));
		// a first item with a special id: one item a row
		list = open("company", "7", "47");
		assertEquals(3, list.getCount());
		assertEquals("专题3", text(row(list, 2), R.id.item_title));
		// two items a row
		list = open("company", "6", "45");
		// Items go two to a row here: row 1 starts with the item titled 产品3, and its second slot
		// is hidden.
		assertEquals(2, list.getCount());
		assertEquals("暂无报价", text(row(list, 0), R.id.price));
		assertEquals("￥58.0", text(row(list, 0), R.id.price1));
		assertEquals("产品3", text(row(list, 1), R.id.textViewList));
		assertEquals(View.INVISIBLE, parentVisibility(row(list, 1), R.id.textViewList1));
		// a recycled row hides the price of an item without one
		assertEquals(View.GONE, list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.price).getVisibility());
	}

	@Test
	public void imageListsShowEachLayout() throws Exception {
		ListView list = open("image", "0", "12");
		assertEquals(3, list.getCount());
		assertEquals("美图1", text(row(list, 0), R.id.item_title));
		assertEquals(19, text(row(list, 0), R.id.item_describe).length());
		list = open("image", "400", "31");
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_image).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_image2).getVisibility());
		list = open("image", "3", "32");
		assertEquals(2, list.getCount());
		assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.imageViewList2).getVisibility());
		list = open("image", "10", "33");
		assertEquals("大图2", text(row(list, 1), R.id.item_title));
		list = open("image", "11", "34");
		assertEquals("小图2", text(row(list, 1), R.id.item_title));
		list = open("image", "1", "35");
		assertEquals(2, list.getCount());
		assertEquals("暂无报价", text(row(list, 0), R.id.price));
		assertEquals("￥128.0", text(row(list, 0), R.id.price1));
		// Same pairing as company type id 6: row 1 holds the last item alone, so the second slot's
		// parent is hidden.
		assertEquals(View.INVISIBLE, parentVisibility(row(list, 1), R.id.textViewList1));
		// getView with row 0 as convertView reuses it for row 1, so a price view shown for row 0
		// must be hidden again.
		assertEquals(View.GONE, list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.price).getVisibility());
	}

	@Test
	public void newsListsShowEachLayout() throws Exception {
		ListView list = open("news", "0", "11");
		View row = row(list, 0);
		assertEquals("北京新闻1", text(row, R.id.news_item_title));
		// Only the length of the time text is checked, not its value.
		assertEquals(19, text(row, R.id.news_item_time).length());
		assertEquals(View.VISIBLE, row.findViewById(R.id.myid).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.news_item_image).getVisibility());
		list = open("news", "1", "21");
		assertEquals("朝阳区建国路88号", text(row(list, 0), R.id.item_address));
		list = open("news", "2", "22");
		assertEquals("推荐1", text(row(list, 0), R.id.item_tel));
		list = open("news", "3", "23");
		assertEquals(19, text(row(list, 0), R.id.item_address).length());
	}

	@Test
	public void tapsOpenTheItemShown() throws Exception {
		ListView list = open("news", "0", "11");
		// performItemClick calls onItemClick with position 1, so Skip opens the second item.
		list.performItemClick(row(list, 1), 1, 1);
		Intent intent = shadowOf(mList).getNextStartedActivity();
		// Building the content screen from the started intent checks that the item came through
		// the extra intact.
		final Activity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
		assertEquals("北京新闻2", ((TextView) content.findViewById(R.id.content_title)).getText().toString());
		// This item has content, so content_text shows it rather than des.
		assertEquals("北京新闻2的详细内容。", ((TextView) content.findViewById(R.id.content_text)).getText().toString());
		// The content image counts as loaded only after the thread that XImageView starts has
		// fetched and decoded it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return loaded((ImageView) content.findViewById(R.id.content_image));
			}
		});

		list = open("company", "10", "44");
		list.performItemClick(row(list, 2), 2, 2);
		assertEquals("名店3", opened().getTitle());
		list = open("company", "3", "42");
		// This adapter declines item clicks, so no listener is set and the slot view's own click
		// opens the item.
		assertNull(list.getOnItemClickListener());
		row(list, 0).findViewById(R.id.imageViewList2).performClick();
		assertEquals("门店3", opened().getTitle());
		list = open("image", "1", "35");
		// Row 1, slot 0 holds the third item because rows hold two items each.
		row(list, 1).findViewById(R.id.imageViewList).performClick();
		assertEquals("商品3", opened().getTitle());
	}

	@Test
	public void cachedImagesShowAtOnce() throws Exception {
		final ListView list = open("image", "11", "34");
		final View row = row(list, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return loaded((ImageView) row.findViewById(R.id.item_image));
			}
		});
		// A fresh row for the same item shows the bitmap with no wait, which in XImageView only a
		// cache hit does.
		assertTrue(loaded((ImageView) row(list, 0).findViewById(R.id.item_image)));
		// Checked before any wait: only a cached bitmap could pass here, and this layout's first
		// row must have none.
		assertTrue(!loaded((ImageView) row(open("image", "10", "33"), 0).findViewById(R.id.item_image)));
	}

	@Test
	public void emptyListShowsNoRows() throws Exception {
		// An empty reply still sets an adapter, so the wait ends and the count is 0; the
		// two-to-a-row company type id 6 also gives 0 rows, not one empty row.
		assertEquals(0, open("news", "9", "99").getCount());
		assertEquals(0, open("company", "6", "99").getCount());
	}
}
