/*
 * Shared base for screens that need a network check and a stored close flag. onClick finishes the
 * screen, first clearing the flag when the clicked view carries a tag, and subclasses read the
 * flag back through checkCloseInSharedPref.
 */
package ro.dranonia.hb;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class BaseActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	protected boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True when an active network exists and is connected or still connecting; with no active
        // network the info is null, so the result is false.
        if (ni != null && ni.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

	public void onClick(View v) {
		// Any non-null tag clears the flag, whatever its value; the screen finishes either way.
		if (v.getTag() != null) {
			writeCloseInSharedPref(false);
		}

		finish();
	}

	protected void writeCloseInSharedPref(boolean booleanFlag) {
		SharedPreferences myPrefs = getSharedPreferences("Hornbach", MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putBoolean("close", booleanFlag);
		// commit writes synchronously, so the value is stored before onClick goes on to finish.
		editor.commit();
	}
	
	protected boolean checkCloseInSharedPref() {
		SharedPreferences myPrefs = getSharedPreferences("Hornbach", MODE_PRIVATE);
		
		return myPrefs.getBoolean("close", false);
	}
}
