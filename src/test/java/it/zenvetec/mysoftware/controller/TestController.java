/*
 * Runs the patient and doctor controllers the way the windows do, against a data file in a JUnit
 * temporary folder that is handed to the shared FileName singleton before each test and taken back
 * after it. Each controller gets a view, must pass checkFileOpened before use, and gives its hold
 * on the file back through closeTmp. Patient replies are caught by Recorder, which keeps the last
 * message and supplies the deleting code. The doctor test closes and reopens to see that its
 * settings were stored.
 */
package it.zenvetec.mysoftware.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.zenvetec.mysoftware.model.Appointment;
import it.zenvetec.mysoftware.model.AppointmentImpl;
import it.zenvetec.mysoftware.model.FileName;
import it.zenvetec.mysoftware.model.Person;
import it.zenvetec.mysoftware.model.Time;
import it.zenvetec.mysoftware.model.exceptions.FileOpenedException;
import it.zenvetec.mysoftware.view.PatientView;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The controllers joined as the windows join them, on a data.dat in a temporary folder.
 */
public class TestController {

    /**
     * Shared patient; the deleting code the tests expect is his hashCode written as a decimal
     * string.
     */
    private static final Person LUIGI = new Person("luigi", "verdi", "vrdlgu", "123456");

    /**
     * The folder chosen on the home window.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Recorder view = new Recorder();

    /**
     * Runs before each test, so every checkFileOpened in it works inside the temporary folder.
     */
    @Before
    public final void chooseFolder() {
        FileName.getFileName().setParent(this.folder.getRoot().getPath());
    }

    @After
    public final void restoreFolder() {
        // FileName is a singleton that outlives the test, so it is pointed back at the user's home
        // folder.
        FileName.getFileName().setParent(System.getProperty("user.home"));
    }

    @Test
    public final void testPatientBooksAndDeletes() throws FileOpenedException {
        final PatientController c = this.patient();
        c.checkAppoinment(visit(Time.TEN, LUIGI), true);
        // Splitting the confirmation on newlines, the third piece (index 2) is the deleting code.
        final String code = this.view.message.split("\n")[2];
        assertEquals(String.valueOf(LUIGI.hashCode()), code);

        // Two wrong codes expect two different messages: the letters "abc" the first, the right
        // number plus one the second.
        this.view.code = "abc";
        c.checkAppoinment(visit(Time.TEN, LUIGI), false);
        assertEquals("The code is wrong", this.view.message);
        this.view.code = String.valueOf(LUIGI.hashCode() + 1);
        c.checkAppoinment(visit(Time.TEN, LUIGI), false);
        assertEquals("This code is wrong", this.view.message);

        this.view.code = code;
        // A new AppointmentImpl with the same date and time matches the stored one, since equality
        // ignores person and description.
        c.checkAppoinment(visit(Time.TEN, LUIGI), false);
        assertEquals("Appointment deleted.\nDo you want to quit?", this.view.message);
        c.checkAppoinment(visit(Time.TEN, LUIGI), false);
        assertEquals("Sorry, this appointment don't exist", this.view.message);
        // True here shows the controller gave the file back.
        assertTrue(c.closeTmp());
    }

    @Test
    public final void testBookingRules() throws FileOpenedException {
        final PatientController c = this.patient();
        c.checkAppoinment(visit(Time.EIGHT_HALF, LUIGI), true);
        assertEquals("Sorry, the doctor don't visit at this hour", this.view.message);

        c.checkAppoinment(visit(Time.TEN, LUIGI), true);
        // A different patient at the same time is refused, because two appointments at one date
        // and time count as equal.
        c.checkAppoinment(visit(Time.TEN, new Person("mario", "bianchi", "bncmr", "111222")), true);
        assertEquals("Soory, time just booked", this.view.message);

        // With the ten o'clock visit these make five on one date; the test expects a sixth on that
        // date to be refused.
        for (final Time t : new Time[] {Time.NINE, Time.NINE_HALF, Time.TEN_HALF, Time.ELEVEN}) {
            c.checkAppoinment(visit(t, LUIGI), true);
        }
        c.checkAppoinment(visit(Time.ELEVEN_HALF, LUIGI), true);
        assertEquals("Sorry, at this date the doctor is already busy", this.view.message);
        assertTrue(c.closeTmp());
    }

    @Test
    public final void testDoctorSettings() throws FileOpenedException {
        final DoctorController d = doctor();
        assertTrue(d.checkPassword("0000"));
        d.chancePassword("1234");
        assertFalse(d.checkPassword("0000"));

        // These settings are written out by closeTmp and must come back through a fresh
        // controller.
        d.setNumAppInDay(2);
        d.setTimes(Collections.singleton(Time.TEN));
        final Set<Appointment> visits = new HashSet<>(Arrays.asList(visit(Time.NINE, LUIGI), visit(Time.TWO, LUIGI)));
        d.setVisits(visits);
        d.closeTmp();

        final DoctorController again = doctor();
        assertTrue(again.checkPassword("1234"));
        assertEquals(2, again.getNumAppInDay());
        assertEquals(Collections.singleton(Time.TEN), again.getTimes());
        // The two visits differ only by time, so the set keeps both.
        assertEquals(visits, again.getVisits());
        again.closeTmp();
    }

    @Test
    public final void testLockKeepsASecondWindowOut() throws FileOpenedException {
        final DoctorController d = doctor();
        try {
            // While the first controller holds the file, a second checkFileOpened must throw.
            doctor();
            fail("The file is held by the first window");
        } catch (FileOpenedException e) {
            assertTrue(d.closeTmp());
        }
        // Once released, the file can be opened again.
        assertTrue(doctor().closeTmp());
    }

    private PatientController patient() throws FileOpenedException {
        final PatientController c = new PatientControllerImpl();
        c.setView(this.view);
        c.checkFileOpened();
        return c;
    }

    private static DoctorController doctor() throws FileOpenedException {
        final DoctorController d = new DoctorControllerImpl();
        // A doctor view that ignores every call.
        d.setView(c -> { });
        d.checkFileOpened();
        return d;
    }

    private static Appointment visit(final Time time, final Person person) {
        // Month index 0 is January in GregorianCalendar; every visit falls on one day, so only the
        // time tells them apart.
        return new AppointmentImpl(new GregorianCalendar(2030, 0, 7), time, "visita", person);
    }

    /**
     * A patient window that keeps the last message and hands in the deleting code typed.
     */
    private static final class Recorder implements PatientView {
        /**
         * Empty until a test types a code; message stays null until the controller answers.
         */
        private String code = "";
        private String message;

        @Override
        public void attachController(final Controller controller) {
        }

        @Override
        public void errorFileOpened(final String m) {
            this.message = m;
        }

        @Override
        public void exit() {
        }

        @Override
        public String getDeletingCode() {
            return this.code;
        }

        @Override
        public void appointmentConfirmated(final String m) {
            this.message = m;
        }

        @Override
        public void appointmentDeleted(final String m) {
            this.message = m;
        }

        @Override
        public void appointmentError(final String m) {
            this.message = m;
        }
    }
}
