package it.zenvetec.mysoftware.model.exceptions;

/**
 * the appointment is already existing..
 */
public class AppointmentExistingException extends Exception {

    private static final long serialVersionUID = 5404695770539481990L;

    /**
     * getMessage is overridden and final, so this field is the only message source.
     */
    private final String message;

    /**
     * 
     * @param message a message of exception
     */
    public AppointmentExistingException(final String message) {
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

}
