/*
 * Shows every step of one project in a list, each row with the step's name, remote image and
 * description. onCreateView reads the project id from the arguments, loads the steps through
 * SqlLiteDbHelper and closes the helper before building any view. The adapter then reads the
 * shared steps field. When no steps come back, the fragment asks ProjectActivity to go back
 * instead of wiring the list.
 */
package ro.dranonia.hb.projects;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.Step;

public class ProjectAllStepsFragment extends Fragment {

	private Context context;
	private Integer projectId;
	private SqlLiteDbHelper dbHelper;
	private List<Step> steps;
	private Button backButton;
	private TextView titleTV;
	private ListView stepsListView;
	
	public ProjectAllStepsFragment() {
	
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		// keep activity context for database access
		context = getActivity();
		
		// get fragment xml view
		View rootView = inflater.inflate(R.layout.fragment_project_all_steps, container, false);
        
        // get project id
        Bundle extras = getArguments();
        // getInt yields 0 when the key is absent.
        projectId = extras.getInt("projectId");
        
        // get steps for current project
        dbHelper = new SqlLiteDbHelper(context);
        dbHelper.openDatabase(); 
        // The helper is closed right after this query, so the adapter works only from the returned
        // list and does not touch the database.
        steps = dbHelper.getStepsForProject(projectId);
        dbHelper.close();
        
        if(steps != null && !steps.isEmpty()){
        	
	        // set back button listener 
	        backButton = (Button) rootView.findViewById(R.id.allStepsBack);
	        backButton.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View v) {
	              ((ProjectActivity)getActivity()).goBack();
	          }
	        });
	        
	        titleTV = (TextView) rootView.findViewById(R.id.titleTV);
	        
	        // init steps list view
	        stepsListView = (ListView) rootView.findViewById(R.id.allStepsListView);
	        stepsListView.setAdapter(new StepListAdapter());
        } else {
        	// go back to previous page
            ((ProjectActivity) getActivity()).goBack();
        }
        
        return rootView;
    }
	
	private class StepListAdapter extends BaseAdapter {
		
		private LayoutInflater inflater = null;
		
		public StepListAdapter() {
			inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return steps != null ? steps.size() : 0;
		}

		@Override
		public Step getItem(int position) {
			return steps != null ? steps.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class Holder {
			private TextView stepName;
			private ImageView stepImage;
			private TextView stepDescription;
		}		
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final Holder holder = new Holder();
			
			// A fresh row is inflated on every call and convertView is ignored, so no row view is
			// reused while scrolling.
			final View rowView = inflater.inflate(R.layout.item_all_steps, null);
			final Step step = getItem(position);
			
			if(step != null) {
	
				// name
				holder.stepName = (TextView) rowView.findViewById(R.id.stepName);
				holder.stepName.setText(step.getName());
				
				// image
				holder.stepImage = (ImageView) rowView.findViewById(R.id.stepImage);
				
				// The step's stored image path is appended to the fixed URL prefix, and Picasso
				// loads it asynchronously into the row's image view.
				Picasso.with(context).load("http://images.example" + step.getImage()).into(holder.stepImage);
				
				// description
				holder.stepDescription = (TextView) rowView.findViewById(R.id.stepDescription);
				holder.stepDescription.setText(step.getDescription());
			}
			
			return rowView;
		}
	}
}
