/*
 * Runs the offline path from launch: the splash, the home page's no-connection dialog, then the
 * stores entry through the tabs page to the stores list.
 */
package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ro.dranonia.hb.stores.StoresListActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

	@Test
	public void offlineHomeSaysSoAndStoresEntryOpensStoresTab() throws Exception {
		// Must come before runSplash, so that the splash and the home page both see no active
		// network.
		goOffline();
		Intent fromSplash = runSplash();
		HomeActivity home = start(HomeActivity.class, fromSplash);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(R.string.no_internet_connection_message), shadowOf(dialog).getMessage().toString());

		home.findViewById(R.id.storesBtn).performClick();
		Intent tabs = shadowOf(home).getNextStartedActivity();
		assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());
		// Default 0 makes a missing tab extra fail instead of passing.
		assertEquals(3, tabs.getIntExtra("tab", 0));
		TabsActivity tabsActivity = start(TabsActivity.class, tabs);
		TabHost tabHost = tabsActivity.getTabHost();
		assertEquals(3, tabHost.getCurrentTab());
		// The current tab's content is an intent, whose target class tells which screen the tab
		// shows.
		Intent shown = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(StoresListActivity.class.getName(), shown.getComponent().getClassName());
	}
}
