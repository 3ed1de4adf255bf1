/*
 * Shows the launcher menu and starts one of three screens, depending on which of its three buttons
 * was tapped. The activity itself is the single click listener for all three buttons.
 */
package ir.telvara.amin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen: a menu that opens the contents, the search and the font size setting.
 */
public class Splash extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> next;
		// Any clicked view other than button1 or button2 falls to the last branch, so button3
		// opens AppSettings.
		if (v.getId() == R.id.button1) next = ContentsList.class;
		else if (v.getId() == R.id.button2) next = Searching.class;
		else next = AppSettings.class;
		Intent goToNextActivity = new Intent(this, next);
		startActivity(goToNextActivity);
	}
}
