/*
 * Robolectric tests that build the app's database from its shipped SQL and check both pagers of
 * the launched activity against it. The pager helper reaches each ViewPager through its fragment.
 * The page helper swipes to a page and finds its WebView by screen position. The descriptions
 * helper reads a table's rows in order and checks that their pageids count from 1. The pages
 * helper combines all three, comparing each page's loaded HTML with its row after the GRAPHIC tags
 * are rewritten into asset image tags.
 */
package com.alteria.dasara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DasaraTest {
	/**
	 * Both queries select pageid with the description because descriptions checks that the pageids
	 * run 1, 2, 3 in row order.
	 */
	static final String TEMPLES = "SELECT pageid,description FROM temples", HISTORY = "SELECT pageid,description FROM history";

	/** The pager that the fragment with this id shows: a fragment's view takes the fragment's id. */
	static ViewPager pager(Activity activity, int id) {
		return (ViewPager) activity.getFragmentManager().findFragmentById(id).getView();
	}

	/** Swipes to page i and returns its WebView, from the page that the pager laid out at i. */
	static WebView page(ViewPager pager, int i) {
		pager.setCurrentItem(i);
		// Idling the main looper lets the pager finish the move and layout queued by
		// setCurrentItem, so child positions are current before the search below.
		shadowOf(Looper.getMainLooper()).idle();
		for (int c = 0; c < pager.getChildCount(); c++) {
			LinearLayout page = (LinearLayout) pager.getChildAt(c);
			// Pages sit side by side at multiples of the pager's width, so the match goes by
			// position rather than by child index; with a width of 480, page 2's left edge is 960.
			if (page.getLeft() == i * pager.getWidth()) return page.findViewById(R.id.webView1);
		}
		throw new AssertionError("no page " + i);
	}

	/** The descriptions the query returns, in order, checking that their pageids count from 1. */
	static List<String> descriptions(String query) {
		Cursor rows = new DBAdapter(RuntimeEnvironment.getApplication()).getCats(query);
		List<String> descriptions = new ArrayList<String>();
		while (rows.moveToNext()) {
			// descriptions.size() + 1 is the pageid expected next: the first row must have 1, the
			// second 2.
			assertEquals(descriptions.size() + 1, rows.getInt(rows.getColumnIndex("pageid")));
			descriptions.add(rows.getString(rows.getColumnIndex("description")));
		}
		rows.close();
		return descriptions;
	}

	/** Checks every page of a pager against its table's rows and returns the pages' WebViews. */
	static List<WebView> pages(int id, String query) {
		ViewPager pager = pager(Robolectric.buildActivity(MainActivity.class).setup().get(), id);
		List<WebView> pages = new ArrayList<WebView>();
		List<String> rows = descriptions(query);
		for (int i = 0; i < rows.size(); i++) {
			WebView web = page(pager, i);
			String html = rows.get(i).replace("<GRAPHIC>", "<img src=\"file:///android_asset/").replace("</GRAPHIC>", "\"/>");
			assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
			assertTrue(web.getSettings().getJavaScriptEnabled());
			assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, web.getSettings().getLayoutAlgorithm());
			pages.add(web);
		}
		return pages;
	}

	@Test
	public void appStartsOnBothPagers() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each adapter's page count must equal its table's row count.
		assertEquals(descriptions(TEMPLES).size(), pager(activity, R.id.bcpager).getAdapter().getCount());
		assertEquals(descriptions(HISTORY).size(), pager(activity, R.id.history).getAdapter().getCount());
	}

	@Test
	public void databaseIsMadeFromTheShippedData() {
		List<String> temples = descriptions(TEMPLES), history = descriptions(HISTORY);
		// The shipped SQL holds three rows in each table.
		assertEquals(3, temples.size());
		assertEquals(3, history.size());
		assertTrue(temples.get(0).startsWith("<h2>Chamundeshwari Temple</h2>"));
		assertTrue(temples.get(2).startsWith("<h2>Sri Ranganathaswamy Temple</h2>"));
		assertTrue(history.get(0).contains("1610"));
		assertTrue(history.get(2).startsWith("<h2>Jamboo Savari</h2>"));
	}

	@Test
	public void emptyTablesGiveNoPages() {
		// getWritableDatabase runs onCreate first, so both tables exist before they are emptied,
		// and the activity built afterwards reads zero rows from each.
		SQLiteDatabase db = new DBAdapter(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("DELETE FROM temples");
		db.execSQL("DELETE FROM history");
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, pager(activity, R.id.bcpager).getAdapter().getCount());
		assertEquals(0, pager(activity, R.id.history).getAdapter().getCount());
	}

	@Test
	public void templePagesShowTheirRows() {
		List<WebView> pages = pages(R.id.bcpager, TEMPLES);
		assertTrue(shadowOf(pages.get(0)).getLastLoadDataWithBaseURL().data.endsWith("<img src=\"file:///android_asset/chamundi.png\"/>"));
	}

	/** Starts each WebView white, so that a transparent one is one that the app made so. */
	@Implements(WebView.class)
	public static class WhiteWebView extends ShadowWebView {
		{ setBackgroundColor(Color.WHITE); }
	}

	@Test
	@Config(shadows = WhiteWebView.class)
	public void historyPagesShowTheirRowsOnTheLayoutBackground() {
		// Every history page must end up transparent after its HTML is loaded, so the layout's
		// background shows through.
		for (WebView web : pages(R.id.history, HISTORY)) assertEquals(Color.TRANSPARENT, shadowOf(web).getBackgroundColor());
	}
}
