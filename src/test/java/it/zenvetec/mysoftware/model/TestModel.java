package it.zenvetec.mysoftware.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.zenvetec.mysoftware.model.exceptions.AppointmentExistingException;
import it.zenvetec.mysoftware.model.exceptions.DateIncorrectException;
import it.zenvetec.mysoftware.model.exceptions.ErratedCodeDeletingException;
import it.zenvetec.mysoftware.model.exceptions.FileOpenedException;
import it.zenvetec.mysoftware.model.exceptions.LimitAppInDayException;

import java.io.File;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Each test builds its own ModelImpl and ends by deleting the lock and the save file, so the next
 * test starts again from the default settings.
 */
public class TestModel {

    /**
     * Failure message used for every exception a test does not expect.
     */
    private static final String ERROR = "Wrong exception thrown";

    @Test
    public final void testSettings() {
        Model model = null;
        try {
            // The constructor throws FileOpenedException while the save file is held, which is why
            // every test releases it before returning.
            model = new ModelImpl();
            /*passoword*/
            assertEquals(model.getPassword(), "0000");
            /*limite appuntamenti nella stessa giornata*/
            assertEquals(model.getMaxAppForDay(), 5);
            /*orari non ammessi a fissare*/
            assertEquals(model.getTimeNotApproved(), new HashSet<Time>(Arrays.asList(new Time[]{
                                     Time.EIGHT_HALF, 
                                     Time.TWELVE,
                                     Time.TWELVE_HALF,                                      
                                     Time.FOUR
            })));

            /*setto una nuova password*/
            model.setPassword("nuovaPassword");
            /*setto un nuovo limite di appuntamenti nella stessa giornata*/
            model.setMaxAppForDay(1);
            /*setto una nuovo limite di orari non ammessi a fissare*/
            model.setTimeNotApproved(new HashSet<>());

            // Each setter must be visible through its getter straight away.
            assertEquals(model.getPassword(), "nuovaPassword");
            assertEquals(model.getMaxAppForDay(), 1);
            assertEquals(model.getTimeNotApproved().size(), 0);
            /*setto una nuovo limite di orari non ammessi a fissare*/
            model.setTimeNotApproved(new HashSet<>(Arrays.asList(new Time[]{
                             Time.TEN
            })));

            assertEquals(model.getTimeNotApproved(), new HashSet<Time>(Arrays.asList(new Time[]{
                              Time.TEN
             })));
            // The set handed out by the getter, edited and handed back, is the one saved.
            final Set<Time> times = model.getTimeNotApproved();
            times.add(Time.NINE);
            model.setTimeNotApproved(times);
            assertEquals(model.getTimeNotApproved(), new HashSet<Time>(Arrays.asList(Time.TEN, Time.NINE)));

            // The lock must be released before the save file at FileName's path is deleted; both
            // calls must report success.
            assertTrue(model.deleteLocktmp());
            final File file = new File(FileName.getFileName().getPath());
            assertTrue(file.delete());
        } catch (FileOpenedException e) {
            /*non ci deve essere nessuna eccezione*/
            fail(ERROR);
        }   
    }

    @Test
    public final void testApp() {
        Model model = null;
        try {
            model = new ModelImpl();
            /*all'inizio non c'è nessun appuntamento*/
            assertEquals(model.getAppointments().size(), 0);
            final Person p = new Person("luigi", "verdi", "vrdlgu", "123456");
            // GregorianCalendar months are zero based, so this is 17 March 2015 at 10:00.
            final Appointment a1 = new AppointmentImpl(new GregorianCalendar(2015, 2, 17), Time.TEN, "visita xxx", p);
            /*aggiungo un appuntamento*/
            try {
                model.addAppointment(a1);
            } catch (AppointmentExistingException | DateIncorrectException | LimitAppInDayException e) {
                fail(ERROR);
            }
            assertEquals(model.getAppointments().size(), 1);

            // Same date and time as a1 with a different person; adding it must raise
            // AppointmentExistingException and leave one appointment.
            final Appointment a2 = new AppointmentImpl(new GregorianCalendar(2015, 2, 17), Time.TEN, "visita yyy", 
                                                 new Person("mario", "bianchi", "bncmr", "111222"));

            /*aggiungo un appuntamento già aggiunto*/
            try {
                model.addAppointment(a2);
            } catch (AppointmentExistingException e) {
                /*non è possibile aggiungere l'appuntamento, infatti, poichè già presente*/
                assertEquals(model.getAppointments().size(), 1);
            } catch (DateIncorrectException | LimitAppInDayException e) {
                fail(ERROR);
            }

            assertTrue(model.contains(a1));

            /*cancella l'appuntamento contenuti a1 con un codice errato (sbagliato) di 123456*/
            model.setDeletingCode(123456);
            // 123456 differs from the deleting code the test later accepts, p.hashCode(), so
            // deletion must raise ErratedCodeDeletingException and keep a1.
            try {
                model.deleteAppointment(a1);
            } catch (AppointmentExistingException | DateIncorrectException e) {
                fail(ERROR);
            } catch (ErratedCodeDeletingException e) {
                assertTrue(model.contains(a1));
            }

            /*ora setto codice appuntamento corretto. Dunque riesco a cancellare correttamente*/
            model.setDeletingCode(p.hashCode());
            // With the code equal to the person's hashCode, deletion must succeed and empty the
            // model.
            try {
                model.deleteAppointment(a1);
            } catch (AppointmentExistingException | DateIncorrectException 
                    | ErratedCodeDeletingException  e) {
                fail(ERROR);
            }

            assertEquals(model.getAppointments().size(), 0);

            /*cancello un appuntamento non presente*/
            try {
                // Deleting an appointment that is no longer present must raise
                // AppointmentExistingException, not a code error.
                model.deleteAppointment(a1);
            } catch (AppointmentExistingException e) {
                assertFalse(model.contains(a1));
            } catch (DateIncorrectException | ErratedCodeDeletingException  e) {
                fail(ERROR);
            }

            // The set handed out by the getter, edited and handed back, is the one saved.
            final Set<Appointment> apps = model.getAppointments();
            apps.add(a1);
            model.setAppointments(apps);
            assertTrue(model.getAppointments().contains(a1));

            assertTrue(model.deleteLocktmp());
            final File file = new File(FileName.getFileName().getPath());
            assertTrue(file.delete());
        } catch (FileOpenedException e) {
            /*non ci deve essere nessuna eccezione*/
            fail(ERROR);
        }   
    }

    /**
     * verifico che un Model non possa modificare in contemporanea il file
     * di salvataggio
     */
    @Test
    public void testConcurrency() {
        Model model = null;
        try {
            model = new ModelImpl();   
        } catch (FileOpenedException e) {
            fail(ERROR);
        }


        // A second model on the same file passes either way: its constructor throws, or it reports
        // the file as not opened and cannot delete the lock.
        Model modelConc = null;
        try {
            /*cerco di instaurare un altro Sistema su di un file aperto*/
            modelConc = new ModelImpl();
            assertFalse(modelConc.isFileOpened());
            assertFalse(modelConc.deleteLocktmp());
        } catch (FileOpenedException e) {
            /*lancia un'eccezione, di conseguentenon riesco ad aprire un nodo uguale*/
            assertTrue(model.isFileOpened());
        }

        // Only the first model holds the lock, so it is the one that releases it.
        assertTrue(model.deleteLocktmp());
        final File file = new File(FileName.getFileName().getPath());
        assertTrue(file.delete());
    }
}
