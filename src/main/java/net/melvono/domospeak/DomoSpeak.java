/*
 * Reads the saved action history from settings, sorts it with ActionByDate and shows one text line
 * per action in a TextView created in code.
 */
package net.melvono.domospeak;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class DomoSpeak extends Activity {

	// Affiche l'historique des actions, la plus recente en premier
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "[]" default gives an empty list when no history is saved, so the screen stays
		// blank.
		ArrayList<Action> listAction = Tools.convertJSONToListAction(Tools.getConf("listHistoryAction", "[]", this));
		Collections.sort(listAction, new ActionByDate());

		StringBuilder text = new StringBuilder();
		for (Action a : listAction) {
			// Each line reads name, value and elapsed time, e.g. "shutter up 5 minutes".
			text.append(a.getName()).append(' ').append(a.getValue()).append(' ')
					.append(Tools.getDiffTime(a.getDate(), this)).append('\n');
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
