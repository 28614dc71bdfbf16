/*
 * Tests the SQLite helper without a sync, so every table starts empty. Reads of empty tables give
 * null rather than an empty list. Publish dates are looked up by category name. Services,
 * prospects and news come back sorted by index order, not by insert order.
 */
package ro.dranonia.hb.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.dranonia.hb.model.News;
import ro.dranonia.hb.model.Prospect;
import ro.dranonia.hb.model.Service;

@RunWith(RobolectricTestRunner.class)
public class SqlLiteDbHelperTest {

	private SqlLiteDbHelper db;

	@Before
	public void setUp() {
		db = new SqlLiteDbHelper(RuntimeEnvironment.getApplication());
		db.openDatabase();
	}

	@Test
	public void readsOfAnEmptyTableGiveNull() {
		assertNull(db.getPublishes());
		assertNull(db.getProjectsCategs());
		assertNull(db.getStepsForProject(1));
		assertNull(db.getStores());
		assertNull(db.getStoreById(1));
	}

	@Test
	public void publishDateIsReadByItsCategory() {
		db.insertPublishes(new String[] { "proiecte", "proiecte/test" });
		// updatePublishes pairs each row from getPublishes with the date at the same position, so
		// both arrays must keep the same order.
		db.updatePublishes(db.getPublishes(), new String[] { "Monday June 1 10:00:00 UTC 2026", "Tuesday June 2 10:00:00 UTC 2026" });
		assertEquals("Monday June 1 10:00:00 UTC 2026", db.getPublishDate("proiecte"));
		assertEquals("Tuesday June 2 10:00:00 UTC 2026", db.getPublishDate("proiecte/test"));
	}

	@Test
	public void listsFollowIndexOrderNotInsertOrder() {
		List<Service> services = new ArrayList<Service>();
		List<Prospect> prospects = new ArrayList<Prospect>();
		List<News> news = new ArrayList<News>();
		for (int id = 1; id <= 3; id++) {
			Service service = new Service();
			service.setId(id);
			// Index orders run opposite to ids: id 1 gets 3, id 2 gets 2 and id 3 gets 1.
			service.setIndexOrder(4 - id);
			services.add(service);
			Prospect prospect = new Prospect();
			prospect.setId(id);
			prospect.setIndexOrder(4 - id);
			prospects.add(prospect);
			News item = new News();
			item.setId(id);
			item.setIndexOrder(4 - id);
			news.add(item);
		}
		db.insertServices(services);
		db.insertProspects(prospects);
		db.insertNews(news);
		for (int i = 0; i < 3; i++) {
			// Position i holds id 3 - i, so each list starts with id 3, whose index order is 1.
			assertEquals(3 - i, (int) db.getServices().get(i).getId());
			assertEquals(3 - i, (int) db.getProspects().get(i).getId());
			assertEquals(3 - i, (int) db.getNews().get(i).getId());
		}
	}
}
