/*
 * Builds the home window for the accounting user: a fixed-size frame with absolute positions whose
 * buttons each open another window (clients, purchase details, order details, expiry, accounting)
 * or the help PDF. The constructor must call initComponents before it touches any label. It then
 * fills the header from static fields of InterfaceLogin and InterfaceLoginUser, so a login has to
 * set those first. Next, expiration queries the medicament table for the current pharmacy and
 * shows a modal warning for each product near expiry, all before the caller makes the frame
 * visible. main only picks the Nimbus look and feel and opens the frame on the event thread.
 */
package ralmeVo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class AccueilComptable extends javax.swing.JFrame {

    
    /**
     * The order of steps matters: components must exist and pack() must have sized the frame
     * before centering and label updates, and the expiry dialogs block here until each one is
     * dismissed.
     */
    public AccueilComptable() {
        initComponents();
       
        
                // Centers the packed frame on the screen, e.g. a 1920x1080 screen and a 1000x700
                // frame give x = 960 - 500 = 460 and y = 540 - 350 = 190.
                Toolkit tlkt = this.getToolkit();
                Dimension dim = tlkt.getScreenSize();
                this.setLocation(dim.width / 2 - this.getWidth() / 2, dim.height / 2 - this.getHeight() / 2);
                this.setLocationRelativeTo(this);
                this.setResizable(false);
            // Both labels are filled once from static login state, so later changes to those
            // fields do not show in an open window; String.valueOf turns whatever type the field
            // holds into text.
            lblNomPharmacie.setText(String.valueOf(InterfaceLogin.nomPharmacie));
            lblNomUser.setText(String.valueOf(InterfaceLoginUser.nom));
             // Runs the expiry check inside the constructor, so any warning dialogs appear before
             // setVisible is called on this frame.
             expiration();
        
    }

    
    @SuppressWarnings("unchecked")
  
    private void initComponents() {

        btnGestionClient = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        lblNomPharmacie = new javax.swing.JLabel();
        btnDeconnection = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        btnManuelUtilisation = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnPharmacieEnligne = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnComptabilité = new javax.swing.JButton();
        btnDetailsAchat = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        btnGestionExpiration = new javax.swing.JButton();
        lblNomUser = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();

        // Closing this window from the title bar ends the whole application, whereas the logout
        // button only disposes this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnGestionClient.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnGestionClient.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/client.png"))); // NOI18N
        btnGestionClient.setText("Gestion Client");
        btnGestionClient.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGestionClientActionPerformed(evt);
            }
        });
        getContentPane().add(btnGestionClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 500, 190, 60));

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setText("dans votre pharmacie ");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 0, 180, 30));

        lblNomPharmacie.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        lblNomPharmacie.setText("jLabel2");
        getContentPane().add(lblNomPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 0, 270, -1));

        btnDeconnection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/logout.png"))); // NOI18N
        btnDeconnection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeconnectionActionPerformed(evt);
            }
        });
        getContentPane().add(btnDeconnection, new org.netbeans.lib.awtextra.AbsoluteConstraints(920, 10, 50, 30));

        // These labels have no text and carry only a titled border, serving as group boxes drawn
        // around buttons; this one spans x 20 to 430 and y 470 to 690, enclosing Gestion Client at
        // (110, 500) and Détails Achat at (230, 590).
        jLabel4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Vente & Gestion clientelle", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 1, 18))); // NOI18N
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 470, 410, 220));

        btnManuelUtilisation.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnManuelUtilisation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/manuel.png"))); // NOI18N
        btnManuelUtilisation.setText("Manuel d'aide");
        btnManuelUtilisation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnManuelUtilisationActionPerformed(evt);
            }
        });
        getContentPane().add(btnManuelUtilisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 350, 190, 70));

        jLabel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Gestion Pharmacie", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 1, 16))); // NOI18N
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 340, 520, 350));

        btnPharmacieEnligne.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnPharmacieEnligne.setText("Pharmacie en ligne");
        btnPharmacieEnligne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPharmacieEnligneActionPerformed(evt);
            }
        });
        getContentPane().add(btnPharmacieEnligne, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 350, 180, 70));

        jLabel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Aide", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 18))); // NOI18N
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 300, 410, 150));

        btnComptabilité.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnComptabilité.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/compta.png"))); // NOI18N
        btnComptabilité.setText("Comptabilité");
        btnComptabilité.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnComptabilitéActionPerformed(evt);
            }
        });
        getContentPane().add(btnComptabilité, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 570, 150, 70));

        btnDetailsAchat.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnDetailsAchat.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/iconeFacture.png"))); // NOI18N
        btnDetailsAchat.setText("Détails Achat");
        btnDetailsAchat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDetailsAchatActionPerformed(evt);
            }
        });
        getContentPane().add(btnDetailsAchat, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 590, 180, 50));

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/iconeFacture.png"))); // NOI18N
        jButton1.setText("Détails Commande");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 480, 200, 70));

        btnGestionExpiration.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnGestionExpiration.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/temps.png"))); // NOI18N
        btnGestionExpiration.setText("Péremption");
        btnGestionExpiration.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGestionExpirationActionPerformed(evt);
            }
        });
        getContentPane().add(btnGestionExpiration, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 570, 180, 70));

        lblNomUser.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        lblNomUser.setText("jLabel6");
        getContentPane().add(lblNomUser, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 90, -1));

        jLabel6.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel6.setText("Bienvenue ");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 0, 90, 30));

        // pack() gives the frame the size that fits all absolute bounds; the constructor's
        // centering reads that size, so pack() must stay before it.
        pack();
    }

    /**
     * Releases only this frame; windows already opened from it stay open.
     */
    private void btnDeconnectionActionPerformed(java.awt.event.ActionEvent evt) {                                                

        dispose();
    }                                               

    /**
     * Each click builds a new Client window, so repeated clicks open several independent
     * instances; the other navigation handlers below behave the same way.
     */
    private void btnGestionClientActionPerformed(java.awt.event.ActionEvent evt) {                                                 
       
       new Client().setVisible(true);
    }                                                

    private void btnManuelUtilisationActionPerformed(java.awt.event.ActionEvent evt) {                                                     
                                                          
        // Passes the PDF to the Windows file handler through rundll32, which opens it in the
        // program associated with PDFs. If the command cannot start, the exception is printed to
        // the console and the user sees nothing.
        try {
            // Ouvre le manuel PDF avec l'application associée de Windows
            Runtime.getRuntime().exec("rundll32 url.dll, FileProtocolHandler C:\\Users\\utilisateur\\Documents\\NetBeansProjects\\Pharmacie\\src\\Manuel\\ManuelUtilisation.pdf");
         
        } catch (Exception e) {
            e.printStackTrace();
        }
    }                                                    

    // Avertit des médicaments qui expirent dans moins de 11 jours
    public void expiration () {
        // The database computes the days left, and Java only compares them with the threshold and
        // builds the message. Any failure while connecting, querying or parsing ends the whole
        // scan, but the frame still opens.
        try {
            
            Connection connex = BDPharmacie.connectToBD();
            
            // datediff(date_expiration, CURRENT_DATE) is the number of days from today to expiry,
            // so it is negative for products already past their date. GROUP BY id_medicament with
            // MIN gives one row per medicament id.
            String sql = "SELECT id_medicament, nom_medicament, code, stock, date_expiration, MIN(datediff (date_expiration, CURRENT_DATE)) As expiration FROM medicament WHERE id_pharmacie = ? GROUP BY id_medicament";
            PreparedStatement stm = connex.prepareStatement(sql);
            // Binds the current pharmacy's id as text, which limits the warnings to that
            // pharmacy's stock.
            stm.setString(1, String.valueOf(InterfaceLogin.idPharmacie));
            ResultSet rs = stm.executeQuery();
            while(rs.next())
            {
                String idMed = rs.getString("id_medicament");
                String nom = rs.getString("nom_medicament");
                String code = rs.getString("code");
                String stock = rs.getString("stock");
                String dateExpiration = rs.getString("date_expiration");
                // The day count is read as a string and parsed. A null value makes parseInt throw,
                // and the catch below then skips every remaining row.
                String expiration = rs.getString("expiration");
                final int jours = Integer.parseInt(expiration);
                // The check is strict, so 10 days left gives a warning and 11 does not. An item
                // expired 3 days ago gives -3, which also passes, and its message reports -3 days.
                if (jours < 11)
                {
                    // The dialog is modal, so the user must dismiss one warning per qualifying
                    // row, one after another, before the window construction finishes.
                    JOptionPane.showMessageDialog(this, "Médicament ayant comme nom:" +nom+ " et code:" +code+ " va expirer dans: "+jours+ " jours");
                    
                }
            }
            
        } catch (Exception e) {
            // Errors are only printed to the console, so a database problem just results in no
            // warnings being shown.
            e.printStackTrace();
        
        }
    }
    
    private void btnPharmacieEnligneActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        
    }                                                   

    private void btnDetailsAchatActionPerformed(java.awt.event.ActionEvent evt) {                                                
        new RecouvrementAchat().setVisible(true);
    }                                               

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        new DetailCommande().setVisible(true);
    }                                        

    private void btnGestionExpirationActionPerformed(java.awt.event.ActionEvent evt) {                                                     
      new GestionExpiration().setVisible(true);
    }                                                    

    private void btnComptabilitéActionPerformed(java.awt.event.ActionEvent evt) {                                                
       new Comptabilite().setVisible(true);
    }                                               

    
    /**
     * Standalone entry point that opens this frame directly, without going through a login screen.
     */
    public static void main(String args[]) {
               
        try {
            // Looks for Nimbus among the installed look-and-feels. If it is missing, the loop ends
            // without a change, and a failure while setting it is logged while the default look
            // stays in effect.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AccueilComptable.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AccueilComptable.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AccueilComptable.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AccueilComptable.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
       
        // Builds and shows the frame on the Swing event thread, as Swing requires for creating
        // components.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new AccueilComptable().setVisible(true);
            }
        });
    }

 
    /**
     * These fields are created in initComponents and stay null until it runs, so no other method
     * may use them before the constructor calls it.
     */
    private javax.swing.JButton btnComptabilité;
    private javax.swing.JButton btnDeconnection;
    private javax.swing.JButton btnDetailsAchat;
    private javax.swing.JButton btnGestionClient;
    private javax.swing.JButton btnGestionExpiration;
    private javax.swing.JButton btnManuelUtilisation;
    private javax.swing.JButton btnPharmacieEnligne;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel lblNomPharmacie;
    private javax.swing.JLabel lblNomUser;
  
        // End of variables declaration                   
}
