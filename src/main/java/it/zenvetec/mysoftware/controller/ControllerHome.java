package it.zenvetec.mysoftware.controller;

/**
 * This interface declare the various methods to implement in a home's controller.
 */
public interface ControllerHome extends Controller {

    /**
     * Get the PatientGUI.
     */
    void getPatientGUI();

    /**
     * Get the DoctorGUI.
     */
    void getDoctorGUI();
}
