/*
 * Base for the controllers: it holds the view, the model and a file name that subclasses share.
 * setView links the view in both directions. Only checkFileOpened creates the model, so subclass
 * methods that use model need it to have run first. closeTmp later removes the lock file that this
 * model made.
 */
package it.zenvetec.mysoftware.controller;

import it.zenvetec.mysoftware.model.Model;
import it.zenvetec.mysoftware.model.ModelImpl;
import it.zenvetec.mysoftware.model.exceptions.FileOpenedException;
import it.zenvetec.mysoftware.view.View;

public abstract class AbstractControllerImpl implements Controller {

    private String fileName;
    protected View view;
    protected Model model;

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.Controller#setView(it.zenvetec.mysoftware.view.
     * View)
     */
    @Override
    public final void setView(final View v) {
        this.view = v;
        // attachController gives the view a back-reference to this controller, so v must not be
        // null.
        this.view.attachController(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.Controller#setFileName(java.lang.String)
     */
    @Override
    public final void setFileName(final String newFileName) {
        this.fileName = newFileName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.Controller#getFileName()
     */
    @Override
    public final String getFileName() {
        return this.fileName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.Controller#checkFileOpened()
     */
    @Override
    public final void checkFileOpened() throws FileOpenedException {
        // Creating ModelImpl claims the lock file. If the data file exists and a lock is already
        // there, its constructor throws FileOpenedException, which propagates from this method.
        this.model = new ModelImpl();
        // This throws only when a lock exists that this instance did not create.
        if (this.model.isFileOpened() && !this.model.hasCreateTmp()) {
            throw new FileOpenedException();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.Controller#closeTmp()
     */
    @Override
    public final boolean closeTmp() {
        // Returns false without touching the disk when no model was ever built, or when this
        // instance did not create the lock.
        if (this.model != null && this.model.isFileOpened() && this.model.hasCreateTmp()) {
            return this.model.deleteLocktmp();

        }
        return false;
    }

}
