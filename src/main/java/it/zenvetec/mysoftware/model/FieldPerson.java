package it.zenvetec.mysoftware.model;

/**
 * This enumeration stores the names of field of personal information.
 */
public enum FieldPerson {

    /** The field of name */
    NAME("Name"),

    /** The field of surname */
    SURNAME("Surname"),

    /** The field of code */
    COD("Identification Code"),

    /** The field of telephone number */
    TEL("Telephone Number");

    private final String name;

    FieldPerson(final String n) {
        this.name = n;
    }

    /**
     * Get name of field.
     * 
     * @return name of field
     */
    public String getName() {
        return this.name;
    }

}
