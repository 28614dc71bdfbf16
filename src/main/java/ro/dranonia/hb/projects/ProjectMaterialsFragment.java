/*
 * Builds the project's tool list by hand. For each tool category that has tools for this project,
 * a black header with the category name is added to containerLayout, then one row per tool with
 * its name and a right-aligned checked icon, each followed by a one-pixel separator. The database
 * helper stays open for the whole loop because each category and each tool is looked up
 * separately; it is closed only after all views are built. With no categories at all the fragment
 * asks ProjectActivity to go back, and categories without tools for this project are skipped.
 */
package ro.dranonia.hb.projects;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.ProjectTool;
import ro.dranonia.hb.model.Tool;
import ro.dranonia.hb.model.ToolCateg;

public class ProjectMaterialsFragment extends Fragment {

	private Context context;
	private Integer projectId;
	private SqlLiteDbHelper dbHelper;
	private Button backButton;
	private TextView titleTV;
	private LinearLayout containerLayout;

	public ProjectMaterialsFragment() {
	
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		context = getActivity();
		
		View rootView = inflater.inflate(R.layout.fragment_project_tools, container, false);
        
        // get data from extras
        Bundle extras = getArguments();
        projectId = extras.getInt("projectId");
        
        // init title text view
        titleTV = (TextView) rootView.findViewById(R.id.titleTV);

        // set back button listener 
        backButton = (Button) rootView.findViewById(R.id.toolsBack);
        backButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              ((ProjectActivity)getActivity()).goBack();
          }
        });
        
        // init container layout
        containerLayout = (LinearLayout) rootView.findViewById(R.id.containerLayout);
        
        // set constants
        final float scale = getResources().getDisplayMetrics().density;
        // Each dp value becomes pixels as dp * density, rounded by adding 0.5 before truncation.
        // At density 1.5, 3 dp gives 5 px, 10 dp gives 15 px, 20 dp gives 30 px and 50 dp gives 75
        // px.
        final int lineHeaderMargines = (int) (3 * scale + 0.5f); // convert 3dp to pixels
        final int lineToolNameHeight = (int) (50 * scale + 0.5f); // convert 50dp to pixels
        final int toolNameMarginslef = (int) (10 * scale + 0.5f); // convert 10dp to pixels
        final int checkedIconWidth = (int) (20 * scale + 0.5f); // convert 20dp to pixels
        
        // get data from database
        dbHelper = new SqlLiteDbHelper(context);
        dbHelper.openDatabase();
        // Categories come from the whole database, not from this project; the per-project filter
        // is the getProjectTools call below.
        List<ToolCateg> toolCategsList = dbHelper.getToolsCategs();
        if(toolCategsList != null && !toolCategsList.isEmpty()) {
        	for ( ToolCateg toolCateg : toolCategsList ) {
        		// Returns this project's tools in the current category; a null or empty result
        		// skips the category, header included.
        		List<ProjectTool> projectTools = dbHelper.getProjectTools(projectId, toolCateg.getId());
        		if(projectTools != null && !projectTools.isEmpty()){
        			// create text view for category
        			TextView categName = new TextView(context);
        			categName.setText(toolCateg.getName());
        			categName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        			categName.setBackgroundColor(Color.BLACK);
        			categName.setTextColor(Color.WHITE);
        			categName.setPadding(lineHeaderMargines, lineHeaderMargines, lineHeaderMargines, lineHeaderMargines);
        			containerLayout.addView(categName);
        			// foreach project tool create name line with checked icon and line separator
        			for ( ProjectTool projectTool : projectTools ) {
					    // Each ProjectTool holds only the tool id, so the name needs this extra
					    // query per tool while the helper is still open.
					    Tool tool = dbHelper.getToolById(projectTool.getIdTool());
        			
	        			// Relative layout for name + checked icon
	        			RelativeLayout line = new RelativeLayout(context);
	        			// set line parameters
	        			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	                    		  LinearLayout.LayoutParams.WRAP_CONTENT);
	        			line.setLayoutParams(lineParam);
	        			
	        			// text view name
	        			TextView toolName = new TextView(context);
	        			// set text view parameters
	        			RelativeLayout.LayoutParams toolNameParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	        					lineToolNameHeight);
	        			toolNameParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
	        			toolName.setLayoutParams(toolNameParams);
	        			toolName.setText(tool.getName());
	        			toolName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	        			toolName.setBackgroundColor(Color.WHITE);
	        			toolName.setGravity(Gravity.CENTER_VERTICAL);
	        			// The right padding reserves room so long names do not run under the icon:
	        			// 10 dp + 10 dp + 20 dp, for example 15 + 15 + 30 = 60 px at density 1.5.
	        			// This equals the icon's two 10 dp margins plus its width.
	        			toolName.setPadding(toolNameMarginslef, 0, toolNameMarginslef + toolNameMarginslef + checkedIconWidth, 0);
	        			toolName.setTextColor(Color.BLACK);
	        			// This background resource replaces the white background color set above.
	        			toolName.setBackgroundResource(R.drawable.layout_bg_selector);
	        			line.addView(toolName);
	        			
	        			line.setOnClickListener(new View.OnClickListener() {
	        		          public void onClick(View v) {
	        		          }
	        		     });
	        			
	        			containerLayout.addView(line);
	        			
	        			// checked image view
	        			ImageView checked = new ImageView(context);
	        			// set checked image layout parameters
	        			RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(
	        								checkedIconWidth,
	        								checkedIconWidth);
	        			layoutParams.setMargins(toolNameMarginslef, 0, toolNameMarginslef, 0);
	        			// Aligning to the parent's right and centering vertically places the icon
	        			// over the right end of the full-width name view.
	        			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						checked.setLayoutParams( layoutParams );
	        			checked.setBackground(getResources().getDrawable(R.drawable.checked));
	        			line.addView(checked);
	        			
	        			// create line separator
	        			View separator = new View(context);
	        			LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
	        		              LinearLayout.LayoutParams.MATCH_PARENT,
	        		              1);
	        		    separator.setLayoutParams(separatorParams);
	        		    separator.setBackgroundColor(Color.BLACK);
	        			containerLayout.addView(separator);
        			}
        		}	
        	}
        } else {
        	((ProjectActivity)getActivity()).goBack();
        }
        // Closed after the if/else, so the helper is released on both the filled path and the
        // go-back path.
        dbHelper.close();		
       
        return rootView;
    }
}
