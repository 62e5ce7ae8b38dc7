package it.zenvetec.mysoftware.view;

import it.zenvetec.mysoftware.controller.Controller;
import it.zenvetec.mysoftware.controller.ControllerHomeImpl;
import it.zenvetec.mysoftware.controller.DoctorController;
import it.zenvetec.mysoftware.model.Appointment;
import it.zenvetec.mysoftware.model.FieldPerson;
import it.zenvetec.mysoftware.model.Time;
import it.zenvetec.mysoftware.model.Today;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Questa classe estende AbstractUserViewImpl.
 * Si tratta della classe che costruisce la principale GUI di tipo dottore.
 */
public class DoctorViewImpl extends AbstractUserViewImpl {

    private static final long serialVersionUID = 3744129559892136083L;
    //Questa costante indica il fattore utilizzato per determinare la lunghezza del JPasswordField in base alla grandezza dello schermo.
    private static final int COEF = 85;
    //GUI della pagina iniziale del dottore.
    //Questo JPasswordField contiene al suo interno la password richiesta.
    private final JPasswordField text;
    //Questo JButton serve per confermare la password digitata.
    private final JButton confirm = new JButton("Confirm");
    //Questa è la tab principale che contiene: 
    //la tabella delle visite previste ("appuntamenti"); le impostazioni di numero di visite e orari; la modifica della password.
    private final JTabbedPane tabbedPane = new JTabbedPane();
    //Si tratta del pulsante che permette di ritorna alla schermata iniziale.
    private final JButton goHome = new JButton("Home");
    //Questo SetPanel è il secondo pannello del tabbedPane e serve per gestire il numero di visite giornaliere e definire gli orari per le visite.
    private SetPanel setPanel;
    //Questo VisualizePanel è il primo pannello del tabbedPane e serve per visualizzare tutti gli appuntamenti futuri.
    private VisualizePanel visualizePanel;
    //Questo è il controller che gestisce la principale GUI del dottore.
    private DoctorController controller;

