/*
 * Checks a pharmacy code and password with BDPharmacie.checkPharmacie. On a match it fills
 * idPharmacie and nomPharmacie, then hands over to InterfaceLoginUser. Until that happens,
 * idPharmacie holds the int default 0 and nomPharmacie holds null, so a window built before a
 * login sees no pharmacy. main picks the Nimbus look when it is installed and builds this frame on
 * the event dispatch thread. The click handler does the rest on that same thread, including the
 * database calls.
 */
package ralmeVo;

import javax.swing.JOptionPane;

/**
 * The program's start: the pharmacy logs in with its code and password. The pharmacy found is
 * kept in the static fields that every other window reads, then the user login opens.
 */
public class InterfaceLogin extends javax.swing.JFrame {

    /**
     * Id and name of the logged-in pharmacy, set by a successful login.
     */
    public static int idPharmacie;
    public static String nomPharmacie;

    public InterfaceLogin() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtCodePharmacie = new javax.swing.JTextField();
        txtPasswordPharmacie = new javax.swing.JPasswordField();
        btnConnexion = new javax.swing.JButton();

        // Closing this frame ends the application, while a successful login disposes of it
        // instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Connexion pharmacie");
        // AbsoluteLayout places each component at the x, y, width and height given in its
        // AbsoluteConstraints.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Connexion de la pharmacie");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, 280, 30));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("Code pharmacie");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 120, 30));
        getContentPane().add(txtCodePharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, 190, 30));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setText("Mot de passe");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 120, 30));

        getContentPane().add(txtPasswordPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 130, 190, 30));

        btnConnexion.setText("Connexion");
        btnConnexion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConnexionActionPerformed(evt);
            }
        });
        getContentPane().add(btnConnexion, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 190, 120, 30));

        // pack sizes the frame from this preferred size of 380 by 280 pixels.
        setPreferredSize(new java.awt.Dimension(380, 280));
        pack();
    }

    private void btnConnexionActionPerformed(java.awt.event.ActionEvent evt) {
        String code = txtCodePharmacie.getText();
        // getPassword returns a char array, and String.valueOf turns it into the String that the
        // check needs.
        String password = String.valueOf(txtPasswordPharmacie.getPassword());
        // Only zero-length text is rejected, so a field of spaces passes on to the database check.
        if (code.isEmpty() || password.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir les champs");
        } else {
            String id = BDPharmacie.checkPharmacie(code, password);
            // A null id is the only failure case checked here.
            if (id == null) {
                JOptionPane.showMessageDialog(this, "Code ou mot de passe incorrect");
            } else {
                // parseInt throws NumberFormatException if the id is not a decimal integer, and
                // nothing here catches it.
                idPharmacie = Integer.parseInt(id);
                // The name comes from a second lookup on the same code, not on the id.
                nomPharmacie = BDPharmacie.checkNomPharmacie(code);
                new InterfaceLoginUser().setVisible(true);
                // The next frame is shown before this one is disposed, so a displayable window
                // remains throughout.
                dispose();
            }
        }
    }

    public static void main(String args[]) {

        // Any failure to set Nimbus is logged below, and the default look stays in use.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(InterfaceLogin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(InterfaceLogin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(InterfaceLogin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(InterfaceLogin.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The frame is created and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new InterfaceLogin().setVisible(true);
            }
        });
    }

    private javax.swing.JButton btnConnexion;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField txtCodePharmacie;
    private javax.swing.JPasswordField txtPasswordPharmacie;
}
