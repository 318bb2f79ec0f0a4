/*
 * Orders actions newest first, by millisecond timestamp.
 */
package net.melvono.domospeak;

import java.util.Comparator;

class ActionByDate implements Comparator<Action> {
    @Override
    public int compare(Action A1, Action A2) {
        // Times 100 and 200 give 1, so the later A2 sorts first.
        return (A1.getDate().getTime() < A2.getDate().getTime() ? 1 : (A1.getDate().getTime() > A2.getDate().getTime() ? -1 : 0));
    }
}
