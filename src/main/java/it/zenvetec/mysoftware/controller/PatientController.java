package it.zenvetec.mysoftware.controller;

import it.zenvetec.mysoftware.model.Appointment;

/**
 * This interface declare the various methods to implement in the patientController.
 */
public interface PatientController extends Controller {

    /**
     * Try to select the appointment.
     *
     * @param app (Appointment) the appointment to add
     * @param toAdd if is a new appointment or not
     */
    void checkAppoinment(Appointment app, boolean toAdd);
}
