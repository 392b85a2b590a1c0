/*
 * Shows an undecorated trial notice window: a top image, a centre panel of four stacked captions
 * and a bottom image. The three-string constructor replaces the captions of the total-lines,
 * lines-left and days-left labels with the given text. Each image, caption and the centre panel
 * turns the whole window's cursor to a hand on mouse entry and disposes the window on click. The
 * window's own mouse-exit handler restores the default cursor.
 */
package com.mimevex.project.gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class TrialNoticeWindow extends JWindow {

    private JLabel bottomImageLabel;
    private JLabel daysLeftLabel;
    private JLabel trialLabel;
    private JLabel totalLinesLabel;
    private JPanel centerPanel;
    private JPanel mainPanel;
    private JLabel topImageLabel;
    private JLabel linesLeftLabel;

    /**
     * initComponents has to run first because it creates the labels; each argument then overwrites
     * a default caption, e.g. linesLeft replaces the text of linesLeftLabel.
     */
    public TrialNoticeWindow(Frame parent, boolean modal, String totalLines, String linesLeft, String daysLeft) {
        super(parent);
        initComponents();
        totalLinesLabel.setText(totalLines);
        linesLeftLabel.setText(linesLeft);
        daysLeftLabel.setText(daysLeft);
    }


    /**
     * Keeps the default captions set in initComponents.
     */
    public TrialNoticeWindow(Frame parent, boolean modal) {
        super(parent);

        initComponents();
    }

    /**
     * Builds a fixed 440 by 230 panel with a BorderLayout: top image north, caption grid centre,
     * bottom image south; every part gets a hand-cursor enter handler and a dispose click handler.
     */
    private void initComponents() {

		GridBagConstraints gridBagConstraints;

		mainPanel = new JPanel();
		bottomImageLabel = new JLabel();
		topImageLabel = new JLabel();
		centerPanel = new JPanel();
		trialLabel = new JLabel();
		linesLeftLabel = new JLabel();
		totalLinesLabel = new JLabel();
		daysLeftLabel = new JLabel();

		// Attached to the window itself, so it resets the cursor that the component enter handlers
		// set on the whole window.
		addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseExited(java.awt.event.MouseEvent evt) {
				onFrameExit(evt);
			}
		});
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeWindow(evt);
			}
		});

		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBackground(new java.awt.Color(255, 255, 255));
		mainPanel.setBorder(new LineBorder(new java.awt.Color(0, 102, 255), 1, true));
		// Pinning minimum, maximum and preferred size to 440 by 230 makes pack() size the window
		// to that regardless of the caption lengths.
		mainPanel.setMaximumSize(new java.awt.Dimension(440, 230));
		mainPanel.setMinimumSize(new java.awt.Dimension(440, 230));
		mainPanel.setPreferredSize(new java.awt.Dimension(440, 230));

		bottomImageLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/about_bottom.gif")));
		bottomImageLabel.setText("jLabel12");
		bottomImageLabel.setToolTipText("Click to close");
		// Clicking the bottom image closes the window; entering it shows the hand cursor, matching
		// the tooltip.
		bottomImageLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onBottomLabelClick(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				onBottomLabelEnter(evt);
			}
		});

		mainPanel.add(bottomImageLabel, BorderLayout.SOUTH);

		topImageLabel.setBackground(new java.awt.Color(255, 255, 255));
		topImageLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		topImageLabel.setIcon(new ImageIcon(getClass().getResource("/com/mimevex/project/gui/images/about_top.gif")));
		topImageLabel.setToolTipText("Click to close");
		topImageLabel.setFocusable(false);
		topImageLabel.setHorizontalTextPosition(SwingConstants.LEADING);
		topImageLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onTopLabelClick(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				onTopLabelEnter(evt);
			}
		});

		mainPanel.add(topImageLabel, BorderLayout.NORTH);

		centerPanel.setLayout(new GridBagLayout());

		centerPanel.setBackground(new java.awt.Color(255, 255, 255));
		centerPanel.setToolTipText("Click to close");
		// Clicks on the centre panel's empty space between captions also close the window.
		centerPanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onCenterPanelClick(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				onCenterPanelEnter(evt);
			}
		});

		trialLabel.setFont(new java.awt.Font("Dialog", 0, 12));// NOI18N
		trialLabel.setText("You are using the trial version");
		trialLabel.setToolTipText("Click to close");
		trialLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onTrialLabelClick(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				onTrialLabelEnter(evt);
			}
		});
		// Rows are chosen by gridy, not by add order: trial at 0, total lines at 3, lines left at
		// 4, days left at 5; rows 1 and 2 hold nothing and take no height, so the captions stack
		// in that order.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		centerPanel.add(trialLabel, gridBagConstraints);

		linesLeftLabel.setBackground(new java.awt.Color(255, 255, 255));
		linesLeftLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		linesLeftLabel.setText("Number of lines left for conversion");
		linesLeftLabel.setToolTipText("Click to close");
		linesLeftLabel.setOpaque(true);

		linesLeftLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onLinesLeftClick(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				onLinesLeftEnter(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		// BOTH stretches each caption to the column width, so a caption shorter than the widest
		// one still fills its row and its click area spans it.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		centerPanel.add(linesLeftLabel, gridBagConstraints);

		totalLinesLabel.setBackground(new java.awt.Color(255, 255, 255));
		totalLinesLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		totalLinesLabel.setText("Total number of lines migrated");
		totalLinesLabel.setToolTipText("Click to close");
		totalLinesLabel.setOpaque(true);

		totalLinesLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onTotalLinesClick(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				onTotalLinesEnter(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// The 10-pixel top inset separates the counters from the trial heading.
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		centerPanel.add(totalLinesLabel, gridBagConstraints);

		daysLeftLabel.setBackground(new java.awt.Color(255, 255, 255));
		daysLeftLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		daysLeftLabel.setText("Number of days left");
		daysLeftLabel.setToolTipText("Click to close");
		daysLeftLabel.setOpaque(true);

		daysLeftLabel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onDaysLeftClick(evt);
			}

			public void mouseEntered(java.awt.event.MouseEvent evt) {
				onDaysLeftEnter(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		centerPanel.add(daysLeftLabel, gridBagConstraints);

		mainPanel.add(centerPanel, BorderLayout.CENTER);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		// With mainPanel's preferred size fixed, pack() gives the window 440 by 230 pixels.
		pack();
	}

	/**
	 * Restores the default cursor after the enter handlers below, which change the cursor of the
	 * whole window rather than of the entered component.
	 */
	final void onFrameExit(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Each enter handler sets the window cursor to a hand; none resets it, so the hand stays until
	 * onFrameExit runs.
	 */
	final void onTrialLabelEnter(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	final void onTotalLinesEnter(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	final void onLinesLeftEnter(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	final void onDaysLeftEnter(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	private void onBottomLabelEnter(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	final void onCenterPanelEnter(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	final void onTopLabelEnter(java.awt.event.MouseEvent evt) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

    /**
     * Every click handler disposes the window, which hides it and releases its native resources;
     * nothing else runs on click.
     */
    final void onCenterPanelClick(java.awt.event.MouseEvent evt) {
        dispose();
    }

    final void onBottomLabelClick(java.awt.event.MouseEvent evt) {
        dispose();
    }

    final void onDaysLeftClick(java.awt.event.MouseEvent evt) {
        dispose();
    }

        final void onLinesLeftClick(java.awt.event.MouseEvent evt) {
        dispose();
    }

        final void onTotalLinesClick(java.awt.event.MouseEvent evt) {
        dispose();
    }

        final void onTrialLabelClick(java.awt.event.MouseEvent evt) {
        dispose();
    }

    final void onTopLabelClick(java.awt.event.MouseEvent evt) {
        dispose();
    }

    /**
     * Hides then disposes, the same end state as the click handlers.
     */
    private void closeWindow(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Preview entry point: shows the window with its default captions, owned by a new JFrame that
     * is never shown.
     */
    public static void main(String args[]) {
        TrialNoticeWindow d = new TrialNoticeWindow(new javax.swing.JFrame(), true);
        d.show();
    }
}