    /**
     * Questo è il costruttore principale di questa classe.
     * Tramite questo metodo costruisco la GUI che mi permette di accedere alle opzioni del dottore.
     * Nello specifico costruisco delle etichette e dei pannelli che riuniscano tutte le funzionalità possibili.
     */
    public DoctorViewImpl() {
        this.setPanel = new SetPanel();
        this.visualizePanel = new VisualizePanel();
        this.setLayout(new BorderLayout());
        /*
         * Il primo componente posizionato è un JPanel, in queste componente all'inizio pongo il JPasswordField e il JButton,
         * posiziono uno per fianco all'altro grazie al FlowLayout.
         * Il pannello ha un TitledBorder con scritto 'Insert Password'.
         * Questi componenti saranno posti nella parte alta del BorderLayout.
         */
        final JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
        north.setBorder(new TitledBorder("Insert Password"));
        final int width = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        // Column count scales with screen width: a 1920-pixel-wide screen gives 1920 / 85 = 22
        // columns.
        this.text = new JPasswordField(width / COEF);
        north.add(text);
        north.add(confirm);
        //Il pulsante confirm attiva un listener che in ActionPerformed esegue la seguente funzione.
        this.confirm.addActionListener(e -> {
            // The password is rebuilt one character at a time from the char array returned by
            // getPassword().
            String password = "";
            //Compongo la stringa con al suo interno la password inserita.
            for (int i = 0; i < text.getPassword().length; i++) {
                password += text.getPassword()[i];
            }
            //Se la password che ho inserito è corretta posso accedere al tabbedPane, rendo disponibile questo tab, e lo refresho con i dati aggiornati.
            if (DoctorViewImpl.this.controller.checkPassword(password)) {
                // The tabs are filled with the controller's current data only after the password
                // is accepted. Until then the whole tabbed pane stays disabled.
                this.setPanel.refresh(DoctorViewImpl.this.controller.getNumAppInDay(), DoctorViewImpl.this.controller.getTimes());
                this.visualizePanel.refresh(DoctorViewImpl.this.controller.getVisits());
                this.tabbedPane.setEnabled(true);
                this.visualizePanel.update.setEnabled(true);
                // Disabling Confirm stops a second login from re-running both refreshes while the
                // tabs are open.
                this.confirm.setEnabled(false);
            } else {
                //Stampo un messaggio d'errore e resetto il text.
                text.setText("");
                // The field is already cleared when the error dialog appears, so the next attempt
                // starts empty.
                this.erratedPassword("ERRATED PASSWORD");
            }
        });
        this.getContentPane().add(north, BorderLayout.NORTH);
        /*
         * Per il tabbedPane è previsto un center, questo JPanel lo aggiungerò al centro di esso e inserirò 3 tab.
         */
        final JPanel center = new JPanel();
        //All'inizio aggiungo il primo tab, quello che conterrà il visualizePanel, momento centrale della GUI.
        final JPanel panel1 = new JPanel();
        panel1.add(this.visualizePanel);
        tabbedPane.addTab("Appointments", this.visualizePanel);

        //Esso conterrà gli attributi per definire il numero di visite giornaliere e gli orari in cui è possibile definire le visite.
        final JPanel panel2 = new JPanel();
        panel2.add(this.setPanel);
        tabbedPane.addTab("Set", panel2);
        //Terzo tab, per modificare la password.
        final JPanel panel3 = new JPanel();
        //Aggiungo un nuovo JPanel al panel3 per dare maggiore compattezza alla GUI.
        panel3.add(new ChangePanel());
        tabbedPane.addTab("Change password", panel3);
        center.add(tabbedPane);
        //durante la schermata iniziale tutto il TabbedPane è disabilitato.
        tabbedPane.setEnabled(false);
        //Pongo al centro del BorderLayout generale il pannello appena creato.
        this.getContentPane().add(center, BorderLayout.CENTER);
        /*
         * In basso invece pongo il pulsante per ritornare alla GUI iniziale.
         * Questi è posizionato verso la destra del pannello grazie al suo FlowLayout.
         */
        final JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        south.add(this.goHome);
        //Il pulsante goHome attiva un listener che in ActionPerformed esegue la seguente funzione.
        this.goHome.addActionListener(e -> {
            //Chiudo e rilascio questa GUI.
            this.dispose();
            //Chiudo lo stream associato al file temporaneo.
            this.controller.closeTmp();
            //Riporto l'user alla GUI iniziale.
            final View v = new HomeViewImpl();
            // This window is disposed. A new home view and controller are then paired with each
            // other.
            final Controller c = new ControllerHomeImpl();
            c.setView(v);
        });

        this.getContentPane().add(south, BorderLayout.SOUTH);
        // pack() runs after all three regions are added, so the frame takes their size. Resizing
        // is locked afterwards.
        this.pack();
        this.setResizable(false);
        //Ignoro il comportamento di chiusura della finestra, impedendo al JFrame di essere chiuso di default.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        //Permetto di intercettare la chiusura della finestra.
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(final WindowEvent e) {
                // Closing always goes through quit(), because the default close operation does
                // nothing.
                DoctorViewImpl.this.quit();
            }
        });
        //Rendo visibile la finestra.
        this.setVisible(true);
    }

    /**
     * Metodo per determinare la chiusura dell'applicazione.
     * Appena l'user vuole chiudere la finestra chiedo una conferma tramite una finestra di dialogo.
     */
    private void quit() {
        // Any answer other than Yes, including closing the dialog itself, leaves the application
        // running.
        final int n = JOptionPane.showConfirmDialog(this, "Do you really want to quit?", "Quitting..", JOptionPane.YES_NO_OPTION);
        if (n == JOptionPane.YES_OPTION) {
            //Chiudo lo stream associato al file temporaneo.
            this.controller.closeTmp();
            this.exit();
        }
    }

    /**
     * Metodo che prende in input una stringa e genera un messaggio a schermo, appartenente alla classe dei JOptionPane.
     * Questo messaggio è di tipo errato.
     * @param message messaggio da mostrare
     */
    private void erratedPassword(final String message) {
        JOptionPane.showMessageDialog(this, message, "Failed Login", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Metodo che prende in input una stringa e genera un messaggio a schermo, appartenente alla classe dei JOptionPane.
     * Questo messaggio è di tipo informativo, perciò corretto.
     * @param message messaggio da mostrare
     */
    private void informationMessage(final String message) {
        JOptionPane.showMessageDialog(this, message, "Correct!", JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    //Metodo che permette di settare il controller presente all'interno della GUI.
    public final void attachController(final Controller c) {
        // Throws ClassCastException if the controller is not a DoctorController. Every listener
        // that uses controller needs this to have run before the click.
        this.controller = (DoctorController) c;
    }

    /**
     * Classe interna che prende strutture dati dal controller per inserire al suo interno i dati relativi alle visite da fare.
     */
    private class VisualizePanel extends JPanel {
        private static final long serialVersionUID = -6400254425206329086L;
        private static final int COEF_WIDTH = 3;
        private static final int COEF_HEIGHT = 4;
        //Numero di colonne relative all'appuntamento: data, orario e descrizione.
        private static final int APP_FIELDS = 3;
        //Oggetto che fornisce la data odierna.
        private final Today TODAY = Today.getToday();
        //Inizializo un Object array vuoto, lo setto come default nel tab.
        private final Object[][] INIT_DATA = new Object[0][];
        //Questo è l'array che contine i nomi delle colonne della tabella degli appuntamenti.
        private String[] props = new String[APP_FIELDS + FieldPerson.values().length];
        //Helper struct per ordinare i dati ricevuti.
        private NavigableSet<Appointment> setComparated = new TreeSet<>(Collections.emptySet());
        //Label che visualizza il numero di appuntamenti rimanenti.
        private JLabel remainderApp = new JLabel();
        //Bottone che permette all'user di aggiornare le visite.
        private final JButton update = new JButton("Upgrade");
        //Struttura dati principale per gestire le visite.
        private JTable table;

        public VisualizePanel() {
            //Imposto il main layout al BorderLayout.
            this.setLayout(new BorderLayout());
            //Inserisco una serie di stringhe che rappresentano gli attributi di Appointment.
            props[0] = "Date";
            props[1] = "Time";
            props[2] = "Description";
            // Columns are the three appointment fields followed by one column per FieldPerson
            // constant, in declaration order. The rows built in refresh must follow the same
            // order.
            for (int i = APP_FIELDS; i < FieldPerson.values().length + APP_FIELDS; i++) {
                props[i] = FieldPerson.values()[i - APP_FIELDS].getName();
            }
            //Inizializzo la struttura dati passando due array: uno è quello con i dati iniziali, in questo caso vuoto, l'altro con i nomi delle colonne.
            table = new JTable(new DefaultTableModel(INIT_DATA, props));
            //Disabilito la tabella, è di sola lettura.
            table.setEnabled(false);
            /*
             * Dopo aver costruito la struttura dati è comodo permettere lo scrolling, questo è possibile integrando la JTable in una JScrollPane.
             * In questa maniera per scrollare è necessario avere il puntatore all'interno della tab.
             */
            final JScrollPane scroll = new JScrollPane(table);
            scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            final int width = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
            final int height = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
            System.out.print(width + "  " + height);
            // The table area is a third of the screen width and a quarter of its height: 1920x1080
            // gives 640x270.
            final Dimension preferredSize = new Dimension(width / COEF_WIDTH, height / COEF_HEIGHT);
            //Imposto la grandezza della finestra in base alla grandezza del monitor.
            scroll.setPreferredSize(preferredSize);
            this.add(scroll, BorderLayout.CENTER);

            final JPanel south = new JPanel();
            south.add(new JLabel("Remainder appointments: "));
            south.add(this.remainderApp);
            //Quando clicco sul pulsante aggiorna devo considerare la data odierna.
            this.update.addActionListener(e -> {
                // Removal goes through the iterator, because removing from the set inside the loop
                // would throw ConcurrentModificationException.
                final Iterator<Appointment> it1 = this.setComparated.iterator();
                //Entro nel sorting struct e quando trovo una data precedente alla data odierna la rimuovo.
                while (it1.hasNext()) {
                    final Appointment a = it1.next();
                    // An appointment is dropped only when its date is strictly before the calendar
                    // held by Today.
                    if (a.getDate().before(this.TODAY.getGregorianCalendar())) {
                        it1.remove();
                    }
                }
                //Dopo averlo ripulito aggiorno la tabella tramite refresh().
                this.refresh(setComparated);
            });
            //Come il TabbedPane, il pulsante resta disabilitato fino al log-in.
            this.update.setEnabled(false);
            south.add(this.update);

            this.add(south, BorderLayout.SOUTH);
        }
        /**
         * Questa funzione la utilizzo per refreshare la JTable con l'insieme di appuntamenti ricevuto.
         * @param set insieme di appuntmenti presenti nel tab.
         */
        public void refresh(final Set<Appointment> set) {
            //Uso un Sorting struct per mostrare i dati in modo crescente, dal primo appuntamento.
            this.setComparated = new TreeSet<Appointment>(new Comparator<Appointment>() {

                // This never returns 0, so two appointments with the same date and time both stay
                // in the set as separate rows.
                @Override
                public int compare(final Appointment a1, final Appointment a2) {
                    //Ordino per data e, a parità di data, per ordinal dell'orario.
                    if (a1.getDate().before(a2.getDate()) || (a1.getDate().equals(a2.getDate()) && a1.getTime().ordinal() < a2.getTime().ordinal())) {
                        // Returns -1 only for a strictly earlier date, or for the same date with a
                        // lower Time ordinal.
                        return -1;
                    }
                    return 1;
                }
            });
            //Utilizzo il comparatore definito prima, per definire l'ordinamento dell'insieme Set tramite TreeSet.
            this.setComparated.addAll(set);
            //Utilizzo il Java Stream che dallo 0 all'ultimo elemento della JTable elimino ogni entry.
            IntStream.range(0, this.table.getRowCount()).forEach(i -> ((DefaultTableModel) this.table.getModel()).removeRow(0));
            // The model is empty here. Row 0 was removed once per original row: the count is read
            // once when the range is built, and the remaining rows shift up after each removal.
            for (final Appointment a : this.setComparated) {
                //Formato della data, quello italiano.
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Seven values: date, time and description, then the person's name, surname, code
                // and phone. They must match the column order in props.
                final Object[] o = {sdf.format(a.getDate().getTime()), a.getTime().getName(), a.getDescription(),
                    a.getPerson().getName(), a.getPerson().getSurname(), a.getPerson().getCod(), a.getPerson().getTel()
                };
                //Per ogni elemento all'interno del setComparated aggiungo una riga alla struttura dati appena inizializzata.
                ((DefaultTableModel) this.table.getModel()).addRow(o);
            }
            //Infine passo al controller il set di appuntamenti ordinato.
            DoctorViewImpl.this.controller.setVisits(this.setComparated);
            //Modifico il conteggio degli appuntamenti appena refreshati.
            this.remainderApp.setText(this.setComparated.size() + "");
        }
    }

    /**
     * Classe interna che funge da secondo componente di DoctorViewImpl, permette al dottore di modificare gli orari delle visite.
     */
    private class SetPanel extends JPanel {
        private static final long serialVersionUID = 6604968196857424305L;
        //Numero di orari per riga.
        private static final int TIMES_PER_ROW = 5;
        //JComboBox in cui l'user può scegliere il numero di visite giornaliere.
        private JComboBox<Integer> num;
        //Il pulsante servirà all'user a confermare l'operazione.
        private final JButton confirm = new JButton("Confirm");
        //Array di checkbox in cui ogni elemento corrisponde all'enumeration Time.
        private JCheckBox[] check = new JCheckBox[Time.values().length];

        public SetPanel() {
            this.setLayout(new BorderLayout());
            //Il primo componente è quello relativo al numero di visite giornaliere.
            final Integer[] array = new Integer[Time.values().length];
            //Inizializzo l'array dei valori possibili, da 1 al numero di orari dell'enumeration Time.
            IntStream.range(0, Time.values().length).forEach(i -> array[i] = i + 1);
            //Uso l'array di integer appena definito per il JComboBox.
            this.num = new JComboBox<>(array);
            final JPanel north = new JPanel(new FlowLayout());
            north.setBorder(new TitledBorder("Number max of patients in one day"));
            north.add(this.num);
            this.add(north, BorderLayout.NORTH);

            // Rows are the number of Time constants divided by five, rounded up: 12 times give 12
            // / 5 + 1 = 3 rows of 5.
            final JPanel center = new JPanel(new GridLayout((Time.values().length % TIMES_PER_ROW == 0) ? Time.values().length / TIMES_PER_ROW : Time.values().length / TIMES_PER_ROW + 1, TIMES_PER_ROW));
            center.setBorder(new TitledBorder("Times for the visits"));
            //In questo punto chiedo al dottore quali orari sceglie per la gestione dell'ambulatorio.
            IntStream.range(0, Time.values().length).forEach(i -> {
                // Checkbox i corresponds to Time.values()[i]. Both refresh and the Confirm
                // listener rely on this index match.
                this.check[i] = new JCheckBox(Time.values()[i].getName());
                center.add(this.check[i]);
            });
            this.add(center, BorderLayout.CENTER);
            //Tutti gli elementi sono stati inseriti nel JPanel, manca il pulsante. Lo pongo verso destra in basso, ed assegno il listener.
            final JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            this.confirm.addActionListener(e -> {
                // The combo holds 1 up to the number of Time constants, so the cast value is never
                // below 1.
                DoctorViewImpl.this.controller.setNumAppInDay((Integer) this.num.getSelectedItem());
                final Set<Time> set = new HashSet<>();
                for (int i = 0; i < Time.values().length; i++) {
                    // Unticked times are flagged not approved on the shared Time constants and
                    // collected as the unavailable set passed to setTimes. Ticked times are
                    // flagged approved.
                    if (!this.check[i].isSelected()) {
                        //Gli orari non selezionati non sono approvati e finiscono nell'insieme da passare al controller.
                        Time.values()[i].setApproved(false);
                        set.add(Time.values()[i]);
                    } else {
                        //Gli orari selezionati sono approvati.
                        Time.values()[i].setApproved(true);
                    }
                }
                DoctorViewImpl.this.controller.setTimes(set);
                DoctorViewImpl.this.informationMessage("Changes Saved");
                // After saving, quit() asks whether to close the whole application. Answering No
                // keeps the window open.
                DoctorViewImpl.this.quit();
            });
            south.add(this.confirm);
            this.add(south, BorderLayout.SOUTH);
        }
        /**
         * Metodo che, preso in input un intero e un insieme di orari, serve per refreshare la GUI con le impostazioni correnti.
         * @param n numero massimo di visite giornaliere
         * @param set insieme degli orari non disponibili
         */
        public void refresh(final int n, final Set<Time> set) {
            //Definisco nel JComboBox il numero delle visite ricevuto dal controller.
            this.num.setSelectedItem(n);
            //Seleziono le voci che non appartengono all'insieme di orari ricevuti dal controller.
            for (int i = 0; i < Time.values().length; i++) {
                // The received set lists unavailable times, so a box is ticked when its time is
                // absent from the set.
                if (!set.contains(Time.values()[i])) {
                    this.check[i].setSelected(true);
                }
            }
        }
    }

    /**
     * Classe interna che può essere acceduta tramite il terzo tab, "Change password".
     * In essa sono inseriti i dati sensibili relativi alla modifica della password.
     */
    private class ChangePanel extends JPanel {
        private static final long serialVersionUID = -1124551004343059092L;
        //Fattore utilizzato per determinare la lunghezza del JPasswordField in base alla grandezza dello schermo.
        private static final int COEF = 85;
        //Numero di righe.
        private static final int ROWS = 4;
        //In questa classe il primo componente inserito è un PasswordField usato per inserire la password in atto.
        private final JPasswordField old;
        //Un password field contiene la nuova password.
        private final JPasswordField new1;
        //Un password field contiene la ripetizione della nuova password, necessaria per verificare l'errore nell'inserimento della nuova password.
        private final JPasswordField new2;
        //Il jbutton se premuto conferma la modifica della password.
        private final JButton ok = new JButton("Ok");

        public ChangePanel() {
            final int width = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
            // All three fields use the same width rule as the login field, e.g. 22 columns on a
            // 1920-pixel screen.
            this.old = new JPasswordField(width / COEF);
            this.new1 = new JPasswordField(width / COEF);
            this.new2 = new JPasswordField(width / COEF);
            // Four rows by two columns: three label and field pairs, then an empty label so Ok
            // sits in the second column.
            this.setLayout(new GridLayout(ROWS, 2));
            //Ogni JLabel inserita mantiene degli spazi prima del nome, per lasciare una linea di spazio sinistra tra bordo e caratteri.
            this.add(new JLabel("  Old Password"));
            this.add(this.old);
            this.add(new JLabel("  New Password"));
            this.add(this.new1);
            this.add(new JLabel("  Repeat New Password"));
            this.add(this.new2);
            this.add(new JLabel());
            //Il pulsante ok implementa un listener in cui entro all'interno dell'ActionPerformed al click del pulsante.
            this.ok.addActionListener(e -> {
                String password = "";
                for (int i = 0; i < this.old.getPassword().length; i++) {
                    password += this.old.getPassword()[i];
                }
                //Come per il log-in anche in questo momento bisogno comporre la stringa considerando i caratteri di ogni jPasswordField.
                String newPassword1 = "";
                for (int i = 0; i < this.new1.getPassword().length; i++) {
                    newPassword1 += this.new1.getPassword()[i];
                }
                String newPassword2 = "";
                for (int i = 0; i < this.new2.getPassword().length; i++) {
                    newPassword2 += this.new2.getPassword()[i];
                }
                //Se siamo in una condizione di inserimento difettoso mostro il relativo messaggio di errore.
                if (!DoctorViewImpl.this.controller.checkPassword(password) || !newPassword1.equals(newPassword2)) {
                    JOptionPane.showMessageDialog(this, "Wrong Password", "Error!", JOptionPane.ERROR_MESSAGE);
                } else {
                    //Solo se l'inserimento è corretto metto in atto il chancePassword(), configurando la nuova password.
                    DoctorViewImpl.this.controller.chancePassword(newPassword1);
                    DoctorViewImpl.this.informationMessage("Password Changed");
                    // As after saving the settings, the user is then asked whether to quit the
                    // application.
                    DoctorViewImpl.this.quit();
                }
            });
            this.add(this.ok);
        }
    }
}
