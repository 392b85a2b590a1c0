/*
 * Shows a time as two-digit hours, minutes and seconds across five labels, and can count it upward
 * once per second. The three int fields hold the time. setTime and runClock both change them, then
 * rewrite the digit labels through the update helpers. runClock blocks its caller until stop
 * clears the volatile running flag, which is meant to be set from another thread.
 */
package com.adventnet.swissql.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing an elapsed time as hh : mm : ss.
 */
public class ElapsedTimePanel extends JPanel {
	private int seconds = 0;
	private int minutes = 0;
	private int hours = 0;
	/**
	 * Volatile so that a stop() from another thread is seen by the runClock loop; runClock resets
	 * it to true on entry, so a stop() made before runClock starts is undone.
	 */
	private volatile boolean running = true;
    private JLabel hoursLabel;
    private JLabel separator1Label;
    private JLabel separator2Label;
    private JLabel minutesLabel;
    private JLabel secondsLabel;
    
	/** Creates the elapsed time panel. */
	public ElapsedTimePanel() {
		initComponents();
	}

	public void stop(){
		running = false;
    }

	public void setLabelFont(Font font){
		secondsLabel.setFont(font);
		minutesLabel.setFont(font);
		hoursLabel.setFont(font);
		separator1Label.setFont(font);
		separator2Label.setFont(font);
	}

	public void setBackgroundColor(Color color){
		secondsLabel.setBackground(color);
		minutesLabel.setBackground(color);
		hoursLabel.setBackground(color);
		separator1Label.setBackground(color);
		separator2Label.setBackground(color);
		this.setBackground(color);
	}

	public void setForegroundColor(Color color){
		secondsLabel.setForeground(color);
		minutesLabel.setForeground(color);
		hoursLabel.setForeground(color);
		separator1Label.setForeground(color);
		separator2Label.setForeground(color);
	}

	public void setTime(int hour,int minute,int second){
		// Out-of-range input is ignored without error: hours must be 0 to 99, and minutes and
		// seconds 0 to 59.
		if(hour < 0 || minute < 0 || second <0) return;
		if(hour > 99 || minute > 59|| second > 59) return;
		this.seconds = second;
		this.minutes = minute;
		this.hours = hour;
		updateSecondsLabel();
		updateMinutesLabel();
		updateHoursLabel();
	}

	public void runClock() throws InterruptedException{
		running = true;
		// Labels are written before each sleep, so the start value shows at once; after stop() the
		// loop ends only when the current one-second sleep returns.
		while(running){
			updateSecondsLabel();
			updateMinutesLabel();
			updateHoursLabel();
			Thread.sleep(1000);
			seconds++;
			// Carries ripple upward: 00:59:59 plus one second gives seconds 60, then minutes 60,
			// ending at 01:00:00; at 99:59:59 hours reach 100 and wrap to 0.
			if(seconds == 60){
				minutes++;
				seconds = 0;	
				if(minutes == 60){
					hours++;
					minutes = 0;
					if(hours == 100){
						hours = 0;
					}			
				}
			}
		}
	}

	private void updateSecondsLabel(){
		// Pads to two digits: 7 becomes "07" and 42 stays "42".
		if(seconds < 10){
			secondsLabel.setText("0"+seconds);
		}else {
			secondsLabel.setText(""+seconds);
		}
	}

	private void updateMinutesLabel(){
		if(minutes < 10){
			minutesLabel.setText("0"+minutes);
		}else {
			minutesLabel.setText(""+minutes);
		}
	}
	
	private void updateHoursLabel(){
		if(hours < 10){
			hoursLabel.setText("0"+hours);
		}else {
			hoursLabel.setText(""+hours);
		}
	}
	
     private  void initComponents() {
   	 hoursLabel = new JLabel( );
   	separator1Label = new JLabel( );
    	 minutesLabel = new JLabel( );
    	separator2Label = new JLabel( );
   	secondsLabel = new JLabel( );
   	 // Default constraints put each added label in the next cell of one row, so the add order
   	 // fixes the left-to-right order.
   	 setLayout(new GridBagLayout());
   	
   	 hoursLabel.setText("00");
   	 // Opaque labels paint their own background, which setBackgroundColor relies on.
   	 hoursLabel.setOpaque(true);
   	 GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
   	 gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
   	 add(hoursLabel, gridBagConstraints1);
   	 
   	separator1Label.setText(":");
   	separator1Label.setOpaque(true);
   	 add(separator1Label, new GridBagConstraints());
   	 
   	 minutesLabel.setText("00");
   	 minutesLabel.setOpaque(true);
   	 GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
   	 gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
   	 add(minutesLabel, gridBagConstraints2);
   	 
   	separator2Label.setText(":");
   	separator2Label.setOpaque(true);
   	 add(separator2Label, new GridBagConstraints());
   	 
   	 secondsLabel.setText("00");
   	 secondsLabel.setOpaque(true);
   	 GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
   	 gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
   	 add(secondsLabel, gridBagConstraints3);
   	 
   	}

}
