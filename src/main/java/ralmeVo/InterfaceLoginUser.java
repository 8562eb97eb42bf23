/*
 * Verifies a user login inside the pharmacy chosen at InterfaceLogin. The query matches both the
 * typed login and InterfaceLogin.idPharmacie, then BDPharmacie.checkPassword compares the typed
 * password with the stored password column. On success the static nom is filled from the row, and
 * the frame matching the row's profil opens before this one is disposed. InterfaceLogin must have
 * run first, because both the pharmacy name label and the query read its static fields.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

/**
 * Second login step: a user of the pharmacy that logged in through InterfaceLogin. The user's
 * profil names the home window that opens.
 */
public class InterfaceLoginUser extends javax.swing.JFrame {

    /**
     * Name of the logged-in user, shown by the home windows.
     */
    public static String nom;

    public InterfaceLoginUser() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
        // String.valueOf shows the text "null" if no pharmacy name has been set.
        lblNomPharmacie.setText(String.valueOf(InterfaceLogin.nomPharmacie));
    }

    private void initComponents() {

        lblNomPharmacie = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtLogin = new javax.swing.JTextField();
        txtPassword = new javax.swing.JPasswordField();
        btnConnexion = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Connexion utilisateur");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblNomPharmacie.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        lblNomPharmacie.setForeground(new java.awt.Color(0, 153, 102));
        // Placeholder text, replaced by the constructor.
        lblNomPharmacie.setText("jLabel1");
        getContentPane().add(lblNomPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 280, 30));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Login");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 120, 30));
        getContentPane().add(txtLogin, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, 190, 30));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setText("Mot de passe");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 120, 30));

        getContentPane().add(txtPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 130, 190, 30));

        btnConnexion.setText("Connexion");
        btnConnexion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConnexionActionPerformed(evt);
            }
        });
        getContentPane().add(btnConnexion, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 190, 120, 30));

        setPreferredSize(new java.awt.Dimension(380, 280));
        pack();
    }

    private void btnConnexionActionPerformed(java.awt.event.ActionEvent evt) {
        String login = txtLogin.getText();
        String password = String.valueOf(txtPassword.getPassword());
        // Returning early here skips opening a database connection.
        if (login.isEmpty() || password.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir les champs");
            return;
        }
        try {
            Connection connex = BDPharmacie.connectToBD();
            // A login is looked up only within one pharmacy, so the same login in another pharmacy
            // does not match here.
            String sql = "SELECT * FROM user WHERE login = ? AND id_pharmacie = ?";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setString(1, login);
            // idPharmacie is 0 if InterfaceLogin never completed a login.
            stm.setInt(2, InterfaceLogin.idPharmacie);
            ResultSet rs = stm.executeQuery();
            // Only the first matching row is checked. With no row, the short-circuit skips the
            // password check and the error dialog shows.
            if (rs.next() && BDPharmacie.checkPassword(password, rs.getString("password"))) {
                nom = rs.getString("nom");
                // The profil names the home window of the user.
                switch (rs.getString("profil")) {
                    case "Administrateur":
                        new Administrateur().setVisible(true);
                        break;
                    case "Pharmacien":
                        new AccueilPharmacie().setVisible(true);
                        break;
                    case "Comptable":
                        new AccueilComptable().setVisible(true);
                        break;
                    case "Vendeur":
                        new AccueilVendeur().setVisible(true);
                        break;
                }
                dispose();
            } else {
                JOptionPane.showMessageDialog(this, "Login ou mot de passe incorrect");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private javax.swing.JButton btnConnexion;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel lblNomPharmacie;
    private javax.swing.JTextField txtLogin;
    private javax.swing.JPasswordField txtPassword;
}
