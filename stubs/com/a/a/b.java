/*
 * Stand-in, with a_2, for a FAB-to-toolbar transformation helper that no registry serves: the
 * helper that a_2.a(View) gives for one button.
 */
package com.a.a;

import android.view.View;

public final class b {

    private final View button;
    private c listener;

    b(View button) {
        this.button = button;
    }

    /**
     * Sets the listener (a {@link c}) told when a change starts and ends. It takes Object so that
     * a call with findViewById's generic result still picks {@link #a(View)}.
     */
    public b a(Object listener) {
        this.listener = (c) listener;
        return this;
    }

    /**
     * Turns the button into the target: the button is hidden and the target shown.
     */
    public void a(View target) {
        change(button, target);
    }

    /**
     * Turns the target back into the button: the target is hidden and the button shown.
     */
    public void b(View target) {
        change(target, button);
    }

    private void change(View from, View to) {
        if (listener != null) {
            listener.a();
        }
        from.setVisibility(View.INVISIBLE);
        to.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.b();
        }
    }
}
