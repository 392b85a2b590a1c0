package com.mimevex.project.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the dialog's window-closing request to the form's dialogWindowClosing handler.
 */
class PL2JSQLForm$23 extends WindowAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$23(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void windowClosing(WindowEvent event) {
	      this.form.dialogWindowClosing(event);
	   }
	}
