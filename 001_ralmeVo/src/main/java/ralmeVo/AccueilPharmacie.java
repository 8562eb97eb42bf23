package ralmeVo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class AccueilPharmacie extends javax.swing.JFrame{
    
    public AccueilPharmacie(){
        initComponents();
        Toolkit toolkit = getToolkit();
        Dimension size = toolkit.getScreenSize();
        setLocation(size.width/2 - getWidth()/2, size.height/2 -getHeight()/2);
        setLocationRelativeTo(this);
        setResizable(false);
        lblNomPharmacie.setText(InterfaceLogin.nomPharmacie+"".toString());
        
        expiration();
    }

    private void initComponents() {

        btnGestionClient = new javax.swing.JButton();
        btnGestionMedicament = new javax.swing.JButton();
        btnAchatMedicament = new javax.swing.JButton();
        btnGestionPersonnel = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        lblNomPharmacie = new javax.swing.JLabel();
        btnDeconnection = new javax.swing.JButton();
        Commander = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        btnManuelUtilisation = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnPharmacieEnligne = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        btnComptabilité = new javax.swing.JButton();
        btnDetailsAchat = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        btnGestionExpiration = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();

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
        getContentPane().add(btnGestionClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 500, 200, 70));

        btnGestionMedicament.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnGestionMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/medicamentI.png"))); // NOI18N
        btnGestionMedicament.setText("Gestion Médicament");
        btnGestionMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGestionMedicamentActionPerformed(evt);
            }
        });
        getContentPane().add(btnGestionMedicament, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 380, 230, 70));

        btnAchatMedicament.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnAchatMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/iconeAch.png"))); // NOI18N
        btnAchatMedicament.setText("Vente");
        btnAchatMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAchatMedicamentActionPerformed(evt);
            }
        });
        getContentPane().add(btnAchatMedicament, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 590, 160, 70));

        btnGestionPersonnel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnGestionPersonnel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/pharmacien.png"))); // NOI18N
        btnGestionPersonnel.setText("Gestion personnel");
        btnGestionPersonnel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGestionPersonnelActionPerformed(evt);
            }
        });
        getContentPane().add(btnGestionPersonnel, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 380, 220, 70));

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel1.setText("Bienvenue à votre pharmacie");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 0, 240, 30));

        lblNomPharmacie.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        lblNomPharmacie.setText("jLabel2");
        getContentPane().add(lblNomPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 0, 270, -1));

        btnDeconnection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/logout.png"))); // NOI18N
        btnDeconnection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeconnectionActionPerformed(evt);
            }
        });
        getContentPane().add(btnDeconnection, new org.netbeans.lib.awtextra.AbsoluteConstraints(920, 10, 50, 30));

        Commander.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        Commander.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/addCommande.png"))); // NOI18N
        Commander.setText("Commande ");
        Commander.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CommanderActionPerformed(evt);
            }
        });
        getContentPane().add(Commander, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 590, 220, 70));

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
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 330, 520, 360));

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

        btnComptabilité.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnComptabilité.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/compta.png"))); // NOI18N
        btnComptabilité.setText("Comptabilité");
        btnComptabilité.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnComptabilitéActionPerformed(evt);
            }
        });
        getContentPane().add(btnComptabilité, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 480, 230, 70));

        btnDetailsAchat.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnDetailsAchat.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/iconeFacture.png"))); // NOI18N
        btnDetailsAchat.setText("Détails Achat");
        btnDetailsAchat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDetailsAchatActionPerformed(evt);
            }
        });
        getContentPane().add(btnDetailsAchat, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 590, 180, 70));

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/iconeFacture.png"))); // NOI18N
        jButton1.setText("Détails Commande");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 590, 230, 70));

        btnGestionExpiration.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        btnGestionExpiration.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/temps.png"))); // NOI18N
        btnGestionExpiration.setText("Péremption");
        btnGestionExpiration.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGestionExpirationActionPerformed(evt);
            }
        });
        getContentPane().add(btnGestionExpiration, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 480, 220, 70));

        jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/backgroundAccueil.png"))); // NOI18N
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 990, 750));

        pack();
    }//GEN-END:initComponents

    private void btnDeconnectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeconnectionActionPerformed
        
         dispose();
    }//GEN-LAST:event_btnDeconnectionActionPerformed

    private void btnGestionPersonnelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGestionPersonnelActionPerformed
       
        User us = new User();
        us.setVisible(true);
    }//GEN-LAST:event_btnGestionPersonnelActionPerformed

    private void btnGestionMedicamentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGestionMedicamentActionPerformed
       
        
        InterfaceAjoutMedicament inv = new InterfaceAjoutMedicament();
        inv.setVisible(true);
    }//GEN-LAST:event_btnGestionMedicamentActionPerformed

    private void btnGestionClientActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGestionClientActionPerformed
  
