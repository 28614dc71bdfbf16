/*
 * Robolectric tests of the stores list and the store details screen, each run after the splash
 * sync in sync(). One test feeds a simulated GPS fix to the LocationManager and checks the
 * distance column before and after the location client connects, then follows a tap into the
 * details screen. Another test follows the client's connection across pause, stop, restart and
 * resume. The last checks the no-location dialog and the zero distances shown when no fix exists.
 */
package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.common.api.GoogleApiClient;

import ro.dranonia.hb.stores.StoreDetailsActivity;
import ro.dranonia.hb.stores.StoresListActivity;

@RunWith(RobolectricTestRunner.class)
public class StoresTest extends AppTestSupport {

	/**
	 * Fills the database from the data files before each test, so the list has rows to show.
	 */
	@Before
	public void sync() throws Exception {
		runSplash();
	}

	private StoresListActivity openStores() {
		StoresListActivity stores = start(StoresListActivity.class, new Intent());
		// Runs work posted to the main looper, such as the client's connection, before the caller
		// reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return stores;
	}

	private static String distance(ListView list, int position) {
		// getView with a null convertView builds a fresh row on each call, so the text shows the
		// distance at that moment rather than an old view.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.storeDistance)).getText().toString();
	}

	@Test
	public void rowsShowDistanceFromThePhoneAndATapOpensTheStore() {
		Location phone = new Location(LocationManager.GPS_PROVIDER);
		phone.setLatitude(45.6427);
		phone.setLongitude(25.5887);
		phone.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(phone);

		// Only create() runs here, so the posted connection has not run yet and the first row
		// still shows zero.
		ActivityController<StoresListActivity> controller = Robolectric.buildActivity(StoresListActivity.class).create();
		StoresListActivity stores = controller.get();
		ListView list = (ListView) stores.findViewById(R.id.storesLV);
		// Rows drawn before the location client has connected.
		assertEquals("0 km", distance(list, 0));
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		// The values come from the fix at 45.6427, 25.5887 and each store's position in the data
		// files.
		assertEquals("141 km", distance(list, 0));
		assertEquals("196 km", distance(list, 1));

		// Robolectric only records the intent started by the tap, so the test launches the details
		// screen by hand.
		tap(list, 1);
		Intent tapped = shadowOf(stores).getNextStartedActivity();
		assertEquals(StoreDetailsActivity.class.getName(), tapped.getComponent().getClassName());
		StoreDetailsActivity details = start(StoreDetailsActivity.class, tapped);
		// Any "Back\n" is removed, so the button label does not count and only the store's fields,
		// one per line, are compared.
		assertEquals("Cluj Center\n196 km\n2 Sample Street, 400001 Cluj-Napoca\n0264 000 001\n0264 000 002\ncluj@store.example\nMon-Sun 8-21\n",
				text(details.findViewById(android.R.id.content)).replace("Back\n", ""));
	}

	@Test
	public void leavingTheListDisconnectsTheClientAndComingBackConnectsIt() {
		// setup() runs the lifecycle through resume; idling the main looper then lets the posted
		// connection run.
		ActivityController<StoresListActivity> controller = Robolectric.buildActivity(StoresListActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		GoogleApiClient client = ReflectionHelpers.getField(controller.get(), "mGoogleApiClient");
		assertTrue(client.isConnected());
		controller.pause().stop();
		assertFalse(client.isConnected());
		// The new connection is posted, so the looper must idle before the flag turns true again.
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(client.isConnected());
	}

	@Test
	public void withoutLocationTheDialogShowsAndDistancesShowZero() {
		// No fix is simulated in this test, so the last location is null and the dialog appears.
		StoresListActivity stores = openStores();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(stores.getString(R.string.no_current_location_message), shadowOf(dialog).getMessage().toString());
		ListView list = (ListView) stores.findViewById(R.id.storesLV);
		assertEquals("0 km", distance(list, 0));
		assertEquals("0 km", distance(list, 1));
		tap(list, 0);
		StoreDetailsActivity details = start(StoreDetailsActivity.class, shadowOf(stores).getNextStartedActivity());
		// The details screen shows the same zero distance as the row that was tapped.
		assertEquals("0 km", ((TextView) details.findViewById(R.id.storeDistanceTV)).getText().toString());
	}
}
