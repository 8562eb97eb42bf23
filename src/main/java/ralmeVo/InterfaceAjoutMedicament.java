/*
 * Runs a Swing window where the logged-in pharmacy adds, lists, searches, edits and deletes rows
 * of the medicament table, with an optional photo per medicine. rafraichir and
 * rechercherMedicament fill the table with an eleven-column model, keeping only rows of
 * InterfaceLogin.idPharmacie with stock above zero. A row click copies the row into the form and
 * sets idMedoc and personne, which the delete and update handlers then use. The save handler
 * passes the form and image_medoc to BDPharmacie.saveMedicament. The photo menu sets filename and
 * image_medoc, and clearing the form resets both, so a chosen photo serves only the next save or
 * update.
 */
package ralmeVo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class InterfaceAjoutMedicament extends javax.swing.JFrame {
   /**
    * Id of the row last clicked in the table, kept as text and parsed to int by the delete and
    * update handlers. It is null until the first row click, and neither clearing the form nor
    * either search changes it.
    */
   String idMedoc;
    public InterfaceAjoutMedicament() {
        initComponents();
        // initComponents must run first, because its closing pack() gives the frame the width and
        // height used to centre it here.
        Toolkit toolKit = getToolkit();
        Dimension size = toolKit.getScreenSize();
        // Puts the frame's centre on the screen's centre, e.g. a 1920-pixel-wide screen and a
        // 1000-pixel-wide frame give x = 960 - 500 = 460.
        setLocation(size.width/2 - getWidth()/2, size.height/2 - getHeight()/2);
        dateSysteme();
        // The static pharmacy name is read once, at construction, so a later change to it does not
        // reach an open window.
        lblNomPharmacie.setText(String.valueOf(InterfaceLogin.nomPharmacie));
    }
     public void dateSysteme(){
        Calendar cal = new GregorianCalendar();
        cal.get(Calendar.MONTH);
        cal.get(Calendar.YEAR);
        cal.get(Calendar.DAY_OF_MONTH);
        cal.get(Calendar.SECOND);
        cal.get(Calendar.MINUTE);
        cal.get(Calendar.HOUR);
    }

    
    /**
     * Builds every component, sets fonts, texts and bounds, wires each listener to its handler
     * method, and finishes with pack(), whose size the constructor relies on.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        txtRechercheMedicament = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        txtCodeMedicament = new javax.swing.JTextField();
        txtContenanceMedicament = new javax.swing.JTextField();
        txtPosologieMedicament = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jDesktopPane1 = new javax.swing.JDesktopPane();
        lblImageMedicament = new javax.swing.JLabel();
        btnEnregistrerMedicament = new javax.swing.JButton();
        btnModifierMedicament = new javax.swing.JButton();
        btnViderChamp = new javax.swing.JButton();
        btnSupprimerMedicament = new javax.swing.JButton();
        cbxTypeMedicament = new javax.swing.JComboBox<>();
        txtFabricantMedicament = new javax.swing.JTextField();
        quantiteMedicament = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDescriptionMedicament = new javax.swing.JTextArea();
        pu = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        txtNomMedicament = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        checkNourrisson = new javax.swing.JRadioButton();
        checkEnfant = new javax.swing.JRadioButton();
        checkAdolescent = new javax.swing.JRadioButton();
        checkAdulte = new javax.swing.JRadioButton();
        txtDate = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        cbxPosologieMedicament = new javax.swing.JComboBox<>();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtbAffichageMedicament = new javax.swing.JTable();
        jLabel12 = new javax.swing.JLabel();
        lblNomPharmacie = new javax.swing.JLabel();
        txtRechercheInformation = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        lblChoixFichier = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        // Closing this frame from its title bar ends the whole application, while the home icon
        // handler below only disposes the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // With AbsoluteLayout each child gets an AbsoluteConstraints of x, y, width and height,
        // and a width or height of -1 stands for the preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Recherche", 
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Georgia", 1, 16)));
        jPanel1.setMaximumSize(new java.awt.Dimension(32707, 32707));
        // With no layout manager, each child of this panel is visible only once setBounds gives it
        // a size, so every add here is followed by setBounds.
        jPanel1.setLayout(null);

        // A text field fires its action on Enter, so pressing Enter here runs the name search.
        txtRechercheMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRechercheMedicamentActionPerformed(evt);
            }
        });
        jPanel1.add(txtRechercheMedicament);
        txtRechercheMedicament.setBounds(130, 30, 300, 20);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("Médicament :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(20, 20, 130, 30);

        // The search panel sits 670 pixels from the left and 50 from the top, at 470 by 70 pixels.
        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 50, 470, 70));

        // The form panel also uses absolute positions, so moving a field means editing its
        // setBounds numbers.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Description Médicament", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 18))); // NOI18N
        jPanel2.setLayout(null);

        txtCodeMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodeMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(txtCodeMedicament);
        txtCodeMedicament.setBounds(100, 100, 100, 30);
        jPanel2.add(txtContenanceMedicament);
        txtContenanceMedicament.setBounds(110, 300, 200, 30);
        jPanel2.add(txtPosologieMedicament);
        txtPosologieMedicament.setBounds(90, 180, 200, 30);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel3.setText("Code :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(20, 110, 80, 15);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel4.setText("Description :");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(360, 240, 90, 15);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel5.setText("Contenance :");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(10, 300, 140, 15);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel6.setText("Posplogie :");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(10, 340, 100, 15);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel7.setText("Fabricant :");
        jPanel2.add(jLabel7);
        jLabel7.setBounds(10, 390, 110, 15);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel8.setText("Type :");
        jPanel2.add(jLabel8);
        jLabel8.setBounds(20, 150, 60, 15);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel11.setText("Nom :");
        jPanel2.add(jLabel11);
        jLabel11.setBounds(20, 70, 60, 15);

        // The desktop pane holds only the photo preview label.
        jDesktopPane1.setPreferredSize(new java.awt.Dimension(261, 177));

        jDesktopPane1.setLayer(lblImageMedicament, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // The preview label fills the pane minus the container gaps, with a preferred size of 220
        // by 128 and no upper limit. Its actual size decides how large a chosen or loaded photo is
        // scaled.
        javax.swing.GroupLayout jDesktopPane1Layout = new javax.swing.GroupLayout(jDesktopPane1);
        jDesktopPane1.setLayout(jDesktopPane1Layout);
        jDesktopPane1Layout.setHorizontalGroup(
            jDesktopPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jDesktopPane1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblImageMedicament, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addContainerGap())
        );
        jDesktopPane1Layout.setVerticalGroup(
            jDesktopPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jDesktopPane1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblImageMedicament, javax.swing.GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel2.add(jDesktopPane1);
        jDesktopPane1.setBounds(350, 40, 240, 150);

        // Each button icon is loaded from the classpath under /images, so these image files must
        // be packaged with the classes.
        btnEnregistrerMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Save-icon.png"))); // NOI18N
        btnEnregistrerMedicament.setText("Enregistrer");
        btnEnregistrerMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnregistrerMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(btnEnregistrerMedicament);
        btnEnregistrerMedicament.setBounds(350, 400, 110, 40);

        btnModifierMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/update icon.png"))); // NOI18N
        btnModifierMedicament.setText("Mise à jour");
        btnModifierMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModifierMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(btnModifierMedicament);
        btnModifierMedicament.setBounds(490, 400, 110, 40);

        btnViderChamp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/erase-128.png"))); // NOI18N
        btnViderChamp.setText("Effacer");
        btnViderChamp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnViderChampActionPerformed(evt);
            }
        });
        jPanel2.add(btnViderChamp);
        btnViderChamp.setBounds(350, 460, 110, 40);

        btnSupprimerMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete_16x16.gif"))); // NOI18N
        btnSupprimerMedicament.setText("Supprimer");
        btnSupprimerMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSupprimerMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(btnSupprimerMedicament);
        btnSupprimerMedicament.setBounds(490, 460, 110, 40);

        // The row click selects the row's type with setSelectedItem, so a type stored outside
        // these five values leaves the combo box on its previous choice.
        cbxTypeMedicament.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Sirop", "Poudre", "Comprimé", "Suppositoire", "Cosmétique" }));
        cbxTypeMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxTypeMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(cbxTypeMedicament);
        cbxTypeMedicament.setBounds(100, 140, 100, 30);
        // Fabricant text, required non-empty by the save handler.
        jPanel2.add(txtFabricantMedicament);
        txtFabricantMedicament.setBounds(110, 380, 200, 30);
        // Stock text, read by Integer.parseInt in the save and update handlers, so only a whole
        // number such as "12" is accepted.
        jPanel2.add(quantiteMedicament);
        quantiteMedicament.setBounds(110, 480, 70, 30);

        // Description text, required non-empty by the save handler and filled from the table's
        // last column on a row click.
        txtDescriptionMedicament.setColumns(20);
        txtDescriptionMedicament.setRows(5);
        jScrollPane1.setViewportView(txtDescriptionMedicament);

        jPanel2.add(jScrollPane1);
        jScrollPane1.setBounds(350, 270, 280, 100);

        // Price text in CFA, read as a float after any comma is replaced by a dot; pressing Enter
        // here does nothing.
        pu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                puActionPerformed(evt);
            }
        });
        jPanel2.add(pu);
        pu.setBounds(110, 440, 70, 30);

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel14.setText("Quantité :");
        jPanel2.add(jLabel14);
        jLabel14.setBounds(20, 490, 62, 15);

        txtNomMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtNomMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(txtNomMedicament);
        txtNomMedicament.setBounds(100, 70, 200, 20);

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel15.setText("Date expiration");
        jPanel2.add(jLabel15);
        jLabel15.setBounds(10, 530, 100, 30);

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel16.setText("CFA");
        jPanel2.add(jLabel16);
        jLabel16.setBounds(200, 440, 23, 15);

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel17.setText("Prix :");
        jPanel2.add(jLabel17);
        jLabel17.setBounds(20, 440, 60, 30);

        // The four age-group buttons share no ButtonGroup, so each handler clears the other three
        // itself to keep at most one selected.
        checkNourrisson.setFont(new java.awt.Font("Tahoma", 1, 12));
        checkNourrisson.setText("Nourrisson");
        checkNourrisson.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkNourrissonActionPerformed(evt);
            }
        });
        jPanel2.add(checkNourrisson);
        checkNourrisson.setBounds(100, 200, 100, 29);

        checkEnfant.setFont(new java.awt.Font("Tahoma", 1, 12));
        checkEnfant.setText("Enfant");
        checkEnfant.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkEnfantActionPerformed(evt);
            }
        });
        jPanel2.add(checkEnfant);
        checkEnfant.setBounds(210, 200, 67, 23);

        checkAdolescent.setFont(new java.awt.Font("Tahoma", 1, 12));
        checkAdolescent.setText("Adolescent");
        checkAdolescent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkAdolescentActionPerformed(evt);
            }
        });
        jPanel2.add(checkAdolescent);
        checkAdolescent.setBounds(100, 240, 93, 23);

        checkAdulte.setFont(new java.awt.Font("Tahoma", 1, 12));
        checkAdulte.setText("Adulte");
        checkAdulte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkAdulteActionPerformed(evt);
            }
        });
        jPanel2.add(checkAdulte);
        checkAdulte.setBounds(210, 240, 67, 23);
        // The expiration date is sent to the database as typed; the label beside it shows the
        // year-month-day pattern expected.
        jPanel2.add(txtDate);
        txtDate.setBounds(110, 530, 180, 30);

        jLabel9.setText("aaaa-mm-jj");
        jPanel2.add(jLabel9);
        jLabel9.setBounds(300, 540, 100, 14);

        // The last choice is a single space, and " ".isEmpty() is false, so the save handler's
        // empty check never rejects the dosage.
        cbxPosologieMedicament.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Matin", "Soir", "Matin/Soir", "Matin/Midi/Soir", " " }));
        jPanel2.add(cbxPosologieMedicament);
        cbxPosologieMedicament.setBounds(110, 340, 70, 30);

        getContentPane().add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 640, 580));

        jtbAffichageMedicament.setBorder(BorderFactory.createEtchedBorder());
        jtbAffichageMedicament.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        // This four-row, eight-column model stays on screen until the refresh icon or a search
        // installs an eleven-column model.
        jtbAffichageMedicament.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4", "Title 5", "Title 6", "Title 7", "Title 8"
            }
        ));
        // Cell selection is on, yet getSelectedRow still gives the row of the selected cell, which
        // the row-click handler reads.
        jtbAffichageMedicament.setCellSelectionEnabled(true);
        jtbAffichageMedicament.setFocusTraversalPolicyProvider(true);
        jtbAffichageMedicament.setMaximumSize(new java.awt.Dimension(120, 64));
        // A white selection background means a selected cell is not highlighted.
        jtbAffichageMedicament.setSelectionBackground(new java.awt.Color(255, 255, 255));
        jtbAffichageMedicament.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtbAffichageMedicamentMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jtbAffichageMedicament);
        // Columns can be selected only in one contiguous block.
        jtbAffichageMedicament.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // The table's scroll pane is 940 by 610 pixels, placed right of the form.
        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 140, 940, 610));

        jLabel12.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        jLabel12.setText("Espace Gestion Médicament");
        getContentPane().add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 0, 330, 50));

        lblNomPharmacie.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        lblNomPharmacie.setForeground(new java.awt.Color(0, 204, 0));
        lblNomPharmacie.setText("nom");
        getContentPane().add(lblNomPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(1110, 0, 270, 40));

        // Enter in this field runs the lookup by id or name fragment, which fills the form from
        // the first match.
        txtRechercheInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRechercheInformationActionPerformed(evt);
            }
        });
        // Key releases call a handler whose body is empty, so typing alone starts no search.
        txtRechercheInformation.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtRechercheInformationKeyReleased(evt);
            }
        });
        getContentPane().add(txtRechercheInformation, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 10, 100, 30));

        // Added after the controls, the large labels below lie behind them in the z-order, because
        // Swing paints children added later first.
        jLabel10.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 680, 1670, 110));
        getContentPane().add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(1750, 10, -1, 890));

        // Clicking the home icon disposes only this frame.
        jLabel19.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jLabel19.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel19MouseClicked(evt);
            }
        });
        getContentPane().add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(1270, 70, 50, 50));

        // Clicking the refresh icon reloads the full list with rafraichir, ending any name search.
        jLabel20.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/refresh.png"))); // NOI18N
        jLabel20.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel20.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel20MouseClicked(evt);
            }
        });
        getContentPane().add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(1140, 70, 50, 40));
        getContentPane().add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 1810, 930));
        jLabel22.setText("jLabel22");
        getContentPane().add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 1810, 950));

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel13.setText("Recherche par ID");
        getContentPane().add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        // The menu field named lblChoixFichier is the "Fichier" menu holding the photo item.
        lblChoixFichier.setText("Fichier");

        jMenuItem1.setText("Joindre photo");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        lblChoixFichier.add(jMenuItem1);

        jMenuBar1.add(lblChoixFichier);

        setJMenuBar(jMenuBar1);

        // pack() sizes the frame from its layout; the constructor's centring depends on this size.
        pack();
    }

    /**
     * Asks for an image file, shows it scaled in the preview, and loads its bytes into image_medoc
     * for the next save. The dialog has no parent window.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.showOpenDialog(null);
        File f = chooser.getSelectedFile();
        // Cancel leaves getSelectedFile null, so the previous photo, preview and bytes stay as
        // they were.
        if (f == null) {
            return;
        }
        // filename and image_medoc are reset when the form is cleared, so the photo goes only to
        // the medicine saved or updated next.
        filename = f.getAbsolutePath();
        // The photo is stretched to the label's current width and height, without keeping its
        // proportions.
        ImageIcon imageIcon = new ImageIcon(new ImageIcon(filename).getImage().getScaledInstance(lblImageMedicament.getWidth(),
                lblImageMedicament.getHeight(), Image.SCALE_DEFAULT));
        lblImageMedicament.setIcon(imageIcon);
        try{
            File images = new File(filename);
            FileInputStream fis = new FileInputStream(images);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The file is copied 1024 bytes at a time until read returns -1, e.g. a 2500-byte file
            // takes reads of 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            for(int readNum; (readNum = fis.read(buf)) != -1;){
            bos.write(buf, 0, readNum);
        }
            fis.close();
            image_medoc = bos.toByteArray();
        }catch(Exception e){
         JOptionPane.showMessageDialog(null,e);
        }
    }
    /**
     * Reloads the table with every medicine of the logged-in pharmacy whose stock is above zero,
     * sorted by name A to Z. Each call builds a new model, so rows with stock at or below zero
     * never appear here. On a database error the trace is printed and the previous model stays.
     */
    public void rafraichir(){
        try{
            Connection connex = BDPharmacie.connectToBD();
            String sql = "SELECT * FROM medicament  WHERE id_pharmacie ='"+InterfaceLogin.idPharmacie+"' AND stock > 0  ORDER BY nom_medicament ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs =stm.executeQuery();
            DefaultTableModel dftm = new DefaultTableModel();
            // The last column has an empty header and holds the description, which the row-click
            // handler reads at index 10.
            String[] columns = {"ID","NOM","Code","Type","Contenance","Personne","Expiration","Prix","Stock","Fabriquant",""};
            dftm.setColumnIdentifiers(columns);
            while(rs.next()){
                String id = rs.getString("id_medicament");
                String nom = rs.getString("nom_medicament");
                String code = rs.getString("code");
                String type = rs.getString("type_medicament");
                String contenance = rs.getString("contenance_medicament");
                String personne = rs.getString("personne");
                String date = rs.getString("date_expiration");
                String prix = rs.getString("pu");
                String stock = rs.getString("stock");
                String fabricant = rs.getString("fabriquant_medicament");
                String description = rs.getString("description_medicament");
                // Values go into the row in header order; the row-click handler reads them back by
                // these positions.
                Vector v = new Vector();
                v.add(id);
                v.add(nom);
                v.add(code);
                v.add(type);
                v.add(contenance);
                v.add(personne);
                v.add(date);
                v.add(prix);
                v.add(stock);
                v.add(fabricant);
                v.add(description);
                dftm.addRow(v);
            }
            // Setting a new model drops the current selection, but idMedoc keeps the id of the
            // last clicked row.
            jtbAffichageMedicament.setModel(dftm);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Clears the text fields, the photo preview and the chosen photo. Combo boxes, radio buttons
     * and personne keep their values.
     */
    public void viderChampsMedicament(){
       txtCodeMedicament.setText("");
            txtContenanceMedicament.setText("");
            txtDescriptionMedicament.setText("");
            txtFabricantMedicament.setText("");
            txtPosologieMedicament.setText("");
            quantiteMedicament.setText("");
            txtRechercheMedicament.setText("");
            txtNomMedicament.setText("");
            pu.setText("");
            txtDate.setText("");
            lblImageMedicament.setIcon(null);
            filename = null;
            image_medoc = null;
    }
    /**
     * Lists medicines of the logged-in pharmacy with stock above zero whose name contains the
     * search text, in the same eleven columns as rafraichir. Errors are printed and the table is
     * left as it was.
     */
    public void rechercherMedicament(){
     // Wrapping the text in % lets LIKE match anywhere in the name, e.g. "para" becomes "%para%".
     // Empty text gives "%%", which matches every name.
     String nomSearch = "%"+txtRechercheMedicament.getText()+"%";

        try{
            Connection connex = BDPharmacie.connectToBD();
            // Unlike rafraichir there is no ORDER BY, so the order of rows is whatever the
            // database returns.
            String sql = "SELECT * FROM medicament WHERE nom_medicament like ? AND id_pharmacie ='"+InterfaceLogin.idPharmacie+"' AND stock > 0 ";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setString(1, nomSearch);
            ResultSet rs =stm.executeQuery();
            DefaultTableModel dftm = new DefaultTableModel();
            // Same eleven columns as rafraichir, which the row-click handler reads by index.
            String[] columns = {"ID","NOM","Code","Type","Contenance","Personne","Expiration","Prix","Stock","Fabriquant",""};
            dftm.setColumnIdentifiers(columns);
            while(rs.next()){
                String id = rs.getString("id_medicament");
                String nom = rs.getString("nom_medicament");
                String code = rs.getString("code");
                String type = rs.getString("type_medicament");
                String contenance = rs.getString("contenance_medicament");
                String personne = rs.getString("personne");
                String date = rs.getString("date_expiration");
                String prix = rs.getString("pu");
                String stock = rs.getString("stock");
                String fabricant = rs.getString("fabriquant_medicament");
                String description = rs.getString("description_medicament");
                
                Vector v = new Vector();
                v.add(id);
                v.add(nom);
                v.add(code);
                v.add(type);
                v.add(contenance);
                v.add(personne);
                v.add(date);
                v.add(prix);
                v.add(stock);
                v.add(fabricant);
                v.add(description);
                dftm.addRow(v);
            }
            jtbAffichageMedicament.setModel(dftm);
        }catch(Exception e){
            e.printStackTrace();
        }
    
    }
    /**
     * Enter in the search field runs the name search with the field's current text.
     */
    private void txtRechercheMedicamentActionPerformed(ActionEvent evt) {
        rechercherMedicament();
    }

    private void puActionPerformed(ActionEvent evt) {
    }

    /**
     * Resets the same fields as viderChampsMedicament. idMedoc and personne are kept, so delete
     * and update still target the last clicked row.
     */
    private void btnViderChampActionPerformed(ActionEvent evt) {
        txtCodeMedicament.setText("");
            txtContenanceMedicament.setText("");
            txtDescriptionMedicament.setText("");
            txtFabricantMedicament.setText("");
            txtPosologieMedicament.setText("");
            quantiteMedicament.setText("");
            txtRechercheMedicament.setText("");
            txtNomMedicament.setText("");
            pu.setText("");
            txtDate.setText("");
            lblImageMedicament.setIcon(null);
            filename = null;
            image_medoc = null;
    }

    /**
     * Reads the form, rejects it if a checked field is empty, parses price and stock, and passes
     * everything with image_medoc and the pharmacy id to BDPharmacie.saveMedicament. Its boolean
     * result picks the message shown.
     */
    private void btnEnregistrerMedicamentActionPerformed(ActionEvent evt) {
        String nom = txtNomMedicament.getText();
        String code = txtCodeMedicament.getText();
        // Neither combo box is editable and both start on their first item, so getSelectedItem has
        // a value here.
        String type = cbxTypeMedicament.getSelectedItem().toString();
        String description = txtDescriptionMedicament.getText();
        String contenance = txtContenanceMedicament.getText();
        String posologie = cbxPosologieMedicament.getSelectedItem().toString();
        String fabricant = txtFabricantMedicament.getText();
        String date = txtDate.getText();
        String prix = pu.getText();
        String stock = quantiteMedicament.getText();
        byte[] image = image_medoc;
        // A field holding only spaces is not empty, so it passes this check.
        if(code.isEmpty() || type.isEmpty() ||description.isEmpty() ||contenance.isEmpty()||posologie.isEmpty()||
                fabricant.isEmpty() ||date.isEmpty() ||prix.isEmpty()||stock.isEmpty()){
            JOptionPane.showMessageDialog(this, "Veuillez remplir les champs");
        }else{
            // A comma is taken as the decimal separator, as it is typed in French.
            float price = Float.parseFloat(prix.replace(',', '.'));
            // "12" gives 12, while "12.5" or "" throw NumberFormatException before anything is
            // saved.
            int Stock = Integer.parseInt(stock);
            BDPharmacie bd = new BDPharmacie();
            // image is null when no photo was chosen since the form was last cleared, and personne
            // is null when no age group was clicked.
            boolean result = bd.saveMedicament(nom, code, type, description, personne, contenance, posologie, fabricant, date, price, Stock,image,InterfaceLogin.idPharmacie);
            if(result){
               JOptionPane.showMessageDialog(this, "Nouveau médicament enregistré");
               // The list is reloaded before the form is cleared, so the new row appears while its
               // values leave the form.
               rafraichir();
               viderChampsMedicament();

            }else{
               JOptionPane.showMessageDialog(this, "Erreur enregistrement");
            }
        }
    }

    private void txtCodeMedicamentActionPerformed(ActionEvent evt) {
    }

    /**
     * Each age-group handler stores its value in personne, which later goes into save and update,
     * and deselects the other three buttons.
     */
    private void checkNourrissonActionPerformed(ActionEvent evt) {
        personne = "Nourisson";
        checkNourrisson.setSelected(true);
        checkAdolescent.setSelected(false);
        checkAdulte.setSelected(false);
        checkEnfant.setSelected(false);
        
    }

    /**
     * Same pattern for the child group: personne becomes "Enfant" and only this button stays
     * selected.
     */
    private void checkEnfantActionPerformed(ActionEvent evt) {
        personne = "Enfant";
        checkNourrisson.setSelected(false);
        checkAdolescent.setSelected(false);
        checkAdulte.setSelected(false);
        checkEnfant.setSelected(true);
    }

    /**
     * Same pattern for the adolescent group.
     */
    private void checkAdolescentActionPerformed(ActionEvent evt) {
        personne = "Adolescent";
        checkNourrisson.setSelected(false);
        checkAdolescent.setSelected(true);
        checkAdulte.setSelected(false);
        checkEnfant.setSelected(false);
    }

    /**
     * Same pattern for the adult group.
     */
    private void checkAdulteActionPerformed(ActionEvent evt) {
        personne = "Adulte";
        checkNourrisson.setSelected(false);
        checkAdolescent.setSelected(false);
        checkAdulte.setSelected(true);
        checkEnfant.setSelected(false);
    }

    /**
     * Fills the form from the clicked row. Column indices 0 to 10 follow the order in which
     * rafraichir adds values: ID, name, code, type, contenance, personne, expiration, price,
     * stock, fabricant, description. A change to that order must be mirrored here. getSelectedRow
     * returns -1 when no row is selected, and every cell but personne goes through toString, so a
     * row must be selected and those cells non-null.
     */
    private void jtbAffichageMedicamentMouseClicked(MouseEvent evt) {
        int ligne = jtbAffichageMedicament.getSelectedRow();
        idMedoc = jtbAffichageMedicament.getValueAt(ligne, 0).toString();
        String nom = jtbAffichageMedicament.getValueAt(ligne, 1).toString();
        String code = jtbAffichageMedicament.getValueAt(ligne, 2).toString();
        String type = jtbAffichageMedicament.getValueAt(ligne, 3).toString();
        String contenance = jtbAffichageMedicament.getValueAt(ligne, 4).toString();
        // The row's age group, which may be null, is the one an update keeps.
        personne = (String) jtbAffichageMedicament.getValueAt(ligne, 5);
        String  date = jtbAffichageMedicament.getValueAt(ligne, 6).toString();
        String prix = jtbAffichageMedicament.getValueAt(ligne, 7).toString();
        String stock = jtbAffichageMedicament.getValueAt(ligne, 8).toString();
        String fabricant = jtbAffichageMedicament.getValueAt(ligne, 9).toString();
        String description = jtbAffichageMedicament.getValueAt(ligne, 10).toString();
        
        
        // Dosage and photo are not filled, because the table has no column for them, and the
        // age-group buttons are not set to match personne.
        txtNomMedicament.setText(nom);
        txtCodeMedicament.setText(code);
        // If the type is not one of the combo box's values, the previous choice stays selected.
        cbxTypeMedicament.setSelectedItem(type);
        txtContenanceMedicament.setText(contenance);
        txtDate.setText(date);
        pu.setText(prix);
        quantiteMedicament.setText(stock);
        txtFabricantMedicament.setText(fabricant);
        txtDescriptionMedicament.setText(description);
        
    }

    /**
     * Deletes the medicine with the last clicked id from the logged-in pharmacy after a Yes
     * confirmation, then reloads the list. With no row clicked, idMedoc is null, Integer.parseInt
     * throws before the dialog, and the catch only prints the trace.
     */
    private void btnSupprimerMedicamentActionPerformed(ActionEvent evt) {
        try {
            Connection connex = BDPharmacie.connectToBD();
            String sql = "DELETE FROM medicament WHERE (id_medicament =? AND id_pharmacie = ?)";
            PreparedStatement stm = connex.prepareStatement(sql);
            int id = Integer.parseInt(idMedoc);
            stm.setInt(1, id);
            // Binding the pharmacy id as well means a row is deleted only if it belongs to the
            // logged-in pharmacy.
            stm.setInt(2, InterfaceLogin.idPharmacie);
            int choix = JOptionPane.showConfirmDialog(this,"Voulez-vous supprimer ce médicament de votre liste ?","Suppression", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // No or closing the dialog leaves the row in place.
        if (choix == JOptionPane.YES_OPTION) {
            stm.executeUpdate();
            // The form still holds the deleted medicine's values and idMedoc still holds its id
            // after this reload.
            rafraichir();
            JOptionPane.showMessageDialog(this,"Médicament supprimé");
            
        }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the last clicked medicine from the form after a Yes confirmation, then updates its
     * photo if one was chosen. Price, stock and idMedoc are parsed before the dialog and outside
     * any try, so bad price or stock text, or no clicked row, throws before anything is asked.
     */
    private void btnModifierMedicamentActionPerformed(ActionEvent evt) {
        String nom = txtNomMedicament.getText();
        String code = txtCodeMedicament.getText();
        String type = cbxTypeMedicament.getSelectedItem().toString();
        String description = txtDescriptionMedicament.getText();
        String contenance = txtContenanceMedicament.getText();
        String posologie = cbxPosologieMedicament.getSelectedItem().toString();
        String fabricant = txtFabricantMedicament.getText();
        String date = txtDate.getText();
        String prix = pu.getText();
        // As in the save handler, a comma is turned into a dot first, so "9,5" gives 9.5.
        float price = Float.parseFloat(prix.replace(',', '.'));
        String stock = quantiteMedicament.getText();
        int Stock = Integer.parseInt(stock);
        int id = Integer.parseInt(idMedoc);
        // The chosen photo, kept before the update clears the form.
        String photo = filename;
        int p = JOptionPane.showConfirmDialog(
                    null, "Voulez-vous vraiment modifier le médicement?", "Modification Médicament", JOptionPane.YES_NO_OPTION);
            // Any answer but Yes skips both the data and the photo update.
            if (p == JOptionPane.YES_OPTION) {

                try {

                    Connection connex = BDPharmacie.connectToBD();
                    String sql = "UPDATE medicament SET nom_medicament=?, code=?, type_medicament=?, description_medicament=?, personne=?,"
                            + "contenance_medicament=?, posologie_medicament=?, fabriquant_medicament=?, date_expiration=?, pu=?,"
                            + " stock=? WHERE (id_medicament=? AND id_pharmacie = ?) ";
                    PreparedStatement stm = connex.prepareStatement(sql);
                    stm.setString(1, nom);
                    stm.setString(2, code);
                    stm.setString(3, type);
                    stm.setString(4, description);
                    // personne holds the age group of the row clicked in the table, or the one
                    // clicked since.
                    stm.setString(5, personne);
                    stm.setString(6, contenance);
                    stm.setString(7, posologie);
                    stm.setString(8, fabricant);
                    stm.setString(9, date);
                    stm.setFloat(10, price);
                    stm.setInt(11, Stock);
                    stm.setInt(12, id);
                    // The pharmacy id in the WHERE clause restricts the update to rows of the
                    // logged-in pharmacy.
                    stm.setInt(13, InterfaceLogin.idPharmacie);
                    stm.executeUpdate();
                    // The list is reloaded and the form cleared before the success message, and
                    // clearing resets filename and personne is kept.
                    rafraichir();
                    viderChampsMedicament();
                    JOptionPane.showMessageDialog(this,"Médicament mise à jour avec succès");
                } catch (Exception e) {
                   // A failure is shown and stops the update before the photo step.
                   e.printStackTrace();
                   JOptionPane.showMessageDialog(this, "Erreur mise à jour médicament");
                   return;
                }
                // The photo is only updated when one has been chosen
                if (photo != null) {
                try{
                    File file = new File(photo);
                    FileInputStream fis = new FileInputStream(file);
                    // The byte array is sized from the file's length and filled by one read call
                    // before the stream is closed.
                    byte[] image = new byte[(int) file.length()];
                    fis.read(image);
                    fis.close();
                    
                    Connection connex = BDPharmacie.connectToBD();
                    // This statement filters on id_medicament alone, unlike the data update above.
                    String sql = "UPDATE medicament SET image = ? WHERE id_medicament = ? ";
                    PreparedStatement stm = connex.prepareStatement(sql);
                    stm.setBytes(1, image);
                    stm.setInt(2, id);
                    stm.executeUpdate();
                    stm.close();
                    JOptionPane.showMessageDialog(this,"Photo médicament mis à jour avec succès");
                }catch (Exception e) {
                    // A photo failure is shown on its own, after the data update has already been
                    // saved.
                    JOptionPane.showMessageDialog(null, e);
                }
                }
            }
    }

    /**
     * Runs on each key release in the id search field and does nothing.
     */
    private void txtRechercheInformationKeyReleased(KeyEvent evt) {
    }

    /**
     * Loads the first matching row of the logged-in pharmacy into the form. The same text is
     * compared with id_medicament and also used as a name fragment, so "12" can match id 12 and
     * any name containing "12". Only name, code, contenance, date, price, stock, fabricant,
     * description and photo are filled. idMedoc is not updated, so delete and update still target the last row clicked in
     * the table.
     */
    private void txtRechercheInformationActionPerformed(ActionEvent evt) {
   // nomSearch is the LIKE pattern, while the raw text is what id_medicament is compared with.
   String nomSearch = "%"+txtRechercheInformation.getText()+"%";
        Connection connex = BDPharmacie.connectToBD();
        try{
            String sql = "SELECT * FROM medicament WHERE (id_pharmacie = '"+InterfaceLogin.idPharmacie+"' AND (id_medicament = ?"
                    + " OR nom_medicament LIKE ? )) AND stock > 0  ";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setString(1, txtRechercheInformation.getText());
            stm.setString(2, nomSearch);
            ResultSet rs = stm.executeQuery();
            // Only the first row is read; with several matches, which one comes first depends on
            // the database, as the query has no ORDER BY.
            if(rs.next()){
                String nom = rs.getString("nom_medicament");
                txtNomMedicament.setText(nom);
                String code = rs.getString("code");
                txtCodeMedicament.setText(code);
                String contenance = rs.getString("contenance_medicament");
                txtContenanceMedicament.setText(contenance);
                String date =rs.getString("date_expiration");
                txtDate.setText(date);
                String prix = rs.getString("pu");
                pu.setText(prix);
                String stock = rs.getString("stock");
                quantiteMedicament.setText(stock);
                String fabricant = rs.getString("fabriquant_medicament");
                txtFabricantMedicament.setText(fabricant);
                String description = rs.getString("description_medicament");
                txtDescriptionMedicament.setText(description);
                // The photo is stored as raw image bytes. ImageIcon decodes them and the result is
                // scaled smoothly to the label's size.
                // A medicine saved without a photo shows none.
                byte[] image = rs.getBytes("image");
                ImageIcon imageIcon = image == null ? null : new ImageIcon(new ImageIcon(image).getImage().getScaledInstance(lblImageMedicament.getWidth(), 
                        lblImageMedicament.getHeight(),Image.SCALE_SMOOTH));
                lblImageMedicament.setIcon(imageIcon);
            }else{
                // No match leaves the form as it was and shows a message.
                JOptionPane.showMessageDialog(null, "Aucun enregistrement correspondant à votre recherche");
            }
            
            }catch(Exception e){
              e.printStackTrace();
            }
    }

    /**
     * Closing with the home icon disposes only this frame, unlike the title-bar close, which exits
     * the application.
     */
    private void jLabel19MouseClicked(MouseEvent evt) {
        dispose();
    }

    /**
     * Reloads the full list; this is also the first time the table leaves its initial eight-column
     * model.
     */
    private void jLabel20MouseClicked(MouseEvent evt) {
       rafraichir() ;
    }

    private void txtNomMedicamentActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Changing the type combo box runs this handler, whose body is empty.
     */
    private void cbxTypeMedicamentActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Starts the window alone: it picks the Nimbus look and feel if it is installed, logs any
     * failure while keeping the default look, and builds the frame on the event dispatch thread.
     */
    public static void main(String args[]) {
      
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(InterfaceAjoutMedicament.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(InterfaceAjoutMedicament.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(InterfaceAjoutMedicament.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(InterfaceAjoutMedicament.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        // invokeLater builds and shows the frame on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new InterfaceAjoutMedicament().setVisible(true);
            }
        });
    }

    private javax.swing.JButton btnEnregistrerMedicament;
    private javax.swing.JButton btnModifierMedicament;
    private javax.swing.JButton btnSupprimerMedicament;
    private javax.swing.JButton btnViderChamp;
    private javax.swing.JComboBox<String> cbxTypeMedicament;
    private javax.swing.JRadioButton checkAdolescent;
    private javax.swing.JRadioButton checkAdulte;
    private javax.swing.JRadioButton checkEnfant;
    private javax.swing.JRadioButton checkNourrisson;
    private javax.swing.JDesktopPane jDesktopPane1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Table whose model rafraichir and rechercherMedicament replace on each call.
     */
    private javax.swing.JTable jtbAffichageMedicament;
    private javax.swing.JMenu lblChoixFichier;
    /**
     * Preview label whose current width and height set the scale of every photo it shows.
     */
    private javax.swing.JLabel lblImageMedicament;
    private javax.swing.JLabel lblNomPharmacie;
    /**
     * Price text field, read by both save and update.
     */
    private javax.swing.JTextField pu;
    private javax.swing.JTextField quantiteMedicament;
    private javax.swing.JTextField txtCodeMedicament;
    private javax.swing.JTextField txtContenanceMedicament;
    private javax.swing.JTextField txtDate;
    private javax.swing.JTextArea txtDescriptionMedicament;
    private javax.swing.JTextField txtFabricantMedicament;
    private javax.swing.JTextField txtNomMedicament;
    private javax.swing.JComboBox<String> cbxPosologieMedicament;
    /**
     * Dosage text field; the save and update handlers take the dosage from cbxPosologieMedicament.
     */
    private javax.swing.JTextField txtPosologieMedicament;
    private javax.swing.JTextField txtRechercheInformation;
    /**
     * Name fragment field for rechercherMedicament, cleared along with the form.
     */
    private javax.swing.JTextField txtRechercheMedicament;
    private ImageIcon format = null;
    /**
     * Null until a photo is chosen, and again once the form is cleared; the update handler writes
     * the photo only when it is set.
     */
    String filename =null;
    /**
     * Bytes of the chosen photo, passed to saveMedicament; null when no photo was chosen since the
     * form was last cleared.
     */
    byte[] image_medoc = null;
    /**
     * Set by the four age-group handlers and by a click on a table row; null until one of them
     * runs.
     */
    private String personne;
  // End of variables declaration                   
}
