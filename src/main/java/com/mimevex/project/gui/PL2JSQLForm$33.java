package com.mimevex.project.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases on the fifth area to the matching handlers on the form.
 */
class PL2JSQLForm$33 extends MouseAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$33(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void mousePressed(MouseEvent event) {
	      this.form.fifthAreaMousePressed(event);
	   }
	   
	   public void mouseReleased(MouseEvent event) {
	      PL2JSQLForm.access$4000(this.form, event);
	   }
	}
