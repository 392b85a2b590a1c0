package com.mimevex.project.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Hashtable;

import javax.swing.JInternalFrame;

/**
 * Static positioning helpers. All state is shared process-wide and is not synchronized.
 */
public final class ScreenLayout 
{
    /**
     * The size is read once at class load, so later resolution changes are not seen.
     */
    public static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Holds the same object as screenSize; reassigning screenSize later does not update this
     * field.
     */
    private static Dimension screenSizeCache = screenSize;
    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int BOTTOM_RIGHT = 3;
    public static final int CENTER = 4;
    public static final int GOLDEN_SECTION = 5;
    static Hashtable lastPositions = new Hashtable();
    private static int placedWindowCount = 0;
    private static int cascadeColumn = 0;
    private static Container lastPlacedWindow = null;

    /**
     * Sizes and locates a component within the screen viewing area.
     * @param component sized and located
     * @param x int location in pixels
     * @param y int location in pixels
     * @param wrtScreenWidth pct within screen width
     * @param wrtScreenHeight pct within screen height
     */
    public static void setPercentSizeAndLocation(Container component, int x, int y, int wrtScreenWidth, int wrtScreenHeight) 
    {
        // Only the anchor point is checked; a window at a valid x may still extend past the right
        // edge.
        if (ScreenLayout.screenSize == null)
        {
            return;
        }
        if ((x > ScreenLayout.screenSize.width) || (y > ScreenLayout.screenSize.height))
        {
            return;
        }
        // Percentages are integer-truncated; for example, 33% of 1366 is 450.
        component.setSize((ScreenLayout.screenSize.width * wrtScreenWidth) / 100, 
                         (ScreenLayout.screenSize.height * wrtScreenHeight) / 100);
        component.setLocation(x, y);
    }

    /**
     * Locates a component at a direct pixel location within the viewing area of the screen.
     *
     * @param component container located
     * @param x int location in pixels
     * @param y int location in pixels
     */
    public static void setLocationIfFits(Container component, int x, int y) 
    {
        // screen's size has not been initialized
        if (ScreenLayout.screenSize == null)
        {
            return;
        }
        // check if the frame would still be in view if anchor point onscreen.
        if ((x > ScreenLayout.screenSize.width) || (y > ScreenLayout.screenSize.height))
        {
            return;
        }
        component.setLocation(x, y);
    }

    /**
     * Sizes on-screen component by percentage, then anchors it within the viewing area.
     *
     * @param component container to anchor
     * @param anchor defined location in anchor zone
     * @param wrtScreenWidth pct within screen width
     * @param wrtScreenHeight pct within screen height
     */
    public static void setPercentSizeAndAnchor(Container component, int anchor, int wrtScreenWidth, int wrtScreenHeight) 
    {
        if (ScreenLayout.screenSize == null)
        {
            return;
        }
        // sets component's percent width based on wrtWidth of screen
        component.setSize((ScreenLayout.screenSize.width * wrtScreenWidth) / 100, 
                            (ScreenLayout.screenSize.height * wrtScreenHeight) / 100);
       ScreenLayout.anchorToScreen(component, anchor);
    }

    /**
     * Anchors container flush to anchor point on screen, with a border.
     *
     * @param component container to anchor
     * @param anchor defined zone of anchor point
     */
    public static void anchorToScreen(Container component, int anchor) 
    {
        ScreenLayout.anchorWithin(component, anchor, null);
    }

