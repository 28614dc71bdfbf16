/*
 * Lists a project's steps, each row with the step image, name and an expand icon, plus an
 * all-steps button. onCreateView loads the steps for the project id in the arguments and closes
 * the helper before building the list, which the adapter reads from the steps field. Tapping a row
 * opens ProjectStepDetailsFragment for that step, and the all-steps button opens
 * ProjectAllStepsFragment for the same project. Both replace this fragment and push a back stack
 * entry, so goBack returns here. With no steps, the fragment asks the activity to go back.
 */
package ro.dranonia.hb.projects;

import android.app.Fragment;
import android.app.FragmentTransaction;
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

public class ProjectStepsFragment extends Fragment {

	private Context context;
	private Integer projectId;
	private SqlLiteDbHelper dbHelper;
	private List<Step> steps;
	private Button backButton;
	private Button allSteps;
	private TextView titleTV;
	private ListView stepsListView;
	
	public ProjectStepsFragment() {
	
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		// keep activity context for database access
		context = getActivity();
		
		// get fragment xml view
		View rootView = inflater.inflate(R.layout.fragment_project_step, container, false);
        
        // get project id
        Bundle extras = getArguments();
        projectId = extras.getInt("projectId");
        
        // get project steps from database
        dbHelper = new SqlLiteDbHelper(context);
        dbHelper.openDatabase(); 
        steps = dbHelper.getStepsForProject(projectId);
        dbHelper.close();
        if(steps != null && !steps.isEmpty()){
        
	        // set back button listener 
	        titleTV = (TextView) rootView.findViewById(R.id.titleTV);
	        backButton = (Button) rootView.findViewById(R.id.stepsBack);
	        backButton.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View v) {
	              ((ProjectActivity)getActivity()).goBack();
	          }
	        });
	        
	        allSteps = (Button) rootView.findViewById(R.id.allSteps);
	        allSteps.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		        	  FragmentTransaction ft = getFragmentManager().beginTransaction();
			          ProjectAllStepsFragment projectAllStepsFragment = new ProjectAllStepsFragment();
			          Bundle args = new Bundle();
			          // The listener reads the projectId field at click time, and
			          // ProjectAllStepsFragment loads the same steps again from the database
			          // itself.
			          args.putInt("projectId", projectId);
			          projectAllStepsFragment.setArguments(args);
			          ft.replace(R.id.container, projectAllStepsFragment);
			          ft.addToBackStack(null);
			          ft.commit();
		          }
		     });
	        // init steps list view
	        stepsListView = (ListView) rootView.findViewById(R.id.stepsListView);
	        ProjectStepsListAdapter stepsAdapter = new ProjectStepsListAdapter();
	        stepsListView.setAdapter(stepsAdapter);
        }else {
        	// go back to previous page
            ((ProjectActivity) getActivity()).goBack();
        }
        return rootView;
    }
	
	private class ProjectStepsListAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		
		public ProjectStepsListAdapter() {
			inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Returns 0 for a null list; by the time the adapter is set, the list has already been
			// checked to be non-empty.
			return steps != null ? steps.size() : 0;
		}

		@Override
		public Step getItem(int position) {
			return steps != null ? steps.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, not step ids; the click handler reads the step itself.
			return position;
		}

		private class Holder {
			private TextView stepName;
			private ImageView stepImage;
			private ImageView expandImage;
		}		
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final Holder holder = new Holder();
			// Each call inflates a new row with a null parent and does not reuse convertView.
			final View rowView = inflater.inflate(R.layout.item_step, null);
			// step is final so the click listener below can capture it and pass its id.
			final Step step = getItem(position);
			
			if(step != null){
				// image
				holder.stepImage = (ImageView) rowView.findViewById(R.id.stepImage);
				Picasso.with(context).load("http://images.example" + step.getImage()).into(holder.stepImage);
				
				// name
				holder.stepName = (TextView) rowView.findViewById(R.id.stepName);
				holder.stepName.setText(step.getName());
				
				// expand image
				holder.expandImage = (ImageView) rowView.findViewById(R.id.expandImage);
				holder.expandImage.setImageResource(R.drawable.expand);
				
				// select listener
				rowView.setOnClickListener(new View.OnClickListener() {
			          public void onClick(View v) {
			            	FragmentTransaction ft = getFragmentManager().beginTransaction();
							ProjectStepDetailsFragment projectStepDetailsFragment = new ProjectStepDetailsFragment();
							Bundle args = new Bundle();
							// The detail screen receives only the step id and fetches the step
							// again from the database.
							args.putInt("stepId", step.getId());
							projectStepDetailsFragment.setArguments(args);
							// replace plus addToBackStack keeps this list on the back stack, so
							// the detail screen's back button returns here.
							ft.replace(R.id.container, projectStepDetailsFragment);
							ft.addToBackStack(null);
							ft.commit();
							
			          }
			        });
			}
			return rowView;
		}
	}
}
