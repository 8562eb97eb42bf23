/*
 * Builds a Swing window where a pharmacy orders medicines from a supplier and pays for them from
 * its balance. The refresh button fills the supplier combo box and the product table from the
 * database. The basket button moves a selected product and a quantity into the order table and
 * records in map the supplier stock that product would keep; the remove button gives that quantity
 * back. Saving checks the state and the balance, inserts the commande row, writes the stocks from
 * map, reloads the products and then calls saveCommande, which debits the balance and writes each
 * order line and its copy into medicament. Every query goes through the shared connex connection,
 * which chargerFournisseur opens when the frame is built.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The order in progress lives only in this frame, in the order table's model, map, total and etat,
 * and none of it reaches the database until the save button is pressed.
 */
public class Commande extends JFrame {

    /**
     * Maps product id to the supplier stock left once the ordered quantity is taken off. Adding
     * the same product again overwrites the entry with what all its lines leave of the stock
     * shown, which is only reloaded after saving: stock 50, add 10 gives 40, then add 5 gives 35.
     */
    HashMap<Integer, Integer> map = new HashMap();

    public Commande() {
        initComponents();
        // The balance is refreshed before the label reads ActualisationSolde.actuelSolde.
        ActualisationSolde.refreshSolde();
        // Loading the suppliers also opens connex, but products are not loaded here, so both
        // tables show placeholder rows until the refresh button is pressed.
        chargerFournisseur();
        setLocationRelativeTo(this);
        setResizable(false);
        lblSoldeActuel.setText(String.valueOf(ActualisationSolde.actuelSolde));

    }

