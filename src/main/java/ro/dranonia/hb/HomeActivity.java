package ro.dranonia.hb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The page after the splash and the first tab. Each entry opens the tabs on its own tab: 1
 * projects, 2 services, 3 stores. Offline, a dialog says so unless the "showNoInternetDialog"
 * extra is false.
 */
public class HomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		setTabOnClick((Button) findViewById(R.id.projectsBtn), 1);
		setTabOnClick((Button) findViewById(R.id.servicesBtn), 2);
		setTabOnClick((Button) findViewById(R.id.storesBtn), 3);

		if (!hasInternetConnection() && getIntent().getBooleanExtra("showNoInternetDialog", true)) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.no_internet_connection_title))
					.setMessage(getString(R.string.no_internet_connection_message))
					.setCancelable(true)
					.show();
		}
	}

	private void setTabOnClick(Button button, final int tab) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, TabsActivity.class);
				intent.putExtra("tab", tab);
				startActivity(intent);
			}
		});
	}
}
