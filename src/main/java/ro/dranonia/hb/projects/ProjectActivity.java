/*
 * Hosts the project screens: the category name and id from the launching intent go to a
 * ProjectsListFragment in R.id.container. The fragments call goBack, which pops the back stack
 * down to that first entry and then finishes the activity.
 */
package ro.dranonia.hb.projects;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;

public class ProjectActivity extends BaseActivity {

	private Integer categId;
	private String categName;
	
	public ProjectActivity() {
	
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    
		super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_projects_detailed);
	    
	    Bundle extras = getIntent().getExtras();
	    categName = extras.getString("categName");
	    categId = extras.getInt("categId");
	    
	    FragmentTransaction ft = getFragmentManager().beginTransaction();
	    ProjectsListFragment projectsListFragment = new ProjectsListFragment();
	    Bundle args = new Bundle();
	    args.putString("categName", categName);
	    args.putInt("categId", categId);
	    projectsListFragment.setArguments(args);
	    ft.add(R.id.container, projectsListFragment);
	    ft.addToBackStack(null);
	    ft.commit();
	}
	
	@Override
    public void onBackPressed() {
        // System back closes the whole activity at once; only goBack walks the fragment stack.
        finish();
    }

    /**
     * The first fragment is also on the back stack, so a count of 1 means the first screen is
     * showing: with three entries one pop reveals the second, with one the activity finishes.
     */
    protected void goBack() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            onBackPressed();
        }
    }
}
