/*
 * Opens the patient or the doctor screen. Each method pairs a new view with a new controller and
 * links them, then has the controller build its model, which claims the lock file.
 */
package it.zenvetec.mysoftware.controller;

import it.zenvetec.mysoftware.model.exceptions.FileOpenedException;
import it.zenvetec.mysoftware.view.DoctorViewImpl;
import it.zenvetec.mysoftware.view.PatientViewImpl;
import it.zenvetec.mysoftware.view.UserView;

@SuppressWarnings("PMD.UnnecessaryConstructor")
public class ControllerHomeImpl extends AbstractControllerImpl implements ControllerHome {

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.ControllerHome#getPatientGUI()
     */
    @Override
    public final void getPatientGUI() {
        final UserView v = new PatientViewImpl();
        final PatientController c = new PatientControllerImpl();
        c.setView(v);
        try {
            // setView runs first, so the view already knows its controller. If the data file
            // cannot be written or another instance holds the lock, the error message is shown on
            // that same view.
            c.checkFileOpened();
        } catch (FileOpenedException e) {
            v.errorFileOpened(e.getMessage());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.controller.ControllerHome#getDoctorGUI()
     */
    @Override
    public final void getDoctorGUI() {
        final UserView v = new DoctorViewImpl();
        final DoctorController c = new DoctorControllerImpl();
        c.setView(v);
        try {
            // This is the same sequence as the patient path, using the doctor view and controller.
            c.checkFileOpened();
        } catch (FileOpenedException e) {
            v.errorFileOpened(e.getMessage());
        }
    }

}
