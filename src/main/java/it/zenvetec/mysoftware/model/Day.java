package it.zenvetec.mysoftware.model;

/**
 * This enum graphically represents a month's day.
 */
public enum Day {

    /** The Sunday */
    Dom(true),
    /** The Monday */
    Lun(false),
    /** The Tuesday */
    Mar(false),
    /** The Wednesday */
    Mer(false),
    /** The Thursday */
    Gio(false),
    /** The Friday */
    Ven(false),
    /** The Saturday */
    Sab(true);

    private boolean festive;

    Day(final boolean f) {
        this.festive = f;
    }

    /**
     * Checks if the day is festive.
     *
     * @return true if day is festive.
     */
    public boolean isFestive() {
        return this.festive;
    }
}
