/*
 * Stand-in for a FAB-to-toolbar transformation helper that no registry serves. Only the members
 * that the app calls; the change is made at once, with no animation.
 */
package com.a.a;

import android.view.View;

public final class a_2 {

    private a_2() {
    }

    /**
     * Gives a helper that transforms the given button.
     */
    public static b a(View button) {
        return new b(button);
    }
}
