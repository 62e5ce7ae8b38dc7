package it.zenvetec.mysoftware.view;

/**
 * Interfaccia che estende UserView e successivamente viene implementata dalla GUI del paziente.
 * Definisco i metodi attivabili quando il paziente è interessato al sistema di Booking.
 */
public interface PatientView extends UserView {
	/**
	 * Questo metodo permette di prendersi l'identificativo dell'operazione di booking svolta.
	 * @return il codice di cancellazione inserito
	 */
	String getDeletingCode();
	/**
	 * In caso di operazione di Booking andata a buon fine riceviamo questo messaggio.
	 * @param message
	 */
	void appointmentConfirmated(String message);
	/**
	 * Questo metodo è il messaggio pronto ad essere mostrato in caso di eliminazione di una prenotazione.
	 * @param message
	 */
	void appointmentDeleted(String message);
	/**
	 * Questo metodo serve per mostrare un messaggio generico in caso di errore.
	 * @param message
	 */
	void appointmentError(String message);
}
