/*
 * Lists the logged-in pharmacy's medicines with their stock and expiry date, soonest expiry first.
 * The constructor builds the window and calls chargerExpiration once. The query computes the
 * remaining days in the database, and the loop only copies each row into a new table model.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * The logged-in pharmacy's medicines by expiry date, with the days left (negative once expired),
 * computed as the home windows compute them.
 */
public class GestionExpiration extends javax.swing.JFrame {

    public GestionExpiration() {
        initComponents();
        setLocationRelativeTo(this);
        setResizable(false);
        chargerExpiration();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtbExpiration = new javax.swing.JTable();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Péremption");
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 2, 18)); // NOI18N
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/temps.png"))); // NOI18N
        jLabel1.setText("Péremption des médicaments");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 350, 40));

        jScrollPane1.setViewportView(jtbExpiration);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 700, 400));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(660, 10, 60, 50));

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Disposes only of this frame, while the close button in the title bar ends the program.
        dispose();
    }

    public void chargerExpiration() {
        try {
            Connection connex = BDPharmacie.connectToBD();
            // DATEDIFF subtracts today from the expiry date in days, so a medicine expiring ten
            // days from now shows 10 and one that expired three days ago shows -3. There is no
            // stock filter, so items with a stock of 0 are listed too.
            String sql = "SELECT id_medicament, nom_medicament, code, stock, date_expiration, DATEDIFF(date_expiration, CURRENT_DATE) AS jours "
                    + "FROM medicament WHERE id_pharmacie = ? ORDER BY date_expiration ASC";
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, InterfaceLogin.idPharmacie);
            ResultSet rs = stm.executeQuery();

            DefaultTableModel dftm = new DefaultTableModel();
            String[] columns = {"ID", "Médicament", "Code", "Stock", "Expiration", "Jours restants"};
            dftm.setColumnIdentifiers(columns);

            while (rs.next()) {
                Vector v = new Vector();
                v.add(rs.getString("id_medicament"));
                v.add(rs.getString("nom_medicament"));
                v.add(rs.getString("code"));
                v.add(rs.getString("stock"));
                v.add(rs.getString("date_expiration"));
                v.add(rs.getString("jours"));
                dftm.addRow(v);
            }

            // The model is set only after every row is read. If the query fails, the trace is
            // printed and the table keeps the empty model it was created with.
            jtbExpiration.setModel(dftm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jtbExpiration;
}
