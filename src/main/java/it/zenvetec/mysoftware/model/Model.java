package it.zenvetec.mysoftware.model;

import it.zenvetec.mysoftware.model.exceptions.AppointmentExistingException;
import it.zenvetec.mysoftware.model.exceptions.DateIncorrectException;
import it.zenvetec.mysoftware.model.exceptions.ErratedCodeDeletingException;
import it.zenvetec.mysoftware.model.exceptions.LimitAppInDayException;

import java.util.Set;

/**
 * This defines the various methods for administration of the data and also the functions linked thereto.
 */
public interface Model {

    /**
     * Get the password.
     *
     * @return the password
     */
    String getPassword();

    /**
     * Get the max appointment per day.
     *
     * @return the max number for day
     */
    int getMaxAppForDay();

    /**
     * Get the setTimes.
     *
     * @return the times not appoved
     */
    Set<Time> getTimeNotApproved();

    /**
     * Get the appointments.
     *
     * @return the appointment
     */
    Set<Appointment> getAppointments();

    /**
     * Customer password.
     *
     * @param newPass the new pass for become the password
     */
    void setPassword(String newPass);

    /**
     * costumer the max number of app per day.
     *
     * @param n new number of appoviment
     */
    void setMaxAppForDay(int n);

    /**
     * costumer the not appoved times.
     *
     * @param set the new setTimes
     */
    void setTimeNotApproved(Set<Time> set);

    /**
     * costumer the appointing with important, or cancel all.
     *
     * @param set the appoiting
     */
    void setAppointments(Set<Appointment> set);

    /**
     * Add the appoinment selected by view.
     *
     * @param app the selected appointment
     * @throws AppointmentExistingException (Exception for app is existing)
     * @throws DateIncorrectException (Exception if date is inconsistent)
     * @throws LimitAppInDayException (Exception if the referred day is full)
     */
    void addAppointment(Appointment app) throws AppointmentExistingException, DateIncorrectException, LimitAppInDayException;

    /**
     * Delete the selected appoinment.
     *
     * @param app the selected app fot delete
     * @throws AppointmentExistingException (Exception if the app don't exist)
     * @throws ErratedCodeDeletingException (Exception if delete code is wrong)
     * @throws DateIncorrectException (Exception if the date is missing)
     */
    void deleteAppointment(Appointment app) throws AppointmentExistingException, ErratedCodeDeletingException, DateIncorrectException;

    /**
     * Get delted code for delted the selected app.
     *
     * @param code selected appointment
     */
    void setDeletingCode(int code);

    /**
     * Check if the setAppoinment contains the selected Appoinment.
     *
     * @param app the selected Appoinment for check
     * @return true if it is so
     */
    boolean contains(Appointment app);

    /**
     * If the file is just exist, read the file, update all the info add create the locktmp.
     *
     * @return true if lockTMP is created for the first time
     */
    boolean hasCreateTmp();

    /**
     * Return if the locktmp is exist.
     *
     * @return true if locktmp is exist
     */
    boolean isFileOpened();

    /**
     * Delete lockTMP.
     *
     * @return true if this delete is successfull
     */
    boolean deleteLocktmp();
}
