/*
 * Lets a pharmacy user register clients and see their list. The constructor builds the form and
 * fills the table with raffraichir. The save handler validates the four fields, checks the
 * telephone number through BDPharmacie, stores the client under InterfaceLogin.idPharmacie, then
 * clears the form and reloads the list. Both saving and listing read the pharmacy id from
 * InterfaceLogin, so the login must have set it before this frame is built.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Client records of the logged-in pharmacy: a form on the left to add one, and the list of its
 * clients on the right.
 */
public class Client extends javax.swing.JFrame {

    public Client() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
        // Loads the table last, because before initComponents the jtbListeClient field is still
        // null.
        raffraichir();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtPrenomClient = new javax.swing.JTextField();
        txtNomClient = new javax.swing.JTextField();
        txtAdresseClient = new javax.swing.JTextField();
        txtTelephoneClient = new javax.swing.JTextField();
        btnEnregistrerClient = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtbListeClient = new javax.swing.JTable();
        jButton1 = new javax.swing.JButton();

        // Closing with the title-bar button ends the application, while the home icon only
        // disposes of this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Gestion Client");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel1.setText("Gestion Client");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 200, 30));

        jLabel2.setText("Prénom");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 80, 30));
        getContentPane().add(txtPrenomClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 80, 200, 30));

        jLabel3.setText("Nom");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 80, 30));
        getContentPane().add(txtNomClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 130, 200, 30));

        jLabel4.setText("Adresse");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, 80, 30));
        getContentPane().add(txtAdresseClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 180, 200, 30));

        jLabel5.setText("Téléphone");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 230, 80, 30));
        getContentPane().add(txtTelephoneClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 230, 200, 30));

        btnEnregistrerClient.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Save-icon.png"))); // NOI18N
        btnEnregistrerClient.setText("Enregistrer");
        btnEnregistrerClient.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnregistrerClientActionPerformed(evt);
            }
        });
        getContentPane().add(btnEnregistrerClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 290, 130, 40));

        jScrollPane1.setViewportView(jtbListeClient);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, 500, 360));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(780, 10, 60, 50));

        pack();
    }

    /**
     * Every field must be filled and the telephone number not yet registered before the client
     * is saved for the logged-in pharmacy.
     */
    private void btnEnregistrerClientActionPerformed(java.awt.event.ActionEvent evt) {
        String prenom = txtPrenomClient.getText();
        String nom = txtNomClient.getText();
        String adresse = txtAdresseClient.getText();
        String telephone = txtTelephoneClient.getText();
        // isEmpty is true only for zero-length text, so a field holding only spaces passes this
        // check.
        if (prenom.isEmpty() || nom.isEmpty() || adresse.isEmpty() || telephone.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir les champs");
        } else if (BDPharmacie.checkTelephoneClient(telephone) != null) {
            JOptionPane.showMessageDialog(this, "Ce numéro de téléphone est déjà enregistré");
        } else {
            BDPharmacie bd = new BDPharmacie();
            // saveClient reports success as a boolean. Only on true are the fields cleared, so
            // after a failure the typed values stay for another try.
            boolean result = bd.saveClient(prenom, nom, adresse, telephone, InterfaceLogin.idPharmacie);
            if (result) {
                JOptionPane.showMessageDialog(this, "Client enregistré avec succès");
                viderChampsClient();
                raffraichir();
            } else {
                JOptionPane.showMessageDialog(this, "Erreur enregistrement");
            }
        }
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Only this frame is disposed, and the program keeps running.
        dispose();
    }

    public void raffraichir() {
        try {
            Connection connex = BDPharmacie.connectToBD();
            // The pharmacy id is bound as a parameter, so only the logged-in pharmacy's clients
            // are listed, sorted by surname: a client named Abc comes before one named Xyz.
            String sql = "SELECT * FROM client WHERE id_pharmacie = ? ORDER BY nom ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, InterfaceLogin.idPharmacie);
            ResultSet rs = stm.executeQuery();

            // A fresh model is filled and set only at the end. If the query throws, the catch
            // prints the trace and the table keeps the rows it had.
            DefaultTableModel dftm = new DefaultTableModel();
            // The header order matches the order of the adds below, so changing one means changing
            // the other.
            String[] columns = {"ID", "PRENOM", "NOM", "ADRESSE", "TELEPHONE"};
            dftm.setColumnIdentifiers(columns);

            while (rs.next()) {
                Vector v = new Vector();
                // Every column, id included, is read with getString, so the table holds text
                // rather than numbers.
                v.add(rs.getString("id_client"));
                v.add(rs.getString("prenom"));
                v.add(rs.getString("nom"));
                v.add(rs.getString("adresse"));
                v.add(rs.getString("telephone"));
                dftm.addRow(v);
            }

            jtbListeClient.setModel(dftm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the four text fields and leaves the table as it is.
     */
    public void viderChampsClient() {
        txtPrenomClient.setText("");
        txtNomClient.setText("");
        txtAdresseClient.setText("");
        txtTelephoneClient.setText("");
    }

    private javax.swing.JButton btnEnregistrerClient;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jtbListeClient;
    private javax.swing.JTextField txtAdresseClient;
    private javax.swing.JTextField txtNomClient;
    private javax.swing.JTextField txtPrenomClient;
    private javax.swing.JTextField txtTelephoneClient;
}
