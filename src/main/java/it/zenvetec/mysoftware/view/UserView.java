package it.zenvetec.mysoftware.view;

/**
 * Interfaccia che estende View e successivamente viene implementata dalle GUI degli utenti.
 * Definisco i metodi base necessari all'applicazione.
 */
public interface UserView extends View {
	/**
	 * Usato per segnalare un errore nell'apertura del file.
	 * @param message
	 */
	void errorFileOpened(String message);
	/**
	 * Usato per uscire dalla GUI.
	 */
	void exit();
}
