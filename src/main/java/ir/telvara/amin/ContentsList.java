/*
 * Lists section titles with their counts, read from two asset files, filters them as the user
 * types, and opens the chosen section in ContentsText. readfile turns each asset into an array of
 * lines. onCreate builds the full list and filtered_index, which maps each visible row back to its
 * position in the unfiltered arrays. The text watcher rebuilds the three filtered lists and a
 * fresh adapter on every edit, and onItemClick uses filtered_index to work out the section number
 * it passes on.
 */
package ir.telvara.amin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ContentsList extends Activity implements AdapterView.OnItemClickListener{
	/**
	 * Row i pairs list_item[i] with items_nom[i], so count.txt needs at least as many lines as
	 * title.txt, in the same order.
	 */
	String[] list_item,items_nom;
	int font_size;
	Typeface font;
	SharedPreferences pref;
	ListView list;
	EditText et;
	ArrayAdapter<String> adapter;
	ArrayList<String> filtered_titles = new ArrayList<String>();
	ArrayList<String> filtered_counts = new ArrayList<String>();
	/**
	 * Maps each row currently shown to its index in the unfiltered arrays; it must be rebuilt
	 * whenever the adapter changes.
	 */
	ArrayList<Integer> filtered_index = new ArrayList<Integer>();

	
	// Reads an asset file and returns its lines
	private String[] readfile(String i) {
		InputStream in_s = null;
		StringBuilder out = new StringBuilder();		
		
		try{
			in_s = getResources().getAssets().open(i);
			String line=null;
			BufferedReader reader = new BufferedReader(new InputStreamReader(in_s), 8000);
			while((line = reader.readLine()) != null){
			 // Lines are joined with the "OMID" marker and split on it at the end. split drops
			 // trailing empty strings, so a file "a\nb\n\n" gives {"a","b"}, while an empty file
			 // gives {""}.
			 out.append(line + "OMID");
			}
		}
		catch (IOException e) {
			e.printStackTrace();
	}finally{
		try {in_s.close();}
		catch (IOException e) {e.printStackTrace();}
	}
	return out.toString().split("OMID");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contentslist);
		
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		font_size = pref.getInt("font_size", 25);

		font = Typeface.createFromAsset(getAssets(), "font.ttf");
		et = (EditText) findViewById(R.id.editText1);
		et.setTextSize(font_size);
		et.setTypeface(font);

		et.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true) ;
				v.setFocusableInTouchMode(true) ;
				// Returning false leaves the event unconsumed, so the normal cursor and keyboard
				// handling still runs.
				return false;
			}
		});
		
	    et.addTextChangedListener(new TextWatcher() {
	    	 
	    	@Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                int count) {
	        	int textlength=et.getText().length();
	        	 filtered_titles.clear();
	        	 filtered_counts.clear();
	    		 filtered_index.clear();
				for (int i = 0; i <list_item.length; i++) {
					// A title is kept when it contains the typed text (case-sensitive). An empty
					// query keeps every title, which restores the full list with an identity
					// mapping.
					if(textlength <= list_item[i].length() && list_item[i].contains(et.getText().toString())){
						filtered_titles.add(list_item[i]);
						filtered_counts.add(items_nom[i]);						
						filtered_index.add(i);
					}
				} 
				String[] titles = filtered_titles.toArray(new String[filtered_titles.size()]);			
				String[] counts = filtered_counts.toArray(new String[filtered_counts.size()]);			
				// A new adapter replaces the old one on each edit, so row positions always match
				// filtered_index.
				list.setAdapter(new ContentAdapter(ContentsList.this, R.layout.listitem_contentslist,R.id.textView1,titles,counts));			
				
	        }
	     
	       @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	 
	        }
	 
	        @Override
	        public void afterTextChanged(Editable s) {
	        	
	        }
	    });
		
	    list =(ListView) findViewById(R.id.listView1);
		list.setOnItemClickListener(this);
		list_item = readfile("contfa/title.txt");
		items_nom = readfile("contfa/count.txt");
		// Identity mapping for the unfiltered list, matching the adapter set just below.
		for (int i = 0; i < list_item.length; i++) {
			filtered_index.add(i);
		}
	    adapter = new ContentAdapter(this, R.layout.listitem_contentslist,R.id.textView1,list_item,items_nom);
	    list.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> ad, View v, int position, long id) {
		Intent goToNextActivity = new Intent(this, ContentsText.class);
		// Sections are numbered from 2: the title at original index 0 sends gn 2, which
		// ContentsText loads as contfa/a/2.txt.
		goToNextActivity.putExtra("gn", filtered_index.get(position)+2);
        startActivity(goToNextActivity);		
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
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.listitem_contentslist, parent, false);
			
			TextView text1 = (TextView) view.findViewById(R.id.textView1);
			// Only the title takes the stored font size; the count line keeps the size from the
			// layout.
			text1.setTextSize(font_size);text1.setTypeface(font);
			text1.setText(items1[position]);			 
			
			TextView text2 = (TextView) view.findViewById(R.id.textView2);
			text2.setTypeface(font);
			text2.setText(items2[position]);	
			return view;
		}
	}

}
