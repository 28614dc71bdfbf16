package ro.dranonia.hb;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cms.CmsServer;

/**
 * What the tests share: the CMS replacement, running for each test on a copy of its data, on a port
 * of this machine that SERVER_URL points at and with the account that the settings give; the
 * phone's network; the splash's sync; and the text a screen shows.
 */
public abstract class AppTestSupport {

	static {
		// The CMS replacement accepts only this account, which is none of the app's defaults.
		if (System.getProperty("hb.cms.username") == null) {
			System.setProperty("hb.cms.username", "tester");
			System.setProperty("hb.cms.password", "test-" + System.nanoTime());
		}
		if (System.getProperty("hb.server.url") == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				System.setProperty("hb.server.url", "http://localhost:" + socket.getLocalPort());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File data;
	protected CmsServer cms;

	@Before
	public void startCms() throws IOException {
		data = folder.newFolder("cms");
		cms = startCms(data);
	}

	@After
	public void stopCms() {
		cms.stop();
	}

	/** Starts the CMS replacement on a copy of stubs/cms/data, so that a test may change it. */
	private static CmsServer startCms(File dataCopy) throws IOException {
		for (File file : new File("stubs/cms/data").listFiles()) {
			Files.copy(file.toPath(), new File(dataCopy, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
		}
		CmsServer cms = new CmsServer(dataCopy, System.getProperty("hb.cms.username"), System.getProperty("hb.cms.password"));
		cms.start(URI.create(System.getProperty("hb.server.url")).getPort());
		return cms;
	}

	public static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Starts the manifest's launcher activity, as a tap on the icon does, and waits until it opens the next page. */
	@SuppressWarnings("unchecked")
	public static Intent runSplash() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ro.dranonia.hb");
		Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
		Intent next = null;
		for (int i = 0; i < 400 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertNotNull("the splash opened no page", next);
		return next;
	}

	/** The visit count of a code on the CMS replacement, once the app's request has had time to arrive. */
	protected int awaitCount(String code) throws InterruptedException {
		for (int i = 0; i < 100 && cms.count(code) == 0; i++) {
			Thread.sleep(50);
		}
		return cms.count(code);
	}

	public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		return Robolectric.buildActivity(activityClass, intent.setClass(RuntimeEnvironment.getApplication(), activityClass)).setup().get();
	}

	/** Taps a row of a list, as a finger does. */
	public static void tap(ListView list, int position) {
		list.getAdapter().getView(position, null, list).performClick();
	}

	/** The text of every shown TextView under a view, one per line. */
	public static String text(View view) {
		StringBuilder text = new StringBuilder();
		appendText(view, text);
		return text.toString();
	}

	private static void appendText(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				appendText(list.getAdapter().getView(i, null, list), text);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				appendText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
