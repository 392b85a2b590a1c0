package com.mimevex.project.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window-closing request to a handler on the form; other window events are ignored.
 */
class PL2JSQLForm$7 extends WindowAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$7(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void windowClosing(WindowEvent event) {
	      PL2JSQLForm.access$900(this.form, event);
	   }
	}
