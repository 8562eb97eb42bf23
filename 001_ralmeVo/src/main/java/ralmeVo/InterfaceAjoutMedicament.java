package ralmeVo;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Window for adding, searching, updating and deleting the medicaments of the pharmacy whose id
 * InterfaceLogin holds. The list, search, delete and field update queries are restricted to that
 * id.
 */
public class InterfaceAjoutMedicament extends javax.swing.JFrame {

    public InterfaceAjoutMedicament() {

        initComponents();
        Toolkit t = this.getToolkit();
        Dimension d = t.getScreenSize();
        // Centres the frame on screen, relying on pack() in initComponents having set the size.
        // With a 1920x1080 screen and a 1800x1000 frame the location is (60, 40). A frame larger
        // than the screen gets negative coordinates.
        this.setLocation((d.width / 2 - this.getWidth() / 2), ((d.height / 2 - this.getHeight() / 2)));

        dateSysteme();
        // The pharmacy name and id come from static fields of InterfaceLogin, so the login must
        // have set them before this frame is built.
        lblNomPharmacie.setText(String.valueOf(InterfaceLogin.nomPharmacie).toString());
        int idP = InterfaceLogin.idPharmacie;

    }

    public void dateSysteme() {
        Calendar now = new GregorianCalendar();

        // Calendar.MONTH is zero-based: January is 0.
        int mois = now.get(Calendar.MONTH);
        int annee = now.get(Calendar.YEAR);
        int jour = now.get(Calendar.DAY_OF_MONTH);
        int secondes = now.get(Calendar.SECOND);
        int minutes = now.get(Calendar.MINUTE);
        // Calendar.HOUR is the 12-hour value, 0 to 11; HOUR_OF_DAY would give 0 to 23.
        int heures = now.get(Calendar.HOUR);

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        jScrollPane2 = new javax.swing.JScrollPane();
        jtbAffichageMedicament = new javax.swing.JTable();
        jLabel12 = new javax.swing.JLabel();
        lblNomPharmacie = new javax.swing.JLabel();
        txtRechercheInformation = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        lblChoixFichier = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        // Closing this window ends the whole application, whereas the home icon only disposes of
        // this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // AbsoluteLayout places each child at the fixed pixel position and size given in its
        // constraints; -1 keeps the preferred size for that dimension.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Recherche", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Georgia", 1, 16))); // NOI18N
        jPanel1.setMaximumSize(new java.awt.Dimension(32707, 32707));
        // With a null layout nothing positions the children, so each one needs its own setBounds
        // call or it stays invisible.
        jPanel1.setLayout(null);

        txtRechercheMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRechercheMedicamentActionPerformed(evt);
            }
        });
        jPanel1.add(txtRechercheMedicament);
        txtRechercheMedicament.setBounds(130, 30, 400, 30);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Médicament :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 30, 130, 30);

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 50, 570, 90));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Description Médicament", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 36))); // NOI18N
        jPanel2.setLayout(null);

        txtCodeMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodeMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(txtCodeMedicament);
        txtCodeMedicament.setBounds(170, 110, 200, 26);
        jPanel2.add(txtContenanceMedicament);
        txtContenanceMedicament.setBounds(170, 350, 200, 26);
        jPanel2.add(txtPosologieMedicament);
        txtPosologieMedicament.setBounds(170, 390, 200, 26);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel3.setText("Code :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(20, 110, 80, 22);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel4.setText("Description :");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(480, 430, 140, 22);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel5.setText("Contenance :");
        jPanel2.add(jLabel5);
        jLabel5.setBounds(20, 350, 140, 22);

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel6.setText("Posplogie :");
        jPanel2.add(jLabel6);
        jLabel6.setBounds(20, 390, 100, 22);

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel7.setText("Fabricant :");
        jPanel2.add(jLabel7);
        jLabel7.setBounds(20, 440, 110, 22);

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel8.setText("Type :");
        jPanel2.add(jLabel8);
        jLabel8.setBounds(20, 190, 70, 22);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel11.setText("Nom :");
        jPanel2.add(jLabel11);
        jLabel11.setBounds(20, 70, 60, 22);

        jDesktopPane1.setPreferredSize(new java.awt.Dimension(261, 177));
        jDesktopPane1.setLayer(lblImageMedicament, javax.swing.JLayeredPane.DEFAULT_LAYER);

        javax.swing.GroupLayout jDesktopPane1Layout = new javax.swing.GroupLayout(jDesktopPane1);
        jDesktopPane1.setLayout(jDesktopPane1Layout);
        jDesktopPane1Layout.setHorizontalGroup(
            jDesktopPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jDesktopPane1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblImageMedicament, javax.swing.GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                .addContainerGap())
        );
        jDesktopPane1Layout.setVerticalGroup(
            jDesktopPane1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jDesktopPane1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblImageMedicament, javax.swing.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel2.add(jDesktopPane1);
        jDesktopPane1.setBounds(420, 60, 260, 180);

        btnEnregistrerMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Save-icon.png"))); // NOI18N
        btnEnregistrerMedicament.setText("Enregistrer");
        btnEnregistrerMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnregistrerMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(btnEnregistrerMedicament);
        btnEnregistrerMedicament.setBounds(420, 270, 130, 50);

        btnModifierMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/update icon.png"))); // NOI18N
        btnModifierMedicament.setText("Mise à jour");
        btnModifierMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnModifierMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(btnModifierMedicament);
        btnModifierMedicament.setBounds(560, 270, 130, 50);

        btnViderChamp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/erase-128.png"))); // NOI18N
        btnViderChamp.setText("Effacer");
        btnViderChamp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnViderChampActionPerformed(evt);
            }
        });
        jPanel2.add(btnViderChamp);
        btnViderChamp.setBounds(420, 330, 130, 50);

        btnSupprimerMedicament.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete_16x16.gif"))); // NOI18N
        btnSupprimerMedicament.setText("Supprimer");
        btnSupprimerMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSupprimerMedicamentActionPerformed(evt);
            }
        });
        jPanel2.add(btnSupprimerMedicament);
        btnSupprimerMedicament.setBounds(560, 330, 130, 50);

        // These strings are saved as type_medicament and matched back on a row click, so renaming
        // one breaks the match for rows already stored.
        cbxTypeMedicament.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Sirop", "Poudre", "Comprimé", "Suppositoire", "Cosmétique" }));
        jPanel2.add(cbxTypeMedicament);
        cbxTypeMedicament.setBounds(170, 190, 119, 26);
        jPanel2.add(txtFabricantMedicament);
        txtFabricantMedicament.setBounds(170, 440, 200, 26);
        jPanel2.add(quantiteMedicament);
        quantiteMedicament.setBounds(170, 540, 70, 26);

        txtDescriptionMedicament.setColumns(20);
        txtDescriptionMedicament.setRows(5);
        jScrollPane1.setViewportView(txtDescriptionMedicament);

        jPanel2.add(jScrollPane1);
        jScrollPane1.setBounds(420, 460, 280, 100);

        pu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                puActionPerformed(evt);
            }
        });
        jPanel2.add(pu);
        pu.setBounds(170, 490, 130, 26);

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel14.setText("Quantité :");
        jPanel2.add(jLabel14);
        jLabel14.setBounds(30, 540, 91, 22);
        jPanel2.add(txtNomMedicament);
        txtNomMedicament.setBounds(170, 70, 200, 30);

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel15.setText("Date expiration");
        jPanel2.add(jLabel15);
        jLabel15.setBounds(20, 590, 160, 30);

        jLabel16.setFont(new java.awt.Font("Arial Black", 1, 16)); // NOI18N
        jLabel16.setText("CFA");
        jPanel2.add(jLabel16);
        jLabel16.setBounds(330, 490, 38, 23);

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel17.setText("Prix :");
        jPanel2.add(jLabel17);
        jLabel17.setBounds(30, 490, 60, 30);

        checkNourrisson.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        checkNourrisson.setText("Nourrisson");
        checkNourrisson.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkNourrissonActionPerformed(evt);
            }
        });
        jPanel2.add(checkNourrisson);
        checkNourrisson.setBounds(160, 240, 140, 29);

        checkEnfant.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        checkEnfant.setText("Enfant");
        checkEnfant.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkEnfantActionPerformed(evt);
            }
        });
        jPanel2.add(checkEnfant);
        checkEnfant.setBounds(310, 240, 93, 31);

        checkAdolescent.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        checkAdolescent.setText("Adolescent");
        checkAdolescent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkAdolescentActionPerformed(evt);
            }
        });
        jPanel2.add(checkAdolescent);
        checkAdolescent.setBounds(160, 280, 131, 31);

        checkAdulte.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        checkAdulte.setText("Adulte");
        checkAdulte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkAdulteActionPerformed(evt);
            }
        });
        jPanel2.add(checkAdulte);
        checkAdulte.setBounds(310, 280, 91, 31);
        jPanel2.add(txtDate);
        txtDate.setBounds(170, 590, 180, 26);

        // The date is sent as typed, so this hint is the only guide to the year-month-day form
        // expected.
        jLabel9.setText("aaaa-mm-jj");
        jPanel2.add(jLabel9);
        jLabel9.setBounds(360, 590, 100, 20);

        getContentPane().add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 130, 720, 630));

        jtbAffichageMedicament.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jtbAffichageMedicament.setFont(new java.awt.Font("Arial Rounded MT Bold", 0, 16)); // NOI18N
        // Placeholder model, shown until rafraichir or a search replaces it with the eleven-column
        // model.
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
        jtbAffichageMedicament.setCellSelectionEnabled(true);
        jtbAffichageMedicament.setFocusTraversalPolicyProvider(true);
        jtbAffichageMedicament.setSelectionBackground(new java.awt.Color(255, 255, 255));
        jtbAffichageMedicament.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jtbAffichageMedicamentMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jtbAffichageMedicament);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 150, 940, 610));

        jLabel12.setFont(new java.awt.Font("Vivaldi", 1, 36)); // NOI18N
        jLabel12.setText("Espace Gestion Médicament");
        getContentPane().add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(900, 0, 440, 50));

        lblNomPharmacie.setFont(new java.awt.Font("Tahoma", 1, 36)); // NOI18N
        lblNomPharmacie.setForeground(new java.awt.Color(0, 204, 0));
        lblNomPharmacie.setText("nom");
        getContentPane().add(lblNomPharmacie, new org.netbeans.lib.awtextra.AbsoluteConstraints(1370, 0, 270, 60));

        txtRechercheInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRechercheInformationActionPerformed(evt);
            }
        });
        txtRechercheInformation.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtRechercheInformationKeyReleased(evt);
            }
        });
        getContentPane().add(txtRechercheInformation, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 90, 390, -1));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jLabel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Affichage Information Médicament", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial Rounded MT Bold", 1, 18))); // NOI18N
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 50, 720, 90));

        jLabel10.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 790, 1670, 110));
        getContentPane().add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(1750, 10, -1, 890));

        jLabel19.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jLabel19.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel19MouseClicked(evt);
            }
        });
        getContentPane().add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(1680, 20, 60, 60));

        jLabel20.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/refresh.png"))); // NOI18N
        jLabel20.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jLabel20.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel20MouseClicked(evt);
            }
        });
        getContentPane().add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(1360, 70, 60, 60));
        // Added after every other component, so it lies lowest in the z-order and is painted
        // behind them across the whole frame.
        getContentPane().add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1810, 1000));

        jLabel22.setText("jLabel22");
        // Same full-frame placement as jLabel21, and added later, so it sits even lower in the
        // z-order.
        getContentPane().add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1810, 990));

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

        // pack sizes the frame to its components, and the constructor's centring reads that size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {

        JFileChooser chooser = new JFileChooser();
        chooser.showOpenDialog(null);
        File f = chooser.getSelectedFile();
        // Cancelling the chooser gives null, and the previous photo, filename and image_medoc stay
        // as they were.
        if (f == null) {
            return;
        }
        filename = f.getAbsolutePath();

        // The preview is scaled to the label's current pixel size; the bytes kept for saving below
        // are unscaled.
        ImageIcon imageIcon = new ImageIcon(new ImageIcon(filename).getImage().getScaledInstance(lblImageMedicament.getWidth(), lblImageMedicament.getHeight(), Image.SCALE_DEFAULT));
        lblImageMedicament.setIcon(imageIcon);
        try {
            File images = new File(filename);
            FileInputStream fis = new FileInputStream(images);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Copies the whole file in 1024-byte chunks until read returns -1. A 2500-byte file
            // takes reads of 1024, 1024 and 452 bytes. The bytes kept are those of the original
            // file, not the scaled preview.
            for (int readNum; (readNum = fis.read(buf)) != -1;) {
                bos.write(buf, 0, readNum);

            }
            image_medoc = bos.toByteArray();

        } catch (Exception e) {
            // The exception itself is shown, as its toString text.
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * Rebuilds the table model from scratch, sorted by name, with only the current pharmacy's
     * rows. On any exception the stack trace is printed and the table keeps its previous model.
     */
    public void rafraichir() {

        try {
            BDPharmacie cm = new BDPharmacie();
            Connection connex = cm.connectToBD();
            String sql = "SELECT * FROM medicament  WHERE id_pharmacie ='" + InterfaceLogin.idPharmacie + "'  ORDER BY nom_medicament ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();
            DefaultTableModel dftm = new DefaultTableModel();
            // Eleven columns, the last one with an empty header holding the description. The order
            // must match the Vector below and the indices read on a row click.
            String[] columns = new String[]{"ID", "NOM", "Code", "Type", "Contenance", "Personne", "Expiration", "Prix", "Stock", "Fabriquant", ""};
            dftm.setColumnIdentifiers(columns);
            while (rs.next()) {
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

                // Values are added in the same order as the column names above.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the form and the preview only. idMedoc, personne, filename, image_medoc, the radio
     * buttons and txtRechercheInformation keep their values.
     */
    public void viderChampsMedicament() {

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
    }

    public void rechercherMedicament() {
        // Wrapping the text in % makes a substring match, so "para" becomes "%para%". An empty
        // field gives "%%", which lists every medicament of the pharmacy.
        String nomSearch = "%" + txtRechercheMedicament.getText() + "%";

        try {
            BDPharmacie cm = new BDPharmacie();
            Connection connex = cm.connectToBD();
            String sql = "SELECT * FROM medicament WHERE nom_medicament like ? AND id_pharmacie ='" + InterfaceLogin.idPharmacie + "' ";
            PreparedStatement stm = connex.prepareStatement(sql);

            stm.setString(1, nomSearch);

            ResultSet rs = stm.executeQuery();
            DefaultTableModel dftm = new DefaultTableModel();
            String[] columns = new String[]{"ID", "NOM", "Code", "Type", "Contenance", "Personne", "Expiration", "Prix", "Stock", "Fabriquant", ""};
            dftm.setColumnIdentifiers(columns);
            while (rs.next()) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void txtRechercheMedicamentActionPerformed(java.awt.event.ActionEvent evt) {
        rechercherMedicament();
    }

    private void puActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnViderChampActionPerformed(java.awt.event.ActionEvent evt) {

        //on vide tout les champs de saisi clique sur vider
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

    }

    private void btnEnregistrerMedicamentActionPerformed(java.awt.event.ActionEvent evt) {

        // recuperation des donnees saisis dans les champs medicaments
        String nom = txtNomMedicament.getText();
        String code = txtCodeMedicament.getText();
        String type = cbxTypeMedicament.getSelectedItem().toString();
        String description = txtDescriptionMedicament.getText();//textarea
        String contenance = txtContenanceMedicament.getText();
        String posologie = txtPosologieMedicament.getText();
        String fabricant = txtFabricantMedicament.getText();
        String date = txtDate.getText();
        String prix = pu.getText();
        // Price and stock are parsed before the emptiness check below, so they must already be
        // valid numbers. "1500" or "12.5" parse, while "12,5" or an empty field throw
        // NumberFormatException and leave the handler without any dialog.
        float price = Float.parseFloat(prix);
        String stock = quantiteMedicament.getText();
        int Stock = Integer.parseInt(stock);
        // image_medoc holds the bytes of the last photo picked and is null if none was picked in
        // this session.
        byte[] image = image_medoc;

        // ON VERIFIE QUE TOUS LES CHAMPS SONT TAPEZ
        if (!code.isEmpty() && !type.isEmpty() && !description.isEmpty() && !contenance.isEmpty()
                && !posologie.isEmpty() && !fabricant.isEmpty() && !date.isEmpty() && !prix.isEmpty()
                && !stock.isEmpty()) {

            BDPharmacie bd = new BDPharmacie();

            // personne is passed between description and contenance, and the argument order must
            // follow BDPharmacie.saveMedicament. On success the table is reloaded before the form
            // is cleared.
            boolean result = bd.saveMedicament(nom, code, type, description, personne, contenance, posologie, fabricant, date, price, Stock, image, InterfaceLogin.idPharmacie);

            if (result) {
                JOptionPane.showMessageDialog(this, "Nouveau médicament enregistré");
                rafraichir();
                viderChampsMedicament();
            } else {
                JOptionPane.showMessageDialog(this, "Erreur enregistrement");
            }
        } else {
            JOptionPane.showMessageDialog(this, "Veuillez remplir les champs");
        }
    }

    private void txtCodeMedicamentActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The four radio buttons share no ButtonGroup, so each handler deselects the other three
     * itself. It also stores its choice in personne, which save and update send to the database.
     */
    private void checkNourrissonActionPerformed(java.awt.event.ActionEvent evt) {
        // The value stored is this literal, not the button's text.
        personne = "Nourisson";
        checkNourrisson.setSelected(true);
        checkAdolescent.setSelected(false);
        checkAdulte.setSelected(false);
        checkEnfant.setSelected(false);

    }

    private void checkEnfantActionPerformed(java.awt.event.ActionEvent evt) {
        personne = "Enfant";
        checkNourrisson.setSelected(false);
        checkAdolescent.setSelected(false);
        checkAdulte.setSelected(false);
        checkEnfant.setSelected(true);

    }

    private void checkAdolescentActionPerformed(java.awt.event.ActionEvent evt) {
        personne = "Adolescent";
        checkNourrisson.setSelected(false);
        checkAdolescent.setSelected(true);
        checkAdulte.setSelected(false);
        checkEnfant.setSelected(false);

    }

    private void checkAdulteActionPerformed(java.awt.event.ActionEvent evt) {
        personne = "Adulte";
        checkNourrisson.setSelected(false);
        checkAdolescent.setSelected(false);
        checkAdulte.setSelected(true);
        checkEnfant.setSelected(false);
    }

    /**
     * Fills the form from the clicked row and records its id in idMedoc for delete and update. The
     * column indices 0 to 10 follow the order of the Vector built in rafraichir and
     * rechercherMedicament. Every cell must be non-null because toString is called on each.
     */
    private void jtbAffichageMedicamentMouseClicked(java.awt.event.MouseEvent evt) {
        int ligne = jtbAffichageMedicament.getSelectedRow();
        this.idMedoc = jtbAffichageMedicament.getValueAt(ligne, 0).toString();
        String nom = jtbAffichageMedicament.getValueAt(ligne, 1).toString();
        String code = jtbAffichageMedicament.getValueAt(ligne, 2).toString();
        String type = jtbAffichageMedicament.getValueAt(ligne, 3).toString();
        String contenance = jtbAffichageMedicament.getValueAt(ligne, 4).toString();
        String personne = jtbAffichageMedicament.getValueAt(ligne, 5).toString();
        String date = jtbAffichageMedicament.getValueAt(ligne, 6).toString();
        String prix = jtbAffichageMedicament.getValueAt(ligne, 7).toString();
        String stock = jtbAffichageMedicament.getValueAt(ligne, 8).toString();
        String fabricant = jtbAffichageMedicament.getValueAt(ligne, 9).toString();
        String description = jtbAffichageMedicament.getValueAt(ligne, 10).toString();

        txtNomMedicament.setText(nom);
        txtCodeMedicament.setText(code);
        // For this non-editable combo box, a type text that is not among the five listed items
        // leaves the current selection unchanged. Stored types must therefore match those strings
        // exactly, accents included.
        cbxTypeMedicament.setSelectedItem(type);
        txtContenanceMedicament.setText(contenance);
        txtDate.setText(date);
        pu.setText(prix);
        quantiteMedicament.setText(stock);
        txtFabricantMedicament.setText(fabricant);
        txtDescriptionMedicament.setText(description);
    }

    private void btnSupprimerMedicamentActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            BDPharmacie cm = new BDPharmacie();
            Connection connex = cm.connectToBD();
            String sql = "DELETE FROM medicament WHERE (id_medicament =? AND id_pharmacie = ?)";
            PreparedStatement stm = connex.prepareStatement(sql);

            // idMedoc comes from the last table row clicked. It is null before any click, so
            // parseInt throws NumberFormatException and the catch only prints it.
            int id = Integer.parseInt(idMedoc);

            stm.setInt(1, id);
            // Both the medicament id and the logged-in pharmacy id must match, so a row of another
            // pharmacy is never deleted here.
            stm.setInt(2, InterfaceLogin.idPharmacie);

            // The statement is prepared before asking, but nothing is executed unless the user
            // answers Yes.
            int choix = JOptionPane.showConfirmDialog(this, "Voulez-vous supprimer ce médicament de votre liste ?", "Suppression", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (choix == JOptionPane.YES_OPTION) {
                stm.executeUpdate();
                rafraichir();
                JOptionPane.showMessageDialog(this, "Médicament supprimé");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update runs in two independent steps, each on its own connection: the fields first, then the
     * photo. The photo step is attempted whenever the user confirms, whether or not the first step
     * succeeded, and only the photo step reports its failures in a dialog.
     */
    private void btnModifierMedicamentActionPerformed(java.awt.event.ActionEvent evt) {
        int p;
        String nom = txtNomMedicament.getText().toString();
        String code = txtCodeMedicament.getText().toString();
        String type = cbxTypeMedicament.getSelectedItem().toString();
        String description = txtDescriptionMedicament.getText().toString();//textarea
        String contenance = txtContenanceMedicament.getText().toString();
        String posologie = txtPosologieMedicament.getText().toString();
        String fabricant = txtFabricantMedicament.getText().toString();
        String date = txtDate.getText().toString();
        String prix = pu.getText();
        // As in the save handler, price, stock and idMedoc are parsed before the confirmation
        // dialog. idMedoc is null until a table row has been clicked, and parseInt then throws
        // NumberFormatException before anything is asked.
        float price = Float.parseFloat(prix);
        String stock = quantiteMedicament.getText();
        int Stock = Integer.parseInt(stock);

        int id = Integer.parseInt(idMedoc);

        p = JOptionPane.showConfirmDialog(null, "Voulez-vous vraiment modifier le médicement?", "Modification Médicament", JOptionPane.YES_NO_OPTION);
        if (p == JOptionPane.YES_OPTION) {
            try {
                BDPharmacie cm = new BDPharmacie();
                Connection connex = cm.connectToBD();

                String sql = "UPDATE medicament SET nom_medicament=?, code=?, type_medicament=?, "
                        + "description_medicament=?, personne=?,contenance_medicament=?, posologie_medicament=?,"
                        + " fabriquant_medicament=?, date_expiration=?, pu=?, stock=? WHERE (id_medicament=? AND id_pharmacie = ?) ";
                PreparedStatement stm = connex.prepareStatement(sql);
                stm.setString(1, nom);
                stm.setString(2, code);
                stm.setString(3, type);
                stm.setString(4, description);
                stm.setString(5, personne);
                stm.setString(6, contenance);
                stm.setString(7, posologie);
                stm.setString(8, fabricant);
                stm.setString(9, date);
                stm.setFloat(10, price);
                stm.setInt(11, Stock);
                stm.setInt(12, id);
                stm.setInt(13, InterfaceLogin.idPharmacie);
                // After a successful update the table is reloaded and the form cleared, while
                // idMedoc keeps the updated row's id.
                stm.executeUpdate();
                rafraichir();
                viderChampsMedicament();
                JOptionPane.showMessageDialog(this, "Médicament mise à jour avec succès");

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // The photo is read again from the path chosen through Fichier > Joindre photo,
                // not taken from image_medoc. With filename still null the File constructor throws
                // NullPointerException and the dialog shows it. filename outlives
                // viderChampsMedicament, so the last photo picked in this session is the one
                // written.
                File file = new File(filename);
                FileInputStream fis = new FileInputStream(file);
                byte[] image = new byte[(int) file.length()];
                fis.read(image);
                BDPharmacie cm = new BDPharmacie();
                Connection connex = cm.connectToBD();
                String sql = "UPDATE medicament SET image = ? WHERE id_medicament = ? ";
                PreparedStatement stm = connex.prepareStatement(sql);

                stm = connex.prepareStatement(sql);

                stm.setBytes(1, image);
                stm.setInt(2, id);
                stm.executeUpdate();
                stm.close();
                JOptionPane.showMessageDialog(this, "Photo médicament mis à jour avec succès");
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, e);
            }
        }
    }

    private void txtRechercheInformationKeyReleased(java.awt.event.KeyEvent evt) {
    }

    private void txtRechercheInformationActionPerformed(java.awt.event.ActionEvent evt) {
        String nomSearch = "%" + txtRechercheInformation.getText() + "%";
        BDPharmacie cm = new BDPharmacie();
        Connection connex = cm.connectToBD();
        try {
            // One field serves both lookups. Typing "12" matches the medicament with id 12 and
            // also any name containing "12". Only the first row returned fills the form.
            String sql = "SELECT * FROM medicament WHERE (id_medicament = ? OR nom_medicament LIKE ? ) AND id_pharmacie = '" + InterfaceLogin.idPharmacie + "' ";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setString(1, txtRechercheInformation.getText());
            stm.setString(2, nomSearch);
            ResultSet rs = stm.executeQuery();
            if (rs.next()) {
                String nom = rs.getString("nom_medicament");
                txtNomMedicament.setText(nom);
                String code = rs.getString("code");
                txtCodeMedicament.setText(code);
                String contenance = rs.getString("contenance_medicament");
                txtContenanceMedicament.setText(contenance);
                String date = rs.getString("date_expiration");
                txtDate.setText(date);
                String prix = rs.getString("pu");
                pu.setText(prix);
                String stock = rs.getString("stock");
                quantiteMedicament.setText(stock);
                String fabricant = rs.getString("fabriquant_medicament");
                txtFabricantMedicament.setText(fabricant);
                String description = rs.getString("description_medicament");
                txtDescriptionMedicament.setText(description);
                byte[] image = rs.getBytes("image");
                // The stored image bytes are decoded and scaled to the label, with a smooth scale
                // here and the default one for the file preview.
                ImageIcon imageIcon = new ImageIcon(new ImageIcon(image).getImage().getScaledInstance(lblImageMedicament.getWidth(), lblImageMedicament.getHeight(), Image.SCALE_SMOOTH));
                lblImageMedicament.setIcon(imageIcon);
            } else {
                JOptionPane.showMessageDialog(null, "Aucun enregistrement correspondant à votre recherche");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only this frame; the window's close button instead exits the application.
     */
    private void jLabel19MouseClicked(java.awt.event.MouseEvent evt) {
        dispose();
    }

    private void jLabel20MouseClicked(java.awt.event.MouseEvent evt) {
        rafraichir();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // If Nimbus is not installed the loop ends without a match and the default look and
            // feel stays.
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
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new InterfaceAjoutMedicament().setVisible(true);
            }
        });
    }
    private ImageIcon format = null;
    /**
     * Absolute path of the last photo chosen, read again by the update handler.
     */
    String filename = null;
    /**
     * Bytes of that photo, filled by the menu handler and passed to the save.
     */
    byte[] image_medoc = null;
    /**
     * personne stays null until one of the four age buttons is clicked, and a row click does not
     * set it.
     */
    private String personne;
    /**
     * Id of the last clicked table row, kept as text and parsed by delete and update.
     */
    String idMedoc;

    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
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
    private javax.swing.JTable jtbAffichageMedicament;
    private javax.swing.JMenu lblChoixFichier;
    private javax.swing.JLabel lblImageMedicament;
    private javax.swing.JLabel lblNomPharmacie;
    private javax.swing.JTextField pu;
    private javax.swing.JTextField quantiteMedicament;
    private javax.swing.JTextField txtCodeMedicament;
    private javax.swing.JTextField txtContenanceMedicament;
    private javax.swing.JTextField txtDate;
    private javax.swing.JTextArea txtDescriptionMedicament;
    private javax.swing.JTextField txtFabricantMedicament;
    private javax.swing.JTextField txtNomMedicament;
    private javax.swing.JTextField txtPosologieMedicament;
    private javax.swing.JTextField txtRechercheInformation;
    private javax.swing.JTextField txtRechercheMedicament;
    // End of variables declaration//GEN-END:variables
}
