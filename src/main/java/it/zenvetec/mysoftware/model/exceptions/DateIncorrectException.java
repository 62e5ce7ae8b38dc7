package it.zenvetec.mysoftware.model.exceptions;

/**
 * the date you choose into the futures is incorrect, sorry.
 */
public class DateIncorrectException extends Exception {

    private static final long serialVersionUID = 2443386863047746730L;

    /**
     * getMessage is overridden and final, so this field is the only message source.
     */
    private final String message;

    /**
     * 
     * @param message a exception message.
     */
    public DateIncorrectException(final String message) {
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }


}
