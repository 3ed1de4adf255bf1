/*
 * Exercises both home-screen widget providers through Robolectric's widget manager shadow. A
 * widget is created from a provider and a layout, its view is tapped, and the WidgetActivity
 * intent it starts is checked against the asset text it names. The no extra has the form file-row,
 * and fa is the line the widget shows. checkWidget also stores a font size, taps lll to redraw,
 * and then clears the preferences.
 */
package ir.telvara.amin;

import static ir.telvara.amin.ContentsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ir.telvara.amin_help.SelectingFav;
import ir.telvara.amin_help.WidgetBlack;
import ir.telvara.amin_help.WidgetGreen;

import java.io.IOException;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Both home-screen widgets and the widget page they open. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * JUnit builds one instance per test method, so these fields are created again for every test.
	 */
	Application app = RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/** Taps imageView1 of the widget and returns the intent that opens the widget page. */
	Intent openPage(View widget) {
		// The click goes through the widget's pending intent, so the started activity is recorded
		// on the application.
		widget.findViewById(R.id.imageView1).performClick();
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetActivity.class.getName(), page.getComponent().getClassName());
		return page;
	}

	void checkWidget(Class<? extends AppWidgetProvider> provider, int layout) throws IOException {
		int id = widgets.createWidget(provider, layout);
		View widget = widgets.getViewFor(id);
		Intent page = openPage(widget);
		String[] no = page.getStringExtra("no").split("-");
		String fa = page.getStringExtra("fa");
		int file = Integer.parseInt(no[0]);
		assertTrue(file >= 3 && file <= 1765);
		// The \A delimiter makes next() return the whole stream as one token.
		String section = new Scanner(app.getAssets().open("contfa/a/" + file + ".txt"), "UTF-8")
				.useDelimiter("\\A").next();
		assertTrue(section.contains(no[1] + "#" + fa + "\n"));
		assertEquals(fa, text(widget, R.id.textfa));

		// lll redraws the widget, here with the font size stored since.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("font_size", 30).commit();
		widget.findViewById(R.id.lll).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView redrawn = widgets.getViewFor(id).findViewById(R.id.textfa);
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics()),
				redrawn.getTextSize(), 0.01);
		// Clearing every preference lets the next provider's check start with no stored size.
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
	}

	@Test
	public void widgetsShowALineOfTheNamedSectionAndRefreshOnTap() throws IOException {
		checkWidget(WidgetBlack.class, R.layout.widget_black);
		checkWidget(WidgetGreen.class, R.layout.widget_green);
		// Each of two widgets placed together opens the line it shows.
		for (int id : widgets.createWidgets(WidgetBlack.class, R.layout.widget_black, 2)) {
			View widget = widgets.getViewFor(id);
			assertEquals(text(widget, R.id.textfa), openPage(widget).getStringExtra("fa"));
		}
	}

	@Test
	public void widgetPageFavouritesSharesAndOpensTheApp() {
		Intent page = openPage(widgets.getViewFor(widgets.createWidget(WidgetGreen.class, R.layout.widget_green)));
		String no = page.getStringExtra("no"), fa = page.getStringExtra("fa");
		// Building WidgetActivity from the captured intent gives it the no and fa extras to read.
		WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class, page).setup().get();
		// The number line takes the row part of no and adds the same fixed word that the reader
		// rows show.
		String numberLine = no.split("-")[1] + " - قال";
		View shown = activity.getWindow().getDecorView();
		assertEquals(numberLine, text(shown, R.id.updateno));
		assertEquals(fa, text(shown, R.id.updatefa));

		CheckBox box = activity.findViewById(R.id.checkBox1);
		box.performClick();
		assertEquals(activity.getString(R.string.select_in), ShadowToast.getTextOfLatestToast());
		SelectingFav fav = new SelectingFav(activity).open();
		// The entry has the same form as a ContentsText row's: fa, then OMID, then the full no.
		assertArrayEquals(new String[] { fa + "OMID" + no }, fav.getData());
		box.performClick();
		assertEquals(0, fav.getData().length);
		fav.close();

		activity.findViewById(R.id.imageView2).performClick();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(numberLine + "\n" + fa + "\nامین", sent.getStringExtra(Intent.EXTRA_TEXT));

		// imageView3 finishes the page and starts Splash.
		activity.findViewById(R.id.imageView3).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
