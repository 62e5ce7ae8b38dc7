package it.zenvetec.mysoftware.view;

import it.zenvetec.mysoftware.controller.Controller;
import it.zenvetec.mysoftware.controller.ControllerHomeImpl;
import it.zenvetec.mysoftware.controller.PatientController;
import it.zenvetec.mysoftware.model.Appointment;
import it.zenvetec.mysoftware.model.AppointmentImpl;
import it.zenvetec.mysoftware.model.FieldPerson;
import it.zenvetec.mysoftware.model.Person;
import it.zenvetec.mysoftware.model.Time;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.GregorianCalendar;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Classe che estende AbstractUserViewImpl e implementa l'interfaccia PatientView.
 * Questa classe mi permette di gestire la GUI del paziente.
 */
public class PatientViewImpl extends AbstractUserViewImpl implements PatientView {

    private static final long serialVersionUID = -3429188493879669380L;
    //Numero di righe della griglia oltre ai campi di FieldPerson: orario, descrizione e pulsante Book.
    private static final int APP_FIELDS = 3;

    /*
     * Questa costante indica il fattore utilizzato per determinare la lunghezza del JTextField del Deleting Code in base alla grandezza dello schermo.
     */
    private static final int COEF = 116;
    //In questo primo JComboBox si inseriscono le ore proprie dell'enumeration degli orari.
    private final JComboBox<String> hours;
    //JTextField utilizzato per descrivere l'appuntamento.
    private final JTextField description;
    //Array per inserire un JTextField ad ogni elemento di FieldPerson.
    private final JTextField[] fieldPerson = new JTextField[FieldPerson.values().length];
    //Pulsante per prenotare l'appuntamento.
    private final JButton book = new JButton("Book");
    //Deleting code contiene una stringa per identificare il booking effettuato.
    private final JTextField deleteCode;
    //A differenza del book questo bottone permette di eliminare un appuntamento.
    private final JButton delete = new JButton("Delete");
    private final JButton goHome = new JButton("Home");
    //Controller necessario per gestire i metodi relativi alla GUI del paziente.
    private PatientController controller;

