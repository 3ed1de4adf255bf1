/*
 * Checks each of Splash's three buttons in order: it must show its label string, and clicking it
 * must start the matching screen. One Splash instance takes all three clicks, and
 * getNextStartedActivity returns each started intent in turn.
 */
package ir.telvara.amin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen's menu opens Contents, Search and Font size. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void menuOpensEachScreen() {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3 };
		int[] labels = { R.string.main_but1, R.string.main_but2, R.string.main_but3 };
		Class<?>[] screens = { ContentsList.class, Searching.class, AppSettings.class };
		// The three arrays are parallel, so index i pairs a button with its label and its target
		// screen.
		for (int i = 0; i < buttons.length; i++) {
			Button button = splash.findViewById(buttons[i]);
			assertEquals(splash.getString(labels[i]), button.getText().toString());
			button.performClick();
			assertEquals(screens[i].getName(),
					shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
