package it.zenvetec.mysoftware.model;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * This interface define a user's method to implement.
 */
public interface Appointment extends Serializable {
    /**
     * Get date.
     *
     * @return the date's appointment
     */
    GregorianCalendar getDate();

    /**
     * Get time.
     *
     * @return the time's appointment
     */
    Time getTime();

    /**
     * Get date description.
     *
     * @return the description for date's appointment
     */
    String getDescription();

    /**
     * Get person.
     *
     * @return the person's appointment
     */
    Person getPerson();

}
