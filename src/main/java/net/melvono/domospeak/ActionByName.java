/*
 * Orders actions by name, using case-sensitive String comparison.
 */
package net.melvono.domospeak;

import java.util.Comparator;

class ActionByName implements Comparator<Action> {
	@Override
	public int compare(Action A1, Action A2) {
		return A1.getName().compareTo(A2.getName());
	}
}
