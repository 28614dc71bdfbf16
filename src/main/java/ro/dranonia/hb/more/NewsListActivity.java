/*
 * Shows news items from the local SQLite helper either as a list or as one expanded item on the
 * same screen. The field state tracks which view is showing: 1 for the list, 2 for the detail
 * panel. Tapping a row fills the detail panel with the item's large image, title and HTML
 * description and hides the list. The back button reverses that in state 2 and finishes the
 * activity in state 1.
 */
package ro.dranonia.hb.more;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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

import java.util.List;

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.News;

public class NewsListActivity extends BaseActivity {
	
	private Context context;
	private SqlLiteDbHelper dbHelper;
	private LinearLayout detailedNews;
	private ListView newsLV;	
	
	private TextView titleTV;
	private Button backBtn;
	
	private ImageView detailedImage;
	private TextView detailedDescription;
	
	private List<News> news;

	/**
	 * Starts at 1 because onCreate shows the list and hides the detail layout; only the row
	 * listener sets 2, and only the back listener resets it.
	 */
	private int state = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_news);
		
		context = this;
				
		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();	
		news = dbHelper.getNews();
		dbHelper.close();
		    	
		titleTV = (TextView) findViewById(R.id.titleTV);
		titleTV.setText(getResources().getString(R.string.news));
		
		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
		
        		// In detail mode, back restores the section title and swaps the panels instead of
        		// leaving, so one press returns to the list and a second press closes the screen.
        		if(state == 2)
        		{
        			titleTV.setText(getResources().getString(R.string.news));
        			detailedNews.setVisibility(View.GONE);
        	    	newsLV.setVisibility(View.VISIBLE);
        	    	state = 1;
        		}
	        	else
	        	{
        			// Leaving from list mode stores false through the inherited
        			// writeCloseInSharedPref before the activity finishes.
        			writeCloseInSharedPref(false);  	
	        		finish();
	        	}        		
	        }
		});
		
		newsLV = (ListView) findViewById(R.id.newsLV);
		newsLV.setAdapter(new NewsListAdapter());
		
		detailedNews = (LinearLayout) findViewById(R.id.detailedNewsLayout);
		detailedImage = (ImageView) findViewById(R.id.detailedNewsIV);
		detailedDescription = (TextView) findViewById(R.id.detailedNewsDescriptionTV);
		// The detail panel starts hidden so the activity opens in list mode, matching state 1.
		detailedNews.setVisibility(View.GONE);
	}
	
	private class NewsListAdapter extends BaseAdapter {

    	private LayoutInflater inflater=null;
    	
    	public NewsListAdapter (){
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	}
    	
        @Override
        public int getCount() {
            return news != null ? news.size() : 0;
        }
 
        @Override
        public News getItem(int position) {
        	return news != null ? news.get(position) : null;
        }
 
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	final Holder holder = new Holder();
        	View rowView = inflater.inflate(R.layout.generic_list, null);

        	// This local news shadows the list field of the same name, so inside getView and the
        	// click listener it means the single item, not the list.
        	final News news = getItem(position);
        	
        	if(news != null) {
        		holder.newsImage = (ImageView) rowView.findViewById(R.id.leftImageGeneric);
    			Picasso.with(context).load("http://media.example" + news.getImage()).into(holder.newsImage);
    			
    			holder.newsName = (TextView) rowView.findViewById(R.id.textGeneric);
    			holder.newsName.setText(news.getName());
    			
    			holder.expandImage = (ImageView) rowView.findViewById(R.id.rightImageGeneric);
    			holder.expandImage.setImageResource(R.drawable.expand);
    			
    			rowView.setOnClickListener(new View.OnClickListener() {		
    				@Override
    				public void onClick(View v) {
    					state = 2;
    					newsLV.setVisibility(View.GONE);
    					
    					DisplayMetrics metrics = new DisplayMetrics();
    					getWindowManager().getDefaultDisplay().getMetrics(metrics);
    					// The large image is resized to the full screen width in pixels and to the
    					// detail view's height as read when the row is tapped.
    					int width = metrics.widthPixels;
    					
	    				Picasso.with(context).load("http://media.example" + news.getLargeImage()).resize(width, detailedImage.getHeight()).into(detailedImage);
	    				titleTV.setText(news.getName());
	    				// Html.fromHtml turns the description's markup into styled text before it
	    				// is shown.
	    				detailedDescription.setText(Html.fromHtml(news.getDescription()));
	    				detailedNews.setVisibility(View.VISIBLE);
    				}
    			});
        	}
        	
        	return rowView;
        }
        
        private class Holder
	    {
	    	 
	        private ImageView newsImage;
	        private TextView newsName;
	        private ImageView expandImage;
	    }	
    }
}
