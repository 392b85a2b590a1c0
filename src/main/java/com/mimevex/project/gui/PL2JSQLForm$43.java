package com.mimevex.project.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards the mouse entering and leaving the Help label to the matching handlers on the form.
 */
class PL2JSQLForm$43 extends MouseAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$43(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void mouseExited(MouseEvent event) {
	      this.form.helpLabelMouseExited(event);
	   }
	   
	   public void mouseEntered(MouseEvent event) {
	      PL2JSQLForm.access$5200(this.form, event);
	   }
	}
