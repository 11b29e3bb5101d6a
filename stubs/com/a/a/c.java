/*
 * Stand-in for the listener of a FAB-to-toolbar transformation helper that no registry serves.
 * Only the members that the app calls.
 */
package com.a.a;

/**
 * Told when a transformation starts (a) and when it ends (b).
 */
public interface c {

    void a();

    void b();
}
