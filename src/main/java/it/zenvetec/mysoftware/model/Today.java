package it.zenvetec.mysoftware.model;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * manage the current month.
 */
public final class Today {

    private static final Today SINGLETON = new Today();

    private Today() { }

    /**
     * Captured once at class loading, so "today" stays fixed for the life of the process and does
     * not advance past midnight.
     */
    private static final GregorianCalendar CAL = new GregorianCalendar();

    /**
     * 
     * @return the single instance
     */
    public static Today getToday() {
        return SINGLETON;
    }

    /**
     * 
     * @return the current gregorian calendar
     */
    public GregorianCalendar getGregorianCalendar() {
        // A new calendar at midnight of that date, so callers may change it, and after()
        // comparisons ignore the time of day.
        return new GregorianCalendar(this.getCurrentYear(), this.getCurrentMonth(), this.getCurrentDay());
    }

    /**
     * 
     * @return the current day
     */
    public int getCurrentDay() {
        return CAL.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * 
     * @return 0 -> January. 11 -> December
     */
    public int getCurrentMonth() {
        return CAL.get(Calendar.MONTH);
    }

    /**
     * 
     * @return the current year
     */
    public int getCurrentYear() {
        return CAL.get(Calendar.YEAR);
    }
}
