package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void offlineHomeSaysSoAndStoresEntryOpensStoresTab() throws Exception {
		AppTestSupport.goOffline();
		Intent fromSplash = AppTestSupport.runSplash();
		HomeActivity home = AppTestSupport.start(HomeActivity.class, fromSplash);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(R.string.no_internet_connection_message), shadowOf(dialog).getMessage().toString());

		home.findViewById(R.id.storesBtn).performClick();
		Intent tabs = shadowOf(home).getNextStartedActivity();
		assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals(3, tabs.getIntExtra("tab", 0));
		TabsActivity tabsActivity = AppTestSupport.start(TabsActivity.class, tabs);
		TabHost tabHost = tabsActivity.getTabHost();
		assertEquals(3, tabHost.getCurrentTab());
	}
}
