/*
 * Tests the splash sync that copies the server's data into the SQLite database. A first run fills
 * every table and opens Home. A later run downloads a category only when the server's publish date
 * is newer than the stored one. An offline run opens Home after one second and never creates the
 * database. The server gives each publish date as the modification time of the matching data file,
 * so the tests change file times to steer the sync.
 */
package ro.dranonia.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTestSupport {

	private SqlLiteDbHelper db;

	@Before
	public void setUp() throws Exception {
		db = new SqlLiteDbHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstStartFillsEveryTableAndOpensHome() throws Exception {
		Intent next = runSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		db.openDatabase();
		assertEquals(2, db.getProjectsCategs().size());
		assertEquals(2, db.getProjects().size());
		assertEquals(3, db.getSteps().size());
		assertEquals(2, db.getToolsCategs().size());
		assertEquals(3, db.getTools().size());
		assertEquals(3, db.getProjectToolsForProject(11).size());
		assertEquals(3, db.getServices().size());
		assertEquals(2, db.getStores().size());
		assertEquals(2, db.getProspects().size());
		assertEquals(2, db.getNews().size());
		assertEquals(2, db.getMasterSchools().size());
		// Six publish rows, one for each category the server replacement knows.
		assertEquals(6, db.getPublishes().size());
	}

	@Test
	public void laterStartsDownloadOnlyCategoriesChangedSinceTheStoredDate() throws Exception {
		runSplash();
		File news = new File(data, "news.json");
		File prospects = new File(data, "prospect.json");
		// The file's time at this point is the news publish date that the first sync saved.
		long published = news.lastModified();
		// replace rewrites the text but restores the old time, so the server still reports the
		// same date and the edit should not be downloaded.
		replace(news, "New store opened", "Store reopened", published);
		replace(prospects, "Spring catalogue", "Summer catalogue", prospects.lastModified());

		// Nothing newer on the server: the rows stay as they are.
		runSplash();
		db.openDatabase();
		assertEquals("New store opened", db.getNews().get(0).getName());
		assertEquals("Garden offers", db.getProspects().get(0).getName());
		assertEquals("Spring catalogue", db.getProspects().get(1).getName());

		// Both change on the server, but the stored prospects date is newer still.
		news.setLastModified(published + 3600000);
		prospects.setLastModified(published + 3600000);
		// The stored prospects date is set two hours past the original, one hour past the new
		// server date, so prospects are skipped. News keeps the original stored date and is
		// downloaded.
		String later = new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(new Date(published + 7200000));
		// The dates pair by position with the rows from getPublishes(); only the fourth entry gets
		// a date, and the others are passed as null.
		db.updatePublishes(db.getPublishes(), new String[] { null, null, null, later, null, null });
		runSplash();
		assertEquals("Store reopened", db.getNews().get(0).getName());
		assertEquals("Spring catalogue", db.getProspects().get(1).getName());
		// The stores category, unchanged on the server, keeps its two rows.
		assertEquals(2, db.getStores().size());
	}

	@Test
	public void offlineStartOpensHomeAfterOneSecondWithoutTheDatabase() throws Exception {
		goOffline();
		long start = android.os.SystemClock.uptimeMillis();
		Intent next = runSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// The one second wait is measured on the uptime clock, with 50 ms allowed either side.
		assertEquals(1000, android.os.SystemClock.uptimeMillis() - start, 50);
		// The missing database file shows that the offline path never created it.
		assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("hornbach.sqlite").exists());
	}

	private static void replace(File file, String from, String to, long modified) throws Exception {
		String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Files.write(file.toPath(), content.replace(from, to).getBytes(StandardCharsets.UTF_8));
		// The time is set after the write, because the write itself updates it.
		file.setLastModified(modified);
	}
}
