/*
 * Drives the Contents path from end to end with Robolectric. Every test starts at Splash, taps a
 * menu button, follows the started intent into ContentsList, and from a tapped row into
 * ContentsText. The other test classes also use the static helpers fromMenu, openContents,
 * openSection and text, so their behaviour is a contract for those classes too. Favourites are
 * checked through SelectingFav, and stored list positions through the default shared preferences.
 */
package ir.telvara.amin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.telvara.amin_help.SelectingFav;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Contents, reading a section, favourites and sharing, from Splash's menu on. */
@RunWith(RobolectricTestRunner.class)
public class ContentsTest {

	/**
	 * Replaces the AsyncTask executor with one that runs each task on the calling thread, so a
	 * screen's background loading does not wait on a worker thread that the test never runs.
	 */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Taps a button of Splash's menu and starts the screen it asks for. */
	static <T extends Activity> T fromMenu(int button, Class<T> screen) {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(button).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Checks which class the intent targets before building the screen from it, so a wrongly
		// wired menu button fails here instead of starting some other activity.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static ContentsList openContents() {
		return fromMenu(R.id.button1, ContentsList.class);
	}

	/** Taps the Contents row at this position and returns the reader it opens. */
	static ContentsText openSection(ContentsList contents, int position) {
		ListView list = contents.findViewById(R.id.listView1);
		// A null view and an id of 0 still reach the list's item click listener for this position.
		// The reader is then built from the intent that ContentsList started, which carries extras
		// such as gn.
		list.performItemClick(null, position, 0);
		Intent next = shadowOf(contents).getNextStartedActivity();
		return Robolectric.buildActivity(ContentsText.class, next).setup().get();
	}

	/**
	 * Works on a row or on any view that contains the id. The cast throws ClassCastException if
	 * the id belongs to a view that is not a TextView.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void contentsListsTitlesFiltersAndOpensTheTappedSection() {
		ContentsList contents = openContents();
		ListView list = contents.findViewById(R.id.listView1);
		assertEquals(1764, list.getAdapter().getCount());
		assertEquals("باب 1", text(list.getChildAt(0), R.id.textView1));
		// Row 0 shows its title in textView1 and the string 6 in textView2.
		assertEquals("6", text(list.getChildAt(0), R.id.textView2));

		((EditText) contents.findViewById(R.id.editText1)).setText("باب 17");
		// 17, 170 to 179 and 1700 to 1764.
		assertEquals(76, list.getAdapter().getCount());
		// After filtering, position 1 holds the title numbered 170, yet the reader receives gn
		// 171, so gn comes from the title's number plus one rather than from the filtered
		// position.
		assertEquals("باب 170", list.getAdapter().getItem(1));
		ContentsText reader = openSection(contents, 1);
		assertEquals(171, reader.getIntent().getIntExtra("gn", 0));
	}

	@Test
	public void readerShowsRowsDragsByRunningNumberAndReopensWhereLeft() {
		ContentsList contents = openContents();
		ContentsText reader = openSection(contents, 1);
		// The loading dialog is the most recently created dialog. Its label must be the loading
		// string, and it is already dismissed by the time setup returns.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals(reader.getString(R.string.loading), text(loading.getWindow().getDecorView(), R.id.textView1));
		assertFalse(loading.isShowing());

		ListView list = reader.findViewById(R.id.listView1);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("1 - قال", text(list.getChildAt(0), R.id.textView1));
		assertEquals("صبر کلید گشایش است", text(list.getChildAt(0), R.id.textView2));

		View strip = reader.findViewById(R.id.scrl);
		TextView number = reader.scrl_no;
		// A move event halfway down the strip selects a running number counted across sections,
		// and the number label stays visible while the finger is down.
		float y = strip.getBottom() * 0.5f;
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, y, 0));
		// Row index 3 of section 2, after the 6 rows of section 1.
		assertEquals(View.VISIBLE, number.getVisibility());
		assertEquals("9", number.getText().toString());
		// Lifting the finger hides the label again and leaves list position 2 selected.
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		assertEquals(View.INVISIBLE, number.getVisibility());
		assertEquals(2, list.getSelectedItemPosition());

		// Idling the main looper runs pending selection and layout work, so the visible range is
		// real before Back is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		// Back stores the first row on screen, not the last one built, and the section reopens there.
		int first = list.getFirstVisiblePosition();
		assertTrue(first > 0 && list.getLastVisiblePosition() > first);
		reader.onBackPressed();
		// The -1 default would show up if Back had stored nothing under nom3.
		assertEquals(first, PreferenceManager.getDefaultSharedPreferences(reader).getInt("nom3", -1));
		ListView reopened = openSection(contents, 1).findViewById(R.id.listView1);
		assertEquals(first, reopened.getSelectedItemPosition());

		// A section of fewer than 6 rows has no strip.
		assertEquals(View.GONE, openSection(contents, 2).findViewById(R.id.scrllayout).getVisibility());
	}

	@Test
	public void rowCheckboxStoresAndRemovesTheFavourite() {
		ContentsText reader = openSection(openContents(), 1);
		ListView list = reader.findViewById(R.id.listView1);
		CheckBox box = list.getChildAt(0).findViewById(R.id.checkBox1);
		assertFalse(box.isChecked());
		// Ticking the box stores one entry: the row text, then OMID, then the number pair, which
		// here is 3-1.
		box.performClick();
		assertEquals(reader.getString(R.string.select_in), ShadowToast.getTextOfLatestToast());
		SelectingFav fav = new SelectingFav(reader).open();
		assertArrayEquals(new String[] { "صبر کلید گشایش استOMID3-1" }, fav.getData());
		// A freshly built row view reads the stored state, so the tick does not live only in the
		// old checkbox.
		View rebuilt = list.getAdapter().getView(0, null, list);
		assertTrue(((CheckBox) rebuilt.findViewById(R.id.checkBox1)).isChecked());

		// A second click removes the entry, and the still open fav reads the emptied table.
		box.performClick();
		assertEquals(reader.getString(R.string.select_out), ShadowToast.getTextOfLatestToast());
		assertEquals(0, fav.getData().length);
		fav.close();
	}

	@Test
	public void shareImageSendsNumberLineTextAndAppName() {
		ContentsText reader = openSection(openContents(), 1);
		ListView list = reader.findViewById(R.id.listView1);
		// Child 1 is the second row, so the shared text starts with the number 2.
		list.getChildAt(1).findViewById(R.id.imageView1).performClick();
		Intent sent = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		// EXTRA_TEXT joins three parts with newlines: the number line, the row text, and a fixed
		// closing line.
		assertEquals("2 - قال\nکار نیک پاداش دارد\nامین", sent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