Client cl= new Client();
cl.setVisible(true);
    }//GEN-LAST:event_btnGestionClientActionPerformed

    private void btnAchatMedicamentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAchatMedicamentActionPerformed
       
Vente v= new Vente();
v.setVisible(true);

       
    }//GEN-LAST:event_btnAchatMedicamentActionPerformed

    private void btnManuelUtilisationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnManuelUtilisationActionPerformed
        
         try {
            Runtime.getRuntime().exec("rundll32 url.dll, FileProtocolHandler C:\\Users\\utilisateur\\Documents\\NetBeansProjects\\Pharmacie\\src\\Manuel\\ManuelUtilisation.pdf"); 
        } catch (Exception e) {e.printStackTrace();} 
    }//GEN-LAST:event_btnManuelUtilisationActionPerformed
    public void expiration(){
         try {
            new BDPharmacie();
            Connection connex  = BDPharmacie.connectToBD();
        String sql="SELECT id_medicament, nom_medicament, code, stock, date_expiration, MIN(datediff (date_expiration, CURRENT_DATE)) As expiration FROM medicament WHERE id_pharmacie = ? ";
        
        PreparedStatement stm = connex.prepareStatement(sql);
        stm.setString(1, String.valueOf(InterfaceLogin.idPharmacie));
        ResultSet rs = stm.executeQuery();
        
        while(rs.next()){
            String id = rs.getString("id_medicament");
            String nom=rs.getString("nom_medicament");
            String code=rs.getString("code");
            String stock = rs.getString("stock");
            String date = rs.getString("date_expiration");
            String expiration=rs.getString("expiration");
            int a = Integer.parseInt(expiration);
            if(a<11){
                JOptionPane.showMessageDialog(this, "Médicament ayant comme nom:"+nom+" et code:"+code+" va expirer dans: "+a+" jours");
            }
           
        }
        
        
      } catch (Exception e){
      
            e.printStackTrace();          
      }
    }
    private void btnPharmacieEnligneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPharmacieEnligneActionPerformed
    }//GEN-LAST:event_btnPharmacieEnligneActionPerformed

    private void btnDetailsAchatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDetailsAchatActionPerformed
        
        DetailsAchat da  = new DetailsAchat();
        da.setVisible(true);
    }//GEN-LAST:event_btnDetailsAchatActionPerformed

    private void CommanderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CommanderActionPerformed
        
        Commande com = new Commande();
        com.setVisible(true);
    }//GEN-LAST:event_CommanderActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        
        DetailCommande dc = new DetailCommande();
        dc.setVisible(true); 
    }//GEN-LAST:event_jButton1ActionPerformed

    private void btnGestionExpirationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGestionExpirationActionPerformed
        
        GestionExpiration expi = new GestionExpiration();
        expi.setVisible(true);
    }//GEN-LAST:event_btnGestionExpirationActionPerformed

    private void btnComptabilitéActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnComptabilitéActionPerformed
       
        Comptabilite compta = new Comptabilite();
        compta.setVisible(true);
    }//GEN-LAST:event_btnComptabilitéActionPerformed
  

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(AccueilPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(AccueilPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(AccueilPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(AccueilPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new AccueilPharmacie().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton Commander;
    private javax.swing.JButton btnAchatMedicament;
    private javax.swing.JButton btnComptabilité;
    private javax.swing.JButton btnDeconnection;
    private javax.swing.JButton btnDetailsAchat;
    private javax.swing.JButton btnGestionClient;
    private javax.swing.JButton btnGestionExpiration;
    private javax.swing.JButton btnGestionMedicament;
    private javax.swing.JButton btnGestionPersonnel;
    private javax.swing.JButton btnManuelUtilisation;
    private javax.swing.JButton btnPharmacieEnligne;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel lblNomPharmacie;
    // End of variables declaration//GEN-END:variables
}
