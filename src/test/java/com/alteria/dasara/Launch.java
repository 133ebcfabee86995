package com.alteria.dasara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric through its launcher intent, swipes each pager through its
 * pages and prints the HTML each page's WebView was given. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alteria.dasara");
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		for (int id : new int[] {R.id.bcpager, R.id.history}) {
			ViewPager pager = DasaraTest.pager(activity, id);
			for (int i = 0; i < pager.getAdapter().getCount(); i++) {
				String html = shadowOf(DasaraTest.page(pager, i)).getLastLoadDataWithBaseURL().data;
				System.out.println(activity.getResources().getResourceEntryName(id) + " page " + (i + 1) + ": " + html);
			}
		}
	}
}
