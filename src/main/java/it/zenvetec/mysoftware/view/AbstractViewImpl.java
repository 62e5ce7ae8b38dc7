package it.zenvetec.mysoftware.view;

import it.zenvetec.mysoftware.controller.Controller;

import javax.swing.JFrame;

/**
 * Super class for all graphic user interface.
 * All views must extends (direct or indirect) this class.
 */
public abstract class AbstractViewImpl extends JFrame implements View {

    private static final long serialVersionUID = -3238130491349984688L;

    /**
     * This attribute is the controller of MVC Pattern 
     *  between view and model.  
     */
    protected Controller controller;

    /**
     * Subclasses assign the protected controller here; it stays null until this is called.
     */
    @Override
    public abstract void attachController(Controller controllerImpl);
}
