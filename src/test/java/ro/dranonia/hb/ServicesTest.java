/*
 * Checks that a tapped service passes its id to the details screen, which renders the HTML
 * description with one followable link in the link colour. Setup runs the splash first so the list
 * holds the synced services.
 */
package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.dranonia.hb.services.ServiceDetailsActivity;
import ro.dranonia.hb.services.ServicesListActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestSupport {

	@Before
	public void sync() throws Exception {
		runSplash();
	}

	@Test
	public void tappedServiceShowsItsDescriptionWithAFollowableColouredLink() {
		ServicesListActivity services = start(ServicesListActivity.class, new Intent());
		ListView list = (ListView) services.findViewById(R.id.servicesLV);
		tap(list, 1);
		Intent tapped = shadowOf(services).getNextStartedActivity();
		// Row 1 is the second service, whose id in the synced data is 21; default 0 makes a
		// missing extra fail.
		assertEquals(21, tapped.getIntExtra("serviceId", 0));

		ServiceDetailsActivity details = start(ServiceDetailsActivity.class, tapped);
		assertEquals("Home delivery", ((TextView) details.findViewById(R.id.titleTV)).getText().toString());
		TextView description = (TextView) details.findViewById(R.id.detailedServiceDescriptionTV);
		assertEquals("We bring your goods home. See the prices", description.getText().toString().trim());
		// Searching the whole text for URLSpan proves the description was parsed as HTML and holds
		// exactly one link.
		URLSpan[] links = ((Spanned) description.getText()).getSpans(0, description.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertEquals("http://www.example.com/delivery", links[0].getURL());
		// Without LinkMovementMethod the span would show but not respond to taps.
		assertTrue(description.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals(Color.parseColor("#cc0000"), description.getLinkTextColors().getDefaultColor());
	}
}
