/*
 * Checks the More list and the three screens it opens, after a splash sync in each test's setup
 * has loaded the CMS replacement's data. The list screens are started directly with empty intents,
 * and taps go through the adapter's row views as AppTestSupport's tap does.
 */
package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.dranonia.hb.more.MasterSchoolsListActivity;
import ro.dranonia.hb.more.MoreListActivity;
import ro.dranonia.hb.more.NewsListActivity;
import ro.dranonia.hb.more.ProspectsListActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestSupport {

	@Before
	public void sync() throws Exception {
		runSplash();
	}

	@Test
	public void eachEntryOpensItsListAndCountsAVisit() throws Exception {
		// An empty intent suffices, since the More list needs no extras.
		MoreListActivity more = start(MoreListActivity.class, new Intent());
		ListView list = (ListView) more.findViewById(R.id.moreLV);
		Class<?>[] screens = { ProspectsListActivity.class, NewsListActivity.class, MasterSchoolsListActivity.class };
		for (int i = 0; i < 3; i++) {
			tap(list, i);
			assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
			// Row i sends visit code 4 + i, so rows 0, 1 and 2 send codes 4, 5 and 6; awaitCount
			// polls until the request lands, and exactly 1 catches a missing or doubled visit.
			assertEquals(1, awaitCount(String.valueOf(4 + i)));
		}
		// text walks every visible TextView in order, so the title comes before the rows.
		assertEquals("More\nProspects\nNews\nMaster schools\n", text(more.findViewById(android.R.id.content)));
	}

	@Test
	public void prospectOpensItsUrl() {
		ProspectsListActivity prospects = start(ProspectsListActivity.class, new Intent());
		assertEquals("Back\nProspects\nGarden offers\nSpring catalogue\n", text(prospects.findViewById(android.R.id.content)));
		// Row 1 is the second prospect in list order.
		tap((ListView) prospects.findViewById(R.id.prospectsLV), 1);
		Intent view = shadowOf(prospects).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.example.com/prospects/spring.pdf", view.getDataString());
	}

	@Test
	public void masterSchoolOpensItsVideoUrl() {
		MasterSchoolsListActivity schools = start(MasterSchoolsListActivity.class, new Intent());
		tap((ListView) schools.findViewById(R.id.schoolsLV), 0);
		Intent view = shadowOf(schools).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.example.com/videos/tiles", view.getDataString());
	}

	@Test
	public void newsItemShowsInPlaceAndBackReturnsThenCloses() {
		NewsListActivity news = start(NewsListActivity.class, new Intent());
		ListView list = (ListView) news.findViewById(R.id.newsLV);
		View back = news.findViewById(R.id.backBtn);
		TextView title = (TextView) news.findViewById(R.id.titleTV);
		tap(list, 0);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("New store opened", title.getText().toString());
		// Trimmed so that whitespace the HTML rendering leaves around the text does not matter.
		assertEquals("Our new store is open every day.",
				((TextView) news.findViewById(R.id.detailedNewsDescriptionTV)).getText().toString().trim());
		assertEquals(View.VISIBLE, news.findViewById(R.id.detailedNewsLayout).getVisibility());

		// The first back leaves the detail for the list and restores the list title without
		// finishing; only the second back finishes.
		back.performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, news.findViewById(R.id.detailedNewsLayout).getVisibility());
		assertEquals("News", title.getText().toString());
		assertFalse(news.isFinishing());
		back.performClick();
		assertTrue(news.isFinishing());
	}
}
