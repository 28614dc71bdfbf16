/*
 * Shows a single step's name, remote image and description, loaded by the step id passed in the
 * arguments. The database helper is opened for that one query and closed before any view is
 * filled, and the back button returns through ProjectActivity.goBack.
 */
package ro.dranonia.hb.projects;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.Step;

public class ProjectStepDetailsFragment extends Fragment {

	private Context context;
	private Integer stepId;
	private SqlLiteDbHelper dbHelper;
	private Step step;
	private Button backButton;
	private TextView stepName;
	private ImageView stepImage;
	private TextView stepDescription;
	
	public ProjectStepDetailsFragment() {
	
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		// keep activity context for database access
		context = getActivity();
		
		// get fragment xml view
		View rootView = inflater.inflate(R.layout.fragment_project_step_details, container, false);
        
        // get step id
        Bundle extras = getArguments();
        // ProjectStepsFragment puts the clicked step's id under this key; getInt yields 0 if it is
        // absent.
        stepId = extras.getInt("stepId");
        
        // get step from database
        dbHelper = new SqlLiteDbHelper(context);
        dbHelper.openDatabase(); 
        step = dbHelper.getStepById(stepId);
        dbHelper.close();
        
        // set back button listener 
        backButton = (Button) rootView.findViewById(R.id.stepBack);
        backButton.setOnClickListener(new View.OnClickListener() {
          // goBack pops this entry, returning to the step list that pushed it.
          public void onClick(View v) {
              ((ProjectActivity)getActivity()).goBack();
          }
        });
        
        // init step title
        stepName = (TextView) rootView.findViewById(R.id.stepName);
        stepName.setText(step.getName());
        
        // init step image
        stepImage = (ImageView) rootView.findViewById(R.id.stepImage);
        // The image URL is the fixed prefix plus the step's stored image path; Picasso loads it
        // asynchronously, so the view may stay blank until the download finishes.
        Picasso.with(context).load("http://images.example" + step.getImage()).into(stepImage);
        
        // step description
        stepDescription = (TextView) rootView.findViewById(R.id.stepDescription);
        stepDescription.setText(step.getDescription());
        
        return rootView;
    }
}
