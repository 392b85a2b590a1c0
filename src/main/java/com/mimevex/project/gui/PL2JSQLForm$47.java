package com.mimevex.project.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the Register label to the form; other mouse events are ignored.
 */
class PL2JSQLForm$47 extends MouseAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$47(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void mouseClicked(MouseEvent event) {
	      this.form.registerLabelMouseClicked(event);
	   }
	}
