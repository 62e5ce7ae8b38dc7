package it.zenvetec.mysoftware.view;

import it.zenvetec.mysoftware.controller.Controller;

/**
 * Interfaccia che permette ad una view di attaccare un controller.
 */
public interface View {
	/**
	 * metodo utile per definire i controller.
	 * @param controller
	 */
	void attachController(Controller controller);
}
