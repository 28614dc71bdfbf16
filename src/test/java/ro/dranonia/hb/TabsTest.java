/*
 * Starts the tabs screen with a tab extra. It checks that the extra selects the tab and that
 * opening it counts one visit on the server replacement. It also checks the Home tab's intent and
 * what the services tab shows.
 */
package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.dranonia.hb.services.ServicesListActivity;

@RunWith(RobolectricTestRunner.class)
public class TabsTest extends AppTestSupport {

	@Before
	public void sync() throws Exception {
		runSplash();
	}

	@Test
	public void tabExtraPicksTheTabAndOpeningItOnlineCountsAVisit() throws Exception {
		TabsActivity tabs = start(TabsActivity.class, new Intent().putExtra("tab", 2));
		TabHost tabHost = tabs.getTabHost();
		assertEquals(2, tabHost.getCurrentTab());
		// One visit is counted under code "2" for the tab chosen with extra 2.
		assertEquals(1, awaitCount("2"));

		Intent home = shadowOf(shadowOf(tabHost).getSpecByTag(tabs.getString(R.string.home))).getContentAsIntent();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// The default of true makes the check fail if the extra is missing, so it must be present
		// and false.
		assertFalse(home.getBooleanExtra("showNoInternetDialog", true));
		Intent services = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		ServicesListActivity screen = start(ServicesListActivity.class, services);
		assertEquals("Services\nWood cutting\nHome delivery\nKey copying\n", text(screen.findViewById(android.R.id.content)));
		// No visit is counted under the other codes, so only the opened tab reports one.
		assertEquals(0, cms.count("1") + cms.count("3"));
	}
}
