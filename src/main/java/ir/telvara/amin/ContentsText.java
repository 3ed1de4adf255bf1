/*
 * Shows one section's numbered entries, read in the background from contfa/a/<gn>.txt, with gn
 * taken from the launching intent. RetrieveFileContent reads the lines off the UI thread, then
 * splits each into a number (no) and a text (fa) for ContentAdapter and restores the saved scroll
 * row. A touch strip maps finger height to a row, shows that row's number counted across all
 * sections while dragging, and jumps there on release. Row checkboxes add or remove favorites
 * through SelectingFav, and Back stores the first visible row under "nom"+gn.
 */
package ir.telvara.amin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.telvara.amin_help.SelectingFav;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ContentsText extends Activity {
	String[] no;
	String[] fa;
	int font_size;
	Typeface font;
	SharedPreferences pref;
	ListView list;
	int gn;
	
	TextView scrl_no;
	RelativeLayout scrllayout;
	View scrl;
	ArrayAdapter<String> adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contentstext);
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// gn is the section number sent by ContentsList (list index plus 2); it picks the asset
		// file and keys both the saved position and the favorites.
		gn = getIntent().getExtras().getInt("gn");
		font_size = pref.getInt("font_size", 25);

		font = Typeface.createFromAsset(getAssets(), "font.ttf");
	    list =(ListView) findViewById(R.id.listView1);
		
		scrl_no = (TextView) findViewById(R.id.textView1);
		scrl_no.setTextSize(font_size+15);
		scrl_no.setTypeface(font);
		scrl_no.setVisibility(View.INVISIBLE);
		final ImageView im1 = (ImageView) findViewById(R.id.imageup);
		final ImageView im2 = (ImageView) findViewById(R.id.imagedown);		
		im1.setVisibility(View.INVISIBLE);
		im2.setVisibility(View.INVISIBLE);
		
		scrllayout = (RelativeLayout) findViewById(R.id.scrllayout);		
		scrl = findViewById(R.id.scrl);
		// Read once on the UI thread and captured by the scroll-strip listener to number rows
		// across sections.
		final String[] items_nom =readfile("contfa/count.txt");	
		scrl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches outside the strip's height are still consumed but change nothing.
				if(event.getY()>0 && event.getY() < v.getHeight()){
				// Numbering continues from the item counts of the preceding sections
				int offset=0;
				// Earlier sections occupy indices 0 to gn-3 of count.txt; for gn 4 the offset is
				// items_nom[0]+items_nom[1], after everything but digits and dots is stripped.
				for (int i = 0; i < gn-2; i++) {
					offset=offset+Integer.parseInt(items_nom[i].replaceAll("[^0-9.]", "").trim());
				}
				// Maps finger height to a row in proportion to the list length: 200 rows, a strip
				// bottom of 400 and y 100 give index 50. no is only set once loading has finished.
				int index = (int)(event.getY()*(no.length)/v.getBottom());
				
				if(event.getAction()==MotionEvent.ACTION_MOVE || event.getAction()==MotionEvent.ACTION_DOWN){
					// Shows the global number over a darker tint while the finger is down; an
					// offset of 120 plus index 50 shows 170.
					scrl_no.setText(index+offset+"");
					scrl_no.setVisibility(View.VISIBLE);		
					im1.setVisibility(View.VISIBLE);
					im2.setVisibility(View.VISIBLE);
					scrllayout.setBackgroundColor(Color.parseColor("#60000000"));
				}
				else{						
					// Any other action, such as lift or cancel, jumps the list to index-1 and
					// hides the overlay.
					list.setSelection(index-1);
					scrl_no.setVisibility(View.INVISIBLE);
					im1.setVisibility(View.INVISIBLE);
					im2.setVisibility(View.INVISIBLE);
					scrllayout.setBackgroundColor(Color.parseColor("#10000000"));
				}	
				// Consuming the down event keeps the move and up events coming to this view.
				return true;
				}
				return true;
			}
		});
		
		RetrieveFileContent task = new RetrieveFileContent("contfa/a/"+gn+".txt");
		task.execute();	
	}	

	public class RetrieveFileContent extends AsyncTask<Void, Integer, Void> {
		Dialog progress_dialog;
		String file_path;
		String[] text;
		
		public RetrieveFileContent(String file_path) {
			super();
			this.file_path = file_path;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// Only the file read runs on the worker thread; parsing and view updates happen in
			// onPostExecute on the UI thread.
			text = readfile(file_path);
			return null;
		}
		
		@Override
		protected void onPreExecute() {

			progress_dialog = new Dialog(ContentsText.this);
			progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progress_dialog.setContentView(R.layout.dialog_loading);
			progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// The user cannot dismiss the dialog, so the screen stays blocked until onPostExecute
			// closes it.
			progress_dialog.setCancelable(false);	
			
			TextView message = (TextView) progress_dialog.findViewById(R.id.textView1);
			message.setTypeface(font);
			progress_dialog.show();

			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void result) {
			ArrayList<String> a1 = new ArrayList<String>();
			ArrayList<String> a2 = new ArrayList<String>();
			
			for (int i = 0; i < text.length; i++) {
				// Each line is cut at the R.string.split1 separator: part 0 is the entry number
				// and part 1 the text. A line with no text after the separator throws, and any
				// parts after a second separator are dropped.
				a1.add(text[i].split(getString(R.string.split1))[0]);a2.add(text[i].split(getString(R.string.split1))[1]);
			}
			no= a1.toArray(new String[a1.size()]);fa= a2.toArray(new String[a2.size()]);
			
			adapter = new ContentAdapter(ContentsText.this, R.layout.listitem_contentstext,R.id.textView1,no,fa);
			// Fewer than six entries need no fast-scroll strip.
			if (no.length < 6) {
				scrllayout.setVisibility(View.GONE);
			}
		    list.setAdapter(adapter);	
		    // Reopens at the row stored by onBackPressed, or at the top on a first visit.
		    list.setSelection(pref.getInt("nom"+String.valueOf(gn), 0));
			progress_dialog.dismiss();
			super.onPostExecute(result);
		}
	}
	
	// Reads an asset file and returns its lines
	private String[] readfile(String i) {
		InputStream in_s = null;
		StringBuilder out = new StringBuilder();
		
		try{
			in_s = getResources().getAssets().open(i);
			String line=null;
			BufferedReader reader = new BufferedReader(new InputStreamReader(in_s), 8000);
			while((line = reader.readLine()) != null){
			 out.append(line + "OMID");
			}
		}
		catch (IOException e) {
			e.printStackTrace();
	}finally{
		try {if (in_s != null) in_s.close();}
		catch (IOException e) {e.printStackTrace();}
	}
	// An unreadable asset leaves the builder empty and returns {""}, a single empty line.
	return out.toString().split("OMID");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The first row on screen is stored, where the section reopens.
		pref.edit().putInt("nom"+String.valueOf(gn), list.getFirstVisiblePosition()).commit();
	}
		
	public class ContentAdapter extends ArrayAdapter<String>{
		String[] items1;
		String[] items2;
		
		public ContentAdapter(Context context, int resource, int textViewResourceId, String[] objects1,String[] objects2) {
			super(context, resource, textViewResourceId, objects1);
			items1 = objects1;
			items2 = objects2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.listitem_contentstext, parent, false);
						
			TextView text1 = (TextView) view.findViewById(R.id.textView1);
			text1.setTypeface(font);
			text1.setText(items1[position]+" - "+getString(R.string.ghal));
			text1.setTextSize(font_size-5);
		
			TextView text2 = (TextView) view.findViewById(R.id.textView2);
			text2.setTypeface(font);
			text2.setTextSize(font_size);
			text2.setText(items2[position]);

			TextView text3 = (TextView) view.findViewById(R.id.textView3);
			text3.setTypeface(font);
			text3.setTextSize(font_size);
			text3.setText(getString(R.string.start_text2));
			text3.setVisibility(View.GONE);			
			
			// The favorites store is opened and closed around each single call rather than held
			// open for the row.
			final SelectingFav entry = new SelectingFav(ContentsText.this);
			final CheckBox chk = (CheckBox) view.findViewById(R.id.checkBox1);
			
			entry.open();
			// Favorites are keyed by section and entry number, for example "3-12", so equal
			// numbers in different sections stay apart.
			if(entry.isSelect(gn+"-"+items1[position])){chk.setChecked(true);}
			else{chk.setChecked(false);}
			entry.close();
			
			chk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// A CheckBox has already toggled when its click listener runs, so isChecked
					// gives the new state: unchecked means remove.
					if(!chk.isChecked()){						
						entry.open();
						entry.deleteEntry(gn+"-"+items1[position]);
						entry.close();
						Toast.makeText(ContentsText.this, R.string.select_out, Toast.LENGTH_LONG).show();
					}
					else{						
						entry.open();
						entry.createEntry(items2[position], gn+"-"+items1[position]);
						entry.close();
						Toast.makeText(ContentsText.this, R.string.select_in, Toast.LENGTH_LONG).show();
					}
				}
			});
			
			ImageView share = (ImageView) view.findViewById(R.id.imageView1);
			share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// Shares the header line, the entry text and the app name, one per line.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, items1[position]+" - "+getString(R.string.ghal)+"\n"+items2[position]+"\n"+getString(R.string.app_name));
					startActivity(sharingIntent);
				}
			});
			return view;
		}
	}
}
