/*
 * Fills every instance of this home-screen widget, using the widget_green layout, with one line
 * picked at random from a randomly chosen text asset. onUpdate sets ctx before calling readfile,
 * which reads the asset through it. It then splits each line into a label and a text and wires two
 * taps: one rebroadcasts an update to this provider, and the other opens WidgetActivity with the
 * shown label and text. A file with a single line always shows that line. The size comes from the
 * shared "font_size" preference.
 */
package ir.telvara.amin_help;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import ir.telvara.amin.R;
import ir.telvara.amin.WidgetActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class WidgetGreen extends AppWidgetProvider {
	Context ctx;
	SharedPreferences pref;

	// Reads an asset file and returns its lines
	private String[] readfile(String file) {
		// Lines are joined with "OMID" and split on it again, so a line containing "OMID" turns
		// into several entries, and split drops trailing empty ones. A read error is only printed,
		// and the lines read so far are still returned.
		StringBuilder returnString = new StringBuilder();
		InputStream fIn = null;
		InputStreamReader isr = null;
		BufferedReader input = null;
		try {
			fIn = ctx.getResources().getAssets().open(file);
			isr = new InputStreamReader(fIn);
			input = new BufferedReader(isr, 8000);
			String line = "";
			while ((line = input.readLine()) != null) {
				returnString.append(line + "OMID");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fIn != null) fIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return returnString.toString().split("OMID");

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		ctx = context;
		pref = PreferenceManager.getDefaultSharedPreferences(context
				.getApplicationContext());
		int hadis_font_size = pref.getInt("font_size", 25);
		ComponentName watchWidget = new ComponentName(context, WidgetGreen.class);
		// Ids are taken from the manager, not from appWidgetIds, so all instances of this provider
		// refresh together.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(watchWidget);
		try {
			for (int widgetid : allWidgetIds) {
				Random rnd = new Random();
				// rand falls in 2..1764, so files 3 to 1765 can be read; a draw of 0 opens
				// contfa/a/3.txt.
				int rand = rnd.nextInt(1763) + 2;
				String fp = "contfa/a/" + (rand + 1) + ".txt";
				ArrayList<String> numbers = new ArrayList<String>();
				ArrayList<String> texts = new ArrayList<String>();
				String[] text = readfile(fp);
				// Every line must contain the split1 separator. The part before it, prefixed like
				// "3-", goes to numbers, and the part after goes to texts. Any exception skips the
				// remaining widgets.
				for (int t = 0; t < text.length; t++) {
					numbers.add((rand + 1)
							+ "-"
							+ text[t].split(ctx.getString(R.string.split1))[0]);
					texts.add(text[t].split(ctx.getString(R.string.split1))[1]);

				}
				RemoteViews view = new RemoteViews(context.getPackageName(),
						R.layout.widget_green);
				// numbers and texts get one entry per line, so their sizes match. For example, with
				// size 4 and 0.6, ceil(2.4) = 3, which gives index 2.
				int no = (int) Math.ceil(Math.random() * numbers.size()) - 1;
				// With one line, index 0 is used directly instead of the random index.
				if (texts.size() == 1) {
					view.setTextViewText(R.id.textfa, texts.get(0));
				} else {
					view.setTextViewText(R.id.textfa, texts.get(no));
				}
				// The preference default of 25 gives a text size of 15.
				view.setFloat(R.id.textfa, "setTextSize",
						hadis_font_size - 10);
				Intent updateIntent = new Intent(context, WidgetGreen.class);
				updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				// Request code 0 is shared by every widget, so under FLAG_UPDATE_CURRENT the
				// newest extras serve all of them; tapping lll runs onUpdate again.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				view.setOnClickPendingIntent(R.id.lll, pendingIntent);

				Intent intent = new Intent(context, WidgetActivity.class);
				// This follows the same branch as the displayed text, so the activity receives
				// exactly the label and text shown.
				if (texts.size() == 1) {
					intent.putExtra("no", numbers.get(0));
					intent.putExtra("fa", texts.get(0));
				} else {
					intent.putExtra("no", numbers.get(no));
					intent.putExtra("fa", texts.get(no));
				}
				intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
						appWidgetIds);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The page's pending intent takes the widget id as its request code, so each widget
				// keeps its own extras under FLAG_UPDATE_CURRENT.
				PendingIntent pendingIntent2 = PendingIntent.getActivity(
						context, widgetid, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				view.setOnClickPendingIntent(R.id.imageView1, pendingIntent2);

				appWidgetManager.updateAppWidget(widgetid, view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
