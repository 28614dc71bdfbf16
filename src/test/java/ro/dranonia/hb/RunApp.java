package ro.dranonia.hb;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a tap on its icon does, under Robolectric, online, against the CMS replacement
 * of stubs/cms (started and stopped around it by AppTestSupport), and prints the screen it ends on:
 * mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTestSupport {

	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		Intent next = runSplash();
		Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
		Activity shown = start(screen, next);
		System.out.println("---- " + screen.getSimpleName() + " ----");
		System.out.print(text(shown.getWindow().getDecorView()));
	}
}
