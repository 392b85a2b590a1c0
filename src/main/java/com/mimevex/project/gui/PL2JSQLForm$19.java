package com.mimevex.project.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keys typed in a component of the form to a handler on the form.
 */
class PL2JSQLForm$19 extends KeyAdapter {
	   private final PL2JSQLForm form;
	   
	   PL2JSQLForm$19(PL2JSQLForm pl2jsqlform) {
	      this.form = pl2jsqlform;
	   }
	   
	   public void keyTyped(KeyEvent event) {
	      PL2JSQLForm.access$2100(this.form, event);
	   }
	}
