/*
 * On close, if a window sits exactly at the point stored for its class in
 * ScreenLayout.lastPositions, stores a point 20 pixels up and left instead.
 */
package com.mimevex.project.gui;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowPositionSaver extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		Container w = e.getWindow();
		Class key = w.getClass();
		Point p = (Point) ScreenLayout.lastPositions.get(key);
		if (p.getX() == w.getX() && p.getY() == w.getY())
			ScreenLayout.lastPositions.put(key, new Point((int)(p.getX()-20),
					(int)(p.getY()-20)));
	}
}
