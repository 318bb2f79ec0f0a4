/*
 * Robolectric tests that start DomoSpeak and compare its displayed text with the saved history.
 * Two actions stored oldest first must come back newest first, and with no stored history the
 * screen must be empty.
 */
package net.melvono.domospeak;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DomoSpeakTest {

	/**
	 * The cast assumes the content view's only child is the TextView that onCreate passes to
	 * setContentView.
	 */
	static String shown(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void startShowsHistoryNewestFirst() {
		// The lamp is 7200000 ms (2 hours) old and the shutter 300000 ms (5 minutes) old, so the
		// shutter must be listed first.
		ArrayList<Action> list = new ArrayList<Action>(Arrays.asList(
				ToolsTest.action("deviceOnOff", "lamp", "turn_on", 7200000), ToolsTest.action("deviceUpDown", "shutter", "up", 300000)));
		Tools.saveConf("listHistoryAction", Tools.convertListActionToJSON(list).toString(), RuntimeEnvironment.getApplication());
		assertEquals("shutter up 5 minutes\nlamp turn_on 2 hours\n", shown(Robolectric.buildActivity(DomoSpeak.class).setup().get()));
	}

	@Test
	public void startWithNoHistoryShowsEmptyScreen() {
		// Nothing is saved here, so the activity reads the "[]" default.
		assertEquals("", shown(Robolectric.buildActivity(DomoSpeak.class).setup().get()));
	}
}
