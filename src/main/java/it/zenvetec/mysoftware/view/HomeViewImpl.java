package it.zenvetec.mysoftware.view;

import it.zenvetec.mysoftware.controller.Controller;
import it.zenvetec.mysoftware.controller.ControllerHome;
import it.zenvetec.mysoftware.model.FileName;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Classe che estende AbstractViewImpl e costituisce la View della principale GUI.
 * Questa è la prima finestra che l'user osserva all'apertura dell'applicazione.
 * Si tratta della classe che costruisce la principale GUI.
 */
public class HomeViewImpl extends AbstractViewImpl {

	private static final long serialVersionUID = 8958640542227266420L;
	//Titolo della finestra.
	private static final String TITLE = "Doctor's Appointment";
	//Questa costante indica il fattore utilizzato per determinare la lunghezza della casella di testo relativa alla directory.
	private static final int COEF = 58;
	//Gestore del nome e della directory del file utilizzato dall'applicazione.
	private static final FileName FILE_NAME = FileName.getFileName();
	//Bottone per confermare il path inserito nel TextField.
	private final JButton confirm = new JButton("Confirm");
	//Bottone per accedere alla GUI del dottore.
	private final JButton doctorButton = new JButton("Check");
	//Bottone per accedere alla GUI del cliente.
	private final JButton clientButton = new JButton("Book");
	//Controller per permettere l'utilizzo di metodi.
	private ControllerHome control;

	/**
	 * Questo è il costruttore principale di questa classe.
	 * Tramite questo metodo costruisco la GUI iniziale.
	 * Nello specifico costruisco delle etichette e dei pannelli che riuniscano tutte le funzionalità possibili.
	 */
	public HomeViewImpl() {
		this.setTitle(TITLE);
		//Inizializzo la struttura del layout.
		this.setLayout(new BorderLayout());
		//Inizializzo il primo pannello, con dentro un titolo.
		final JPanel north = new JPanel(new GridLayout(2,1));
		north.setBorder(new TitledBorder("Insert the directory of the file: "));
		final int width = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		// The field width scales with the screen: 1920 / 58 = 33 columns.
		final JTextField parent  = new JTextField(width / COEF);
		north.add(parent);
		//Ed inserisco al suo interno la directory del file presa dal FileName.
		parent.setText(FILE_NAME.getParent());
		north.add(confirm);
		//Definisco sul pulsante confirm un listener che aspetti il click.
		this.confirm.addActionListener(e -> {
			// The typed text must name an existing directory. A missing path and a regular file
			// both fail isDirectory(). The control field is read at click time, so
			// attachController must have run before any button is used.
			final File file = new File(parent.getText());
			//Se il testo corrisponde ad una directory, lo inserisco nel controller e attivo i pulsanti di accesso alle GUI.
			if (file.isDirectory()) {
				// The shared FileName takes the new parent first, so the path then passed to the
				// controller reflects it.
				FILE_NAME.setParent(parent.getText());
				control.setFileName(FILE_NAME.getPath());
				this.clientButton.setEnabled(true);
				this.doctorButton.setEnabled(true);
			} else {
				// On failure the field shows the error text and both access buttons are disabled
				// again, even if a directory was accepted earlier.
				parent.setText("Impossible look for this directory");
				this.clientButton.setEnabled(false);
				this.doctorButton.setEnabled(false);
			}
			
		});
		//Posiziono il pannello in alto al layout generale.
		this.getContentPane().add(north, BorderLayout.NORTH);
		//Creo il pannello centrale, inserendo ad esso i relativi pannelli dedicati a cliente e dottore.
		final JPanel center = new JPanel();
		final JPanel clientPanel = new JPanel(new FlowLayout());
		clientPanel.setBorder(new TitledBorder("Patient"));
		clientPanel.add(clientButton);
		//Finché non viene confermata una directory valida i pulsanti sono disattivi.
		this.clientButton.setEnabled(false);
		// Both access buttons stay disabled until a valid directory is confirmed, so the patient
		// and doctor windows always open with a file name already set.
		this.clientButton.addActionListener(e -> {
			//Chiudo e rilascio questa GUI.
			this.dispose();
			//Accedo alla GUI del cliente tramite il metodo di controllo dedicato.
			control.getPatientGUI();
		});
		final JPanel doctorPanel = new JPanel(new FlowLayout());
		doctorPanel.setBorder(new TitledBorder("Doctor"));
		doctorPanel.add(doctorButton);
		this.doctorButton.setEnabled(false);
		this.doctorButton.addActionListener(e -> {
			//Chiudo e rilascio questa GUI.
			this.dispose();
			//Accedo alla GUI di tipo dottore tramite il metodo di controllo.
			control.getDoctorGUI();
		});
		//Nel pannello centrale inserisco i due JPanel appena creati.
		center.add(clientPanel);
		center.add(doctorPanel);
		//Inserisco al centro del layout generale il center.
		this.getContentPane().add(center, BorderLayout.CENTER);
		//Con il pack do la grandezza corretta a tutti gli elementi.
		this.pack();
		//Impedisco di far scalare la GUI.
		this.setResizable(false);
		//Definisco la chiusura della finestra e con ciò la chiusura dell'applicazione.
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		//Definisco la visibilità al TRUE della GUI.
		this.setVisible(true);
	}
	@Override
	//Attacco un controller alla View in modo tale da dare la possibilità ad essa di rispondere alle chiamate.
	public final void attachController(final Controller controller) {
		// Throws ClassCastException if the controller is not a ControllerHome.
		this.control = (ControllerHome) controller;
	} 
}
