/*
 * Shows one service's name, a full-width banner image and an HTML description with tappable links.
 * onCreate reads the service id from the intent extras and loads the service from the SQLite
 * helper, finishing the activity if none is found. The description is rewritten by
 * replaceOnClickWithHref before Html.fromHtml renders it. getTextColor takes the link color from
 * the first inline color style in the raw text.
 */
package ro.dranonia.hb.services;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.Service;

public class ServiceDetailsActivity extends BaseActivity {
	private Context context;
	private SqlLiteDbHelper dbHelper;
	private Integer serviceId;
	private TextView serviceDescriptionTV;
	private TextView titleTV;
	private ImageView serviceIV;
	private Button backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_detailed);

		context = this;
		serviceId = getIntent().getExtras().getInt("serviceId");

		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();
		Service service = dbHelper.getServiceById(serviceId);
		dbHelper.close();

		if (service != null) {
			this.setTitle(service.getName());

			backBtn = (Button) this.findViewById(R.id.backBtn);
			// Passing this requires the activity, through BaseActivity, to implement
			// View.OnClickListener, so the back tap is handled there.
			backBtn.setOnClickListener(this);

			titleTV = (TextView) this.findViewById(R.id.titleTV);
			titleTV.setText(service.getName());

			serviceIV = (ImageView) this.findViewById(R.id.detailedServiceIV);

			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);

			int width = dm.widthPixels;

			// The width is the screen's full width in pixels, read from the default display's
			// metrics.
			Picasso.with(context).load("http://media-cms.example" + service.getDetailImage()).resize(width, serviceIV.getHeight())
					.into(serviceIV);

			this.serviceDescriptionTV = (TextView) findViewById(R.id.detailedServiceDescriptionTV);
			this.serviceDescriptionTV.setText(Html.fromHtml(replaceOnClickWithHref(service.getDescription())));
			this.serviceDescriptionTV.setMovementMethod(LinkMovementMethod.getInstance());

			Integer linkColor = getTextColor(service.getDescription());

			if (linkColor != null) {
				this.serviceDescriptionTV.setLinkTextColor(linkColor);
			}
		} else {
			this.finish();
		}
	}

	private String replaceOnClickWithHref(String content) {
		// Turns script handlers into plain links by deleting the call wrapper. For example,
		// onclick="Ti.App.fireEvent('hbopenurl', { url:'X'});" becomes href="X". Every occurrence
		// in the text is replaced, not only those inside tags.
		return content.replace("onclick", "href").replace("Ti.App.fireEvent('hbopenurl', { url:'", "").replace("'});", "");
	}

	private Integer getTextColor(String description) {
		Pattern pattern = Pattern.compile("style=\"color:(.*?);\"");
		Matcher matcher = pattern.matcher(description);
		Integer color = null;

		if (matcher.find()) {
			try {
				// Only the first match is used. Stripping the prefix and suffix from
				// style="color:#ff0000;" leaves #ff0000. A value that parseColor rejects leaves
				// the color null, so the default link color stays.
				color = Color.parseColor(matcher.group(0).replace("style=\"color:", "").replace(";\"", ""));
			} catch (Exception ex) {
			}
		}

		return color;
	}
}
