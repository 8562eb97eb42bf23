/*
 * Records a sale of medicines to one client of the pharmacy whose id is in
 * InterfaceLogin.idPharmacie, working against the database connection from BDPharmacie. On
 * opening, it fills the client combo and the product table. The user picks a product, types a
 * quantity and adds a line to the selection table, which updates the total and balance labels and
 * the pending stock in map. Saving inserts an achat row and writes each product's pending stock.
 * It then reloads the products, inserts the detail_achat lines under the newest achat id, and
 * clears the selection. The steps share state through fields rather than arguments: connex, map,
 * etat, dftmProduitSelect, and the text of lblTotal and lblReste.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public final class Vente extends javax.swing.JFrame {
    /**
     * Maps a product id to the stock it will have once the sale is saved. btnAdd takes the line's
     * quantity off it, btnRemove gives it back, and btnSaveCmd writes the value as the new stock.
     */
    HashMap<Integer, Integer> map = new HashMap<>();
    
    /**
     * initComponents must run first, because chargerClient and chargerProduit write into cbClient
     * and jtbCProduit, which it creates.
     */
    public Vente() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
        chargerClient();
        chargerProduit();
    
    }

   
    @SuppressWarnings("unchecked")                          
    
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jtbCProduit = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtbCProduitSelect = new javax.swing.JTable();
        btnAdd = new javax.swing.JButton();
        btnRemove = new javax.swing.JButton();
        txtQuantite = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        lblTotal = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        cbClient = new javax.swing.JComboBox<>();
        btnSaveCmd = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        txtSommeAvance = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        lblReste = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton1 = new javax.swing.JRadioButton();
        jLabel10 = new javax.swing.JLabel();
        txtSerchMedicament = new javax.swing.JTextField();
        jButton4 = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        btnSearchMedicament = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();

        // Closing the window with the title bar ends the whole program, whereas jButton2 and
        // jButton4 only dispose this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Placeholder rows and headers only; chargerProduit replaces this model with the database
        // rows.
        jtbCProduit.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "ID", "Médicament", "Prix Unitaire", "Stock"
            }
        ));
        jScrollPane1.setViewportView(jtbCProduit);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(37, 111, 460, 390));

        jtbCProduitSelect.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "ID", "Médicament", "Quantité", "Montant"
            }
        ));
        jScrollPane2.setViewportView(jtbCProduitSelect);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(649, 111, -1, 280));

        // Every icon is loaded from /images on the classpath, so the image files must be packaged
        // there.
        btnAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/panier.png"))); // NOI18N
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        getContentPane().add(btnAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 210, 70, 40));

        btnRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/remove.png"))); // NOI18N
        btnRemove.setContentAreaFilled(false);
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        getContentPane().add(btnRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 260, 100, 60));
        getContentPane().add(txtQuantite, new org.netbeans.lib.awtextra.AbsoluteConstraints(507, 151, 98, 34));

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        jLabel1.setText("Quantité");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(507, 108, 98, -1));

        lblTotal.setFont(new java.awt.Font("Segoe UI Black", 1, 18)); // NOI18N
        lblTotal.setText("00000000");
        getContentPane().add(lblTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(890, 430, 118, 41));

        jLabel3.setFont(new java.awt.Font("Segoe Print", 1, 24)); // NOI18N
        jLabel3.setText("CFA");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(1020, 430, 59, 34));

        jLabel6.setFont(new java.awt.Font("Segoe Print", 1, 24)); // NOI18N
        jLabel6.setText("TOTAL");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 430, 124, 41));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/refresh.png"))); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 0, 60, 40));

        cbClient.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        // Placeholder items; chargerClient removes them before adding the real clients.
        cbClient.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbClient.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbClientActionPerformed(evt);
            }
        });
        getContentPane().add(cbClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, 290, 30));

        btnSaveCmd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/btnPassCommande.png"))); // NOI18N
        btnSaveCmd.setText("jButton2");
        btnSaveCmd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveCmdActionPerformed(evt);
            }
        });
        getContentPane().add(btnSaveCmd, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 610, 120, 50));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton2.setContentAreaFilled(false);
        // This is a mouse listener, not an action listener, so only a mouse click on the button
        // closes the window.
        jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton2MouseClicked(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(1020, 30, 60, 50));
        getContentPane().add(txtSommeAvance, new org.netbeans.lib.awtextra.AbsoluteConstraints(900, 480, 97, -1));

        jLabel4.setFont(new java.awt.Font("Myanmar Text", 3, 18)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(255, 0, 0));
        jLabel4.setText("Reste");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 520, 109, -1));

        jLabel7.setFont(new java.awt.Font("Segoe Print", 1, 18)); // NOI18N
        jLabel7.setText("CFA");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(1030, 470, 59, 34));

        jLabel8.setFont(new java.awt.Font("Myanmar Text", 3, 18)); // NOI18N
        jLabel8.setText("Avance");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 470, 109, 30));

        lblReste.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        lblReste.setForeground(new java.awt.Color(255, 0, 0));
        lblReste.setText("0000000");
        getContentPane().add(lblReste, new org.netbeans.lib.awtextra.AbsoluteConstraints(900, 520, 107, -1));

        jLabel9.setFont(new java.awt.Font("Segoe Print", 1, 14)); // NOI18N
        jLabel9.setText("CFA");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(1030, 510, 59, 34));

        jButton3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/arg.png"))); // NOI18N
        jButton3.setText("Avance");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 550, 140, 50));

        jRadioButton2.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jRadioButton2.setText("Payé une partie");
        // The two radio buttons are in no ButtonGroup, so each handler clears the other button
        // itself.
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jRadioButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 400, -1, -1));

        jRadioButton1.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jRadioButton1.setText("Payé la totalité");
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jRadioButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 400, -1, -1));

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel10.setText("Médicament");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 80, 20));

        txtSerchMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtSerchMedicamentActionPerformed(evt);
            }
        });
        getContentPane().add(txtSerchMedicament, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 290, 30));

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/addUser.png"))); // NOI18N
        jButton4.setContentAreaFilled(false);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 30, 60, 50));

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel11.setText("Client");
        getContentPane().add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 50, 20));

        btnSearchMedicament.setText("Rechercher");
        btnSearchMedicament.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchMedicamentActionPerformed(evt);
            }
        });
        getContentPane().add(btnSearchMedicament, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 50, -1, 30));

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel12.setText("Client");
        getContentPane().add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, 50, 20));

        pack();
    }

    /**
     * Replaced by BDPharmacie.connectToBD() on each call to chargerClient, chargerProduit and
     * rechercherMedicamentVente. btnSaveCmd, saveProduitsAchat and updateStockProduit use
     * whichever connection it holds at that time.
     */
    Connection connex ;
    /**
     * btnAdd reads the product rows by position: 0 id, 1 name, 2 unit price, 3 stock.
     */
    String[] tabeColumnProduit = {"ID","Médicament","PU","Stock"};
    /**
     * Selection rows hold the id, the name, the quantity as typed text (index 2) and the amount as
     * a Double (index 3).
     */
    String[] tabeColumnProduitSelect = {"ID","Médicament","Quantite","Montant"};
    DefaultTableModel dftmProduit;
    DefaultTableModel dftmProduitSelect;
    int quantite;
    /**
     * Written by calculTotal; btnSaveCmd parses lblTotal instead of reading this field.
     */
    double total;
    double reste;
    /**
     * Set by saveProduitsAchat to the id_achat the detail lines were saved under, and shown in the
     * confirmation message.
     */
    int numeroAchat;
    /**
     * Holds "paye" or "somme_du" once a radio button is clicked, and null before that; btnSaveCmd
     * stores it as is in the achat row.
     */
    String etat;
    
    /**
     * Each combo item is "id prenom nom telephone" joined by single spaces. The id must stay
     * first, because btnSaveCmd takes the text before the first space as id_client: an item
     * starting "12 " gives 12. Errors are printed, and the combo keeps whatever it held when the
     * error happened.
     */
    public void chargerClient(){
        
        connex = BDPharmacie.connectToBD();
        try {
            String sql = "SELECT * FROM client WHERE id_pharmacie = '"+InterfaceLogin.idPharmacie+"' ORDER BY nom ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();
            // Cleared only after the query has run, so the placeholders go away and a refresh does
            // not add the clients a second time.
            cbClient.removeAllItems();
            while (rs.next()) {                
                String id = rs.getString("id_client");
                String prenom = rs.getString("prenom");
                String telephone = rs.getString("telephone");
                String nom = rs.getString("nom");
                String client = id+" "+prenom+" "+nom+" "+telephone;
                cbClient.addItem(client);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Lists only this pharmacy's products with stock above zero, ordered by name. Each call builds
     * new models, so rows never pile up across refreshes.
     */
    public void chargerProduit(){
        
        try {
            connex = BDPharmacie.connectToBD();
            String sql = "SELECT id_medicament, nom_medicament, stock, pu FROM medicament WHERE id_pharmacie = '"+InterfaceLogin.idPharmacie+"' AND stock >0 ORDER BY nom_medicament ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();
            dftmProduit = new DefaultTableModel();
            // A fresh, empty selection model is created on every call; the selection table shows
            // it only once btnAdd sets it.
            dftmProduitSelect = new DefaultTableModel();
            dftmProduit.setColumnIdentifiers(tabeColumnProduit);
            dftmProduitSelect.setColumnIdentifiers(tabeColumnProduitSelect);
            while (rs.next()) {
                String id = rs.getString("id_medicament");
                String medicament = rs.getString("nom_medicament");
                // Price and stock are kept as strings; btnAdd parses them back with parseDouble
                // and parseInt.
                String pu = rs.getString("pu");
                String stock = rs.getString("stock");
                
                Vector v = new Vector();
                v.add(id);
                v.add(medicament);
                v.add(pu);
                v.add(stock);
                dftmProduit.addRow(v);
            }
            jtbCProduit.setModel(dftmProduit);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds the selected product with the typed quantity to the sale. The stock shown comes from
     * the last load and is not lowered by the sale, so lines already added are taken off it here.
     * Example: price 250, stock 10, a line of 3 already in the sale, and 4 typed. This gives
     * stockActuel 7, map value 3 and amount 1000.0.
     */
    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {                                       
        int ligne = jtbCProduit.getSelectedRow();
        String id = jtbCProduit.getValueAt(ligne, 0).toString();
        String medicament = jtbCProduit.getValueAt(ligne, 1).toString();
        String prix = jtbCProduit.getValueAt(ligne, 2).toString();
        String stock = jtbCProduit.getValueAt(ligne, 3).toString();

        double pu = Double.parseDouble(prix);
        int stockActuel = Integer.parseInt(stock);
        // The quantities of this product already in the sale are taken off its stock.
        for (int i = 0; i < dftmProduitSelect.getRowCount(); i++) {
            // Both sides are id strings taken from the product table, so String equality matches
            // the same product.
            if (dftmProduitSelect.getValueAt(i, 0).equals(id)) {
                stockActuel -= Integer.parseInt(dftmProduitSelect.getValueAt(i, 2).toString());
            }
        }
        String quantite = txtQuantite.getText();
        if (quantite.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir la quantité du produit");
            return;
        }
        // Text that is not an integer makes parseInt throw here, before any row is added.
        int qte = Integer.parseInt(quantite);
        // A quantity of zero adds nothing, and a negative one would raise the stock.
        if (qte <= 0) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir la quantité du produit");
            return;
        }
        // A quantity equal to the remaining stock is accepted and takes the pending stock to 0.
        if (qte > stockActuel) {
            JOptionPane.showMessageDialog(this, "Veuillez choisir un stock inférieur à "+stockActuel+" ");
            return;
        }
        int idProduit = Integer.parseInt(id);
        int stockFinal = stockActuel - qte;
        // Overwrites the product's earlier value. stockActuel already has the other lines taken
        // off, so the entry always holds the stock left after every line of that product: stock
        // 10, then lines of 3 and 4, gives 7 and then 3.
        map.put(idProduit, stockFinal);
        double montant = pu * qte;
        Vector v = new Vector();
        v.add(id);
        v.add(medicament);
        // The quantity is stored as the typed text; calculTotal only reads the amount column.
        v.add(quantite);
        v.add(montant);
        dftmProduitSelect.addRow(v);
        // Set on each add, because the table may still show the placeholder model or one from
        // before a refresh.
        jtbCProduitSelect.setModel(dftmProduitSelect);
        txtQuantite.setText("");
        // calculTotal must come first, because calculReste parses the text it writes to lblTotal.
        calculTotal();
        calculReste();
        
        
    }                                      

    /**
     * Reloads products and clients; the current selection lines and map are left as they are.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        chargerProduit();
        chargerClient();
    }                                        

    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {                                          
        int ligne = jtbCProduitSelect.getSelectedRow();
        String id = jtbCProduitSelect.getValueAt(ligne, 0).toString();
        int idProduit = Integer.parseInt(id);
        // The line's quantity goes back to the stock that the product's other lines leave.
        map.put(idProduit, map.get(idProduit) + Integer.parseInt(jtbCProduitSelect.getValueAt(ligne, 2).toString()));
        // The row leaves the model the table shows, which a refresh does not replace.
        ((DefaultTableModel) jtbCProduitSelect.getModel()).removeRow(ligne);
        // The total is summed again from the rows that remain, so the removed line's amount drops
        // out.
        calculTotal();
        calculReste();
    }                                         
    
   

    /**
     * Takes the highest id_achat of this pharmacy as the purchase the lines belong to, and inserts
     * one detail_achat row per selection line. An exception stops the loop at that line and is
     * only printed, so btnSaveCmd does not see it.
     */
    public void saveProduitsAchat(){
        try {
            String sql = "SELECT MAX(id_achat) AS id FROM achat WHERE id_pharmacie = '"+InterfaceLogin.idPharmacie+"'";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();
            // The MAX query returns a single row even when it finds no match, so next() is called
            // once without a check.
            rs.next();
            int id_achat = rs.getInt("id");
            numeroAchat = id_achat;
            for (int i = 0; i < jtbCProduitSelect.getRowCount(); i++) {
               String idProduit = jtbCProduitSelect.getValueAt(i, 0).toString();
               String quantite = jtbCProduitSelect.getValueAt(i, 2).toString();
               
               int idP = Integer.parseInt(idProduit);
               int qte = Integer.parseInt(quantite);
               
             sql = "INSERT INTO detail_achat (id_medicament, quantite, id_achat) VALUES (?,?,?)";  
             stm = connex.prepareStatement(sql);
             stm.setInt(1, idP);
             stm.setInt(2, qte);
             stm.setInt(3, id_achat);
             stm.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Saves the sale with today's date in ISO form (for example 2024-03-05 as text) and the client
     * id parsed from the combo. The total and balance are read as label text. Any exception shows
     * the failure message, but statements that have already run are not undone here.
     */
    private void btnSaveCmdActionPerformed(java.awt.event.ActionEvent evt) {                                           
        LocalDate date = LocalDate.now();
        String client = cbClient.getSelectedItem().toString();
        String id = client.substring(0, client.indexOf(" "));
        int idClient = Integer.parseInt(id);
        // The labels end with a space, such as "950.0 ", which parseDouble ignores; the startup
        // text "00000000" parses to 0.0.
        double total = Double.parseDouble(lblTotal.getText());
        // The balance is only refreshed by calculReste, so an advance typed but not yet applied
        // still leaves the previous balance here.
        double reste1 = Double.parseDouble(lblReste.getText());
        try {
            String sql = "INSERT INTO achat (date, id_client, montant, etat, somme_du, id_pharmacie) VALUES (?,?,?,?,?,?)";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setString(1, date+"");
            stm.setInt(2, idClient);
            stm.setDouble(3, total);
            stm.setString(4, etat);
            stm.setDouble(5, reste1);
            stm.setInt(6, InterfaceLogin.idPharmacie);
            stm.executeUpdate();
            
            //mise à jour du stock des produits achetés
            for (int i = 0; i < jtbCProduitSelect.getRowCount(); i++) {
                String idP = jtbCProduitSelect.getValueAt(i, 0).toString();
                int idProduit = Integer.parseInt(idP);
                // map.get returns the value btnAdd or btnRemove last stored for this product.
                int stockFinal = map.get(idProduit);
                updateStockProduit(idProduit, stockFinal);
            }
            
            // chargerProduit also replaces dftmProduitSelect with an empty model.
            // jtbCProduitSelect keeps its old model until the reset below, so saveProduitsAchat still
            // sees the sold rows.
            chargerProduit();
            // This must run after the achat INSERT, because it takes the newest id_achat of this
            // pharmacy as the purchase the detail lines belong to. It must also run before the
            // selection table gets a new model below, because it reads the sold rows from
            // that table.
            saveProduitsAchat();
            JOptionPane.showMessageDialog(this, "Achat enregistré avec succès sous le numéro"+numeroAchat+" ");
            // Starts an empty sale. Old map entries stay, but btnAdd stores a fresh value for each
            // product before anything reads it, and the total and balance labels keep their values
            // until the next add or remove.
            dftmProduitSelect = new DefaultTableModel();
            dftmProduitSelect.setColumnIdentifiers(tabeColumnProduitSelect);
            jtbCProduitSelect.setModel(dftmProduitSelect);
            
            
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Achat non enregistré, veuillez contacter l'administrateur");
        }
    }                                          

    private void jButton2MouseClicked(java.awt.event.MouseEvent evt) {                                      
       // Closes only this window; the program keeps running.
       dispose();
    }                                     

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Applies the advance typed in txtSommeAvance to the current total.
        calculReste();
    }                                        

    private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                              
        etat = "paye";
        jRadioButton1.setSelected(true);
        jRadioButton2.setSelected(false);
    }                                             

    private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                              
        etat = "somme_du";
        jRadioButton1.setSelected(false);
        jRadioButton2.setSelected(true);
    }                                             

    private void cbClientActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
    }                                        

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Opens the client form and closes this sale; a new Vente would load the clients again.
        new Client().setVisible(true);
        dispose();
    }                                        
    
    /**
     * Fills the product table with this pharmacy's in-stock products whose name contains the typed
     * text. The text is passed as a bound parameter, so an empty field becomes "%%" and matches
     * every name. Unlike chargerProduit, it leaves dftmProduitSelect alone.
     */
    public void rechercherMedicamentVente(){
        String nomSearch = "%"+txtSerchMedicament.getText()+"%";
        try {
            connex = BDPharmacie.connectToBD();
            String sql = "SELECT id_medicament, nom_medicament, stock, pu FROM medicament WHERE nom_medicament LIKE ?  AND id_pharmacie = '"+InterfaceLogin.idPharmacie+"' AND stock >0 ORDER BY nom_medicament ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setString(1, nomSearch);
            ResultSet rs = stm.executeQuery();
            dftmProduit = new DefaultTableModel();
            dftmProduit.setColumnIdentifiers(tabeColumnProduit);
            while (rs.next()) {
                String id = rs.getString("id_medicament");
                String medicament = rs.getString("nom_medicament");
                String pu = rs.getString("pu");
                String stock = rs.getString("stock");
                
                Vector v = new Vector();
                v.add(id);
                v.add(medicament);
                v.add(pu);
                v.add(stock);
                dftmProduit.addRow(v);
            }
            jtbCProduit.setModel(dftmProduit);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void txtSerchMedicamentActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        // Pressing Enter in the field runs the same search as the button.
        rechercherMedicamentVente();
    }                                                  

    private void btnSearchMedicamentActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        rechercherMedicamentVente();
    }                                                   
    
    /**
     * Writes stockFinal as the product's new stock rather than subtracting from the stored value,
     * matching the row on id_medicament alone. Failures are printed and not passed on.
     */
    public void updateStockProduit(int id, int stockFinal){
        try {
            String sql = "UPDATE medicament SET stock = ? WHERE id_medicament = ?";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, stockFinal);
            stm.setInt(2, id);
            stm.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Sums the amount column of the table shown. Example: lines of 1000.0 and 500.0 give "1500.0 "
     * with a trailing space, which calculReste and btnSaveCmd parse back; no rows give "0.0 ".
     */
    public void calculTotal(){
        total = 0;
        for (int i = 0; i < jtbCProduitSelect.getRowCount(); i++) {
            String montant = jtbCProduitSelect.getValueAt(i, 3).toString();
            total = total + Double.parseDouble(montant);
            
        }
        lblTotal.setText(total+" ");
    }
    
    /**
     * Balance is total minus advance. For example, 950.0 minus 500 shows "450.0 ". An empty
     * advance field gives a balance of 0; a non-numeric one makes parseDouble throw.
     */
    public void calculReste(){
        reste=0;
        // The total is taken from the label text, so calculTotal must have run first.
        String montant = lblTotal.getText();
        String somme = txtSommeAvance.getText();
        reste = somme.isEmpty() ? 0 : Double.parseDouble(montant)-Double.parseDouble(somme);
        lblReste.setText(reste+" ");
    }
     
        /**
         * Uses the Nimbus look and feel when it is installed and the default otherwise, logs any
         * failure while setting it, then opens the window on the event dispatch thread.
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
            java.util.logging.Logger.getLogger(Vente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Vente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Vente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Vente.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Vente().setVisible(true);
            }
        });
    }

                       
    /**
     * Widgets created in initComponents; the handlers above reach them through these fields.
     */
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnRemove;
    private javax.swing.JButton btnSaveCmd;
    private javax.swing.JButton btnSearchMedicament;
    private javax.swing.JComboBox<String> cbClient;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jtbCProduit;
    private javax.swing.JTable jtbCProduitSelect;
    private javax.swing.JLabel lblReste;
    private javax.swing.JLabel lblTotal;
    private javax.swing.JTextField txtQuantite;
    private javax.swing.JTextField txtSerchMedicament;
    private javax.swing.JTextField txtSommeAvance;
    
}
