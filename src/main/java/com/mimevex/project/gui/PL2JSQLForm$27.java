package com.mimevex.project.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses and releases on the second area to the matching handlers on the form.
 */
class PL2JSQLForm$27 extends MouseAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$27(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void mousePressed(MouseEvent event) {
	      PL2JSQLForm.access$3000(this.form, event);
	   }
	   
	   public void mouseReleased(MouseEvent event) {
	      this.form.secondAreaMouseReleased(event);
	   }
	}
