/*
 * Shows the administrator's start window with three buttons and keeps no state beyond its widgets.
 * Gestion Pharmacies opens EditPharmacie and disposes of this menu. Cartes de crédit opens
 * CreationCarteCredit while this menu stays open. The logout icon only disposes of this frame.
 */
package ralmeVo;

/**
 * The admin's menu: the pharmacies (EditPharmacie, whose back button opens a new menu) and the
 * prepaid cards (CreationCarteCredit).
 */
public class Administrateur extends javax.swing.JFrame {

    public Administrateur() {
        initComponents();
        // Runs after initComponents because centring uses the size pack() gave the frame. The
        // frame is not yet showing, so it is placed at the centre of the screen.
        setLocationRelativeTo(this);
        setResizable(false);
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        btnGestionPharmacie = new javax.swing.JButton();
        btnCarteCredit = new javax.swing.JButton();
        btnDeconnection = new javax.swing.JButton();

        // The title-bar close button ends the whole program, whereas the three buttons only open
        // or dispose of frames.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Administrateur");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel1.setText("Espace Administrateur");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, 250, 30));

        btnDeconnection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/logout.png"))); // NOI18N
        btnDeconnection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeconnectionActionPerformed(evt);
            }
        });
        getContentPane().add(btnDeconnection, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 10, 50, 30));

        btnGestionPharmacie.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnGestionPharmacie.setText("Gestion Pharmacies");
        btnGestionPharmacie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGestionPharmacieActionPerformed(evt);
            }
        });
        getContentPane().add(btnGestionPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 70, 250, 60));

        btnCarteCredit.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnCarteCredit.setText("Cartes de crédit");
        btnCarteCredit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarteCreditActionPerformed(evt);
            }
        });
        getContentPane().add(btnCarteCredit, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 150, 250, 60));

        // Set before pack so the frame is sized to 410 by 280. The absolute constraints below fit
        // inside that, reaching at most x 380 and y 210.
        setPreferredSize(new java.awt.Dimension(410, 280));
        pack();
    }

    private void btnGestionPharmacieActionPerformed(java.awt.event.ActionEvent evt) {
        new EditPharmacie().setVisible(true);
        // This menu is closed rather than hidden once the pharmacy window is shown, so no
        // reference to it remains here.
        dispose();
    }

    private void btnCarteCreditActionPerformed(java.awt.event.ActionEvent evt) {
        // There is no dispose here, so the card window opens on top and the menu stays usable
        // behind it.
        new CreationCarteCredit().setVisible(true);
    }

    private void btnDeconnectionActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private javax.swing.JButton btnCarteCredit;
    private javax.swing.JButton btnDeconnection;
    private javax.swing.JButton btnGestionPharmacie;
    private javax.swing.JLabel jLabel1;
}
