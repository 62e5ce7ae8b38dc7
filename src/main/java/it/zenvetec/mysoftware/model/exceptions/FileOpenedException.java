package it.zenvetec.mysoftware.model.exceptions;

/**
 * the file is still opened and someone is now using it.
 */
public class FileOpenedException extends Exception {

    /**
     * Fixed text; instances carry no message of their own.
     */
    private static final long serialVersionUID = -8060463694692990789L;

    @Override
    public final String getMessage() {
        return "Try again later, now the file is opened";
    }
}
