package it.zenvetec.mysoftware.model.exceptions;

/**
 * You have exceeded the limit of how many appointments can be made in the same day.
 */
public class LimitAppInDayException extends Exception {

    private static final long serialVersionUID = -8343792407790779851L;

    /**
     * Kept here rather than passed to super; the final getMessage returns only this field.
     */
    private final String message;

    /**
     * 
     * @param message a exception message.
     */
    public LimitAppInDayException(final String message) {
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

}
