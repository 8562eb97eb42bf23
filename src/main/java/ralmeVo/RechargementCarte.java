/*
 * Looks up a card code in carte_credit and adds the card's montant to montant_pharmacie of the
 * pharmacy in InterfaceLogin.idPharmacie. It then removes the card row. The three statements run
 * one after another on one connection from BDPharmacie.connectToBD. The balance shown afterwards
 * comes from ActualisationSolde, which is refreshed before its actuelSolde is read.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

/**
 * Recharges the logged-in pharmacy's balance with a prepaid card made by the admin
 * (CreationCarteCredit). A card serves once: it is deleted when used.
 */
public class RechargementCarte extends javax.swing.JFrame {

    public RechargementCarte() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtCodeCarte = new javax.swing.JTextField();
        btnRecharger = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        // Closing the window ends the application, while the home button disposes of it instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Rechargement");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel1.setText("Rechargement du compte");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 260, 40));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Code de la carte");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 120, 30));
        getContentPane().add(txtCodeCarte, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, 200, 30));

        btnRecharger.setText("Recharger");
        btnRecharger.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRechargerActionPerformed(evt);
            }
        });
        getContentPane().add(btnRecharger, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 130, 120, 30));

        // The icon is loaded from /images/ACCUEIL.png on the classpath. With the content area
        // unfilled, only the icon shows.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 10, 60, 50));

        setPreferredSize(new java.awt.Dimension(410, 230));
        // pack uses the preferred size of 410 by 230 pixels.
        pack();
    }

    private void btnRechargerActionPerformed(java.awt.event.ActionEvent evt) {
        String code = txtCodeCarte.getText();
        // Only an empty code is refused here, and any other text goes to the lookup.
        if (code.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez saisir le code de la carte");
            return;
        }
        try {
            Connection connex = BDPharmacie.connectToBD();
            PreparedStatement stm = connex.prepareStatement("SELECT montant FROM carte_credit WHERE code = ?");
            stm.setString(1, code);
            ResultSet rs = stm.executeQuery();
            // No row for the code means it is unknown or has already been used.
            if (!rs.next()) {
                JOptionPane.showMessageDialog(this, "Code de carte invalide");
                return;
            }
            // getInt returns 0 when montant is SQL NULL.
            int montant = rs.getInt("montant");

            // The amount is added inside SQL to the stored value. For a balance of 5000 and a card
            // of 2000, the row ends at 7000.
            stm = connex.prepareStatement("UPDATE pharmacie SET montant_pharmacie = montant_pharmacie + ? WHERE id_pharmacie = ?");
            stm.setInt(1, montant);
            stm.setInt(2, InterfaceLogin.idPharmacie);
            // The pharmacy is taken from InterfaceLogin.idPharmacie, not from the card.
            stm.executeUpdate();

            // The card is deleted so that its code serves only once.
            stm = connex.prepareStatement("DELETE FROM carte_credit WHERE code = ?");
            stm.setString(1, code);
            stm.executeUpdate();

            // refreshSolde must run before actuelSolde is read for the message below.
            ActualisationSolde.refreshSolde();
            // Clearing the field leaves it empty for the next code.
            txtCodeCarte.setText("");
            JOptionPane.showMessageDialog(this, "Rechargement réussi, votre nouveau solde est de " + ActualisationSolde.actuelSolde + " CFA");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back to a new AccueilPharmacie, whose balance label is set when it is built.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        new AccueilPharmacie().setVisible(true);
        dispose();
    }

    private javax.swing.JButton btnRecharger;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtCodeCarte;
}
