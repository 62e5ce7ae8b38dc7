/*
 * Keeps the doctor's data (password, daily appointment limit, unavailable times and booked
 * appointments) in one serialized file, guarded by a lock file in the same directory. The
 * constructor finds both through FileName, then creates or claims the lock, writes a default data
 * file if none exists, and loads it. Every getter reloads the fields from the file first, and
 * every setter or booking change reloads and then rewrites the whole file, so the file, not the
 * fields, holds the current state. The file holds a UTF password and an int limit, then Time
 * objects, then four objects per appointment.
 */
package it.zenvetec.mysoftware.model;

import it.zenvetec.mysoftware.model.exceptions.AppointmentExistingException;
import it.zenvetec.mysoftware.model.exceptions.DateIncorrectException;
import it.zenvetec.mysoftware.model.exceptions.ErratedCodeDeletingException;
import it.zenvetec.mysoftware.model.exceptions.FileOpenedException;
import it.zenvetec.mysoftware.model.exceptions.LimitAppInDayException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * This class implement all the methods to manage the application's data.
 */
@SuppressWarnings("PMD.OnlyOneReturn")
public class ModelImpl implements Model {

    /**
     * This is a shared singleton, so a path set on it applies to every model built afterwards.
     */
    private static final FileName FILE_NAME = FileName.getFileName();
    private static final String SEPARATOR = System.getProperty("file.separator");

    /**
     * The full path of the data file, fixed at construction; later FileName changes do not affect
     * this instance.
     */
    private final String fileName;

    private String password;
    private int appForday;
    private Set<Time> notApproved;
    private Set<Appointment> setApp;
    /**
     * The code that a cancellation must match. It is 0 until setDeletingCode is called and is
     * compared with each booked person's hashCode.
     */
    private int deletingCode;

    /**
     * The lock.tmp file in the data file's directory; while it exists, the data counts as opened.
     */
    private File tmp;
    /**
     * Becomes true once this instance has created the lock, which tells callers the lock is its
     * own to delete.
     */
    private boolean createTmp;

    /**
     * The constructor set all value of file to default or not.
     * 
     * @throws FileOpenedException if the locktmp exists
     */
    public ModelImpl() throws FileOpenedException {
        super();
        // These defaults are used only when the data file does not exist yet; otherwise updateFile
        // replaces them with the values in the file.
        this.password = "0000";
        this.appForday = 5;
        this.notApproved = new HashSet<>();
        this.setApp = new HashSet<>();
        this.deletingCode = 0;
        // tmp and fileName must both be set before chechFile, which uses them.
        this.tmp = new File(FILE_NAME.getParent() + SEPARATOR + "lock" + ".tmp");
        this.createTmp = false;
        this.fileName = FILE_NAME.getPath();
        this.chechFile();
    }

