package it.zenvetec.mysoftware.controller;

import it.zenvetec.mysoftware.model.Appointment;
import it.zenvetec.mysoftware.model.Time;

import java.util.Set;

/**
 * This interface declare the various methods to implement in a DoctorController.
 */
public interface DoctorController extends Controller {

    /**
     * Check the password.
     *
     * @param pass (String) is the password
     * @return true if successfull
     */
    boolean checkPassword(String pass);

    /**
     * Set new pass.
     *
     * @param newPass the new password
     */
    void chancePassword(String newPass);

    /**
     * Get number of appoinments per day.
     * 
     * @return number
     */
    int getNumAppInDay();

    /**
     * Set number of appoinments per day.
     * 
     * @param n number
     */
    void setNumAppInDay(int n);

    /**
     * Get all times not approved.
     * 
     * @return set of times
     */
    Set<Time> getTimes();

    /**
     * Set times not approved.
     * 
     * @param newSet new set of times
     */
    void setTimes(Set<Time> newSet);

    /**
     * Get all pacient's appoinment.
     * 
     * @return set of appoinments
     */
    Set<Appointment> getVisits();
    
    /**
     * Set the pacient's appoinment.
     * 
     * @param newSet of appoinment
     */
    void setVisits(Set<Appointment> newSet);

}
