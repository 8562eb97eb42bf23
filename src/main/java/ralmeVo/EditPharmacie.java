/*
 * A Swing window for managing pharmacy rows of a database table: it lists them in a table, copies
 * a clicked row into a form, and saves, updates or deletes through that form. Database work goes
 * through BDPharmacie: connectToBD serves delete, update, listing and search, while
 * checkLoginPharmacie and savePharmacie handle new rows. A table click stores the row id in
 * idPharma, which delete and update later parse, so a row has to be clicked before either. After
 * each write the table is rebuilt by raffraichir or rechercherPharmacie and the form is cleared by
 * viderChampsPharmacie. Exceptions in the delete, update, list and search paths are printed to the
 * error stream rather than shown to the user.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class EditPharmacie extends javax.swing.JFrame{

    /**
     * Database id of the row last clicked in the table, kept as text as read from the table model;
     * it stays null until the first click and is not reset when the form is cleared.
     */
    String idPharma;

    /**
     * Builds the widgets, fixes the window size, then fills the table so the list is already
     * loaded when the window is shown.
     */
    public EditPharmacie() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
        raffraichir();
    }

    /**
     * Creates every widget and places it at fixed pixel positions with AbsoluteLayout, where a
     * width or height of -1 lets the component take its preferred size; the listeners only forward
     * to the handler methods below.
     */
    private void initComponents() {

        txtRecherche = new javax.swing.JTextField();
        btnRecherche = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        btnEnregistrerPharmacie = new javax.swing.JButton();
        btnSuupprimerPharmacie = new javax.swing.JButton();
        btnEffacerChampPharmacie = new javax.swing.JButton();
        btnUpdatePharmacie = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtbListePharmacie = new javax.swing.JTable();
        jButton1 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        txtCodePharmacie = new javax.swing.JTextField();
        txtNomPharmacie = new javax.swing.JTextField();
        txtTelephonePharmacie = new javax.swing.JTextField();
        txtPasswordPharmacie = new javax.swing.JPasswordField();
        txtPasswordPharmacie1 = new javax.swing.JPasswordField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtAdressePharmacie = new javax.swing.JTextArea();

        // Closing this window ends the whole application, not just this form.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        getContentPane().add(txtRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(147, 11, 149, 30));

        btnRecherche.setText("Search");
        btnRecherche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRechercheActionPerformed(evt);
            }
        });
        getContentPane().add(btnRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(314, 11, -1, 30));

        jLabel1.setText("Nom");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 44, -1));

        jLabel2.setText("Code");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 44, -1));

        jLabel3.setText("Mot de passe");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 74, -1));

        jLabel4.setText("Re-taper le mot de passe");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 204, 127, -1));

        jLabel5.setText("Téléphone");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(18, 262, -1, -1));

        btnEnregistrerPharmacie.setText("Save");
        btnEnregistrerPharmacie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnregistrerPharmacieActionPerformed(evt);
            }
        });
        getContentPane().add(btnEnregistrerPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 430, 60, 30));

        btnSuupprimerPharmacie.setText("Supprimer");
        btnSuupprimerPharmacie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSuupprimerPharmacieActionPerformed(evt);
            }
        });
        getContentPane().add(btnSuupprimerPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 430, -1, -1));

        btnEffacerChampPharmacie.setText("Effacer");
        btnEffacerChampPharmacie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEffacerChampPharmacieActionPerformed(evt);
            }
        });
        getContentPane().add(btnEffacerChampPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 470, -1, -1));

        btnUpdatePharmacie.setText("Mise à jour");
        btnUpdatePharmacie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUpdatePharmacieActionPerformed(evt);
            }
        });
        getContentPane().add(btnUpdatePharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 470, -1, -1));

        // These four blank rows and placeholder titles never reach the user in practice, because
        // the constructor calls raffraichir right after this method and that swaps in a new model.
        jtbListePharmacie.setModel(new javax.swing.table.DefaultTableModel(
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
        jtbListePharmacie.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtbListePharmacieMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jtbListePharmacie);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(451, 106, 431, 374));

        // The icon is loaded as a classpath resource, so the image has to be packaged under
        // /images for the window to build.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(767, 11, 60, 50));

        jLabel6.setText("Adresse");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(18, 331, -1, -1));
        getContentPane().add(txtCodePharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 80, 130, 30));
        getContentPane().add(txtNomPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 120, 130, 30));
        getContentPane().add(txtTelephonePharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 250, 130, 30));
        getContentPane().add(txtPasswordPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 160, 170, 30));
        getContentPane().add(txtPasswordPharmacie1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 200, 170, 30));

        txtAdressePharmacie.setColumns(20);
        txtAdressePharmacie.setRows(5);
        jScrollPane2.setViewportView(txtAdressePharmacie);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 300, 260, 110));

        pack();
    }

    private void btnEffacerChampPharmacieActionPerformed(java.awt.event.ActionEvent evt) {
        viderChampsPharmacie();
    }

    /**
     * Opens the Administrateur window and disposes this one, so the form's contents are not kept.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        new Administrateur().setVisible(true);
        dispose();
    }

    /**
     * Checks run in a fixed order, and each failure shows a message and stops: all six fields
     * non-empty, then both passwords equal, then checkLoginPharmacie must return null for the
     * code, since any non-null result means the code is taken. Only then is savePharmacie called,
     * with arguments in the order code, nom, adresse, telephone, password rather than the form's
     * order. Example: a code already present gives the "déjà attribué" message and nothing is
     * written.
     */
    private void btnEnregistrerPharmacieActionPerformed(java.awt.event.ActionEvent evt) {
        String code = txtCodePharmacie.getText();
        String nom = txtNomPharmacie.getText();
        // Both password boxes are read as String so they can be compared with equals below.
        String password = txtPasswordPharmacie.getText();
        String password1 = txtPasswordPharmacie1.getText();
        String telephone = txtTelephonePharmacie.getText();
        String adresse = txtAdressePharmacie.getText();
        if (code.isEmpty() || nom.isEmpty() || password.isEmpty() || password1.isEmpty() || telephone.isEmpty() || adresse.isEmpty()){
            JOptionPane.showMessageDialog(this,"Veuillez remplir les champs");
        } else {
            if (!password.equals(password1)) {
                JOptionPane.showMessageDialog(this,"Mot de passe pas conforme");
            } else {
                // The instance is used only for savePharmacie; checkLoginPharmacie is called on
                // the class.
                BDPharmacie bd = new BDPharmacie();
                String resultat = BDPharmacie.checkLoginPharmacie(code);
                if (resultat != null) {
                    JOptionPane.showMessageDialog(this,"Code Identifiant déjà attribué, veuillez choisir un autre!");
                } else {
                    boolean result = bd.savePharmacie(code,nom,adresse,telephone,password);
                    if (result) {
                        JOptionPane.showMessageDialog(this,"Enregistrement réussi");
                        viderChampsPharmacie();
                        // The table is reloaded through the search rather than raffraichir, so it
                        // shows only rows whose name matches the search box; with an empty box the
                        // pattern is "%%", which matches every non-null name.
                        rechercherPharmacie();
                    } else {
                        JOptionPane.showMessageDialog(this,"Erreur enregistrement");
                    }
                }
            }
        }
    }

    /**
     * Deletes the row whose id was stored by the last table click. If no row was clicked, idPharma
     * is null, parseInt throws, and the exception is only printed.
     */
    private void btnSuupprimerPharmacieActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            Connection connex = BDPharmacie.connectToBD();
            String sql = "DELETE FROM pharmacie WHERE(id_pharmacie = ?)";
            PreparedStatement stm = connex.prepareStatement(sql);
            int id = Integer.parseInt(idPharma);
            stm.setInt(1,id);

            // The statement is prepared before the question is asked, but it runs only on Yes.
            int choix = JOptionPane.showConfirmDialog(this,"Voulez-vous supprimer cette pharmacie ?", "Suppression", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (choix == JOptionPane.YES_OPTION) {
                // After the delete, the form is cleared and the full list reloaded, so any search
                // filter shown before is replaced by all rows.
                stm.executeUpdate();
                viderChampsPharmacie();
                JOptionPane.showMessageDialog(this,"Pharmacie supprimée avec succès");
                raffraichir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the clicked row into the form by column position: 0 id, 1 code, 2 nom, 3 telephone, 4
     * adresse, the order both raffraichir and rechercherPharmacie build. The password boxes are
     * left as they are.
     */
    private void jtbListePharmacieMouseClicked(java.awt.event.MouseEvent evt) {
        int ligne = jtbListePharmacie.getSelectedRow();
        idPharma = jtbListePharmacie.getValueAt(ligne,0).toString();
        String code = jtbListePharmacie.getValueAt(ligne,1).toString();
        String nom = jtbListePharmacie.getValueAt(ligne,2).toString();

        String telephone = jtbListePharmacie.getValueAt(ligne,3).toString();
        String adresse = jtbListePharmacie.getValueAt(ligne,4).toString();

        txtCodePharmacie.setText(code);
        txtNomPharmacie.setText(nom);
        txtTelephonePharmacie.setText(telephone);
        txtAdressePharmacie.setText(adresse);

    }

    /**
     * Writes only name, telephone and address; the row is picked by idPharma from the last click,
     * not by the code in the form, so editing the code field changes nothing in the database.
     */
    private void btnUpdatePharmacieActionPerformed(java.awt.event.ActionEvent evt) {

        String code = txtCodePharmacie.getText();
        String nom = txtNomPharmacie.getText();
        String telephone = txtTelephonePharmacie.getText();
        String adresse = txtAdressePharmacie.getText();
        // The form is emptied after each update: an empty field is refused, as on a save.
        if (nom.isEmpty() || telephone.isEmpty() || adresse.isEmpty()) {
            JOptionPane.showMessageDialog(this,"Veuillez remplir les champs");
            return;
        }

        // Parsed before the dialog and outside the try below, so a missing selection throws out of
        // the listener instead of being printed by the catch.
        int id = Integer.parseInt(idPharma);


            // No or closing the dialog leaves the database untouched.
            int p = JOptionPane.showConfirmDialog(null,"Voulez-vous modifier la pharmacie ?", "Modification Informations Pharmacie", JOptionPane.YES_NO_OPTION);
            // With a null parent the dialog is placed without reference to this window.
            if (p == JOptionPane.YES_OPTION) {
                try {
                    Connection connex = BDPharmacie.connectToBD();
                    String sql = "UPDATE pharmacie set nom_pharmacie = ?, telephone_pharmacie = ?, \n" +
                            "adresse_pharmacie = ? WHERE id_pharmacie = ?";
                    PreparedStatement stm = connex.prepareStatement(sql);
                    stm.setString(1, nom);
                    stm.setString(2, telephone);
                    stm.setString(3, adresse);
                    stm.setInt(4, id);
                    stm.executeUpdate();
                    // The full list is reloaded and the form cleared only after executeUpdate
                    // returns; if it throws, the form keeps its contents.
                    raffraichir();
                    viderChampsPharmacie();
                    JOptionPane.showMessageDialog(this,"Modification réussie");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    private void btnRechercheActionPerformed(java.awt.event.ActionEvent evt) {
        rechercherPharmacie();
    }

    /**
     * Reloads every row whose profil column is null, ordered by the third column of the pharmacie
     * table as stored, into a new model that replaces the table's model, so earlier rows and the
     * selection are dropped. Values are read by column name, so the model order ID, CODE, NOM,
     * TELEPHONE, ADRESSE does not depend on the table's own column order. On any exception the old
     * model stays.
     */
    public void raffraichir(){
        try {
            Connection connex = BDPharmacie.connectToBD();
            String sql = "SELECT * FROM pharmacie WHERE profil IS NULL ORDER BY 3";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();

            // A fresh model per load avoids removing old rows one by one; the header names set
            // here are the ones the user sees.
            DefaultTableModel dftm = new DefaultTableModel();

            String[] columns ={"ID","CODE","NOM","TELEPHONE","ADRESSE"};
            dftm.setColumnIdentifiers(columns);

            while (rs.next()) {
                String id = rs.getString("id_pharmacie");
                String code = rs.getString("code_pharmacie");
                String nom = rs.getString("nom_pharmacie");
                String telephone = rs.getString("telephone_pharmacie");
                String adresse = rs.getString("adresse_pharmacie");
                // One Vector per result row, filled in the same order as the column names, so
                // jtbListePharmacieMouseClicked can read cells by index.
                Vector v = new Vector();
                v.add(id);
                v.add(code);
                v.add(nom);
                v.add(telephone);
                v.add(adresse);
                dftm.addRow(v);
            }

            jtbListePharmacie.setModel(dftm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all six form fields, including both password boxes; idPharma is kept, so delete or
     * update after a clear still target the last clicked row.
     */
    public void viderChampsPharmacie(){
        txtCodePharmacie.setText("");
        txtNomPharmacie.setText("");
        txtPasswordPharmacie.setText("");
        txtPasswordPharmacie1.setText("");
        txtTelephonePharmacie.setText("");
        txtAdressePharmacie.setText("");
    }

    /**
     * Filters by name with a LIKE pattern that wraps the search text in %, giving a substring
     * match: typing "Cen" builds "%Cen%", which matches any name containing "Cen". A % or _ typed
     * by the user acts as a LIKE wildcard. Unlike raffraichir there is no ORDER BY, so rows come
     * in whatever order the database returns them.
     */
    public void rechercherPharmacie(){
        String nomSearch = "%"+txtRecherche.getText()+"%";
        try {
            Connection connex = BDPharmacie.connectToBD();
            String sql = "SELECT * FROM pharmacie WHERE profil IS NULL AND nom_pharmacie LIKE ? ";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setString(1,nomSearch);
            ResultSet rs = stm.executeQuery();

            DefaultTableModel dftm = new DefaultTableModel();

            // The last header is "Adresse" here but "ADRESSE" in raffraichir, so the title changes
            // with the loader used.
            String[] columns ={"ID","CODE","NOM","TELEPHONE","Adresse"};
            dftm.setColumnIdentifiers(columns);

            while (rs.next()) {

                String id = rs.getString("id_pharmacie");
                String code = rs.getString("code_pharmacie");
                String nom = rs.getString("nom_pharmacie");
                String telephone = rs.getString("telephone_pharmacie");
                String adresse = rs.getString("adresse_pharmacie");
                Vector v = new Vector();
                v.add(id);
                v.add(code);
                v.add(nom);
                v.add(telephone);
                v.add(adresse);
                dftm.addRow(v);
            }

            jtbListePharmacie.setModel(dftm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries to switch to the Nimbus look and feel; if it is not installed the loop ends with no
     * change and the default stays, and any failure while setting it is logged. The window is then
     * created on the event dispatch thread, as Swing requires.
     */
    public static void main(String[] args) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(EditPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(EditPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(EditPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(EditPharmacie.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new EditPharmacie().setVisible(true);
            }
        });
    }

    /**
     * Widget fields created in initComponents and read directly by the handlers and loaders above.
     */
    private javax.swing.JButton btnEffacerChampPharmacie;
    private javax.swing.JButton btnEnregistrerPharmacie;
    private javax.swing.JButton btnRecherche;
    private javax.swing.JButton btnSuupprimerPharmacie;
    private javax.swing.JButton btnUpdatePharmacie;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jtbListePharmacie;
    private javax.swing.JTextArea txtAdressePharmacie;
    private javax.swing.JTextField txtCodePharmacie;
    private javax.swing.JTextField txtNomPharmacie;
    private javax.swing.JPasswordField txtPasswordPharmacie;
    private javax.swing.JPasswordField txtPasswordPharmacie1;
    private javax.swing.JTextField txtRecherche;
    private javax.swing.JTextField txtTelephonePharmacie;
}
