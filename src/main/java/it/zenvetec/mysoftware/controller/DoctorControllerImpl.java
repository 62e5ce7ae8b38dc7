/*
 * Exposes the doctor's password, daily limit, unavailable times and appointments by passing each
 * call straight to the model held by the base class, so checkFileOpened must have built the model
 * first. Every getter rereads the data file through the model. Every setter rewrites the whole
 * file with one value replaced.
 */
package it.zenvetec.mysoftware.controller;

import it.zenvetec.mysoftware.model.Appointment;
import it.zenvetec.mysoftware.model.Time;

import java.util.Set;

@SuppressWarnings("PMD.UnnecessaryConstructor")
public class DoctorControllerImpl extends AbstractControllerImpl implements DoctorController {

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#checkPassword(java.lang.String)
     */
    @Override
    public final boolean checkPassword(final String pass) {
        // This is plain string equality against the stored password, which is "0000" in a freshly
        // created file. A null pass throws NullPointerException here.
        if (pass.equals(this.model.getPassword())) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#chancePassword(java.lang.String)
     */
    @Override
    public final void chancePassword(final String newPass) {
        // The new password is written to the file at once; the model's own field changes only when
        // the file is next reread.
        this.model.setPassword(newPass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#getNumAppInDay()
     */
    @Override
    public final int getNumAppInDay() {
        // The value is reread from the file on every call.
        return this.model.getMaxAppForDay();
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#getTimes()
     */
    @Override
    public final Set<Time> getTimes() {
        // Returns the model's own set, rebuilt from the file on each call, so changes to it reach
        // the file only through setTimes.
        return this.model.getTimeNotApproved();
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#getVisits()
     */
    @Override
    public final Set<Appointment> getVisits() {
        // This set is also rebuilt from the file on each call; edits to it are saved only through
        // setVisits.
        return this.model.getAppointments();
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#setNumAppInDay(int)
     */
    @Override
    public final void setNumAppInDay(final int n) {
        // No range check is made here; the value becomes the per-day limit that addAppointment
        // compares against.
        this.model.setMaxAppForDay(n);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#setTimes(java.util.Set)
     */
    @Override
    public final void setTimes(final Set<Time> set) {
        this.model.setTimeNotApproved(set);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.DoctorController#setVisits(java.util.Set)
     */
    @Override
    public final void setVisits(final Set<Appointment> set) {
        this.model.setAppointments(set);
    }
}