    /**
     * This method create the data's file and tmp lock or check it if it is just exists.
     * 
     * @throws FileOpenedException if system can't open the file
     */
    private void chechFile() throws FileOpenedException {
        final File file = new File(this.fileName);
        // First run: there is no data file, so this instance takes the lock and writes a default
        // file.
        if (!file.exists()) {
            try {
                this.tmp.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            this.createTmp = true;
            try {
                final ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(this.fileName));
                // The password and the limit form the header that updateFile reads first.
                oos.writeUTF(this.password);
                oos.writeInt(this.appForday);
                // Only the Time values whose isApproved() is false are stored as unavailable by
                // default.
                IntStream.range(0, Time.values().length).mapToObj(i -> Time.values()[i]).filter(t -> !t.isApproved())
                        .forEach(this.notApproved::add);
                for (final Time t : this.notApproved) {
                    oos.writeObject(t);
                }
                oos.close();
            } catch (IOException e) {
                // A failure to write the default file is reported as FileOpenedException.
                throw new FileOpenedException();
            }
        } else {
            // The data file exists, so an existing lock means another instance has it open and
            // construction fails.
            if (this.tmp.exists()) {
                throw new FileOpenedException();
            } else {
                try {
                    this.tmp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.createTmp = true;
            }
        }

        // The file is loaded in both branches, so on first run the fields end up holding the
        // defaults just written.
        this.updateFile();
    }

    /**
     * Update file field of model.
     */
    @SuppressWarnings("PMD.AvoidPrintStackTrace")
    private void updateFile() {
        try {
            final ObjectInputStream ois = new ObjectInputStream(new FileInputStream(this.fileName));
            // The sets are replaced, not cleared, so a set handed out by an earlier getter keeps
            // its old contents.
            this.setApp = new HashSet<>();
            this.notApproved = new HashSet<>();
            this.password = ois.readUTF();
            this.appForday = ois.readInt();
            Object obj;
            try {
                // Objects are told apart by type. A lone Time is an unavailable slot, while a
                // GregorianCalendar starts an appointment whose Time, description and Person
                // follow at once, so an appointment's Time is never counted as unavailable.
                for (obj = ois.readObject(); obj != null; obj = ois.readObject()) {
                    if (obj instanceof Time) {
                        this.notApproved.add((Time) obj);
                    } else if (obj instanceof GregorianCalendar) {
                        final GregorianCalendar date = (GregorianCalendar) obj;
                        final Time time = (Time) ois.readObject();
                        final String descr = (String) ois.readObject();
                        final Person pers = (Person) ois.readObject();
                        final Appointment app = new AppointmentImpl(date, time, descr, pers);
                        this.setApp.add(app);
                    }
                }
                ois.close();
            } catch (ClassNotFoundException | IOException e) {
                // the end of the stream is signalled by an exception
                ois.close();
                // Whatever was read before the exception stays in the fields.
                return;
            }
        } catch (IOException e) {
            // If opening the file fails, the fields are unchanged. If reading the header fails,
            // the two sets have already been emptied.
            e.printStackTrace();
        }
    }

    /**
     * Update form model to file.
     * 
     * @param pass the new Password
     * @param num the number of appoinment for day
     * @param setTime the setTime not approved
     * @param setAppointment the setAppointment
     */
    @SuppressWarnings("PMD.AvoidPrintStackTrace")
    private void writeFile(final String pass, final int num, final Set<Time> setTime, final Set<Appointment> setAppointment) {
        try {
            // FileOutputStream truncates the file, so the whole state is rewritten on each call in
            // the layout updateFile parses: header, Time entries, then date, time, description and
            // person for each appointment.
            final ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(this.fileName));
            oos.writeUTF(pass);
            oos.writeInt(num);
            for (final Time t : setTime) {
                oos.writeObject(t);
            }
            for (final Appointment app : setAppointment) {
                oos.writeObject(app.getDate());
                oos.writeObject(app.getTime());
                oos.writeObject(app.getDescription());
                oos.writeObject(app.getPerson());
            }
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Count the appointments in the selected date.
     * 
     * @param date the selected date
     * @return the number of appointments in the selected date
     */
    private int appInDay(final GregorianCalendar date) {
        // Dates match by GregorianCalendar.equals, which compares the exact time value and
        // calendar settings, not only the calendar day.
        int count = 0;
        for (final Appointment a : this.setApp) {
            if (a.getDate().equals(date)) {
                count++;
            }
        }
        return count;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#getPassword()
     */
    @Override
    public final String getPassword() {
        // Rereading first makes values written by any setter visible here.
        this.updateFile();
        return this.password;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#getMaxAppForDay()
     */
    @Override
    public final int getMaxAppForDay() {
        this.updateFile();
        return this.appForday;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#getTimeNotApproved()
     */
    @Override
    public final Set<Time> getTimeNotApproved() {
        this.updateFile();
        return this.notApproved;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#getAppointments()
     */
    @Override
    public final Set<Appointment> getAppointments() {
        this.updateFile();
        return this.setApp;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#setPassword(java.lang.String)
     */
    @Override
    public final void setPassword(final String newPass) {
        this.updateFile();
        // Only the password changes; the other values are the ones just reread. The fields
        // themselves are refreshed on the next getter call.
        this.writeFile(newPass, this.appForday, this.notApproved, this.setApp);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#setMaxAppForDay(int)
     */
    @Override
    public final void setMaxAppForDay(final int n) {
        this.updateFile();
        this.writeFile(this.password, n, this.notApproved, this.setApp);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#setTimeNotApproved(java.util.Set)
     */
    @Override
    public final void setTimeNotApproved(final Set<Time> set) {
        this.updateFile();
        // The passed set is written as it is; notApproved keeps the old set until the next reload.
        this.writeFile(this.password, this.appForday, set, this.setApp);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#setAppointments(java.util.Set)
     */
    @Override
    public final void setAppointments(final Set<Appointment> set) {
        this.updateFile();
        this.writeFile(this.password, this.appForday, this.notApproved, set);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#addAppointment( it.zenvetec.mysoftware.model.
     * Appointment)
     */
    @Override
    public final void addAppointment(final Appointment app) throws AppointmentExistingException, DateIncorrectException, LimitAppInDayException {
        this.updateFile();
        // The checks run in a fixed order, so the first one that fails decides the exception:
        // missing date, unavailable time, full day, then duplicate.
        if (app.getDate() == null) {
            throw new DateIncorrectException("Sorry, the selected date is incorrect");
        }
        if (this.notApproved.contains(app.getTime())) {
            throw new AppointmentExistingException("Sorry, the doctor don't visit at this hour");
        }

        // Example: with a limit of 5 and five appointments already on that date, 5 >= 5 and the
        // booking is refused; a limit of 0 refuses every date.
        if (this.appInDay(app.getDate()) >= this.appForday) {
            throw new LimitAppInDayException("Sorry, at this date the doctor is already busy");
        }

        // Duplicates are judged by the appointment's equals through contains, not by set
        // membership.
        if (!this.contains(app)) {
            this.setApp.add(app);
            this.writeFile(this.password, this.appForday, this.notApproved, this.setApp);
            return;
        }

        throw new AppointmentExistingException("Soory, time just booked");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * it.zenvetec.mysoftware.model.Model#deleteAppointment(it.zenvetec.mysoftware.model.Appointment
     * )
     */
    @Override
    public final void deleteAppointment(final Appointment app) throws AppointmentExistingException, ErratedCodeDeletingException, DateIncorrectException {
        this.updateFile();
        // Becomes true only when an entry both matches the code and equals app.
        boolean state = false;

        if (app.getDate() == null) {
            throw new DateIncorrectException("Sorry, you don't have selected the date");
        }
        if (this.contains(app)) {
            // Iterator.remove lets entries be dropped during the loop without a
            // ConcurrentModificationException.
            final Iterator<Appointment> it = this.setApp.iterator();
            while (it.hasNext()) {
                final Appointment a = it.next();
                // The code is compared with the stored person's hashCode, the same number shown at
                // booking. For a person whose field array hashes to h, the code is 31 + h.
                if (this.deletingCode == a.getPerson().hashCode()) {
                    if (app.equals(a)) {
                        state = true;
                        it.remove();

                    }
                }
            }
            // The file is rewritten even when nothing was removed, before the wrong-code error is
            // raised.
            this.writeFile(this.password, this.appForday, this.notApproved, this.setApp);
            if (!state) {
                throw new ErratedCodeDeletingException("This code is wrong");
            }
            return;
        }
        throw new AppointmentExistingException("Sorry, this appointment don't exist");
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#setDeletingCode(int)
     */
    @Override
    public final void setDeletingCode(final int code) {
        // This only stores the value; it takes effect at the next deleteAppointment call.
        this.deletingCode = code;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#contains(it.zenvetec.mysoftware.model.Appointment)
     */
    @Override
    public final boolean contains(final Appointment app) {
        // Scans a copy and relies on the given appointment's equals, so the result does not depend
        // on the set's own hashing.
        final List<Appointment> list = new ArrayList<>(this.setApp);
        for (final Appointment a : list) {
            if (app.equals(a)) {
                return true;
            }
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#hasCreateTmp()
     */
    @Override
    public final boolean hasCreateTmp() {
        return this.createTmp;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#isFileOpened()
     */
    @Override
    public final boolean isFileOpened() {
        // Reports whether any lock exists, whoever created it.
        return this.tmp.exists();
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.mysoftware.model.Model#deleteLocktmp()
     */
    @Override
    public final boolean deleteLocktmp() {
        // File.delete returns false if the lock is already gone or cannot be removed.
        return this.tmp.delete();
    }

}
