package com.mimevex.project.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards the mouse entering and leaving the Register label to the matching handlers on the form.
 */
class PL2JSQLForm$49 extends MouseAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$49(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void mouseExited(MouseEvent event) {
	      this.form.registerLabelMouseExited(event);
	   }
	   
	   public void mouseEntered(MouseEvent event) {
	      this.form.registerLabelMouseEntered(event);
	   }
	}
