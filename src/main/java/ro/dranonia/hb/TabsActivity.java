/*
 * Builds the main five-tab screen, with each tab hosting one activity, and opens the tab requested
 * through the "tab" extra. While online, it records a statistic whenever the projects, services or
 * stores tab becomes current.
 */
package ro.dranonia.hb;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

import ro.dranonia.hb.more.MoreListActivity;
import ro.dranonia.hb.projects.ProjectsCategsListActivity;
import ro.dranonia.hb.services.ServicesListActivity;
import ro.dranonia.hb.statistics.Statistics;
import ro.dranonia.hb.stores.StoresListActivity;

public class TabsActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabhost);

		// Declared final so the anonymous listener can read the current tab from it.
		final TabHost tabHost = getTabHost();
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Tab positions follow the addTab order below: 0 home, 1 projects, 2 services, 3
				// stores, 4 more. Home and more record nothing.
				switch (tabHost.getCurrentTab()) {
				case 1:
					if (hasInternetConnection()) {
						// The statistic is the tab position as text, and nothing is recorded when
						// there is no connection.
						Statistics.saveStatistic("1");
					}
					break;
				case 2:
					if (hasInternetConnection()) {
						Statistics.saveStatistic("2");
					}
					break;
				case 3:
					if (hasInternetConnection()) {
						Statistics.saveStatistic("3");
					}
					break;

				default:
					break;
				}
			}
		});
		
		// Tab for Home
		TabSpec homeSpec = tabHost.newTabSpec(getResources().getString(R.string.home));
		// setting Title and Icon for the Tab
		homeSpec.setIndicator(getResources().getString(R.string.home),
				getResources().getDrawable(R.drawable.tab_home));
		Intent homeIntent = new Intent(this, HomeActivity.class);
		// show/hide no internet connection dialog
		homeIntent.putExtra("showNoInternetDialog", false);
		// Each tab's content is an Intent, so the TabHost starts that activity and hosts it inside
		// the tab.
		homeSpec.setContent(homeIntent);

		// Tab for Projects
		TabSpec projectsSpec = tabHost.newTabSpec(getResources().getString(R.string.projects));
		projectsSpec.setIndicator(getResources().getString(R.string.projects),
				getResources().getDrawable(R.drawable.tab_projects));
		Intent projectsIntent = new Intent(this, ProjectsCategsListActivity.class);
		projectsSpec.setContent(projectsIntent);

		// Tab for Services
		TabSpec servicesSpec = tabHost.newTabSpec(getResources().getString(R.string.services));
		servicesSpec.setIndicator(getResources().getString(R.string.services),
				getResources().getDrawable(R.drawable.tab_services));
		Intent servicesIntent = new Intent(this, ServicesListActivity.class);
		servicesSpec.setContent(servicesIntent);

		// Tab for Stores
		TabSpec marketsSpec = tabHost.newTabSpec(getResources().getString(R.string.stores));
		// setting Title and Icon for the Tab
		marketsSpec.setIndicator(getResources().getString(R.string.stores),
				getResources().getDrawable(R.drawable.tab_markets));
		Intent marketsIntent = new Intent(this, StoresListActivity.class);
		marketsSpec.setContent(marketsIntent);
		
		// Tab for More
		TabSpec moreSpec = tabHost.newTabSpec(getResources().getString(R.string.more));
		// setting Title and Icon for the Tab
		moreSpec.setIndicator(getResources().getString(R.string.more),
				getResources().getDrawable(R.drawable.tab_more));
		Intent moreIntent = new Intent(this, MoreListActivity.class);
		moreSpec.setContent(moreIntent);

		// Adding the first tab makes it current, so the listener sees position 0 and records
		// nothing.
		tabHost.addTab(homeSpec); // Adding Home tab
		tabHost.addTab(projectsSpec); // Adding Projects tab
		tabHost.addTab(servicesSpec); // Adding Services tab
		tabHost.addTab(marketsSpec); // Adding Markets tab
		tabHost.addTab(moreSpec); // Adding More tab
		
		// getInt returns 0 when the extra is missing, which leaves the home tab selected. Only
		// positions 1 to 3 are honoured, so the more tab cannot be opened this way. Example: tab 2
		// selects services and, through the listener, records statistic 2 when online.
		Integer tab = getIntent().getExtras().getInt("tab");
		if (tab == 1 || tab == 2 || tab == 3) {
			tabHost.setCurrentTab(tab);
		}
	}
	
	/**
	 * Same check as in BaseActivity, repeated because this class extends TabActivity instead.
	 */
	protected boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
