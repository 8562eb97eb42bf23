/*
 * Lists the users of the pharmacy in InterfaceLogin.idPharmacie and saves new ones through
 * BDPharmacie.saveUser. Each save sends the typed login, password and name, the chosen profil and
 * that pharmacy id. raffraichir always rebuilds the table from the database: once when the frame
 * is built, and again after each successful save once the form is cleared. A failed save leaves
 * the form filled and the table as it was. The home button only disposes of the frame, while
 * closing it exits the application.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Staff of the logged-in pharmacy: a form on the left to add a user with a profil, and the list
 * of its users on the right. The profil names the home window the user reaches at login.
 */
public class User extends javax.swing.JFrame {

    public User() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
        // raffraichir needs jtbListeUser, which exists only after initComponents.
        raffraichir();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtLoginUser = new javax.swing.JTextField();
        txtNomUser = new javax.swing.JTextField();
        txtPasswordUser = new javax.swing.JPasswordField();
        cbxProfil = new javax.swing.JComboBox<>();
        btnEnregistrerUser = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtbListeUser = new javax.swing.JTable();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Gestion personnel");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel1.setText("Gestion personnel");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 200, 30));

        jLabel2.setText("Login");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 90, 30));
        getContentPane().add(txtLoginUser, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, 190, 30));

        jLabel3.setText("Nom");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 90, 30));
        getContentPane().add(txtNomUser, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 130, 190, 30));

        jLabel4.setText("Mot de passe");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, 90, 30));
        getContentPane().add(txtPasswordUser, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 180, 190, 30));

        jLabel5.setText("Profil");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 230, 90, 30));

        // Three profils are offered here. The login screen also handles Administrateur, which this
        // form cannot assign.
        cbxProfil.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Pharmacien", "Comptable", "Vendeur" }));
        getContentPane().add(cbxProfil, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 230, 190, 30));

        btnEnregistrerUser.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Save-icon.png"))); // NOI18N
        btnEnregistrerUser.setText("Enregistrer");
        btnEnregistrerUser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnregistrerUserActionPerformed(evt);
            }
        });
        getContentPane().add(btnEnregistrerUser, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 290, 130, 40));

        // The table keeps its default empty model until raffraichir sets one.
        jScrollPane1.setViewportView(jtbListeUser);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, 460, 360));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 10, 60, 50));

        // No preferred size is set, so pack sizes the frame from the components' absolute
        // constraints.
        pack();
    }

    private void btnEnregistrerUserActionPerformed(java.awt.event.ActionEvent evt) {
        String login = txtLoginUser.getText();
        String nom = txtNomUser.getText();
        String password = String.valueOf(txtPasswordUser.getPassword());
        // A DefaultComboBoxModel built from a non-empty array selects its first item, so
        // getSelectedItem is not null here.
        String profil = cbxProfil.getSelectedItem().toString();
        // Zero-length text in any of the three fields blocks the save, but spaces pass.
        if (login.isEmpty() || nom.isEmpty() || password.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir les champs");
        } else {
            // saveUser is an instance method, unlike the static BDPharmacie calls elsewhere.
            BDPharmacie bd = new BDPharmacie();
            boolean result = bd.saveUser(login, password, nom, profil, InterfaceLogin.idPharmacie);
            if (result) {
                JOptionPane.showMessageDialog(this, "Utilisateur enregistré avec succès");
                // Clearing comes first, then raffraichir shows the new user as read back from the
                // database.
                viderChampsUser();
                raffraichir();
            } else {
                // The typed values stay in the form after a failed save.
                JOptionPane.showMessageDialog(this, "Erreur enregistrement");
            }
        }
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // This only disposes of the frame and opens no other window.
        dispose();
    }

    /**
     * Builds a new table model from the database on each call, so rows never pile up between
     * reloads. If any step throws, the table keeps its previous model.
     */
    public void raffraichir() {
        try {
            Connection connex = BDPharmacie.connectToBD();
            // Rows are limited to the logged-in pharmacy and sorted by nom, ascending.
            String sql = "SELECT * FROM user WHERE id_pharmacie = ? ORDER BY nom ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, InterfaceLogin.idPharmacie);
            ResultSet rs = stm.executeQuery();

            DefaultTableModel dftm = new DefaultTableModel();
            String[] columns = {"ID", "LOGIN", "NOM", "PROFIL"};
            dftm.setColumnIdentifiers(columns);

            while (rs.next()) {
                // Values go in the same order as the column headers: id, login, name, profil. No
                // password is placed in the table.
                Vector v = new Vector();
                v.add(rs.getString("id_user"));
                v.add(rs.getString("login"));
                v.add(rs.getString("nom"));
                v.add(rs.getString("profil"));
                dftm.addRow(v);
            }

            // The model is attached only after every row has been read.
            jtbListeUser.setModel(dftm);
        } catch (Exception e) {
            // Errors are printed only, and no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * The profil combo is not reset and keeps its last selection.
     */
    public void viderChampsUser() {
        txtLoginUser.setText("");
        txtNomUser.setText("");
        txtPasswordUser.setText("");
    }

    private javax.swing.JButton btnEnregistrerUser;
    private javax.swing.JComboBox<String> cbxProfil;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jtbListeUser;
    private javax.swing.JTextField txtLoginUser;
    private javax.swing.JTextField txtNomUser;
    private javax.swing.JPasswordField txtPasswordUser;
}