    /**
     * A parent's location is added, so the result is in the parent's coordinate space; with null,
     * the screen is used.
     */
    public static void anchorWithin(Container component, int anchor, Container parent) 
    {
        int xOffset = 0;
        int yOffset = 0;
        int yFromWideEdge = 0;
        int xFromWideEdge = 0;
        int border = 5;
        int ax = 0;
        int ay = 0;
        if (parent != null) 
        {
               // no border around golden relative to parent yet
            xOffset = (int) parent.getSize().getWidth();
            yOffset = (int) parent.getSize().getHeight();
            xFromWideEdge = (int) parent.getLocation().getX();
            yFromWideEdge = (int) parent.getLocation().getY();
            // The offsets become the free space left after the component: for example, a width of
            // 1000 minus 400 leaves 600.
            xOffset -= component.getSize().width;
            yOffset -= component.getSize().height;
        }
        else  
        {
           // no border around golden relative to screen yet
            xOffset = ScreenLayout.screenSize.width;
            yOffset = ScreenLayout.screenSize.height;
            xOffset -= component.getSize().width;
            yOffset -= component.getSize().height;
        }
        switch(anchor)
        {
            case TOP_LEFT: // top left corner
                ax = border + xFromWideEdge;
                ay = border + yFromWideEdge;
                component.setLocation(ax, ay);
               break;

            case TOP_RIGHT: // top right corner
                ax = xOffset - border + xFromWideEdge;
                ay = border + yFromWideEdge;
                component.setLocation(ax, ay);
                break;

            case BOTTOM_LEFT: // bottom left corner
                ax = border + xFromWideEdge;
                ay = (yOffset - border) + yFromWideEdge;
                component.setLocation(ax, ay);
                break;

            case BOTTOM_RIGHT: // bottom right corner
                ax = (xOffset - border) + xFromWideEdge;
                ay = (yOffset - border) + yFromWideEdge;
                component.setLocation(ax, ay);
                break;

            case CENTER:
                ax = (xOffset / 2) + xFromWideEdge;
                ay = (yOffset / 2) + yFromWideEdge;
                component.setLocation(ax, ay);
                break;

            case GOLDEN_SECTION:
                ax = (xOffset / 2) + xFromWideEdge;
                // GOLDEN_SECTION sits above center: with yOffset 600, it gives 300 - 300/1.618 =
                // about 114.
                ay = (int)((yOffset / 2) - (yOffset / 2) / 1.618 + yFromWideEdge);
                component.setLocation(ax, ay);
                break;

            // An unknown anchor leaves the component where it was.
            default:
               break;
        }
        ax = 0;
        ay = 0;
        xOffset = 0;
        yOffset = 0;
        yFromWideEdge = 0;
        xFromWideEdge = 0;
    }

    /**
     * Requires a non-empty array. Each entry shifts by an accumulated step of the first
     * component's top inset.
     */
    public static void cascadeGroup(Container components[], int xattr, int yattr) 
    {
        int xcurrent = 0; // initial pixel location of subsequent
        int ycurrent = 0; // components is controlled entirely by cascadeOffset
        // cascade offset method depends on vertical b/t components of group.
        int xanchor = xattr; // save anchor for comparison later
        int yanchor = yattr;

        ScreenLayout.setLocationIfFits(components[0], xattr, yattr);
        int cascadeOffset = 0;
        int currentBorder = components[0].getInsets().top;
        for(int i = 1; i < components.length; i++) 
        {
            // With a top inset of 25, entries land at +25, +50, +75 and so on.
            cascadeOffset += currentBorder;
            xcurrent = xattr + cascadeOffset;
            ycurrent = yattr + cascadeOffset;
            int height = components[i].getSize().height;

            // is the top edge of the next cascade entry offscreen?
            if ((ycurrent + height) > ScreenLayout.screenSizeCache.height) 
            {
                xattr += 50;
                cascadeOffset = 0;
                xcurrent = xattr + cascadeOffset;
                ycurrent = yattr + cascadeOffset;
               ScreenLayout.setLocationIfFits(components[i], xcurrent, ycurrent);
            }
            // is the right edge of the next cascade entry offscreen?
            if ((xcurrent + components[i].getSize().width) > ScreenLayout.screenSizeCache.width) 
            {
                cascadeOffset = 0;
                xcurrent = xanchor + cascadeOffset;
                ycurrent = yanchor + cascadeOffset;
               xattr = xanchor;
                yattr = yanchor;
                ScreenLayout.setLocationIfFits(components[i], xcurrent, ycurrent);
            }
            ScreenLayout.setLocationIfFits(components[i], xcurrent, ycurrent);
        }
    }

