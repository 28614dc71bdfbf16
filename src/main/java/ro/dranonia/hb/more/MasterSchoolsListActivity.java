/*
 * Shows a list of master schools read once from the local SQLite helper when the activity is
 * created. onCreate copies the schools into a field, closes the helper, and then binds the list
 * view to an inner adapter that reads that same field. Each row loads a remote image, shows the
 * school name, and opens the school's video URL in an external viewer when tapped.
 */
package ro.dranonia.hb.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.MasterSchool;

public class MasterSchoolsListActivity extends BaseActivity{

	private Context context;
	private SqlLiteDbHelper dbHelper;	
	private TextView titleTV;
	private Button backBtn;
	private ListView schoolLV;
	
	private List<MasterSchool> masterSchools;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_master_schools);
		
		context = this;
		
		// The helper is opened, queried and closed before any view is bound, so the adapter only
		// ever works on the in-memory list.
		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();	
		masterSchools = dbHelper.getMasterSchools();
		dbHelper.close();
		    	
		titleTV = (TextView) findViewById(R.id.titleTV);		
		backBtn = (Button) findViewById(R.id.backBtn);
		// Back clicks go to the listener inherited from BaseActivity, and the tag is set on the
		// button before that handler can receive it.
		backBtn.setTag("dont close home");
		backBtn.setOnClickListener(this);	
		
		schoolLV = (ListView) findViewById(R.id.schoolsLV);
		schoolLV.setAdapter(new MasterSchoolListAdapter());
	}
	
	private class MasterSchoolListAdapter extends BaseAdapter {

    	private LayoutInflater inflater=null;
    	
    	public MasterSchoolListAdapter (){
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	}
    	
        @Override
        public int getCount() {
            // A null result from getMasterSchools counts as an empty list, so no rows are built.
            return masterSchools != null ? masterSchools.size() : 0;
        }
 
        @Override
        public MasterSchool getItem(int position) {
        	return masterSchools != null ? masterSchools.get(position) : null;
        }
 
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	// A new row is inflated on every call and convertView is ignored, so the holder only
        	// groups this row's views and is not stored on the view.
        	final Holder holder = new Holder();
        	View rowView = inflater.inflate(R.layout.generic_list, null);

        	final MasterSchool masterSchool = getItem(position);
        	
        	if(masterSchool != null) {
    			holder.masterSchoolImage = (ImageView) rowView.findViewById(R.id.leftImageGeneric);
    			// Picasso fetches the image asynchronously from a fixed host prefix followed by
    			// the school's image value.
    			Picasso.with(context).load("http://media.example" + masterSchool.getImage()).into(holder.masterSchoolImage);
    			
    			holder.masterSchoolName = (TextView) rowView.findViewById(R.id.textGeneric);
    			holder.masterSchoolName.setText(masterSchool.getName());
    			
    			holder.expandImage = (ImageView) rowView.findViewById(R.id.rightImageGeneric);
    			holder.expandImage.setImageResource(R.drawable.expand);
    			
    			rowView.setOnClickListener(new View.OnClickListener() {		
    				@Override
    				public void onClick(View v) {
    					// The school's video URL is parsed into an ACTION_VIEW intent, so the
    					// system picks whichever app handles that URI.
    					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(masterSchool.getVideoUrl()));
    					startActivity(browserIntent);
    				}
    			});
        	}
        	
        	return rowView;
        }
        
        private class Holder
	    {
	    	private ImageView masterSchoolImage;
	        private TextView masterSchoolName;
	        private ImageView expandImage;
	    }	
    }
}
