package com.mimevex.project.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases on the fourth area to the matching handlers on the form.
 */
class PL2JSQLForm$31 extends MouseAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$31(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void mousePressed(MouseEvent event) {
	      this.form.fourthAreaMousePressed(event);
	   }
	   
	   public void mouseReleased(MouseEvent event) {
	      this.form.fourthAreaMouseReleased(event);
	   }
	}
