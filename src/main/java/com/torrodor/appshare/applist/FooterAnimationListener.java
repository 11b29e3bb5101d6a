/*
 * Sets the fragment's footerBusy flag in a() and clears it in b(); FooterScrollListener reads that
 * flag before it starts a new chain.
 */
package com.torrodor.appshare.applist;

import com.a.a.c;

class FooterAnimationListener implements c {
    final FooterScrollListener owner;

    FooterAnimationListener(FooterScrollListener scrollListener) {
        owner = scrollListener;
    }

    @Override
    public void a() {
        owner.fragment.footerBusy = true;
    }

    @Override
    public void b() {
        owner.fragment.footerBusy = false;
    }
}
