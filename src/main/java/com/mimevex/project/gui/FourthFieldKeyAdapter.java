/*
 * Forwards key-typed events from the fourth key field so the dialog can move focus to OK.
 */
package com.mimevex.project.gui;

import java.awt.event.KeyAdapter;

class FourthFieldKeyAdapter extends KeyAdapter {

   private final RegistrationDialog dialog;

   FourthFieldKeyAdapter(RegistrationDialog dlg) {
      dialog = dlg;
   }

   public void keyTyped(java.awt.event.KeyEvent evt) {
      dialog.advanceToOkButton(evt);
   }
}
