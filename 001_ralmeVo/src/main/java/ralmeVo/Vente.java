package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public final class Vente extends javax.swing.JFrame {

    /**
     * Product id to the stock left after this sale, filled by btnAdd and read when the sale is
     * saved. There is one entry per id, so a later add of the same product replaces the earlier
     * value.
     */
    HashMap<Integer,Integer> map = new HashMap<>();
    public Vente() {
        // This must run before the loaders, because they set models and items on the components
        // created here.
        initComponents();
        this.setLocationRelativeTo(this);
        this.setResizable(false);
        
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
        jLabel5 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        // Closing the window ends the whole application, unlike the home button, which only
        // disposes this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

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

        // The columns are read by index elsewhere: 0 id, 2 quantity and 3 amount.
        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(649, 111, -1, 280));

        btnAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/panier.png"))); // NOI18N
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        getContentPane().add(btnAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(507, 214, 98, -1));

        btnRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/remove.png"))); // NOI18N
        btnRemove.setContentAreaFilled(false);
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        getContentPane().add(btnRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(507, 291, 100, 60));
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
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 50, 80, 50));

        cbClient.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        // These placeholder items are cleared by chargerClient before real clients are added.
        cbClient.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbClient.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbClientActionPerformed(evt);
            }
        });
        getContentPane().add(cbClient, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 56, 250, 40));

        btnSaveCmd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/btnPassCommande.png"))); // NOI18N
        btnSaveCmd.setText("jButton2");
        btnSaveCmd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveCmdActionPerformed(evt);
            }
        });
        getContentPane().add(btnSaveCmd, new org.netbeans.lib.awtextra.AbsoluteConstraints(900, 610, 190, 68));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton2.setContentAreaFilled(false);
        jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton2MouseClicked(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(1019, 25, 80, 60));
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
        getContentPane().add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(930, 550, 160, 50));

        jRadioButton2.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jRadioButton2.setText("Payé une partie");
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            // The two radio buttons are not grouped, so each handler deselects the other one
            // itself.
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

        jLabel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Client", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 18))); // NOI18N
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 30, 450, 80));

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/addUser.png"))); // NOI18N
        jButton4.setContentAreaFilled(false);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(920, 30, 70, 60));

        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/bckVente.png"))); // NOI18N
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 10, 1120, 690));

        pack();
    }

    BDPharmacie bd= new BDPharmacie();
    Connection connex;
    /**
     * Column order matters: btnAdd reads id, name, unit price and stock by index 0 to 3.
     */
    String tabeColumnProduit[]={"ID","Médicament","PU","Stock"};
    String tabeColumnProduitSelect[]={"ID","Médicament","Quantite","Montant"};
    DefaultTableModel dftmProduit;
    DefaultTableModel dftmProduitSelect;
    
    int quantite;
    
    double total;
    
    double reste;
   
    /**
     * Stays null until one of the radio buttons is clicked, and is bound to the insert as it is.
     */
    String etat;
    
    //Methode pour le chargement des clients
    public void chargerClient(){
        // This opens a fresh connection, and connex is used for every later statement, including
        // the sale inserts.
        bd= new BDPharmacie();
        connex= bd.connectToBD();
        
        try {
            String sql ="SELECT * FROM client "
                    + "WHERE id_pharmacie = '"+InterfaceLogin.idPharmacie+"' ORDER BY nom ASC";//Ordre alphabetique
            
            PreparedStatement stm = connex.prepareStatement(sql);
            
            ResultSet rs= stm.executeQuery();
            
            cbClient.removeAllItems();
            
            while(rs.next()){
                String id = rs.getString("id_client");
                String prenom = rs.getString("prenom");
                String telephone = rs.getString("telephone");
                String nom = rs.getString("nom");
                
                // The id must come first and be followed by a space, because
                // btnSaveCmdActionPerformed takes everything before the first space as the client
                // id.
                String client = id+" "+prenom+" "+nom+" "+telephone;
                
                cbClient.addItem(client);
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void chargerProduit(){
        try {
            
            connex = bd.connectToBD();
            
            String sql ="SELECT id_medicament, nom_medicament, stock, pu FROM medicament "
                    + "WHERE id_pharmacie = '"+InterfaceLogin.idPharmacie+"' ORDER BY nom_medicament ASC";//Ordre alphabetique
            
            PreparedStatement stm = connex.prepareStatement(sql);
            
            ResultSet rs= stm.executeQuery();
            
            // This also starts a new, empty selection model that is not set on jtbCProduitSelect.
            // The table keeps its current rows until the next add shows this new model.
            dftmProduit = new DefaultTableModel();
            dftmProduitSelect = new DefaultTableModel();
            
            dftmProduit.setColumnIdentifiers(tabeColumnProduit);
            dftmProduitSelect.setColumnIdentifiers(tabeColumnProduitSelect);
            
            while(rs.next()){
                String id = rs.getString("id_medicament");
                String medicament = rs.getString("nom_medicament");
                // Values are read by column name, so the SELECT order (stock before pu) does not
                // have to match the table order.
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
    
    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {                                       
        // This needs a selected product row. With none, getSelectedRow returns -1.
        int ligne = jtbCProduit.getSelectedRow();
        
        String id = jtbCProduit.getValueAt(ligne, 0).toString();
        String medicament = jtbCProduit.getValueAt(ligne, 1).toString();
        String prix=jtbCProduit.getValueAt(ligne, 2).toString();
        String stock=jtbCProduit.getValueAt(ligne, 3).toString();
        
        double pu = Double.parseDouble(prix);
        int stockActuel = Integer.parseInt(stock);
        
        String quantite = txtQuantite.getText();
        
        if(quantite.isEmpty()){
            JOptionPane.showMessageDialog(this, "Veuillez remplir la quantité du produit");
            return ;
        }
        
        int qte = Integer.parseInt(quantite);
        
        // A quantity equal to the stock is allowed and leaves 0. For example, a stock of 10 and a
        // quantity of 3 store 7 in map for that id.
        if(qte > stockActuel){
            JOptionPane.showMessageDialog(this, "Veuillez choisir un stock inférieur à "+stockActuel+" ");
            return ;
        }
        
        int idProduit = Integer.parseInt(id);
        int stockFinal = stockActuel - qte;
        
        // This is an absolute target value, computed from the stock shown when the product was
        // added. updateStockProduit later writes it as it is.
        map.put(idProduit, stockFinal);
        
        // For example, a unit price of 250.0 and a quantity of 3 give 750.0.
        double montant = pu*qte;
        
        Vector v = new Vector();
        
        v.add(id);
        v.add(medicament);
        // The quantity is kept as the typed text. saveProduitsAchat parses it back with
        // Integer.parseInt.
        v.add(quantite);
        v.add(montant);
        
        dftmProduitSelect.addRow(v);
        // Setting the model here is what replaces a stale model after chargerProduit has swapped
        // dftmProduitSelect.
        jtbCProduitSelect.setModel(dftmProduitSelect);
        
        txtQuantite.setText("");
        
        calculTotal();
        
    }                                      

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
        chargerProduit();
        chargerClient();
        
    }                                        

    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {                                          
         //Pour supprimer une ligne
        int ligne = jtbCProduitSelect.getSelectedRow();

        // As with adding, a row must be selected in the selection table.
        String id = jtbCProduitSelect.getValueAt(ligne, 0).toString();
        int idProduit = Integer.parseInt(id);
        
        //On supprime le produit de la hashmap
        map.remove(idProduit);

        //On supprime le produit de la table
        dftmProduitSelect.removeRow(ligne);

        // calculReste comes last. The row and the total are already updated even if the advance
        // field is empty and its parsing throws.
        calculTotal();
        calculReste();

    }                                         

    
    public void saveProduitsAchat() {
        try {

            // This takes the highest purchase id of this pharmacy as the purchase just inserted.
            // It must therefore run after the achat INSERT.
            String sql = "SELECT MAX(id_achat) AS id FROM achat "
                    + "WHERE id_pharmacie = '"+InterfaceLogin.idPharmacie+"'";//Pour recuperer l'id du dernier achat

            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();

            rs.next();

            int id_achat = rs.getInt("id");

            // This reads the table, not dftmProduitSelect. chargerProduit, called just before, has
            // replaced that field with an empty model, while the table still holds the sold rows.
            for (int i = 0; i < jtbCProduitSelect.getRowCount(); i++) {

                String idProduit = jtbCProduitSelect.getValueAt(i, 0).toString();
                String quantite = jtbCProduitSelect.getValueAt(i, 2).toString();

                int idP = Integer.parseInt(idProduit);
                int qte = Integer.parseInt(quantite);

                sql = "INSERT INTO detail_achat (id_medicament, quantite, id_achat) "
                        + "VALUES (?,?,?)";

                stm = connex.prepareStatement(sql);

                stm.setInt(1, idP);
                stm.setInt(2, qte);
                stm.setInt(3, id_achat);

                stm.executeUpdate();

            }

        } catch (Exception e) {
            // Errors are printed and not rethrown, so the caller still shows its success message.
            e.printStackTrace();
        }
    }
    
    private void btnSaveCmdActionPerformed(java.awt.event.ActionEvent evt) {                                           
        LocalDate date=LocalDate.now();
        
        // This needs at least one client in the combo box. The id is the text before the first
        // space, so an item starting with "12 " gives 12.
        String client = cbClient.getSelectedItem().toString();
        
        //On recupere l'id du client
        String id = client.substring(0, client.indexOf(" "));
        int idClient = Integer.parseInt(id);
        
        // Both labels end with a space added by calculTotal and calculReste. Double.parseDouble
        // ignores surrounding whitespace, so "750.0 " parses as 750.0. The initial text "00000000"
        // parses as 0.0.
        double total = Double.parseDouble(lblTotal.getText());
        // If calculReste was never run, this is the initial "0000000", which is 0.0.
        double reste1 = Double.parseDouble(lblReste.getText());

        try {

            String sql = "INSERT INTO achat (date, id_client, montant, etat, somme_du, id_pharmacie) "
                    + "VALUES (?,?,?,?,?,?)";

            PreparedStatement stm = connex.prepareStatement(sql);

            // LocalDate.toString gives the ISO form, year-month-day.
            stm.setString(1, date+"");
            stm.setInt(2, idClient);
            stm.setDouble(3, total);
            stm.setString(4, etat);
            stm.setDouble(5, reste1);
            stm.setInt(6, InterfaceLogin.idPharmacie);

            stm.executeUpdate();

            //Pour mettre a jour le stock
            for (int i = 0; i < jtbCProduitSelect.getRowCount(); i++) {
                
                String idP = jtbCProduitSelect.getValueAt(i, 0).toString();
                int idProduit = Integer.parseInt(idP);
                // Every row id needs an entry in map, put there by btnAdd. Unboxing a missing
                // entry throws.
                int stockFinal = map.get(idProduit);
                
                updateStockProduit(idProduit, stockFinal);
            }
            
            // This reloads the product list so it shows the stocks just written.
            chargerProduit();
            
            // This runs after the achat INSERT above, so that MAX(id_achat) finds the new
            // purchase.
            saveProduitsAchat();
            
            
            JOptionPane.showMessageDialog(this, "Achat enregistré avec succès sous le numéro");
            
            // Only the selection table is reset here. map and the total label keep their values.
            dftmProduitSelect = new DefaultTableModel();
            dftmProduitSelect.setColumnIdentifiers(tabeColumnProduitSelect);
            jtbCProduitSelect.setModel(dftmProduitSelect);
            
            
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Achat non enregistré, veuillez contacter l'administrateur");
        }
                
    }                                          

    private void jButton2MouseClicked(java.awt.event.MouseEvent evt) {                                      
        this.dispose();
    }                                     

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // Remaining amount = total − advance. For example, 750.0 − 500 gives 250.0. An empty or
        // non-numeric advance field throws NumberFormatException.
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
        
        // Opens the client form and closes this sale window. Clients added there appear here after
        // the next chargerClient, for example through the refresh button.
        new Client().setVisible(true);
        this.dispose();
        
    }                                        

     /**
      * Writes an absolute stock value for one product. Errors are printed and not rethrown, so the
      * caller goes on to the next row.
      */
     public void updateStockProduit(int id, int stockFinal){
        try{
            String sql = "UPDATE medicament SET stock = ? WHERE id_medicament = ?";
            
            PreparedStatement stm = connex.prepareStatement(sql);
            
            stm.setInt(1, stockFinal);
            stm.setInt(2, id);
            
            stm.executeUpdate();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
     
     //Methode pour le calcul du total
    public void calculTotal(){

        // Rebuilt from zero on every call, so removed rows drop out of the sum. For example, rows
        // of 750.0 and 1200.0 show "1950.0 ".
        total = 0;

        for (int i = 0; i < jtbCProduitSelect.getRowCount(); i++) {
            
            String montant = jtbCProduitSelect.getValueAt(i, 3).toString();
            total += Double.parseDouble(montant);
            
        }
        
        lblTotal.setText(total + " ");
        
    }
    
    public void calculReste() {

        reste = 0;

        String montant = lblTotal.getText();
        // An empty field makes Double.parseDouble throw, and then lblReste keeps its previous
        // text.
        String somme = txtSommeAvance.getText().toString();

        reste = Double.parseDouble(montant) - Double.parseDouble(somme);

        lblReste.setText(reste+" ");
    }

  
    public static void main(String args[]) {
      
        try {
            // Nimbus is used when it is installed. Otherwise the default look and feel stays, and
            // setup errors are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Vente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Vente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Vente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Vente.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The frame is built on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Vente().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnRemove;
    private javax.swing.JButton btnSaveCmd;
    private javax.swing.JComboBox<String> cbClient;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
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
    private javax.swing.JTextField txtSommeAvance;
    // End of variables declaration                   
}
