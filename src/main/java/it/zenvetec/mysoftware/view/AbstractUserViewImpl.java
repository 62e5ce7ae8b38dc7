/*
 * Shared base for user windows: a file-in-use error shows a dialog and then ends the process.
 */
package it.zenvetec.mysoftware.view;

import javax.swing.JOptionPane;

/**
 * Superclass for users views.
 */
public abstract class AbstractUserViewImpl extends AbstractViewImpl implements UserView {

    private static final long serialVersionUID = -8666537473180772355L;

    @Override
    public final void errorFileOpened(final String message) {
        // showMessageDialog blocks until the dialog is dismissed, so exit runs only after the user
        // closes it.
        JOptionPane.showMessageDialog(this, message, "File just used", JOptionPane.ERROR_MESSAGE); 
        this.exit();
    }

    @Override
    public final void exit() {
        System.exit(0);
    }
}
