package it.zenvetec.mysoftware.model.exceptions;

/**
 * The erratedCode to delete an appointment is wrong, sorry.
 */
public class ErratedCodeDeletingException extends Exception {

    private static final long serialVersionUID = -3178365817085009291L;

    /**
     * Kept here rather than passed to super; the final getMessage returns only this field.
     */
    private final String message;

    /**
     * 
     * @param message  a exception message
     */
    public ErratedCodeDeletingException(final String message) {
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

}
