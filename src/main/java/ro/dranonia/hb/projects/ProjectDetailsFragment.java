/*
 * Shows one project: its name, a banner image sized to the screen width, its description, and a
 * two-row list whose rows are Steps and Tools, each with a count. onCreateView loads the project
 * by the id in the arguments and closes the helper before filling the views; the adapter later
 * reads the project field. Clicking a row with a non-zero count replaces this fragment with
 * ProjectStepsFragment or ProjectMaterialsFragment and pushes a back stack entry, so goBack
 * returns here. If no project is found, the fragment asks the activity to go back.
 */
package ro.dranonia.hb.projects;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.Project;

public class ProjectDetailsFragment extends Fragment {

	private Context context;
	private Integer projectId;
	private SqlLiteDbHelper dbHelper;
	private Project project;
	private Button backButton;
	private TextView projectTitle;
	private ImageView projectImage;
	private TextView projectName;
	private TextView projectDescription;
	private ListView toolsListView;
	
	public ProjectDetailsFragment() {
	
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		// keep activity context for database access
		context = getActivity();
		
		// get fragment xml view
		View rootView = inflater.inflate(R.layout.fragment_project, container, false);
        
        // get project id
        Bundle extras = getArguments();
        projectId = extras.getInt("projectId");
        
        // get project
        dbHelper = new SqlLiteDbHelper(context);
        dbHelper.openDatabase(); 
        project = dbHelper.getProjectByProjectId(projectId);
        dbHelper.close();
        
        if (project != null){
	        // set back button listener 
	        backButton = (Button) rootView.findViewById(R.id.projectBack);
	        backButton.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View v) {
	              ((ProjectActivity)getActivity()).goBack();
	          }
	        });
	        
	        // init project title
	        projectTitle = (TextView) rootView.findViewById(R.id.titleTV);
	        projectTitle.setText(project.getName());
	        
	        // init project image
	        projectImage = (ImageView) rootView.findViewById(R.id.projectImage);
	        // get dimensions of the screen
		    DisplayMetrics metrics = new DisplayMetrics();
		    // The screen width in pixels drives the image size, so the banner spans the display
		    // regardless of the layout's own size.
		    this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    int width = metrics.widthPixels;
			LinearLayout.LayoutParams imageParams;
			imageParams = new LinearLayout.LayoutParams(
					width, width * 135 / 320);
			// Margins are cleared only when the image view's current width exceeds the screen
			// width.
			if( projectImage.getWidth() > width){
				imageParams.setMargins(0,0,0,0);
			}
			projectImage.setLayoutParams(imageParams);
	        // Picasso fetches the fixed URL prefix plus the project's image path and resizes the
	        // image to the view's current width and the same ratio-based height.
	        Picasso.with(context).load("http://images.example" + project.getImage()).resize(projectImage.getWidth(), width * 135 / 320).into(projectImage);
	        
	        // project name
	        projectName = (TextView) rootView.findViewById(R.id.projectName);
	        projectName.setText(project.getName());
	        
	        // project description
	        projectDescription = (TextView) rootView.findViewById(R.id.projectDescription);
	        projectDescription.setText(project.getDescription());
	        
	        // project steps and tools
	        toolsListView = (ListView) rootView.findViewById(R.id.toolsListView);
	        ProjectToolsListAdapter stepsAdapter = new ProjectToolsListAdapter();
	        toolsListView.setAdapter(stepsAdapter);
        } else {
        	((ProjectActivity) getActivity()).goBack();
        }
        
        return rootView;
    }
	
	/**
	 * Backs a fixed two-row list where position 0 is Steps and 1 is Tools. getItem gives the
	 * label, and the getCount(int) overload gives the matching list size, treating a null list as
	 * 0.
	 */
	private class ProjectToolsListAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		
		public ProjectToolsListAdapter() {
			inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public String getItem(int position) {
			return position == 0 ? getResources().getString(R.string.steps) :
					position == 1 ? getResources().getString(R.string.tools) : "";
		}

		/**
		 * Overloads rather than overrides getCount(); it is the per-row count shown in parentheses
		 * and decides whether a click navigates. For example, a project with 4 steps and null
		 * tools gives 4 for position 0 and 0 for position 1.
		 */
		public Integer getCount(int position) {
			return position == 0 ? project.getSteps() != null ? project.getSteps().size() : 0 :
					position == 1 ? project.getTools() != null ? project.getTools().size() : 0 : 0;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		private class Holder {
			private TextView itemName;
			private TextView itemCount;
			private ImageView expandImage;
		}		
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final Holder holder = new Holder();
			// A new row is inflated on each call and convertView is not reused.
			final View rowView = inflater.inflate(R.layout.item_project_tool, null);
			
			if(project != null){
				// name
				holder.itemName = (TextView) rowView.findViewById(R.id.projectToolName);
				holder.itemName.setText(getItem(position));
				
				// count
				holder.itemCount = (TextView) rowView.findViewById(R.id.projectToolCount);
				holder.itemCount.setText("(" + getCount(position)+ ")");
				
				// expand image
				holder.expandImage = (ImageView) rowView.findViewById(R.id.expandImage);
				holder.expandImage.setImageResource(R.drawable.expand);
				
				// select listener
				rowView.setOnClickListener(new View.OnClickListener() {
			          public void onClick(View v) {
			            // Rows whose count is 0 do nothing on click, so an empty Steps or Tools
			            // list does not open its screen.
			            if( position == 0 && getCount(position)!=0){
			            	
			            	FragmentTransaction ft = getFragmentManager().beginTransaction();
							ProjectStepsFragment projectStepsFragment = new ProjectStepsFragment();
							Bundle args = new Bundle();
							// Only the project id is passed; the target fragment loads its own
							// data from it.
							args.putInt("projectId", project.getId());
							projectStepsFragment.setArguments(args);
							// replace removes this fragment from the container and addToBackStack
							// records it, so ProjectActivity.goBack pops straight back to these
							// details.
							ft.replace(R.id.container, projectStepsFragment);
							ft.addToBackStack(null);
							ft.commit();
							
			            } else if (position ==1 && getCount(position) != 0){
			            	
			            	FragmentTransaction ft = getFragmentManager().beginTransaction();
							ProjectMaterialsFragment projectMaterialsFragment = new ProjectMaterialsFragment();
							Bundle args = new Bundle();
							args.putInt("projectId", project.getId());
							projectMaterialsFragment.setArguments(args);
							ft.replace(R.id.container, projectMaterialsFragment);
							ft.addToBackStack(null);
							ft.commit();
							
			            }
			          }
			        });
			}
			
			return rowView;
		}
	}
}
