/*
 * Shows the projects of one category inside its host activity and swaps in a details fragment when
 * a project is tapped. onCreateView takes the category name and id from the host activity's intent
 * extras, loads that category's projects from the SQLite helper, and closes the helper before any
 * view is filled. With a non-empty list it sets the title, wires the back button to the host's
 * goBack and attaches the adapter. With no projects it calls goBack right away. The host must be a
 * ProjectActivity, because both paths cast to it.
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
import ro.dranonia.hb.model.Project;

public class ProjectsListFragment extends Fragment {
	private Context context;
	private SqlLiteDbHelper dbHelper;
	private String categName;
	private Integer categId;
	private List<Project> projects;
	private ListView projectsListView;
	private TextView titleTV;
	private Button backBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.context = this.getActivity();
		View rootView = inflater.inflate(R.layout.fragment_projects_list, container, false);

		Bundle extras = this.getActivity().getIntent().getExtras();
		categName = extras.getString("categName");
		// getInt yields 0 when the key is absent, so a missing id loads the projects of category
		// 0.
		categId = extras.getInt("categId");

		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();
		projects = dbHelper.getProjectsByCategId(categId);
		dbHelper.close();

		// A null or empty result sends the user back instead of showing an empty list, and
		// rootView is still returned in that case.
		if (projects != null && !projects.isEmpty()) {
			this.getActivity().setTitle(categName);

			backBtn = (Button) rootView.findViewById(R.id.projectsBack);
			backBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					((ProjectActivity) getActivity()).goBack();
				}
			});

			titleTV = (TextView) rootView.findViewById(R.id.titleTV);
			titleTV.setText(categName);

			projectsListView = (ListView) rootView.findViewById(R.id.projectsListView);
			projectsListView.setAdapter(new ProjectListAdapter());
		} else {
			((ProjectActivity) getActivity()).goBack();
		}

		return rootView;
	}

	private class ProjectListAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		public ProjectListAdapter() {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return (projects != null) ? projects.size() : 0;
		}

		public Project getItem(int position) {
			return (projects != null) ? projects.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View rowView;

			// A fresh row is inflated per call, and convertView is ignored.
			rowView = inflater.inflate(R.layout.item_project, null);

			// get current project
			final Project project = getItem(position);

			if (project != null) {
				// setup project image
				holder.projectImage = (ImageView) rowView.findViewById(R.id.projectImage);
				Picasso.with(context).load("http://media-cms.example" + project.getImage()).into(holder.projectImage);

				// setup project name
				holder.projectName = (TextView) rowView.findViewById(R.id.projectName);
				holder.projectName.setText(project.getName());

				holder.expandImage = (ImageView) rowView.findViewById(R.id.expandImage);
				holder.expandImage.setImageResource(R.drawable.expand);

				rowView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// The tapped project's details replace whatever is in R.id.container, and
						// addToBackStack lets the back key return to this list.
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ProjectDetailsFragment projectFragment = new ProjectDetailsFragment();

						Bundle args = new Bundle();
						// categId is unboxed here, and both ids travel as fragment arguments
						// rather than intent extras.
						args.putInt("categId", categId);
						args.putInt("projectId", project.getId());
						projectFragment.setArguments(args);

						ft.replace(R.id.container, projectFragment);
						ft.addToBackStack(null);
						ft.commit();
					}
				});
			}

			return rowView;
		}

		private class Holder {
			private ImageView projectImage;
			private TextView projectName;
			private ImageView expandImage;
		}
	}
}
