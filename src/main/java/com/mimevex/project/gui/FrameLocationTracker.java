/*
 * On an internal frame closing at the position stored for its class in ScreenLayout.lastPositions,
 * shifts that stored point 20 pixels up and left.
 */
package com.mimevex.project.gui;

import java.awt.Point;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class FrameLocationTracker extends InternalFrameAdapter {

    public void internalFrameClosing(InternalFrameEvent evt) {
        JInternalFrame closer = evt.getInternalFrame();
        Point point = (Point) ScreenLayout.lastPositions.get(closer.getClass());

        // E.g. a stored (100, 80) with the frame still there becomes (80, 60); a frame that was
        // moved changes nothing.
        if (point.getX() == closer.getX() && point.getY() == closer.getY()) {
            ScreenLayout.lastPositions.put(
                    closer.getClass(),
                    new Point((int) (point.getX() - 20), (int) (point.getY() - 20))
                    );
        }
    }
}
