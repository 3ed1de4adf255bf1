/*
 * Lets the user pick the reading font size. Each time the screen comes to the front, it is rebuilt
 * from the stored preferences. A seek bar previews the size on a sample text, and pressing Back
 * stores the bar's value as "font_size", which the list and text screens read.
 */
package ir.telvara.amin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

public class AppSettings extends Activity {
	
	Typeface font;
	SharedPreferences pref;
	SeekBar size_seek;
	int font_size,
		iCurrentSelection;
	boolean farsi;
	TextView text1,sample_text,text3,text4;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Building the layout here rather than in onCreate reloads the stored size every time the
		// screen is resumed.
		restartActivity();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		pref.edit().putInt("font_size", size_seek.getProgress()).commit();
	}
	
	public void restartActivity() {
		setContentView(R.layout.activity_fontsettings);
		
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		font_size = pref.getInt("font_size", 25);
		farsi = pref.getBoolean("farsi", false);

		font = Typeface.createFromAsset(getAssets(), "font.ttf");
		
		text1 = (TextView) findViewById(R.id.textView1);
		text1.setTypeface(font);
		text1.setTextSize(font_size);
		
		sample_text = (TextView) findViewById(R.id.textView2);
		sample_text.setTypeface(font);
		sample_text.setTextSize(font_size);

		size_seek =	(SeekBar) findViewById(R.id.seekBar1);		
		size_seek.setProgress(font_size);
		size_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
	
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only the sample text follows the bar while dragging; the heading keeps the size
				// loaded at start.
				sample_text.setTextSize(progress);
			}
		});
		
	}

}
