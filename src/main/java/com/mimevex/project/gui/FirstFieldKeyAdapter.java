/*
 * Forwards key-typed events from the first key field to the dialog so focus can move on.
 */
package com.mimevex.project.gui;

import java.awt.event.KeyAdapter;

class FirstFieldKeyAdapter extends KeyAdapter {

   private final RegistrationDialog dialog;

   FirstFieldKeyAdapter(RegistrationDialog dlg) {
      dialog = dlg;
   }

   public void keyTyped(java.awt.event.KeyEvent evt) {
      dialog.advanceFromFirstKey(evt);
   }
}
