/*
 * Shows one text, passed in the launching intent's "no" and "fa" extras, in an untitled window
 * with a transparent background. The window has a favourite checkbox, a share button and a button
 * that opens Splash. The "no" extra is a key made of a number, a dash and a prefix. Its part after
 * the first dash labels the text, and the whole key is what SelectingFav stores, so favourites set
 * here use the same key as those set in search results. All setup and listeners are created in
 * onCreate.
 */
package ir.telvara.amin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.telvara.amin_help.SelectingFav;

public class WidgetActivity extends Activity {
	Typeface font;
	TextView textno;
	TextView textfa;
	ImageView share_btn ;
	ImageView app_launcher ;
	
	SelectingFav faving;
	CheckBox fav_chk;
	SharedPreferences pref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		setContentView(R.layout.activity_widget);
		
		pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		faving = new SelectingFav(WidgetActivity.this);
		font = Typeface.createFromAsset(getAssets(),"font.ttf"); 
		int font_size = pref.getInt("font_size", 25);
		
		// Both extras must be present, and txtno must contain a dash, because split("-")[1] below
		// indexes the part after it.
		final String txtno = getIntent().getStringExtra("no");
		final String txtfa = getIntent().getStringExtra("fa");

		textno = (TextView)findViewById(R.id.updateno);
		// The number line is drawn 10 smaller than the text, 15 with the default size of 25.
		textno.setTextSize(font_size-10);
		textfa = (TextView)findViewById(R.id.updatefa);
		textfa.setTextSize(font_size);
		textfa.setTypeface(font);
		textno.setTypeface(font);
		textfa.setText(txtfa);
		textno.setText(txtno.split("-")[1] + " - "+getString(R.string.ghal));
		
		
		
		fav_chk = (CheckBox)findViewById(R.id.checkBox1);
		faving.open();
		// The box reflects the stored state only when the screen opens. It is not refreshed if the
		// favourite changes elsewhere while this screen is showing.
		fav_chk.setChecked(faving.isSelect(txtno));
		faving.close();
		fav_chk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The click has already toggled the box, so unchecked means the key is deleted.
				if (fav_chk.isChecked()==false){
					faving.open();
					faving.deleteEntry(txtno);
					faving.close();
					Toast.makeText(WidgetActivity.this, R.string.select_out, Toast.LENGTH_LONG).show();
				}else {

					faving.open();
					faving.createEntry(txtfa,txtno);
					faving.close();
					Toast.makeText(WidgetActivity.this, R.string.select_in, Toast.LENGTH_LONG).show();
				}								
			}
		});
		share_btn = (ImageView)findViewById(R.id.imageView2);
		share_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text carries the number line as the label shows it.
				sendIntent.putExtra(Intent.EXTRA_TEXT, txtno.split("-")[1] +" - "+getString(R.string.ghal)+"\n"+ txtfa+"\n"+getString(R.string.app_name));
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
		
		app_launcher = (ImageView)findViewById(R.id.imageView3);
		app_launcher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// finish only marks the activity to close after this handler returns, so
				// startActivity still launches Splash from this context.
				finish();
				startActivity(new Intent(WidgetActivity.this, Splash.class));
			}
		});
		
		
	}
}
