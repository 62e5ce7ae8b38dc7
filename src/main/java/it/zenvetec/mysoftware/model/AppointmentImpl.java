package it.zenvetec.mysoftware.model;

import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * This is a patient's appointment. Two appointments are the same when they have the same date and time, because the
 * doctor has one visit at a time.
 */
public class AppointmentImpl implements Appointment {

    private static final long serialVersionUID = -5027476232957380155L;
    private static final int PRIME = 31;

    private final GregorianCalendar date;
    private final Time time;
    private final String description;
    private final Person person;

    /**
     * This constructor create an appointment.
     *
     * @param d the date's appointment
     * @param t the time's appointment
     * @param descr the description for date's appointment
     * @param p the person's appointment
     */
    public AppointmentImpl(final GregorianCalendar d, final Time t, final String descr, final Person p) {
        super();
        this.date = d;
        this.time = t;
        this.description = descr;
        this.person = p;
    }

    @Override
    public final GregorianCalendar getDate() {
        return this.date;
    }

    @Override
    public final Time getTime() {
        return this.time;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final Person getPerson() {
        return this.person;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = PRIME * result + Objects.hashCode(this.date);
        result = PRIME * result + Objects.hashCode(this.time);
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final AppointmentImpl other = (AppointmentImpl) obj;
        return Objects.equals(this.date, other.date) && this.time == other.time;
    }
}
