/*
 * Builds a menu of three extra sections (prospects, news and schools) from parallel arrays of
 * string resources and drawables and shows it in a list. Tapping a row records a usage statistic
 * when the device is online and then starts the matching list activity. The adapter maps each
 * row's position to its destination, so the order of the two arrays and the branches in the click
 * handler must stay in step.
 */
package ro.dranonia.hb.more;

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

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.statistics.Statistics;

public class MoreListActivity extends BaseActivity {

	private Context context;
	
	private TextView moreTV;
	private ListView moreLV;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		context = this;
		
		moreTV = (TextView) findViewById(R.id.moreTV);
		
		// Indexes 0, 1 and 2 here must match the icons below and the position checks in the click
		// listener; a fourth name would fall into the final else branch and also open master
		// schools.
		String[] listNames = {getResources().getString(R.string.prospects), getResources().getString(R.string.news), getResources().getString(R.string.school)};
		int[] listImages = {R.drawable.tab_prospects,R.drawable.tab_news,R.drawable.tab_school};
		
		moreLV = (ListView) findViewById(R.id.moreLV);
		moreLV.setAdapter(new MoreOptionsAdapter(listNames,listImages));	
	}
	
	private class MoreOptionsAdapter extends BaseAdapter {

		private String[] listNames = null;
		private int[] listImages = null;
		
		private LayoutInflater inflater=null;
		
		private MoreOptionsAdapter(String[] listNames, int[] listImages) {
			super();
			this.listNames = listNames;
			this.listImages = listImages;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		}
		
		@Override
		public int getCount() {
			return listNames != null ? listNames.length : 0;
		}

		@Override
		public String getItem(int position) {
			return listNames != null ? listNames[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
        public View getView(final int position, View convertView, ViewGroup parent) {
			
			final Holder holder = new Holder();
			View rowView = inflater.inflate(R.layout.item_more, null);			
			
        	String item = getItem(position);
        	
        	if(item != null) {
        		holder.itemImage = (ImageView) rowView.findViewById(R.id.leftImageMoreItem);
        		// listImages is indexed by the same position as listNames, so an image array
        		// shorter than the name array would throw ArrayIndexOutOfBoundsException.
        		holder.itemImage.setImageResource(listImages[position]);
        		
        		holder.itemName = (TextView) rowView.findViewById(R.id.textMoreItem);
        		holder.itemName.setText(listNames[position]);
        		
        		holder.expandImage = (ImageView) rowView.findViewById(R.id.rightImageMoreItem);
        		holder.expandImage.setImageResource(R.drawable.expand);

        		rowView.setOnClickListener(new View.OnClickListener() {		
	        		@Override
	        		public void onClick(View v) {
	        			
	        			// Because position is final, the listener captures this row's index: 0
	        			// opens prospects, 1 opens news, and every other value, such as 2, falls
	        			// to the master schools branch.
	        			if(position == 0)
	        			{        			
		        			// The statistic is sent only when connected; offline taps still
		        			// navigate but leave no record.
		        			if (hasInternetConnection()) {
		        				Statistics.saveStatistic("4");  
		        			}        				
		        			Intent intent = new Intent(context, ProspectsListActivity.class);
		        			startActivity(intent);
	        			}
	        			else if(position == 1)
	        			{
	        				if (hasInternetConnection()) {
		        				Statistics.saveStatistic("5");  
		        			}      				
	        				Intent intent = new Intent(context, NewsListActivity.class);
		        			startActivity(intent);
	        			}
	        			else
	        			{
	        				if (hasInternetConnection()) {
		        				Statistics.saveStatistic("6");  
		        			}      				
	        				Intent intent = new Intent(context, MasterSchoolsListActivity.class);
		        			startActivity(intent);
	        			}
	        		}
	        	});	
	        }
 
	        return rowView;
	    }
		 
		 private class Holder
		    {
		        private ImageView itemImage;
		        private TextView itemName;
		        private ImageView expandImage;
		    }
	}
}
