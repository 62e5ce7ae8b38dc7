package it.zenvetec.mysoftware.controller;

import it.zenvetec.mysoftware.model.exceptions.FileOpenedException;
import it.zenvetec.mysoftware.view.View;

/**
 * This interface declare the various methods to implement in a controller.
 */
public interface Controller {

    /**
     * Setup view.
     *
     * @param v the view form interface View
     */
    void setView(View v);

    /**
     * Setup fileName.
     *
     * @param newFileName the file's name
     */
    void setFileName(String newFileName);

    /**
     * Gets the file name.
     *
     * @return the file name
     */
    String getFileName();

    /**
     * Checks if the file is opened.
     * 
     * @throws FileOpenedException if the file is already opened
     */
    void checkFileOpened() throws FileOpenedException;

    /**
     * Close lockTmp file.
     *
     * @return true if successfull
     */
    boolean closeTmp();
}
