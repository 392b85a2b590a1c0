/*
 * Forwards key-typed events from the second key field to the dialog so focus can advance.
 */
package com.mimevex.project.gui;

import java.awt.event.KeyAdapter;

class SecondFieldKeyAdapter extends KeyAdapter {

   private final RegistrationDialog dialog;

   SecondFieldKeyAdapter(RegistrationDialog dlg) {
      dialog = dlg;
   }

   public void keyTyped(java.awt.event.KeyEvent evt) {
      dialog.advanceFromSecondKey(evt);
   }
}
