/*
 * Searches a fixed set of 1764 text assets for a typed phrase and lists the matching lines with
 * the phrase highlighted, each row with a favourite checkbox and a share button. A button click
 * stores the query in searchedtext and starts doSearch, which reads each asset line by line off
 * the UI thread and collects parallel arrays of keys and texts. onPostExecute hands these to
 * ContentAdapter. The adapter reads searchedtext again to highlight matches, so the field must
 * keep the query of the search whose rows are shown. Favourites go through SelectingFav, opened
 * and closed around each use.
 */
package ir.telvara.amin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import ir.telvara.amin_help.SelectingFav;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class Searching extends Activity {
	SelectingFav entry;
	ListView list ;
	Typeface font ;
	int font_size;
	SharedPreferences pref;
	ArrayAdapter<String> adapter;
	Button btn1;
	EditText et;
	CheckBox opt1;
	/**
	 * The query as matched: the typed text, padded with one space on each side when the whole-word
	 * box is ticked. It is written on the UI thread before the task starts, and read both by the
	 * task and by getView.
	 */
	String searchedtext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searching);
		entry = new SelectingFav(Searching.this);
		
		font = Typeface.createFromAsset(getAssets(),"font.ttf"); 


		pref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Falls back to 25 when the preference is absent; result rows use this size, and their
		// number lines use it minus 5.
		font_size = pref.getInt("font_size", 25);
		
		opt1 = (CheckBox) findViewById(R.id.checkBox1);
		opt1.setTypeface(font);
		
		
		
		et= (EditText) findViewById(R.id.editText1);
		et.setTypeface(font);
		
		btn1 = (Button) findViewById(R.id.button1);




		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			// an empty query would match every line, so it searches nothing
			if (et.getText().toString().length() == 0) return;
			// whole-word search pads the query with spaces
			if (opt1.isChecked())	searchedtext =" "+et.getText().toString()+" ";
			else searchedtext =et.getText().toString();
				new doSearch().execute();
				
			}
		});
		
		list = (ListView) findViewById(R.id.listView1);
		
	}
	
	
	
	
	/**
	 * no and fa are filled in doInBackground and read in onPostExecute. A match's key and its text
	 * sit at the same index in both arrays.
	 */
	public class doSearch extends AsyncTask<Void, Integer, Void>{
		ArrayList<String> files = new ArrayList<String>();
		String [] no;
		String [] fa;
		Dialog progress_dialog ;
		@Override
		protected Void doInBackground(Void... arg0) {
			// The path list is rebuilt on every run. i = 0 gives contfa/a/2.txt and i = 1763 gives
			// contfa/a/1765.txt, so file index i stands for number i+2 in the keys below.
			files.clear();
			for(int i=0;i<1764; i++){
				files.add("contfa/a/"+(i+2)+".txt");
			}
			// Both the query and each line get the same ye_old to ye_new change before contains,
			// so either form in either place matches. split1 is removed from the line first, so
			// the separator never takes part in a match.
			searchedtext = searchedtext.replace(getString(R.string.ye_old), getString(R.string.ye_new));
			ArrayList<String> numbers = new ArrayList<String>();
			ArrayList<String> texts = new ArrayList<String>();

			for(int i=0;i<files.size();i++){
				Log.i("Searching", files.get(i));
				String [] text = readfile(files.get(i));
				for(int j=0;j<text.length;j++){
					if (text[j].replace(getString(R.string.split1), "").replace(getString(R.string.ye_old), getString(R.string.ye_new)).contains(searchedtext)){
						// The key is the file number, joined by a dash to the text before split1,
						// as the reader and the widgets key favourites. For example, file index 0
						// with prefix 12 gives "2-12".
						numbers.add(""+(i+2)+"-"+text[j].split(getString(R.string.split1))[0]);
						// The text kept is the part between the first split1 and any second one.
						texts.add(text[j].split(getString(R.string.split1))[1]);
					}
				}
			}
			no = numbers.toArray(new String[numbers.size()]);
			fa = texts.toArray(new String[texts.size()]);
			return null;
		}

		@Override
		protected void onPreExecute() {

			progress_dialog = new Dialog (Searching.this);

			progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progress_dialog.setContentView(R.layout.dialog_loading);
			progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Not cancelable, so the dialog stays until onPostExecute dismisses it.
			progress_dialog.setCancelable(false);
			TextView message = (TextView) progress_dialog.findViewById(R.id.textView1);
			message.setTextSize(font_size);
			message.setTypeface(font);
			progress_dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {

			// The item count comes from no, and fa supplies the text at the same position.
			adapter = new ContentAdapter(Searching.this, R.layout.listitem_contentstext,R.id.textView1, no, fa);
			list.setAdapter(adapter);
			progress_dialog.dismiss();
			super.onPostExecute(result);
		}

		/**read contents of asset file and return it as string array**/

		private String[] readfile(String path){
			InputStream is = null;
			StringBuilder sb = new StringBuilder();
			try {
				is = getResources().getAssets().open(path);
				BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8000);
				String line = null;
				while ((line = reader.readLine()) != null) {
					// Lines are joined with the marker OMID and split on it again, giving one
					// element per line. String.split drops trailing empty strings, so blank lines
					// at the end of a file vanish.
					sb.append(line+"OMID");
				}
			} catch (IOException e) {
				// On a read error the lines read so far are still returned. A file that cannot be
				// opened yields a single empty element, which no non-empty query matches.
				e.printStackTrace();
			} finally {
				try {
					if (is != null) is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return sb.toString().split("OMID");
		}

	}
	
	

	/**
	 * items1 holds keys such as "2-12" and items2 the matching texts. Only items1 goes to the
	 * superclass, so the row count comes from it and both arrays must have the same length.
	 */
	public class ContentAdapter extends ArrayAdapter<String>{
		String [] items1;
		String [] items2;
		public ContentAdapter(Context context,int resource, int textViewResourceId, String[] objects1,String[] objects2) {
			super(context, resource, textViewResourceId, objects1);
			items1 = objects1;
			items2 = objects2;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final LayoutInflater inflater = (LayoutInflater)Searching.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			final View rowView = inflater.inflate(R.layout.listitem_contentstext, parent, false);

			
			TextView text1 = (TextView) rowView.findViewById(R.id.textView1);
			text1.setTypeface(font);
			text1.setTextSize(font_size-5);
			// For key "2-12", split("-")[1] is "12", shown as "12 - " followed by ghal.
			text1.setText(items1[position].split("-")[1] + " - "+getString(R.string.ghal));
			
			TextView text2 = (TextView) rowView.findViewById(R.id.textView2);
			text2.setTypeface(font);
			text2.setTextSize(font_size);
			// Html.fromHtml ignores raw newlines, so they become <br>. Any padding spaces from a
			// whole-word search are part of the highlighted span. A ye_new in the query also marks
			// a ye_old in the text, as the search matched it.
			String match = Pattern.quote(searchedtext).replace(getString(R.string.ye_new), "\\E["+getString(R.string.ye_old)+getString(R.string.ye_new)+"]\\Q");
			// $0 puts the matched text back inside the red font tag.
			text2.setText(Html.fromHtml(items2[position].replaceAll(match, "<font color='red'>$0</font>").replace("\n", "<br>")), BufferType.SPANNABLE);
			
			
			TextView text3 = (TextView) rowView.findViewById(R.id.textView3);
			text3.setTypeface(font);
			text3.setTextSize(font_size);
			text3.setText(R.string.start_text2);
			// Inflated and styled, but never shown in search results.
			text3.setVisibility(View.GONE);
			
			final CheckBox chk = (CheckBox) rowView.findViewById(R.id.checkBox1);
			// The key in items1 is the one that createEntry and deleteEntry use below, so a row
			// shows as ticked once its key is stored.
			entry.open();
			if (entry.isSelect(items1[position])) chk.setChecked(true);
			else chk.setChecked(false);
			entry.close();
			chk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The click has already toggled the box, so unchecked means the entry is
					// removed.
					if (chk.isChecked()==false){
						entry.open();
						entry.deleteEntry(items1[position]);
						entry.close();
						Toast.makeText(Searching.this, R.string.select_out, Toast.LENGTH_LONG).show();
					}else {
						entry.open();
						// The text goes first and the key second.
						entry.createEntry(items2[position], items1[position]);
						entry.close();
						Toast.makeText(Searching.this, R.string.select_in, Toast.LENGTH_LONG).show();
					}								
				}
			});


			ImageView share = (ImageView) rowView.findViewById(R.id.imageView1);

			share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					// The shared text is the label line, the full text and the app name, one per
					// line.
					sendIntent.putExtra(Intent.EXTRA_TEXT,items1[position].split("-")[1] + " - "+getString(R.string.ghal)+"\n"+ items2[position]+"\n"+getString(R.string.app_name));
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
				}
			});



			return rowView;
		}
		
		
	}
}
