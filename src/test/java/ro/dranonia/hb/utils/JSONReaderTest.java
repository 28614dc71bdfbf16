/*
 * Tests JSONReader against the CMS replacement that serves the data folder. An answer other than
 * 200, or an empty array, gives null. A store that fails to parse ends the list, which keeps the
 * stores read before it.
 */
package ro.dranonia.hb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.dranonia.hb.AppTestSupport;
import ro.dranonia.hb.model.Store;

@RunWith(RobolectricTestRunner.class)
public class JSONReaderTest extends AppTestSupport {

	/**
	 * Overwrites a data file, which the server reads again on each request.
	 */
	private void write(String file, String content) throws Exception {
		Files.write(new File(data, file).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void nullOnAnAnswerOtherThan200AndOnAnEmptyArray() throws Exception {
		// The server has no "project" service (only "projects") and no "unknown" category, so both
		// requests get 404.
		assertNull(JSONReader.getProjects(AppConstants.SERVER_URL + "/hbcms/ws/project/all"));
		assertNull(JSONReader.getDate(AppConstants.PUBLISH + "unknown"));
		write("news.json", "[]");
		assertNull(JSONReader.getNews(AppConstants.NEWS));
	}

	@Test
	public void malformedItemEndsTheListWithTheItemsBeforeIt() throws Exception {
		String store = "{\"id\":%d,\"name\":\"S%d\",\"address\":\"a\",\"postalCode\":\"p\",\"city\":\"c\",\"phone\":\"t\",%s\"email\":\"e\","
				+ "\"xPosition\":1.5,\"yPosition\":\"2.5\",\"image\":\"i\",\"detailImage\":\"d\",\"program\":\"o\"}";
		// Store 2 has no fax field; stores 1 and 3 have one.
		write("store.json", "[" + String.format(store, 1, 1, "\"fax\":\"f\",") + "," + String.format(store, 2, 2, "") + ","
				+ String.format(store, 3, 3, "\"fax\":\"f\",") + "]");
		List<Store> stores = JSONReader.getStores(AppConstants.STORES);
		// Reading stops at store 2, so well-formed store 3 is dropped and only S1 remains.
		assertEquals(1, stores.size());
		assertEquals("S1", stores.get(0).getName());
		// yPosition is sent as the string "2.5" but is read as the number 2.5.
		assertEquals(2.5, stores.get(0).getyPos(), 0);
	}
}
