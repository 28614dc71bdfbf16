/*
 * Lists every service from the local SQLite database and opens ServiceDetailsActivity for a tapped
 * one. onCreate loads the list into a field and closes the helper before the adapter, which reads
 * only that field, is attached. Each row shows a remote image, the service name and an expand
 * icon.
 */
package ro.dranonia.hb.services;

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
import ro.dranonia.hb.model.Service;

public class ServicesListActivity extends BaseActivity {
	private Context context;
	private SqlLiteDbHelper dbHelper;
	private TextView titleTV;
	private List<Service> services;
	private ListView servicesLV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_services);

		context = this;

		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();
		// getCount and getItem treat a null result as an empty list.
		services = dbHelper.getServices();
		dbHelper.close();

		titleTV = (TextView) this.findViewById(R.id.titleTV);

		servicesLV = (ListView) this.findViewById(R.id.servicesLV);
		servicesLV.setAdapter(new ServicesListAdapter());
	}

	private class ServicesListAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		public ServicesListAdapter() {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return (services != null) ? services.size() : 0;
		}

		public Service getItem(int position) {
			return (services != null) ? services.get(position) : null;
		}

		public long getItemId(int position) {
			// The row position is returned as the id, so ids follow list order rather than service
			// ids.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View rowView;

			// Every call inflates a new row and leaves convertView unused, so no holder state
			// carries over between rows.
			rowView = inflater.inflate(R.layout.item_service, null);

			// get current service
			final Service service = getItem(position);

			if (service != null) {
				// setup service image
				holder.serviceImage = (ImageView) rowView.findViewById(R.id.serviceImage);
				// The service's image path is appended to a fixed host prefix, and Picasso loads
				// it asynchronously into the row.
				Picasso.with(context).load("http://media-cms.example" + service.getImage()).into(holder.serviceImage);

				// setup service name
				holder.serviceName = (TextView) rowView.findViewById(R.id.serviceName);
				holder.serviceName.setText(service.getName());

				holder.expandImage = (ImageView) rowView.findViewById(R.id.expandImage);
				holder.expandImage.setImageResource(R.drawable.expand);

				rowView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent myIntent = new Intent(context, ServiceDetailsActivity.class);
						// Only the id is passed. ServiceDetailsActivity reads it with getInt and
						// reloads the service itself, finishing if the service is not found.
						myIntent.putExtra("serviceId", service.getId());
						startActivity(myIntent);
					}
				});
			}

			return rowView;
		}

		private class Holder {
			private ImageView serviceImage;
			private TextView serviceName;
			private ImageView expandImage;
		}
	}
}
