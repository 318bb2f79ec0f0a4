/*
 * Robolectric tests for the Tools helpers and the two action comparators. They cover settings
 * storage with defaults, a JSON round trip of the action history, date and name sorting,
 * elapsed-time wording, the date-derived value of getKeyAppCrypt and the device type for each
 * action value. The action helper is shared with DomoSpeakTest.
 */
package net.melvono.domospeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	/**
	 * ago is in milliseconds before now, e.g. 60000 dates the action one minute back.
	 */
	static Action action(String type, String name, String value, long ago) {
		Action a = new Action(type, name);
		a.setValue(value);
		a.setDate(new Date(System.currentTimeMillis() - ago));
		return a;
	}

	@Test
	public void settingsAreSavedAndRead() {
		DomoSpeak domoSpeak = Robolectric.buildActivity(DomoSpeak.class).setup().get();
		Tools.saveConf("host", "box.local", domoSpeak);
		assertEquals("box.local", Tools.getConf("host", "none", domoSpeak));
		// A missing key returns the supplied default, for both the String and boolean overloads.
		assertEquals("none", Tools.getConf("port", "none", domoSpeak));
		assertEquals(true, Tools.getConf("speak", true, domoSpeak));
	}

	@Test
	public void historyGoesToJsonAndBack() {
		ArrayList<Action> list = new ArrayList<Action>(Arrays.asList(
				action("deviceOnOff", "lamp", "turn_on", 1000), action("deviceUpDown", "shutter", "up", 5000)));
		ArrayList<Action> back = Tools.convertJSONToListAction(Tools.convertListActionToJSON(list).toString());
		assertEquals(2, back.size());
		for (int i = 0; i < 2; i++) {
			assertEquals(list.get(i).getType(), back.get(i).getType());
			assertEquals(list.get(i).getName(), back.get(i).getName());
			assertEquals(list.get(i).getValue(), back.get(i).getValue());
			// Date equality compares milliseconds, so the JSON form must keep full precision.
			assertEquals(list.get(i).getDate(), back.get(i).getDate());
		}
		// Input that is not JSON gives an empty list instead of an exception.
		assertTrue(Tools.convertJSONToListAction("not json").isEmpty());
	}

	@Test
	public void actionsSortByDateNewestFirstOrByName() {
		// By date c (0 ms) is newest and older (60 s) is oldest; by name a, b, c gives newer,
		// older, c.
		Action older = action("t", "b", "", 60000), newer = action("t", "a", "", 1000), c = action("t", "c", "", 0);
		ArrayList<Action> list = new ArrayList<Action>(Arrays.asList(older, c, newer));
		Collections.sort(list, new ActionByDate());
		assertEquals(Arrays.asList(c, newer, older), list);
		Collections.sort(list, new ActionByName());
		assertEquals(Arrays.asList(newer, older, c), list);
	}

	@Test
	public void diffTimeSaysHowLongAgo() {
		Context context = RuntimeEnvironment.getApplication();
		// Offsets are in seconds; the cases check singular at one unit and plural above it.
		long[] ago = {1, 30, 60, 300, 3600, 7200, 86400, 172800};
		String[] said = {"1 second", "30 seconds", "1 minute", "5 minutes", "1 hour", "2 hours", "1 day", "2 days"};
		for (int i = 0; i < ago.length; i++) {
			assertEquals(said[i], Tools.getDiffTime(new Date(System.currentTimeMillis() - ago[i] * 1000), context));
		}
	}

	@Test
	public void securityCodeFollowsTheDate() {
		LocalDate today = LocalDate.now();
		// ISO days run Monday 1 to Sunday 7, and % 7 + 1 turns them into Sunday 1 to Saturday 7,
		// e.g. Wednesday 3 becomes 4.
		int dayOfWeek = today.getDayOfWeek().getValue() % 7 + 1;
		int expected = (today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + 1) * dayOfWeek
				* (today.getDayOfMonth() + 1) * today.getDayOfYear() * 17;
		assertEquals(expected, Tools.getKeyAppCrypt());
	}

	@Test
	public void actionGivesItsDeviceType() {
		// stop shares deviceUpDown with up and down, while blink maps to itself.
		String[][] cases = {{"turn_on", "deviceOnOff"}, {"turn_off", "deviceOnOff"}, {"up", "deviceUpDown"},
				{"down", "deviceUpDown"}, {"stop", "deviceUpDown"}, {"temperature", "deviceTempHumidity"},
				{"humidity", "deviceTempHumidity"}, {"blink", "blink"}};
		for (String[] c : cases) {
			assertEquals(c[1], Tools.getTypeDevice(c[0]));
		}
	}
}
