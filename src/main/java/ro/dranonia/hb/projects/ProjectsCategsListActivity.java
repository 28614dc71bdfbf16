/*
 * Lists project categories from the local SQLite database and opens ProjectActivity for a tapped
 * category. onCreate copies the categories into a field and closes the helper before attaching the
 * adapter, which reads only that field. Each row shows a remote image, the name, the project count
 * in parentheses and an expand icon. The category name and id are sent under the same keys that
 * ProjectsListFragment reads from its host activity's intent.
 */
package ro.dranonia.hb.projects;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.ProjectCateg;

public class ProjectsCategsListActivity extends BaseActivity {
	private Context context;
	private SqlLiteDbHelper dbHelper;
	private List<ProjectCateg> projectCategs;
	private ListView projectCategoriesLV;
	private TextView titleTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projects);

		context = this;

		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();
		// The whole list is read before close, so the adapter never touches the database.
		projectCategs = dbHelper.getProjectsCategs();
		dbHelper.close();

		titleTV = (TextView) this.findViewById(R.id.titleTV);

		projectCategoriesLV = (ListView) this.findViewById(R.id.projectCategoriesLV);
		projectCategoriesLV.setAdapter(new ProjectCategoriesListAdapter());
	}

	private class ProjectCategoriesListAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		public ProjectCategoriesListAdapter() {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			// Returning 0 for a null list keeps the ListView from calling getItem or getView at
			// all.
			return (projectCategs != null) ? projectCategs.size() : 0;
		}

		public ProjectCateg getItem(int position) {
			return (projectCategs != null) ? projectCategs.get(position)
					: null;
		}

		public Integer getCategProjectsCount(ProjectCateg projectCateg) {
			// A null project list counts as 0, so that row shows "(0)" and ignores taps.
			return projectCateg.getProjectsList() != null ? projectCateg.getProjectsList().size() : 0;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View rowView;

			// A new row is inflated on every call and convertView is not reused.
			rowView = inflater.inflate(R.layout.item_project_category, null);

			// get current category
			final ProjectCateg projectCateg = getItem(position);

			if (projectCateg != null) {
				// setup category image
				holder.projectCategImage = (ImageView) rowView.findViewById(R.id.projectCategImage);
				// The image path is appended to a fixed host prefix, and Picasso loads it
				// asynchronously into the row.
				Picasso.with(context).load("http://media-cms.example" + projectCateg.getImage()).into(holder.projectCategImage);

				// setup category name
				holder.projectCategName = (TextView) rowView.findViewById(R.id.projectCategName);
				holder.projectCategName.setText(projectCateg.getName());

				// setup project count
				holder.projectCategCount = (TextView) rowView.findViewById(R.id.projectCategCount);
				holder.projectCategCount.setText("(" + getCategProjectsCount(projectCateg).toString() + ")");

				holder.expandImage = (ImageView) rowView.findViewById(R.id.expandImage);
				holder.expandImage.setImageResource(R.drawable.expand);

				rowView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// Categories with no projects are not opened, so the project screen is
						// started only for a category that has projects.
						if (getCategProjectsCount(projectCateg) > 0) {
							Intent myIntent = new Intent(context, ProjectActivity.class);
							myIntent.putExtra("categName", projectCateg.getName());
							myIntent.putExtra("categId", projectCateg.getId());
							startActivity(myIntent);
						}
					}
				});
			}
			return rowView;
		}

		private class Holder {
			private ImageView projectCategImage;
			private TextView projectCategName;
			private TextView projectCategCount;
			private ImageView expandImage;
		}
	}
}
