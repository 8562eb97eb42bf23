/*
 * Looks up a supplier order by its number and shows the supplier, date, state and total, with one
 * table row per ordered medicine. It can also copy that order's medicines into the pharmacy's
 * medicine table. The search button runs a four-table join for the id typed in txtNumCmd, then
 * fills the labels and a newly built table model. The validate button reads the same text field
 * and runs an INSERT ... SELECT that tags each row with InterfaceLogin.idPharmacie. Both handlers
 * get a connection from BDPharmacie.connectToBD and keep it in the shared connex field. Searching
 * is not required before validating, because each handler parses the text field itself.
 */
package ralmeVo;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class DetailCommande extends JFrame {

    /**
     * Creates new form DetailCommande
     */
    public DetailCommande() {
	initComponents();
	// This runs after pack inside initComponents, so the frame's size is already known. The frame
	// is not showing yet, so Swing centers it on the screen.
	setLocationRelativeTo(this);
	// Every component is placed at fixed pixel coordinates, so resizing would only add empty
	// space.
	this.setResizable(false);
    }

   @SuppressWarnings("unchecked")
 private void initComponents() {

	txtNumCmd = new JTextField();
	btnSearchCmd = new JButton();
	lblNomFournisseur = new JLabel();
	lblAdresseFournisseur = new JLabel();
	lblTelephoneFournisseur = new JLabel();
	lblDate = new JLabel();
	lblEtat = new JLabel();
	lblTotal = new JLabel();
	jScrollPane1 = new JScrollPane();
	jtbDetailsCmd = new JTable();
	btnValiderCmd = new JButton();
	lblFactureCmd = new JLabel();
	jButton1 = new JButton();
	jLabel1 = new JLabel();
	jLabel2 = new JLabel();
	jLabel3 = new JLabel();
	jLabel4 = new JLabel();
	jLabel5 = new JLabel();
	jLabel6 = new JLabel();
	jLabel7 = new JLabel();
	jLabel8 = new JLabel();
	jLabel9 = new JLabel();
	jLabel12 = new JLabel();
	jLabel13 = new JLabel();

	setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	// With AbsoluteLayout, each add below gives x, y, width and height. A width or height of -1
	// means the component's preferred size.
	getContentPane().setLayout(new AbsoluteLayout());

	txtNumCmd.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		txtNumCmdActionPerformed(evt);
	    }
	});
	getContentPane().add(txtNumCmd, new AbsoluteConstraints(410, 50, 80, 40));

	// The icons are loaded from the /images folder at the classpath root.
	btnSearchCmd.setIcon(new ImageIcon(getClass().getResource("/images/loop.png")));
	btnSearchCmd.setContentAreaFilled(false);
	btnSearchCmd.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnSearchCmdActionPerformed(evt);
	    }
	});
	getContentPane().add(btnSearchCmd, new AbsoluteConstraints(500, 50, -1, -1));

	lblNomFournisseur.setFont(new Font("Arial Black", 0, 16)); // NOI18N
	lblNomFournisseur.setText("jLabel1");
	getContentPane().add(lblNomFournisseur, new AbsoluteConstraints(170, 150, 160, -1));

	lblAdresseFournisseur.setFont(new Font("Arial Black", 0, 16)); // NOI18N
	lblAdresseFournisseur.setText("jLabel1");
	getContentPane().add(lblAdresseFournisseur, new AbsoluteConstraints(170, 190, 160, -1));

	lblTelephoneFournisseur.setFont(new Font("Arial Black", 0, 16)); // NOI18N
	lblTelephoneFournisseur.setText("jLabel1");
	getContentPane().add(lblTelephoneFournisseur, new AbsoluteConstraints(170, 250, 180, -1));

	lblDate.setFont(new Font("Arial Black", 0, 16)); // NOI18N
	lblDate.setText("jLabel1");
	getContentPane().add(lblDate, new AbsoluteConstraints(570, 160, 120, -1));

	lblEtat.setFont(new Font("Arial Black", 0, 16)); // NOI18N
	lblEtat.setText("jLabel1");
	getContentPane().add(lblEtat, new AbsoluteConstraints(570, 220, 120, -1));

	lblTotal.setFont(new Font("Arial Black", 0, 16)); // NOI18N
	lblTotal.setText("jLabel1");
	getContentPane().add(lblTotal, new AbsoluteConstraints(880, 220, 120, 20));

	// This empty four-by-four model is shown only until the first search replaces it.
	jtbDetailsCmd.setModel(new DefaultTableModel(
		new Object [][] {
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null},
		    {null, null, null, null}
		},
		new String [] {
		    "Title 1", "Title 2", "Title 3", "Title 4"
		}
	));
	jScrollPane1.setViewportView(jtbDetailsCmd);

	getContentPane().add(jScrollPane1, new AbsoluteConstraints(20, 310, 480, 260));

	btnValiderCmd.setIcon(new ImageIcon(getClass().getResource("/images/btndown.png")));
	btnValiderCmd.setContentAreaFilled(false);
	btnValiderCmd.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnValiderCmdActionPerformed(evt);
	    }
	});
	getContentPane().add(btnValiderCmd, new AbsoluteConstraints(820, 500, 90, 60));

	lblFactureCmd.setFont(new Font("Arial Black", 0, 16)); // NOI18N
	lblFactureCmd.setText("jLabel1");
	getContentPane().add(lblFactureCmd, new AbsoluteConstraints(880, 160, 120, -1));

	jButton1.setIcon(new ImageIcon(getClass().getResource("/images/ACCUEIL.png")));
	jButton1.setContentAreaFilled(false);
	jButton1.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent evt) {
		jButton1MouseClicked(evt);
	    }
	});
	getContentPane().add(jButton1, new AbsoluteConstraints(900, 30, 80, 70));

	jLabel1.setFont(new Font("Arial Black", 1, 16)); // NOI18N
	jLabel1.setText("Nom :");
	getContentPane().add(jLabel1, new AbsoluteConstraints(30, 150, -1, -1));

	jLabel2.setFont(new Font("Arial Black", 1, 16)); // NOI18N
	jLabel2.setText("Adresse :");
	getContentPane().add(jLabel2, new AbsoluteConstraints(30, 200, -1, -1));

	jLabel3.setFont(new Font("Arial Black", 1, 16)); // NOI18N
	jLabel3.setText("Téléphone :");
	getContentPane().add(jLabel3, new AbsoluteConstraints(30, 250, -1, -1));

	jLabel4.setFont(new Font("Arial Black", 1, 16)); // NOI18N
	jLabel4.setText("Date Commande :");
	getContentPane().add(jLabel4, new AbsoluteConstraints(390, 160, -1, -1));

	jLabel5.setFont(new Font("Arial Black", 1, 16)); // NOI18N
	jLabel5.setText("Etat Commande :");
	getContentPane().add(jLabel5, new AbsoluteConstraints(390, 220, -1, -1));

	jLabel6.setFont(new Font("Arial Black", 1, 16)); // NOI18N
	jLabel6.setText("N° Commande :");
	getContentPane().add(jLabel6, new AbsoluteConstraints(700, 160, -1, -1));

	jLabel7.setFont(new Font("Arial Black", 1, 16)); // NOI18N
	jLabel7.setText("Total TTC :");
	getContentPane().add(jLabel7, new AbsoluteConstraints(700, 220, -1, -1));

	// jLabel8, jLabel9 and jLabel12 have no text and serve only for their titled borders, which
	// frame groups of fields. Swing paints later-added children first, so these labels, added
	// after the fields, lie beneath them.
	jLabel8.setBorder(BorderFactory.createTitledBorder(null, "Détails commande", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Vivaldi", 1, 24))); // NOI18N
	getContentPane().add(jLabel8, new AbsoluteConstraints(380, 120, 600, 180));

	jLabel9.setBorder(BorderFactory.createTitledBorder(null, "Information Fournisseur", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Vivaldi", 1, 18))); // NOI18N
	getContentPane().add(jLabel9, new AbsoluteConstraints(10, 130, 360, 170));

	jLabel12.setBorder(BorderFactory.createTitledBorder(null, "N° Commande", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Vivaldi", 1, 20))); // NOI18N
	getContentPane().add(jLabel12, new AbsoluteConstraints(380, 10, 210, 100));

	jLabel13.setIcon(new ImageIcon(getClass().getResource("/images/info.png")));
	getContentPane().add(jLabel13, new AbsoluteConstraints(580, 300, 340, 270));

	pack();
    }                    

    /**
     * Each button press overwrites this field with a new connection from connectToBD.
     */
    Connection connex;
    
    private void btnSearchCmdActionPerformed(ActionEvent evt) {
	connex = BDPharmacie.connectToBD();
	String[] tab = {"Médicament", "Quantité", "Montant"};
	// A new model is built for each search, so the previous results never mix with the new rows.
	DefaultTableModel dftm = new DefaultTableModel();
	dftm.setColumnIdentifiers(tab);
	
	// The field must hold an integer such as "12". A non-numeric entry throws
	// NumberFormatException here, outside the try, so the table keeps its previous model.
	int idCmd=Integer.parseInt(txtNumCmd.getText());
	
	// The join returns one row per detail line of the order, and the supplier and order columns
	// repeat on every row. somme is unit price times quantity, for example 1500 × 3 = 4500. total
	// is the amount stored on the order row, not a sum computed here.
	String sql = "SELECT f.nom_fournisseur, f.adresse_fournisseur, f.telephone_fournisseur, cm.date, cm.montant AS total, cm.etat, m.nom_medicament_f, d.quantite, m.pu_f, "
			+ "(m.pu_f*d.quantite) AS somme\n"
			+ "FROM detail_commande d, commande cm, fournisseur f, medicament_f m \n"
			+ "WHERE d.id_cmd=cm.id_cmd AND f.id_fournisseur=cm.id_fournisseur AND m.id_medicament_f=d.id_medicament_f AND d.id_cmd=? ";

	try {
	    PreparedStatement stm = connex.prepareStatement(sql);
	    // The order id is bound as a parameter rather than joined into the SQL text.
	    stm.setInt(1, idCmd);
	    ResultSet rs = stm.executeQuery();
	    while (rs.next()) {
		Vector v=new Vector();
		String nom = rs.getString("f.nom_fournisseur");
		String date = rs.getString("cm.date");
		String telephone = rs.getString("f.telephone_fournisseur");
		String adresse = rs.getString("f.adresse_fournisseur");
		String total = rs.getString("total");
		String medicament= rs.getString("m.nom_medicament_f");
		String quantite=rs.getString("d.quantite");
		String montant=rs.getString("somme");
		String etat=rs.getString("cm.etat");
		
		// The labels are set again on every row. All rows come from the same order and supplier,
		// so the values are identical across rows. If there are no rows, the labels keep their
		// earlier text while the table is emptied.
		this.lblNomFournisseur.setText(nom);
		this.lblTelephoneFournisseur.setText(telephone);
		this.lblAdresseFournisseur.setText(adresse);
		this.lblDate.setText(date);
		this.lblTotal.setText(total);
		this.lblEtat.setText(etat);
		v.add(medicament);
		v.add(quantite);
		// The Montant column receives the line's amount, unit price times quantity.
		v.add(montant);
		dftm.addRow(v);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	// The model is installed only after the loop ends, so the table shows the result of this
	// search alone.
	this.jtbDetailsCmd.setModel(dftm);
    }                                            

    private void btnValiderCmdActionPerformed(ActionEvent evt) {
	connex = BDPharmacie.connectToBD();
	
	// Each detail line's medicine in medicament_f becomes a row in medicament, with stock set to
	// the ordered quantity. The first parameter is the pharmacy id, selected as a constant column;
	// the second is the order id. DISTINCT merges fully identical rows; for example, two lines
	// with the same medicine and quantity give one inserted row.
	String sql="INSERT INTO medicament (nom_medicament, code, type_medicament, description_medicament, personne, contenance_medicament," 
			+"posologie_medicament, fabriquant_medicament, date_expiration, pu, stock, image, id_pharmacie) "
			+ "SELECT DISTINCT m.nom_medicament_f, m.code_f, m.type_medicament_f, m.description_medicament_f, m.personne_f, m.contenance_medicament_f,"
			+"m.posologie_medicament_f, m.fabriquant_medicament_f, m.date_expiration_f, m.pu_f, d.quantite, m.image_f, ? "
			+"FROM medicament_f m, detail_commande d \n"+
			"WHERE m.id_medicament_f=d.id_medicament_f AND d.id_cmd=?";
	
	try {
	    // Here the parse sits inside the try, so a non-numeric entry reaches the catch and shows
	    // the error dialog.
	    int idCmd=Integer.parseInt(txtNumCmd.getText());
	    String numCmd = String.valueOf(idCmd);
	    // The label shows the parsed number, so "007" appears as "7". It is set before the insert
	    // runs, so it shows even when the insert fails.
	    this.lblFactureCmd.setText(numCmd);
	    PreparedStatement stm = connex.prepareStatement(sql);
	    // Every copied row gets the pharmacy id held in the static InterfaceLogin.idPharmacie.
	    stm.setInt(1, InterfaceLogin.idPharmacie);
	    stm.setInt(2, idCmd);
	    // This handler does not change the commande row. Running it again for the same number
	    // inserts the rows again.
	    stm.executeUpdate();
	    JOptionPane.showMessageDialog(this, "Médicament ajouter dans la base avec succès");	
	    
	} catch (Exception e) {
	    e.printStackTrace();
	    JOptionPane.showMessageDialog(this, "Erreur ajouter dans la base avec succès");
	}
	
    }                                           

    /**
     * This is a mouse listener, not an action listener, so only a mouse click closes the window.
     * dispose closes only this frame, whereas the title-bar close set to EXIT_ON_CLOSE ends the
     * program.
     */
    private void jButton1MouseClicked(MouseEvent evt) {                                      
	this.dispose();
    }                                     

    /**
     * The handler is empty, so pressing Enter in the field does nothing; a search needs the
     * button.
     */
    private void txtNumCmdActionPerformed(ActionEvent evt) {                                          
    }                                         

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
	/* Set the Nimbus look and feel */
	try {
	    // Nimbus is used if it is installed; otherwise the default look remains. Failures are
	    // logged and the form still opens.
	    for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
		if ("Nimbus".equals(info.getName())) {
		    javax.swing.UIManager.setLookAndFeel(info.getClassName());
		    break;
		}
	    }
	} catch (ClassNotFoundException ex) {
	    java.util.logging.Logger.getLogger(DetailCommande.class
		    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
	} catch (InstantiationException ex) {
	    java.util.logging.Logger.getLogger(DetailCommande.class
		    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
	} catch (IllegalAccessException ex) {
	    java.util.logging.Logger.getLogger(DetailCommande.class
		    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
	} catch (javax.swing.UnsupportedLookAndFeelException ex) {
	    java.util.logging.Logger.getLogger(DetailCommande.class
		    .getName()).log(java.util.logging.Level.SEVERE, null, ex);
	}

	/* Create and display the form */
	java.awt.EventQueue.invokeLater(new Runnable() {
	    // The form is created and shown on the event dispatch thread.
	    public void run() {
		new DetailCommande().setVisible(true);
	    }
	});
    }

    // Variables declaration                     
    private JButton btnSearchCmd;
    private JButton btnValiderCmd;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JTable jtbDetailsCmd;
    private JLabel lblAdresseFournisseur;
    private JLabel lblDate;
    private JLabel lblEtat;
    private JLabel lblFactureCmd;
    private JLabel lblNomFournisseur;
    private JLabel lblTelephoneFournisseur;
    private JLabel lblTotal;
    private JTextField txtNumCmd;
    // End of variables declaration                   
}
