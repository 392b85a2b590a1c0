package com.mimevex;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Readies java.awt.event.MouseEvent before any test shows a window: its class initializer takes the
 * AWT lock, which the X11 toolkit thread holds while it waits for that class on a window crossing,
 * so a first MouseEvent made by a test while a window appears could otherwise deadlock.
 */
public class AwtEventsFirst extends RunListener
{
    public void testRunStarted(Description description) throws Exception
    {
        // Initializes MouseEvent on the test thread, before any window exists to make the toolkit
        // thread want it.
        Class.forName("java.awt.event.MouseEvent");
    }
}
