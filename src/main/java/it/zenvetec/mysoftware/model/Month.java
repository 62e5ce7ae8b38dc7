package it.zenvetec.mysoftware.model;

/**
 * This enum graphically represents the months of year.
 */
public enum Month {

    Gennaio,
    Febbraio,
    Marzo,
    Aprile,
    Maggio,
    Giugno,
    Luglio,
    Agosto,
    Settembre,
    Ottobre,
    Novembre,
    Dicembre;
}
