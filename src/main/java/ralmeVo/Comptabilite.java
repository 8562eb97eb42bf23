/*
 * Builds two views of the logged-in pharmacy's money. chargerVentes lists its purchases with the
 * client and fills the sales total and the amount still owed. chargerCommandes lists its supplier
 * orders and fills the orders total. Each loader opens a connection with BDPharmacie.connectToBD,
 * binds InterfaceLogin.idPharmacie and swaps in a new table model. The constructor runs both once
 * after initComponents, and nothing in this class calls them again, so the figures are those read
 * when the window opens.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * The logged-in pharmacy's accounts: its sales and its supplier orders, with the total of each
 * and what its clients still owe.
 */
public class Comptabilite extends javax.swing.JFrame {

    public Comptabilite() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
        // The two loads fill separate tables and labels, so their order does not matter.
        chargerVentes();
        chargerCommandes();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtbVentes = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtbCommandes = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        lblTotalVentes = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lblTotalDu = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblTotalCommandes = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        // Closing with the title-bar button ends the application, while the home icon only
        // disposes of this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Comptabilité");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/compta.png"))); // NOI18N
        jLabel1.setText("Comptabilité");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 250, 40));

        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ventes", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        jScrollPane1.setViewportView(jtbVentes);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 560, 380));

        jScrollPane2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Commandes", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        jScrollPane2.setViewportView(jtbCommandes);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 70, 480, 380));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel2.setText("Total ventes (CFA) :");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 470, 190, 30));

        lblTotalVentes.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblTotalVentes.setForeground(new java.awt.Color(0, 153, 102));
        // Starts at 0 and keeps that text if chargerVentes fails before reaching its last lines.
        lblTotalVentes.setText("0");
        getContentPane().add(lblTotalVentes, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 470, 120, 30));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel3.setText("Reste dû (CFA) :");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 510, 190, 30));

        lblTotalDu.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblTotalDu.setForeground(new java.awt.Color(255, 0, 0));
        lblTotalDu.setText("0");
        getContentPane().add(lblTotalDu, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 510, 120, 30));

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel4.setText("Total commandes (CFA) :");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 470, 200, 30));

        lblTotalCommandes.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lblTotalCommandes.setForeground(new java.awt.Color(0, 153, 102));
        lblTotalCommandes.setText("0");
        getContentPane().add(lblTotalCommandes, new org.netbeans.lib.awtextra.AbsoluteConstraints(810, 470, 120, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(1020, 10, 60, 50));

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Lists the sales with their client and sums their amounts and what is still owed on them.
     */
    public void chargerVentes() {
        try {
            Connection connex = BDPharmacie.connectToBD();
            // The comma join keeps only sales whose id_client matches a client row. A sale without
            // a matching client is neither listed nor counted in the totals, and the rest come in
            // id order.
            String sql = "SELECT a.id_achat, a.date, c.prenom, c.nom, a.montant, a.etat, a.somme_du FROM achat a, client c "
                    + "WHERE a.id_client = c.id_client AND a.id_pharmacie = ? ORDER BY a.id_achat ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, InterfaceLogin.idPharmacie);
            ResultSet rs = stm.executeQuery();

            DefaultTableModel dftm = new DefaultTableModel();
            String[] columns = {"N° Achat", "Date", "Client", "Montant", "Etat", "Somme dûe"};
            dftm.setColumnIdentifiers(columns);

            double totalVentes = 0;
            double totalDu = 0;
            while (rs.next()) {
                Vector v = new Vector();
                v.add(rs.getString("id_achat"));
                v.add(rs.getString("date"));
                // First and last name are joined with a space, and a null part shows as the text
                // null.
                v.add(rs.getString("prenom") + " " + rs.getString("nom"));
                v.add(rs.getString("montant"));
                v.add(rs.getString("etat"));
                v.add(rs.getString("somme_du"));
                dftm.addRow(v);
                // getDouble returns 0 for an SQL NULL, so a sale with no amount adds nothing to
                // the total while its cell stays empty.
                totalVentes += rs.getDouble("montant");
                // The amount owed is the sum of somme_du over the listed sales. Sales of 1000 with
                // 0 due and 500 with 200 due give 1500.0 sold and 200.0 owed.
                totalDu += rs.getDouble("somme_du");
            }

            jtbVentes.setModel(dftm);
            // Concatenating a double shows its decimal form followed by a space, so 1500 appears
            // as 1500.0. A sum of ten million or more switches to E notation, such as 1.5E7.
            lblTotalVentes.setText(totalVentes + " ");
            lblTotalDu.setText(totalDu + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the supplier orders with their supplier and sums their amounts.
     */
    public void chargerCommandes() {
        try {
            Connection connex = BDPharmacie.connectToBD();
            // Orders whose id_fournisseur matches no supplier row are left out of both the table
            // and the total, and the rest come in id order.
            String sql = "SELECT cm.id_cmd, cm.date, f.nom_fournisseur, cm.montant, cm.etat FROM commande cm, fournisseur f "
                    + "WHERE cm.id_fournisseur = f.id_fournisseur AND cm.id_pharmacie = ? ORDER BY cm.id_cmd ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, InterfaceLogin.idPharmacie);
            ResultSet rs = stm.executeQuery();

            DefaultTableModel dftm = new DefaultTableModel();
            String[] columns = {"N° Commande", "Date", "Fournisseur", "Montant", "Etat"};
            dftm.setColumnIdentifiers(columns);

            double totalCommandes = 0;
            while (rs.next()) {
                Vector v = new Vector();
                v.add(rs.getString("id_cmd"));
                v.add(rs.getString("date"));
                v.add(rs.getString("nom_fournisseur"));
                v.add(rs.getString("montant"));
                v.add(rs.getString("etat"));
                dftm.addRow(v);
                // Every listed order is summed whatever its etat, so orders of 2000 and 750 give
                // 2750.0.
                totalCommandes += rs.getDouble("montant");
            }

            jtbCommandes.setModel(dftm);
            lblTotalCommandes.setText(totalCommandes + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jtbCommandes;
    private javax.swing.JTable jtbVentes;
    private javax.swing.JLabel lblTotalCommandes;
    private javax.swing.JLabel lblTotalDu;
    private javax.swing.JLabel lblTotalVentes;
}
