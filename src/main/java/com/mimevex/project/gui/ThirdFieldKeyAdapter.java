/*
 * Forwards key-typed events from the third key field to the dialog so focus can advance.
 */
package com.mimevex.project.gui;

import java.awt.event.KeyAdapter;

class ThirdFieldKeyAdapter extends KeyAdapter {

   private final RegistrationDialog dialog;

   ThirdFieldKeyAdapter(RegistrationDialog dlg) {
      dialog = dlg;
   }

   public void keyTyped(java.awt.event.KeyEvent evt) {
      dialog.advanceFromThirdKey(evt);
   }
}
