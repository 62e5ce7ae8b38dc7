/*
 * Handles a patient booking or cancelling one appointment, reporting each outcome or model error
 * as a message on the patient view. It needs the view attached by setView to be a PatientView and
 * the model built by checkFileOpened.
 */
package it.zenvetec.mysoftware.controller;

import it.zenvetec.mysoftware.model.Appointment;
import it.zenvetec.mysoftware.model.exceptions.AppointmentExistingException;
import it.zenvetec.mysoftware.model.exceptions.DateIncorrectException;
import it.zenvetec.mysoftware.model.exceptions.ErratedCodeDeletingException;
import it.zenvetec.mysoftware.model.exceptions.LimitAppInDayException;
import it.zenvetec.mysoftware.view.PatientView;

@SuppressWarnings("PMD.UnnecessaryConstructor")
public class PatientControllerImpl extends AbstractControllerImpl implements PatientController {

    /*
     * (non-Javadoc)
     * 
     * @see
     * it.zenvetec.mysoftware.controller.PatientController#checkAppoinment(it.zenvetec.mysoftware
     * .model.Appointment, boolean)
     */
    @Override
    public final void checkAppoinment(final Appointment app, final boolean added) {
        // The cast throws ClassCastException if a view that is not a PatientView was attached.
        final PatientView v = (PatientView) this.view;
        if (added) {
            try {
                this.model.addAppointment(app);
                // The deleting code shown is the person's hashCode, the same value
                // deleteAppointment compares against, so the patient must enter exactly this
                // number to cancel.
                v.appointmentConfirmated("You have an appointment.\nFor delete it rememer DATE, TIME and this DELETING CODE:\n"
                        + app.getPerson().hashCode() + "\nDo you want to quit?");
            } catch (DateIncorrectException e) {
                v.appointmentError(e.getMessage());
            } catch (AppointmentExistingException e) {
                v.appointmentError(e.getMessage());
            } catch (LimitAppInDayException e) {
                v.appointmentError(e.getMessage());
            }
        } else {
            try {
                // The code must be stored in the model before deleteAppointment runs, because that
                // method reads it. Text that is not an int, such as "12a", goes to the
                // NumberFormatException branch, while a negative code such as "-123" parses
                // normally.
                this.model.setDeletingCode(Integer.parseInt(v.getDeletingCode()));
                try {
                    this.model.deleteAppointment(app);
                    v.appointmentDeleted("Appointment deleted.\nDo you want to quit?");
                } catch (DateIncorrectException e) {
                    v.appointmentError(e.getMessage());
                } catch (AppointmentExistingException | ErratedCodeDeletingException e) {
                    v.appointmentError(e.getMessage());
                }
            } catch (NumberFormatException e) {
                v.appointmentError("The code is wrong");
            }
        }
    }
}
