package com.mimevex.project.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on its component to a handler on the form; other mouse events are ignored.
 */
class PL2JSQLForm$40 extends MouseAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$40(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void mouseClicked(MouseEvent event) {
	      PL2JSQLForm.access$4800(this.form, event);
	   }
	}
