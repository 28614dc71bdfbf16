/*
 * Lists prospects read once from the local SQLite helper, showing each by name, and opens a
 * prospect's URL in an external viewer when its row is tapped. onCreate loads the list into a
 * field and closes the helper before binding the adapter, which reads only that in-memory field.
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

import java.util.List;

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.Prospect;

public class ProspectsListActivity extends BaseActivity{

	private Context context;
	private SqlLiteDbHelper dbHelper;
	private TextView titleTV;
	private Button backBtn;
	private ListView prospectsLV;
	
	private List<Prospect> prospects;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prospects);
		
		context = this;
				
		// Open, read and close happen together here, so the helper is not left open while the list
		// is shown.
		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();	
		prospects = dbHelper.getProspects();
		dbHelper.close();
		    	
		titleTV = (TextView) findViewById(R.id.titleTV);		
		backBtn = (Button) findViewById(R.id.backBtn);
		// The back button's clicks go to the listener inherited from BaseActivity, and the tag is
		// set on the button first.
		backBtn.setTag("dont close home");
		backBtn.setOnClickListener(this);
		
		prospectsLV = (ListView) findViewById(R.id.prospectsLV);
		prospectsLV.setAdapter(new ProspectsListAdapter());
		
	}
	
	private class ProspectsListAdapter extends BaseAdapter {

    	private LayoutInflater inflater=null;
    	
    	public ProspectsListAdapter (){
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	}
    	
        @Override
        public int getCount() {
            // A null result from getProspects is treated as an empty list, so no rows are built.
            return prospects != null ? prospects.size() : 0;
        }
 
        @Override
        public Prospect getItem(int position) {
        	return prospects != null ? prospects.get(position) : null;
        }
 
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	final Holder holder = new Holder();
        	// Each row is inflated fresh from the prospect item layout and convertView is not
        	// reused, so the holder lives only for this call.
        	View rowView = inflater.inflate(R.layout.item_prospect, null);

        	final Prospect prospect = getItem(position);
        	
        	if(prospect != null) {
        		holder.prospectName = (TextView) rowView.findViewById(R.id.prospectName);
    			holder.prospectName.setText(prospect.getName());
    			
    			holder.expandImage = (ImageView) rowView.findViewById(R.id.expandImage);
    			holder.expandImage.setImageResource(R.drawable.expand);
    			
    			rowView.setOnClickListener(new View.OnClickListener() {		
    				@Override
    				public void onClick(View v) {
    					// The listener captures this row's final prospect, so the URL opened is
    					// the one bound to this position.
    					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(prospect.getUrl()));
    					startActivity(browserIntent);
    				}
    			});
        	}
        	
        	return rowView;
        }
        
        private class Holder
	    {
	        private TextView prospectName;
	        private ImageView expandImage;
	    }	
    }
}
