/*
 * Routes the dialog's window-closing and window-closed events back to it; both handlers end the
 * application, so closing the dialog never returns to the caller.
 */
package com.mimevex.project.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {

   private final RegistrationDialog dialog;

   WindowCloseAdapter(RegistrationDialog dlg) {
      dialog = dlg;
   }

   public void windowClosing(WindowEvent evt) {
      dialog.onWindowClosing(evt);
   }

   public void windowClosed(WindowEvent evt) {
      dialog.exitOnWindowClosed(evt);
   }
}