    /**
     * Questo è il costruttore principale di questa classe.
     * Tramite questo metodo costruisco la GUI relativa al paziente.
     */
    public PatientViewImpl() {
        this.setLayout(new BorderLayout());
        //Preparo il calendario per la scelta del giorno.
        final CalendarPanel calPanel = new CalendarPanel();
        this.getContentPane().add(calPanel, BorderLayout.NORTH);
        /*
         * La griglia ha una riga per ogni campo di FieldPerson più le righe di orario, descrizione e pulsante Book.
         */
        final JPanel center = new JPanel(new GridLayout(this.fieldPerson.length + APP_FIELDS, 2));
        //Assegno alla struttura una linea che racchiude i vari campi.
        center.setBorder(new TitledBorder(""));
        //Questa primissima label mi permetterà di inserire i dati richiesti dall'utente semplificando l'inserimento con un comboBox.
        center.add(new JLabel("  Time"));
        // Options follow Time.values() order, so the selected index maps straight back to a Time
        // constant in the listeners.
        final String[] array = new String[Time.values().length];
        //Riempio l'array con i nomi degli orari dell'enumeration Time.
        IntStream.range(0, Time.values().length).forEach(i -> array[i] = Time.values()[i].getName());
        this.hours = new JComboBox<>(array);
        center.add(this.hours);
        // width is used later for the Deleting Code field: 1920 / 116 = 16 columns.
        final int width = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        this.description = new JTextField();
        //Per il descriptor preparo una JLabel e poi permetto all'user di inserire dati.
        center.add(new JLabel("  Description"));
        center.add(this.description);
        //Si incomincia a raccogliere le informazioni relative ai dati personali.
        IntStream.range(0, this.fieldPerson.length).forEach(i -> {
            //Ogni dato in apposita casella di testo.
            center.add(new JLabel("  " + FieldPerson.values()[i].getName()));
            this.fieldPerson[i] = new JTextField();
            center.add(this.fieldPerson[i]);
        });
        //Etichetta vuota per allineare il pulsante Book nella seconda colonna.
        center.add(new JLabel());
        center.add(this.book);
        //Il pulsante si attiva quando il listener riceve una chiamata per effettuare un'operazione.
        this.book.addActionListener(e -> {
            try {
                //Solo se la Date è stata scelta è possibile fare un book.
                if (calPanel.getSelectDay().isPresent()) {
                    // Fields are read in FieldPerson order, indices 0 to 3, as the four Person
                    // constructor arguments. ++i advances the index before each of the last three
                    // reads.
                    int i = 0;
                    //Creo la persona con i dati inseriti.
                    final Person p = new Person(this.fieldPerson[i].getText(),
                            this.fieldPerson[++i].getText(), this.fieldPerson[++i].getText(), this.fieldPerson[++i].getText());
                    final GregorianCalendar date = calPanel.getSelectDay().get();
                    final Appointment app = new AppointmentImpl(date, Time.values()[this.hours.getSelectedIndex()],
                            this.description.getText(), p);
                    //Chiedo al controller di verificare e prenotare l'appuntamento.
                    this.controller.checkAppoinment(app, true);
                } else {
                    this.appointmentError("Insert valid Date");
                }
            } catch (NullPointerException e1) {
                // A NullPointerException anywhere while building or checking the appointment is
                // reported as a missing date.
                this.appointmentError("Insert Date");
            }
        });

        this.getContentPane().add(center, BorderLayout.CENTER);
        final JPanel south = new JPanel(new BorderLayout());
        final JPanel southCenter = new JPanel(new FlowLayout());
        southCenter.setBorder(new TitledBorder("Insert the Deleting Code after completing the field on top"));
        //Definisco un'etichetta per il TextField successivo.
        southCenter.add(new JLabel("Deleting Code"));
        this.deleteCode = new JTextField(width / COEF);
        southCenter.add(this.deleteCode);
        southCenter.add(this.delete);
        //Analogo al Book, ma per eliminare l'appuntamento.
        this.delete.addActionListener(e -> {
            try {
                if (calPanel.getSelectDay().isPresent()) {
                    int i = 0;
                    final Person p = new Person(this.fieldPerson[i].getText(),
                            this.fieldPerson[++i].getText(), this.fieldPerson[++i].getText(), this.fieldPerson[++i].getText());
                    final GregorianCalendar date = calPanel.getSelectDay().get();
                    final Appointment app = new AppointmentImpl(date, Time.values()[this.hours.getSelectedIndex()],
                            this.description.getText(), p);
                    // false asks the controller to delete the matching appointment instead of
                    // booking it. The same fields as for Book must be filled in, together with the
                    // deleting code.
                    this.controller.checkAppoinment(app, false);
                } else {
                    this.appointmentError("Insert valid Date");
                }
            } catch (NullPointerException e1) {
                this.appointmentError("Insert Date");
            }

        });
        /*
         * Inserisco in sud lo spazio che conterrà la JLabel e il TextField.
         * Successivamente creo un apposito pannello per la collocazione in basso del pulsante che mi fungerà da ritorno alla GUI iniziale.
         */
        south.add(southCenter, BorderLayout.CENTER);
        final JPanel southSouth = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        southSouth.add(this.goHome);
        this.goHome.addActionListener(e -> {
            //Chiudo e rilascio questa GUI.
            this.dispose();
            //Chiudo lo stream associato al file temporaneo.
            this.controller.closeTmp();
            //Riporto l'user alla GUI iniziale.
            final View v = new HomeViewImpl();
            // This window is disposed. Its temporary stream is closed before a new home view and
            // controller are paired.
            final Controller c = new ControllerHomeImpl();
            c.setView(v);

        });
        south.add(southSouth, BorderLayout.SOUTH);
        this.getContentPane().add(south, BorderLayout.SOUTH);
        this.pack();
        this.setResizable(false);
        // Closing is left to the window listener, which asks first and exits only on Yes.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(final WindowEvent e) {
                final int n = JOptionPane.showConfirmDialog(PatientViewImpl.this, "Do you really want to quit?", "Quitting..", JOptionPane.YES_NO_OPTION);
                if (n == JOptionPane.YES_OPTION) {
                    //Chiudo lo stream associato al file temporaneo.
                    PatientViewImpl.this.controller.closeTmp();
                    PatientViewImpl.this.exit();
                }
            }
        });
        this.setVisible(true);
    }

    @Override
    //Prendo all'interno del JTextField il text contenuto.
    public final String getDeletingCode() {
        return this.deleteCode.getText();
    }

    @Override
    //Metodo da chiamare in caso di prenotazione corretta.
    public final void appointmentConfirmated(final String message) {
        final int n = JOptionPane.showConfirmDialog(this,
                message,
                "Appointment Confermated", JOptionPane.YES_NO_OPTION);
        // Yes closes the temporary file's stream and exits. No keeps the window open for another
        // operation.
        if (n == JOptionPane.YES_OPTION) {
            //Chiudo lo stream associato al file temporaneo.
            this.controller.closeTmp();
            this.exit();
        }
    }

    @Override
    //Metodo da chiamare in caso di eliminazione avvenuta correttamente.
    public final void appointmentDeleted(final String message) {
        final int n = JOptionPane.showConfirmDialog(this,
                message,
                "Deleting Confermated", JOptionPane.YES_NO_OPTION);
        // As for a confirmed booking, Yes closes the temporary file's stream and exits.
        if (n == JOptionPane.YES_OPTION) {
            //Chiudo lo stream associato al file temporaneo.
            this.controller.closeTmp();
            this.exit();
        }
    }

    @Override
    //Attacco un controller alla View in modo tale da dare la possibilità ad essa di rispondere alle chiamate.
    public final void attachController(final Controller c) {
        // Throws ClassCastException if the controller is not a PatientController. Every listener
        // that uses controller needs this to have run first.
        this.controller = (PatientController) c;
    }

    @Override
    //Eseguo un messaggio d'errore passato come parametro in questo metodo.
    public final void appointmentError(final String message) {
        JOptionPane.showMessageDialog(this, message, "Error!", JOptionPane.ERROR_MESSAGE);
    }
}
