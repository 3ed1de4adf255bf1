/*
 * Covers the Search and Font size screens, entered through ContentsTest's fromMenu exactly as they
 * would be from Splash. A search runs on a button click and is complete only after the main looper
 * has been idled. The font test checks that a value saved in shared preferences is later applied
 * by a different screen.
 */
package ir.telvara.amin;

import static ir.telvara.amin.ContentsTest.fromMenu;
import static ir.telvara.amin.ContentsTest.openContents;
import static ir.telvara.amin.ContentsTest.openSection;
import static ir.telvara.amin.ContentsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.telvara.amin_help.SelectingFav;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Search and Font size, from Splash's menu on. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Call this after every change to the query or to the whole-word box. Idling runs everything
	 * the click posted to the main looper, so the results reach the list before any assertion.
	 */
	static void runSearch(Searching search) {
		search.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchFindsEitherYehMarksTheQueryAndHonoursWholeWord() {
		Searching search = fromMenu(R.id.button2, Searching.class);
		ListView list = search.findViewById(R.id.listView1);
		// An empty query searches nothing.
		runSearch(search);
		// An empty query leaves the list with no adapter at all, rather than an empty one.
		assertNull(list.getAdapter());
		// Typed with the Arabic yeh; the text holds the Persian one.
		((EditText) search.findViewById(R.id.editText1)).setText("د\u064aن");
		runSearch(search);
		// The two hits are one where the word stands alone and one where it begins a longer word.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1 - قال", text(list.getChildAt(0), R.id.textView1));
		Spanned found = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.textView2)).getText();
		assertEquals("علم و دین راه نیکی است", found.toString());
		// The first span must be red and cover exactly the matched word, not the whole line.
		ForegroundColorSpan red = found.getSpans(0, found.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, red.getForegroundColor());
		assertEquals("دین", found.subSequence(found.getSpanStart(red), found.getSpanEnd(red)).toString());
		assertEquals("مرد دینی به همه نیکی کند", text(list.getChildAt(1), R.id.textView2));

		// A favourite ticked here is the reader's item too.
		((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox1)).performClick();
		// The entry's pair is 2-1, and the first row of the section opened from Contents position
		// 0 then shows as ticked, so search and reader share one store.
		SelectingFav fav = new SelectingFav(search).open();
		assertArrayEquals(new String[] { "علم و دین راه نیکی استOMID2-1" }, fav.getData());
		fav.close();
		ListView reader = openSection(openContents(), 0).findViewById(R.id.listView1);
		assertTrue(((CheckBox) reader.getChildAt(0).findViewById(R.id.checkBox1)).isChecked());

		// Whole word: "دینی" no longer matches.
		((CheckBox) search.findViewById(R.id.checkBox1)).setChecked(true);
		// The same query is rerun with whole word ticked, and only the hit where the word stands
		// alone remains.
		runSearch(search);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("علم و دین راه نیکی است", text(list.getChildAt(0), R.id.textView2));
	}

	@Test
	public void seekBarResizesSampleLiveAndBackStoresTheSizeForEveryScreen() {
		AppSettings settings = fromMenu(R.id.button3, AppSettings.class);
		SeekBar bar = settings.findViewById(R.id.seekBar1);
		TextView sample = settings.findViewById(R.id.textView2);
		// With nothing stored yet, the bar starts at 25.
		assertEquals(25, bar.getProgress());
		bar.setProgress(40);
		float px40 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
				settings.getResources().getDisplayMetrics());
		// setProgress alone resizes the sample at once: progress 40 gives the pixel size of 40sp
		// on the test display.
		assertEquals(px40, sample.getTextSize(), 0.01);

		// Back saves the value under font_size, and the Contents titles then open at the same
		// 40sp.
		settings.onBackPressed();
		assertEquals(40, PreferenceManager.getDefaultSharedPreferences(settings).getInt("font_size", 0));
		ListView titles = openContents().findViewById(R.id.listView1);
		assertEquals(px40, ((TextView) titles.getChildAt(0).findViewById(R.id.textView1)).getTextSize(), 0.01);
	}
}