    private void initComponents() {

        cbxFournisseur = new JComboBox<>();
        btnSearchFournisseur = new JButton();
        jScrollPane1 = new JScrollPane();
        jtbFournisseur = new JTable();
        jScrollPane2 = new JScrollPane();
        jtbFournisseurProduitSelect = new JTable();
        txtQuantite = new JTextField();
        btnAdd = new JButton();
        btnRemove = new JButton();
        lblTotal = new JLabel();
        btnSaveCmd = new JButton();
        radioValide = new JRadioButton();
        radioAttente = new JRadioButton();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        lblSoldeActuel = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();

        // Closing the window from its title bar ends the whole program, whereas clicking the home
        // label at the top right only disposes this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cbxFournisseur.setFont(new java.awt.Font("Arial Black", 1, 16)); // NOI18N
        // These placeholder items are replaced by chargerFournisseur, which the constructor calls.
        cbxFournisseur.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cbxFournisseur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxFournisseurActionPerformed(evt);
            }
        });
        getContentPane().add(cbxFournisseur, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 60, 210, 30));

        btnSearchFournisseur.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/refresh.png"))); // NOI18N
        btnSearchFournisseur.setContentAreaFilled(false);
        btnSearchFournisseur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchFournisseurActionPerformed(evt);
            }
        });
        getContentPane().add(btnSearchFournisseur, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 50, 80, 50));

        jtbFournisseur.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // The four null rows are only a placeholder: the add handler calls toString on the
        // selected cells, so a product row must first come from chargerProduitFournisseur.
        jtbFournisseur.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(jtbFournisseur);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 130, 400, 350));

        jtbFournisseurProduitSelect.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // Also a placeholder; the first add installs dftmProduitSelect here, and removal, the
        // total and saveCommande all read whatever model this table holds.
        jtbFournisseurProduitSelect.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(jtbFournisseurProduitSelect);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(582, 130, 440, 360));
        getContentPane().add(txtQuantite, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 230, 80, -1));

        btnAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/panier.png"))); // NOI18N
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        getContentPane().add(btnAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 270, -1, -1));

        btnRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/remove.png"))); // NOI18N
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        getContentPane().add(btnRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 340, 80, 60));

        lblTotal.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        lblTotal.setForeground(new java.awt.Color(255, 0, 0));
        // Placeholder text, which Double.parseDouble reads as 0.0 if saving is tried before any
        // product has been added.
        lblTotal.setText("0000000");
        getContentPane().add(lblTotal, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 560, 100, 40));

        btnSaveCmd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/btnPassCommande.png"))); // NOI18N
        btnSaveCmd.setContentAreaFilled(false);
        btnSaveCmd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveCmdActionPerformed(evt);
            }
        });
        getContentPane().add(btnSaveCmd, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 610, 190, 70));

        // The two state buttons are not in a ButtonGroup, so radioValideActionPerformed and
        // radioAttenteActionPerformed deselect each other instead.
        radioValide.setFont(new java.awt.Font("Arial Black", 0, 16)); // NOI18N
        radioValide.setText("Validé");
        radioValide.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioValideActionPerformed(evt);
            }
        });
        getContentPane().add(radioValide, new org.netbeans.lib.awtextra.AbsoluteConstraints(910, 520, -1, -1));

        radioAttente.setFont(new java.awt.Font("Arial Black", 0, 16)); // NOI18N
        radioAttente.setText("Attente Paiement");
        radioAttente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioAttenteActionPerformed(evt);
            }
        });
        getContentPane().add(radioAttente, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 520, -1, -1));

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(960, 30, 50, 60));

        jLabel3.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
        jLabel3.setText("CFA");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(940, 560, 60, 40));

        jLabel4.setFont(new java.awt.Font("Arial Black", 1, 18)); // NOI18N
        jLabel4.setText("TOTAL");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 560, 80, 30));

        jLabel5.setFont(new java.awt.Font("Arial Black", 1, 18)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 153, 51));
        jLabel5.setText("Quantité");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 180, 110, 30));

        lblSoldeActuel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblSoldeActuel.setForeground(new java.awt.Color(0, 153, 102));
        lblSoldeActuel.setText("jLabel3");
        getContentPane().add(lblSoldeActuel, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 10, 80, 30));

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel6.setText("Votre solde actuel est de ");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, 190, 30));

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(0, 153, 102));
        jLabel7.setText("CFA");
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 20, -1, -1));

        pack();
    }

    /**
     * Shared by every query in the frame; it is reassigned by each load and reused without
     * reconnecting by the stock update and both save steps.
     */
    Connection connex;
    /**
     * Column order matters: the add handler reads ID, name, PU, stock and maker at indexes 0 to 4.
     */
    String[] tabeColumnProduitFournisseur = {"ID", "Médicament", "PU", "Stock", "Fabriquant"};
    /**
     * The remove handler, calculTotal and saveCommande read ID at index 0, Quantite at 3 and
     * Montant at 4.
     */
    String[] tabeColumnProduitSelect = {"ID", "Médicament", "Fabriquant", "Quantite", "Montant"};

    DefaultTableModel dftmProduitFournisseur;
    /**
     * Stays null until chargerProduitFournisseur runs, and the add handler loops over it, so the
     * refresh button has to be pressed before a product can be added.
     */
    DefaultTableModel dftmProduitSelect;
    

    /**
     * Sum of the order amounts, set by calculTotal; saveCommande compares the balance with this
     * field, while the save handler parses its own local copy from lblTotal.
     */
    double total;
    /**
     * Order state, which is null, "Valide" or "Attente"; only the radio handlers set it, and it is
     * stored in the commande row.
     */
    String etat;
   
       

    /**
     * Fills the combo box with one "id name" item per fournisseur row; the save handler takes the
     * text before the first space as the supplier id, so an item starting "3 " gives supplier 3.
     * Errors are printed and leave whatever items were already added.
     */
    public void chargerFournisseur() {

        connex = BDPharmacie.connectToBD();

        try {

            String sql = "SELECT * FROM fournisseur";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();

            // Cleared first so that each refresh replaces the list instead of appending the same
            // suppliers again.
            cbxFournisseur.removeAllItems();

            while (rs.next()) {
                String id = rs.getString("id_fournisseur");
                String nom = rs.getString("nom_fournisseur");

                String fournisseur = id + " " + nom;

                cbxFournisseur.addItem(fournisseur);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads every medicament_f row, sorted by name, into a new supplier table model and creates a
     * fresh empty order model at the same time; the query does not depend on the supplier chosen
     * in the combo box.
     */
    public void chargerProduitFournisseur() {

        try {
            connex = BDPharmacie.connectToBD();

            String sql = "SELECT id_medicament_f, nom_medicament_f, stock_f, pu_f, fabriquant_medicament_f FROM medicament_f ORDER BY nom_medicament_f ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();

            dftmProduitFournisseur = new DefaultTableModel();
            // The new order model is not put on the order table here, so the table keeps showing
            // its previous rows, and saveCommande keeps reading them, until the next add installs
            // this empty model.
            dftmProduitSelect = new DefaultTableModel();

            dftmProduitFournisseur.setColumnIdentifiers(tabeColumnProduitFournisseur);
            dftmProduitSelect.setColumnIdentifiers(tabeColumnProduitSelect);

            while (rs.next()) {

                String id = rs.getString("id_medicament_f");
                String medicament = rs.getString("nom_medicament_f");
                String pu = rs.getString("pu_f");
                String stock = rs.getString("stock_f");
                String fabriquant = rs.getString("fabriquant_medicament_f");

                // Values go in header order, PU before Stock rather than in SELECT order, because
                // the add handler reads the price at column 2 and the stock at column 3; every
                // cell is a String.
                Vector v = new Vector();
                v.add(id);
                v.add(medicament);
                v.add(pu);
                v.add(stock);
                v.add(fabriquant);
               
                dftmProduitFournisseur.addRow(v);

            }

            // Installing the model replaces the placeholder rows, and the stock shown here is the
            // figure the add handler starts from.
            jtbFournisseur.setModel(dftmProduitFournisseur);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes the total from scratch over the Montant column, so it stays right after both
     * additions and removals. Rows of 2 × 1500.0 and 1 × 250.0 give 3250.0, shown as "3250.0 ";
     * the save handler's Double.parseDouble ignores that trailing space. An empty table gives "0.0
     * ".
     */
    public void calculTotal() {

        total = 0;

        for (int i = 0; i < jtbFournisseurProduitSelect.getRowCount(); i++) {
            // The add handler stores Montant as a Double, and toString followed by parseDouble
            // gives the same value back.
            String montant = jtbFournisseurProduitSelect.getValueAt(i, 4).toString();
            total += Double.parseDouble(montant);
        }

        lblTotal.setText(total + " ");

    }

    private void cbxFournisseurActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Refreshing both lists is what makes adding possible, since it fills the product table and
     * creates dftmProduitSelect.
     */
    private void btnSearchFournisseurActionPerformed(java.awt.event.ActionEvent evt) {

        chargerFournisseur();
        chargerProduitFournisseur();

    }

    /**
     * Adds the selected supplier product with the typed quantity to the order. A row must be
     * selected, and the quantity must be a positive integer no greater than the displayed stock
     * less the product's quantities already in the order.
     */
    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {
        
        int ligne = jtbFournisseur.getSelectedRow();
        String id = jtbFournisseur.getValueAt(ligne, 0).toString();
        String medicament = jtbFournisseur.getValueAt(ligne, 1).toString();
        String prix = jtbFournisseur.getValueAt(ligne, 2).toString();
        String stock = jtbFournisseur.getValueAt(ligne, 3).toString();
        String fabriquant = jtbFournisseur.getValueAt(ligne, 4).toString();
        
        double pu = Double.parseDouble(prix);
        int stockActuel = Integer.parseInt(stock);
        // The quantities of this product already in the order are taken off its stock.
        for (int i = 0; i < dftmProduitSelect.getRowCount(); i++) {
            if (dftmProduitSelect.getValueAt(i, 0).equals(id)) {
                stockActuel -= Integer.parseInt(dftmProduitSelect.getValueAt(i, 3).toString());
            }
        }
        String quantite = txtQuantite.getText();
        
        if (quantite.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir la quantité du produit");
            return;
        }
        
        // A non-numeric entry makes parseInt throw, which ends the handler before map or the order
        // table has changed.
        int qte = Integer.parseInt(quantite);
        // A quantity of zero adds nothing, and a negative one would raise the stock.
        if (qte <= 0) {
            JOptionPane.showMessageDialog(this, "Veuillez remplir la quantité du produit");
            return;
        }
        
        // Example: a shown stock of 50 with 10 already in the order leaves stockActuel at 40, so
        // typing 40 is accepted and typing 41 is refused.
        if(qte > stockActuel){
            JOptionPane.showMessageDialog(this, "Veuillez choisir un stock inférieur à "+stockActuel+" ");
            return;
        }
        
        int idProduit = Integer.parseInt(id);
        // Continuing the example, typing 15 stores 25 for the product, the value the save handler
        // later writes to stock_f.
        int stockFinal = stockActuel - qte;
        map.put(idProduit, stockFinal);
        
        // The amount is unit price times quantity, for example 1500.0 × 15 = 22500.0, kept as a
        // Double for calculTotal.
        double montant = pu * qte;

        Vector v = new Vector();
        v.add(id);
        v.add(medicament);
        v.add(fabriquant);
        // The quantity is kept as the typed text; the stock loop above, the remove handler and
        // saveCommande parse it back into an int.
        v.add(quantite);
        v.add(montant);

        dftmProduitSelect.addRow(v);
        // Setting the model on every add installs the model created by the last product load, even
        // when the table was still showing an older one.
        jtbFournisseurProduitSelect.setModel(dftmProduitSelect);
        
        txtQuantite.setText("");

        calculTotal();

    }

    /**
     * Removes the selected order row and gives its quantity back to the map entry for its product
     * id, which rows of the same product share.
     */
    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {

        int ligne = jtbFournisseurProduitSelect.getSelectedRow();

        String id = jtbFournisseurProduitSelect.getValueAt(ligne, 0).toString();
        
        int idProduit = Integer.parseInt(id);

        // Example: map holds 25 for the product and the removed row has quantity 15, so the entry
        // goes back to 40.
        map.put(idProduit, map.get(idProduit) + Integer.parseInt(jtbFournisseurProduitSelect.getValueAt(ligne, 3).toString()));
        
        // The row leaves the model the table shows, which a refresh does not replace.
        ((DefaultTableModel) jtbFournisseurProduitSelect.getModel()).removeRow(ligne);

        calculTotal();

    }
    
    
    /**
     * Writes an absolute stock value rather than a decrement, so the caller passes the final
     * figure from map. It reuses connex and only prints failures, so the save carries on past a
     * row that failed.
     */
    public void updateStockFournisseur(int id, int stockFinal){
        
         try {
            
            String sql = "UPDATE medicament_f SET stock_f = ? WHERE id_medicament_f = ?";
            
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, stockFinal);
            stm.setInt(2, id);
            stm.executeUpdate();
            
           
         
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step order matters: the state and the balance are checked first, then the commande row is
     * inserted, supplier stocks are updated and products reloaded. After that, saveCommande looks
     * the new row up by its maximum id. etat stays null until one of the radio buttons has been
     * clicked.
     */
    private void btnSaveCmdActionPerformed(java.awt.event.ActionEvent evt) {

        // The date is stored as LocalDate's ISO text, year-month-day.
        LocalDate date = LocalDate.now();
        String fournisseur = cbxFournisseur.getSelectedItem().toString();
        // The supplier id is the text before the first space of the combo item built by
        // chargerFournisseur.
        String id = fournisseur.substring(0, fournisseur.indexOf(" "));
        int idFourn = Integer.parseInt(id);
        // This local total, parsed from the label, shadows the field of the same name and is the
        // amount the commande row stores.
        double total = Double.parseDouble(lblTotal.getText());
        // An order that is not "Valide", or that the balance does not strictly exceed, is refused
        // before anything is written.
        if (!(etat == "Valide" && Double.parseDouble(String.valueOf(ActualisationSolde.actuelSolde)) > total)) {
            JOptionPane.showMessageDialog(this, "Credit Insuffisant. Veuillez recharger votre compte");
            return;
        }

        try {

            String sql = "INSERT INTO commande (date, id_fournisseur, montant, etat, id_pharmacie) VALUES (?,?,?,?,?)";
            PreparedStatement stm = connex.prepareStatement(sql);

            stm.setString(1, date + "");
            stm.setInt(2, idFourn);
            stm.setDouble(3, total);
            stm.setString(4, etat);
            // The order is tied to the logged-in pharmacy, and saveCommande finds it again through
            // that same id.
            stm.setInt(5, InterfaceLogin.idPharmacie);
            stm.executeUpdate();
            
            
            // Supplier stock is written for every selected row here.
            for(int i=0; i<jtbFournisseurProduitSelect.getRowCount(); i++){
                    
                    String idP = jtbFournisseurProduitSelect.getValueAt(i, 0).toString();
                    int idProduit = Integer.parseInt(idP);
                    
                    // When two rows hold the same product, both writes use the same map value,
                    // which is the stock left after all of that product's lines.
                    int stockFinal = map.get(idProduit);
                    updateStockFournisseur(idProduit, stockFinal);
                    
                }


            //Rechargement des produits du fournisseur avec leur nouveau stock
            chargerProduitFournisseur();
            
            // saveCommande reads the order rows from the table, which still shows them because
            // chargerProduitFournisseur replaced only the dftmProduitSelect field.
            saveCommande();
                        
            //vider la commande ajouter
            dftmProduitSelect = new DefaultTableModel();
            // The order is cleared by swapping in a new model with the same headers rather than by
            // removing rows one by one.
            dftmProduitSelect.setColumnIdentifiers(tabeColumnProduitSelect);
            jtbFournisseurProduitSelect.setModel(dftmProduitSelect);

        } catch (Exception e) {
            // Only failures that escape reach here, such as one from the commande INSERT;
            // updateStockFournisseur, chargerProduitFournisseur and saveCommande print their own
            // errors.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Commande non enregistré, veuillez contacter l'administrateur");
        }

    }

    /**
     * Sets the state that both the save handler and saveCommande require before they write
     * anything.
     */
    private void radioValideActionPerformed(java.awt.event.ActionEvent evt) {

        etat = "Valide";
        radioValide.setSelected(true);
        radioAttente.setSelected(false);

    }

    /**
     * "Attente" never passes the state and balance check, so nothing of the order is saved.
     */
    private void radioAttenteActionPerformed(java.awt.event.ActionEvent evt) {

        etat = "Attente";
        radioValide.setSelected(false);
        radioAttente.setSelected(true);

    }

    /**
     * Closes only this window, unlike the frame's close button, which exits the program.
     */
    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {

        dispose();

    }


    /**
     * Tries the Nimbus look and feel, keeps the default one if Nimbus is not installed, and then
     * builds the frame on the event dispatch thread.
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
            java.util.logging.Logger.getLogger(Commande.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Commande.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Commande.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Commande.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Commande().setVisible(true);
            }
        });
    }

    private JButton btnAdd;
    private JButton btnRemove;
    private JButton btnSaveCmd;
    private JButton btnSearchFournisseur;
    private JComboBox<String> cbxFournisseur;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable jtbFournisseur;
    private JTable jtbFournisseurProduitSelect;
    private JLabel lblSoldeActuel;
    private JLabel lblTotal;
    private JRadioButton radioAttente;
    private JRadioButton radioValide;
    private JTextField txtQuantite;

    
    /**
     * Takes the highest id_cmd of the logged-in pharmacy as the order just inserted, so it must
     * run after the commande INSERT. For each row, the state must be "Valide" and the balance
     * strictly above the total. Then the balance is debited, a detail_commande row is written and
     * the row's product is copied into medicament. The balance is refreshed only after the loop,
     * so every row reads the same balance and the total is debited once. Otherwise the first row
     * shows the credit message and the method returns.
     */
    public void saveCommande(){
    try {
            // MAX over this pharmacy's orders picks the row the save handler has just inserted; if
            // the pharmacy has no order, MAX is NULL and getInt returns 0.
            String sql = "SELECT MAX(id_cmd) AS id FROM commande WHERE id_pharmacie = '"+InterfaceLogin.idPharmacie+"'";

            PreparedStatement stm = connex.prepareStatement(sql);
            ResultSet rs = stm.executeQuery();
            // An aggregate query always yields one row, so the result of next() is not tested.
            rs.next();
            
            int id_cmd = rs.getInt("id");
            
                   
            for (int i = 0; i < jtbFournisseurProduitSelect.getRowCount(); i++) {

                String idProduit = jtbFournisseurProduitSelect.getValueAt(i, 0).toString();
                String quantite = jtbFournisseurProduitSelect.getValueAt(i, 3).toString();

                int idP = Integer.parseInt(idProduit);
                int qte = Integer.parseInt(quantite);
                
                String soldePharm = String.valueOf(ActualisationSolde.actuelSolde);
                double solde = Double.parseDouble(soldePharm);
                
                if(etat == "Valide" && solde > total){
                    
                        // Example: a balance of 100000.0 and a total of 22500.0 leave 77500.0; the
                        // whole order total is subtracted, not the amount of this row.
                        double reste = solde - total;
                        String sql0 = "UPDATE pharmacie set montant_pharmacie=? \n" +
                                                  "WHERE id_pharmacie =?";
                    
                    PreparedStatement stm0 = connex.prepareStatement(sql0);
                    stm0.setDouble(1, reste);
                    stm0.setInt(2, InterfaceLogin.idPharmacie);
                    stm0.executeUpdate();
                    
                    // This dialog and the one after the copy appear once per row, so a three-line
                    // order shows six messages.
                    JOptionPane.showMessageDialog(this, "Commande enregistré avec succès");
                    
                    // sql and stm are reused for the line insert, since the MAX result has already
                    // been read.
                    sql = "INSERT INTO detail_commande (id_medicament_f, quantite, id_cmd) VALUES (?,?,?)";

                    stm = connex.prepareStatement(sql);

                    stm.setInt(1, idP);
                    stm.setInt(2, qte);
                    stm.setInt(3, id_cmd);              
                    // This must stay the last INSERT on connex before the copy below, because
                    // LAST_INSERT_ID returns the id generated by the connection's latest insert;
                    // the pharmacie UPDATE above does not change that id.
                    stm.executeUpdate();
                   
                    
                    // The line just inserted (LAST_INSERT_ID) is copied with the ordered quantity
                    // d.quantite as its stock and assigned to the logged-in pharmacy through the
                    // first parameter, so two lines of one product are copied once each.
                    String sqla = "INSERT INTO medicament (nom_medicament, code, type_medicament, description_medicament, personne, contenance_medicament,"
                            + "posologie_medicament, fabriquant_medicament, date_expiration, pu, stock, image, id_pharmacie) SELECT DISTINCT m.nom_medicament_f, m.code_f, m.type_medicament_f, m.description_medicament_f, m.personne_f, m.contenance_medicament_f,"
                            + "m.posologie_medicament_f, m.fabriquant_medicament_f, m.date_expiration_f, m.pu_f, d.quantite, m.image_f, ? FROM medicament_f m, detail_commande d \n"
                            + "WHERE m.id_medicament_f=d.id_medicament_f AND d.id_cmd=? AND d.id_medicament_f=? AND d.id_detail_commande=LAST_INSERT_ID()";
                    
                    // Parameters follow the placeholders: first the pharmacy that owns the copied
                    // row, then the order id and product id that narrow the join.
                    PreparedStatement stma = connex.prepareStatement(sqla);        
                    stma.setInt(1, InterfaceLogin.idPharmacie);
                    stma.setInt(2, id_cmd);
                    stma.setInt(3, idP);
                    stma.executeUpdate();
                    
                    JOptionPane.showMessageDialog(this, "Médicament ajouter dans la base avec succès");                    
                }
                else{
                    JOptionPane.showMessageDialog(this, "Credit Insuffisant. Veuillez recharger votre compte");
                    return;
                }
                      
            }
            // Reloading the balance after the debit makes the next order check against the new
            // figure; lblSoldeActuel itself is set only in the constructor.
            ActualisationSolde.refreshSolde();
        } catch (Exception e) {
            // Failures are only printed, so the save handler still goes on to clear the order
            // afterwards.
            e.printStackTrace();
        }
    
    }
    
    
}