    public static void arrangeGroup(Container group[]) 
    {
        anchorGroupWithin(group, ScreenLayout.GOLDEN_SECTION, null);
    }

    public static void arrangeGroupWithin(Container group[], Container parent) 
    {
        anchorGroupWithin(group, ScreenLayout.GOLDEN_SECTION, parent);
    }

    /**
     * Anchors a group of containers to the screen.
     * @param group array grouped
     * @param loc defines location
     */
    public static void anchorGroup(Container group[], int loc) 
    {
        anchorGroupWithin(group, loc, null);
    }

    /**
     * Anchors a batch of components within the display area of a container.
     *
     * @param group Container[] batch of components anchored
     * @param location int anchor location
     * @param parent container in which the components are anchored
     */
    public static void anchorGroupWithin(Container group[], int location, Container parent) 
    {
        // The first member is anchored and the rest cascade from it; an empty array throws.
        ScreenLayout.anchorWithin(group[0], location, parent);
        ScreenLayout.cascadeGroup(group, group[0].getLocation().x, group[0].getLocation().y);
    }

    /**
     * Places a newly spawned window on screen using pseudo minimal window overlap.
     *
     * @param window component placed on the screen
     */
    public static void placeWindow(Container window) 
    {
        if (window instanceof Window) 
        {
            ((Window)window).addWindowListener(new WindowPositionSaver());
        } 
        else if (window instanceof JInternalFrame) 
        {
            ((JInternalFrame)window).addInternalFrameListener(new FrameLocationTracker());
        }
        // Positions are remembered per class, so a new window of a known class cascades 20 pixels
        // from the last one.
        boolean keyFound = ScreenLayout.lastPositions.containsKey(window.getClass());
        if (keyFound) 
        {
           Point lastOpenPosition = (Point)ScreenLayout.lastPositions.get(window.getClass());
           Point newPosition = new Point(lastOpenPosition.x + 20, lastOpenPosition.y + 20);
           // too far to the right, back to the left
           if ((((newPosition.getX() + window.getWidth()) + 50) > ScreenLayout.screenSize.width) 
                  || (newPosition.getY() > ScreenLayout.screenSize.height)) 
           {
               // cascadeColumn only grows, so repeated wraps drift right by 100 pixels each time,
               // starting again at the left edge once they pass the screen width.
               newPosition = new Point((ScreenLayout.cascadeColumn * 100) % ScreenLayout.screenSize.width, 0);
               ScreenLayout.cascadeColumn++;
           }
           ScreenLayout.setLocationIfFits(window, newPosition.x, newPosition.y);
           ScreenLayout.lastPositions.put(window.getClass(), newPosition);
        }
        // first window placed by itself, makes it baseline reference for rest
       else if (ScreenLayout.placedWindowCount == 0) 
        {
            ScreenLayout.anchorWithin(window, ScreenLayout.GOLDEN_SECTION, null);
            ScreenLayout.lastPlacedWindow = window;
            ScreenLayout.lastPositions.put(window.getClass(), window.getLocation());
           ScreenLayout.placedWindowCount++;
        }
        // pseudo minimum window overlap
        // makes window edge + 100 pixels of last placed window
        else 
        {
            // Places the window 100 pixels right of the previous window's current position, at the
            // same height.
            Point wdwNewLoc = new Point(ScreenLayout.lastPlacedWindow.getX() + 100, ScreenLayout.lastPlacedWindow.getY());
            // too far to the right, back to the left
           if ((((wdwNewLoc.getX() + window.getWidth()) + 100) > ScreenLayout.screenSize.width) 
                 || (wdwNewLoc.getY() > ScreenLayout.screenSize.height)) 
            {
                wdwNewLoc = new Point(0, 0);
            }
            ScreenLayout.setLocationIfFits(window, wdwNewLoc.x, wdwNewLoc.y);
           ScreenLayout.lastPlacedWindow = window;
            ScreenLayout.lastPositions.put(window.getClass(), wdwNewLoc);
        }
    }

}
