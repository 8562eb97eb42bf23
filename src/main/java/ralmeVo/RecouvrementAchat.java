/*
 * A Swing window for a pharmacy that finds a purchase by its number, shows its client, totals and
 * medicine lines, lists the purchases that still owe money, and records a repayment against the
 * purchase. The search button runs detailsAchat and then clientDu. The repay button runs
 * recouvrement, which reads the current amount due, updates the achat row, then calls both methods
 * again to refresh the screen. Each of the three methods opens its own connection through
 * BDPharmacie.connectToBD and limits its queries to InterfaceLogin.idPharmacie. The purchase
 * number text field is read anew by both the search and the repayment.
 */
package ralmeVo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Widgets are fields filled by initComponents; the only other instance state is connex, which
 * detailsAchat sets on each call.
 */
public class RecouvrementAchat extends JFrame {

    public RecouvrementAchat() {
        // The layout must be built first, because pack() at its end gives the frame the size that
        // the positioning and the fixed size below rely on.
        initComponents();
        // The frame is not yet showing here, so passing itself as the reference places the window
        // at the centre of the screen.
        this.setLocationRelativeTo(this);
        this.setResizable(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtNumAchat = new JTextField();
        btnRechercherAchat = new JButton();
        jLabel1 = new JLabel();
        lblClient = new JLabel();
        lblTelephone = new JLabel();
        lblAdresse = new JLabel();
        lblDate = new JLabel();
        lblTotalAchat = new JLabel();
        jLabel2 = new JLabel();
        lblEtat = new JLabel();
        lblDu = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtbClientDu = new JTable();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        lblAvance = new JLabel();
        jLabel3 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        lblFacture = new JLabel();
        jButton1 = new JButton();
        txtRecouvrement = new JTextField();
        jLabel16 = new JLabel();
        btnRecouvrement = new JButton();
        jScrollPane2 = new JScrollPane();
        jtbDetailsAchat = new JTable();
        jLabel17 = new JLabel();

        // Closing this window ends the whole application, while the home button only disposes of
        // this frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // Every widget below is placed with AbsoluteConstraints(x, y, width, height), where -1
        // means the widget's preferred size, so moving one widget means editing its numbers by
        // hand.
        getContentPane().setLayout(new AbsoluteLayout());

        txtNumAchat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtNumAchatActionPerformed(evt);
            }
        });
        getContentPane().add(txtNumAchat, new AbsoluteConstraints(60, 20, 50, 30));

        // The icon is loaded from /images on the classpath, so that image must ship with the
        // application for the frame to build.
        btnRechercherAchat.setIcon(new ImageIcon(getClass().getResource("/images/loop.png"))); // NOI18N
        btnRechercherAchat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRechercherAchatActionPerformed(evt);
            }
        });
        getContentPane().add(btnRechercherAchat, new AbsoluteConstraints(120, 20, 50, 30));

        jLabel1.setText("N° Achat");
        getContentPane().add(jLabel1, new AbsoluteConstraints(10, 20, 50, 35));

        lblClient.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblClient.setText("Nom");
        getContentPane().add(lblClient, new AbsoluteConstraints(270, 30, 160, -1));

        lblTelephone.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblTelephone.setText("Téléphone");
        getContentPane().add(lblTelephone, new AbsoluteConstraints(270, 50, -1, -1));

        lblAdresse.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblAdresse.setText("Adresse");
        getContentPane().add(lblAdresse, new AbsoluteConstraints(270, 70, -1, -1));

        lblDate.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblDate.setText("Date");
        getContentPane().add(lblDate, new AbsoluteConstraints(660, 10, 90, 40));

        lblTotalAchat.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblTotalAchat.setText("Total");
        getContentPane().add(lblTotalAchat, new AbsoluteConstraints(500, 60, 60, 20));

        // This label has no text and only draws the titled frame around the client name, phone and
        // address labels placed inside its bounds.
        jLabel2.setBorder(BorderFactory.createTitledBorder(null, "Informations Client", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12), new Color(0, 204, 102))); // NOI18N
        getContentPane().add(jLabel2, new AbsoluteConstraints(180, 0, 240, 120));

        lblEtat.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblEtat.setText("Etat");
        getContentPane().add(lblEtat, new AbsoluteConstraints(500, 30, 110, 30));

        lblDu.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblDu.setForeground(new Color(255, 0, 0));
        lblDu.setText("Du");
        getContentPane().add(lblDu, new AbsoluteConstraints(700, 70, 50, 30));

        // The four empty rows and placeholder titles show only until clientDu installs its own
        // model. JTable rebuilds its columns on setModel, so the non-resizable settings below
        // affect only this placeholder.
        jtbClientDu.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3"
            }
        ));
        jtbClientDu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jtbClientDu.setMaximumSize(new Dimension(214, 64));
        jScrollPane1.setViewportView(jtbClientDu);
        // The guard keeps getColumn from failing if the model had no columns; here it has three,
        // so columns 1 and 2 exist.
        if (jtbClientDu.getColumnModel().getColumnCount() > 0) {
            jtbClientDu.getColumnModel().getColumn(1).setResizable(false);
            jtbClientDu.getColumnModel().getColumn(2).setResizable(false);
        }
        jtbClientDu.getAccessibleContext().setAccessibleDescription("");

        getContentPane().add(jScrollPane1, new AbsoluteConstraints(350, 130, 600, 220));

        jLabel4.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel4.setText("NOM :");
        getContentPane().add(jLabel4, new AbsoluteConstraints(190, 30, -1, -1));

        jLabel5.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel5.setText("TELEPHONE :");
        getContentPane().add(jLabel5, new AbsoluteConstraints(190, 50, -1, -1));

        jLabel6.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel6.setText("ADRESSE :");
        getContentPane().add(jLabel6, new AbsoluteConstraints(190, 70, -1, -1));

        lblAvance.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblAvance.setText("Avance");
        getContentPane().add(lblAvance, new AbsoluteConstraints(500, 70, 60, 30));

        jLabel3.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setText("Date :");
        getContentPane().add(jLabel3, new AbsoluteConstraints(610, 20, -1, 20));

        jLabel7.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel7.setText("Total :");
        getContentPane().add(jLabel7, new AbsoluteConstraints(440, 60, -1, 20));

        jLabel8.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel8.setText("Avance :");
        getContentPane().add(jLabel8, new AbsoluteConstraints(440, 70, -1, 30));

        jLabel9.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel9.setText("Somme dûe :");
        getContentPane().add(jLabel9, new AbsoluteConstraints(610, 70, -1, 30));

        jLabel10.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel10.setText("Etat :");
        getContentPane().add(jLabel10, new AbsoluteConstraints(440, 30, 60, 30));

        jLabel11.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel11.setText("CFA");
        getContentPane().add(jLabel11, new AbsoluteConstraints(570, 70, -1, 30));

        jLabel12.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel12.setText("CFA");
        getContentPane().add(jLabel12, new AbsoluteConstraints(570, 60, -1, 20));

        jLabel13.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel13.setText("CFA");
        getContentPane().add(jLabel13, new AbsoluteConstraints(930, 390, -1, 20));

        // Like jLabel2, this textless label draws the titled frame around the invoice number,
        // state, total, advance, date and amount-due labels.
        jLabel14.setBorder(BorderFactory.createTitledBorder(null, "Informations Achat", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12), new Color(0, 204, 102))); // NOI18N
        getContentPane().add(jLabel14, new AbsoluteConstraints(430, 0, 370, 120));

        jLabel15.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel15.setText("N° Facture :");
        getContentPane().add(jLabel15, new AbsoluteConstraints(440, 10, 80, 30));

        lblFacture.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblFacture.setText("n°");
        getContentPane().add(lblFacture, new AbsoluteConstraints(520, 10, 40, 30));

        // This home button closes only this frame through jButton1ActionPerformed.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/images/ACCUEIL.png"))); // NOI18N
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new AbsoluteConstraints(880, 10, 50, 50));

        txtRecouvrement.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtRecouvrementActionPerformed(evt);
            }
        });
        getContentPane().add(txtRecouvrement, new AbsoluteConstraints(850, 390, 70, 30));

        jLabel16.setFont(new Font("Tahoma", 1, 10)); // NOI18N
        jLabel16.setText("Recouvrement:");
        getContentPane().add(jLabel16, new AbsoluteConstraints(760, 390, 90, 30));

        btnRecouvrement.setText("Recouvrer");
        btnRecouvrement.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecouvrementActionPerformed(evt);
            }
        });
        getContentPane().add(btnRecouvrement, new AbsoluteConstraints(850, 430, -1, -1));

        // The detail table also starts with a placeholder model, which detailsAchat replaces once
        // a purchase with at least one line is found.
        jtbDetailsAchat.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3"
            }
        ));
        jtbDetailsAchat.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jtbDetailsAchat.setMaximumSize(new Dimension(214, 64));
        jScrollPane2.setViewportView(jtbDetailsAchat);
        if (jtbDetailsAchat.getColumnModel().getColumnCount() > 0) {
            jtbDetailsAchat.getColumnModel().getColumn(1).setResizable(false);
            jtbDetailsAchat.getColumnModel().getColumn(2).setResizable(false);
        }

        getContentPane().add(jScrollPane2, new AbsoluteConstraints(20, 130, 300, 220));

        jLabel17.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        jLabel17.setText("CFA");
        getContentPane().add(jLabel17, new AbsoluteConstraints(750, 70, -1, 30));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtNumAchatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtNumAchatActionPerformed

    }//GEN-LAST:event_txtNumAchatActionPerformed

    private void btnRechercherAchatActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRechercherAchatActionPerformed
        // clientDu runs even when detailsAchat returns early for an empty field or an unknown
        // number, so the list of owing purchases is refreshed on every search.
        detailsAchat();
        clientDu();
    }//GEN-LAST:event_btnRechercherAchatActionPerformed
    /**
     * Set by detailsAchat on each call; clientDu and recouvrement use their own local connections
     * of the same name instead.
     */
    Connection connex;

    // Récupérer les détails de l'achat à partir du n° d'achat
    public void detailsAchat() {
        double avance = 0;
        connex = BDPharmacie.connectToBD();

        // These three headers match the three values added to each row below: medicine name,
        // quantity and line amount.
        String columns[] = new String[3];
        columns[0] = "Médicament";
        columns[1] = "Quantité";
        columns[2] = "Montant";
        DefaultTableModel dftm = new DefaultTableModel();
        dftm.setColumnIdentifiers(columns);

        // The check runs before parsing, so an empty field only shows a message. Text that is not
        // a whole number makes parseInt throw a NumberFormatException, which this method does not
        // catch, so the search handler stops before clientDu.
        if (txtNumAchat.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez mettre un N° d'achat");

            return;
        }
        int idAchat = Integer.parseInt(txtNumAchat.getText());

        // The query joins each detail line to its purchase, client and medicine, giving one result
        // row per line, with the purchase and client columns repeated on every row. The purchase
        // id is bound as parameter 1, and the pharmacy id is part of the SQL text.
        String sql = "SELECT cl.prenom, cl.nom, cl.adresse, cl.telephone, ac.date, ac.montant AS total, ac.etat, ac.somme_du, m.nom_medicament, d.quantite, m.pu, (m.pu*d.quantite) AS somme\n"
                + "FROM detail_achat d, achat ac, client cl, medicament m \n"
                + "WHERE d.id_achat=ac.id_achat AND cl.id_client=ac.id_client \n"
                + "AND m.id_medicament=d.id_medicament AND d.id_achat=? AND ac.id_pharmacie = '" + InterfaceLogin.idPharmacie + "'";

        try {
            PreparedStatement stm = connex.prepareStatement(sql);
            stm.setInt(1, idAchat);

            ResultSet rs = stm.executeQuery();
            while (rs.next()) {

                Vector v = new Vector();

                String prenom = rs.getString("cl.prenom");
                String nom = rs.getString("cl.nom");
                String date = rs.getString("ac.date");
                String telephone = rs.getString("telephone");
                String adresse = rs.getString("cl.adresse");
                String total = rs.getString("total");
                String medicament = rs.getString("m.nom_medicament");
                String somme_du = rs.getString("ac.somme_du");
                String quantite = rs.getString("d.quantite");
                String montant = rs.getString("somme");
                String etat = rs.getString("ac.etat");

                // The client and purchase labels are rewritten for every row. Because those values
                // are the same on each row of one purchase, the last row leaves the correct
                // values.
                lblClient.setText(prenom + " " + nom);
                lblTelephone.setText(telephone);
                lblAdresse.setText(adresse);
                lblDate.setText(date);
                lblDu.setText(somme_du);
                lblTotalAchat.setText(total);
                lblEtat.setText(etat);

                v.add(medicament);
                v.add(quantite);
                // The Montant column is the line's amount, unit price times quantity.
                v.add(montant);

                // Each row vector holds exactly three values, matching the three column
                // identifiers set above.
                dftm.addRow(v);

            }

        } catch (Exception e) {
            // A database error is only printed. The model then has no rows, so the user sees the
            // same "no purchase" message as for an unknown number.
            e.printStackTrace();
        }
        // A number that matches no purchase of this pharmacy is told, and the purchase shown
        // before stays whole on screen.
        if (dftm.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Aucun achat correspondant à ce numéro");
            return;
        }
        // The new model replaces the placeholder or the previous purchase's lines in one step.
        jtbDetailsAchat.setModel(dftm);
        // These are the strings set from total and somme_du by the last row. Both must parse as
        // numbers, because an exception from parseDouble is not caught here.
        String t = lblTotalAchat.getText();
        String d = lblDu.getText();
        // The advance is total minus amount due, read back from the labels filled by the last row,
        // e.g. total 5000 and due 2000 give "3000.0 " with a trailing space.
        avance = Double.parseDouble(t) - Double.parseDouble(d);
        lblAvance.setText(avance + " ");
        // The invoice label shows the searched number only after a successful load, so it always
        // matches the details on screen.
        lblFacture.setText(String.valueOf(idAchat));

    }

    // Récupérer les clients qui ont des somme dûes
    public void clientDu() {
        try {
            // This connection is local to clientDu and does not touch the connex field.
            Connection connex = BDPharmacie.connectToBD();

            // Only purchases whose etat is exactly 'somme_du' are listed, and the advance is
            // computed in SQL. For example, montant 5000 and somme_du 2000 give an avance of 3000.
            // recouvrement sets etat to 'paye' when the full amount is repaid, so such a purchase
            // leaves this list on the next refresh.
            String sql = "SELECT a.id_achat,c.id_client, a.date, a.somme_du, a.montant, (a.montant-a.somme_du) AS avance, c.nom, c.prenom, c.telephone, c.adresse \n"
                    + "FROM achat a, client c\n"
                    + "WHERE a.id_client = c.id_client and a.etat  ='somme_du' AND a.id_pharmacie ='" + InterfaceLogin.idPharmacie + "' ";

            PreparedStatement stm = connex.prepareStatement(sql);

            ResultSet rs = stm.executeQuery();
            DefaultTableModel dftm = new DefaultTableModel();

            // Eight headers match the eight values added to each row vector below, in the same
            // order.
            String columns[] = new String[8];
            columns[0] = "N°Achat";
            columns[1] = "ID Client";
            columns[2] = "Nom";
            columns[3] = "Téléphone";
            columns[4] = "Date Achat";
            columns[5] = "Total";
            columns[6] = "Avance";
            columns[7] = "Somme dûe";
            dftm.setColumnIdentifiers(columns);

            while (rs.next()) {
                String id = rs.getString("a.id_achat");
                String idClient = rs.getString("c.id_client");
                rs.getString("c.prenom");
                String nom = rs.getString("c.nom");
                String telephone = rs.getString("c.telephone");
                String date = rs.getString("a.date");
                String total = rs.getString("a.montant");
                String avance = rs.getString("avance");
                String sommeDu = rs.getString("a.somme_du");

                Vector v = new Vector();
                v.add(id);
                v.add(idClient);
                v.add(nom);
                v.add(telephone);
                v.add(date);
                v.add(total);
                v.add(avance);
                v.add(sommeDu);

                dftm.addRow(v);
            }
            // The table gets its model only after all rows are read. On an exception, the catch
            // leaves the previous list on screen.
            jtbClientDu.setModel(dftm);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Only this frame is released; the application keeps running, unlike when the window's
        // close box is used.
        dispose();
    }//GEN-LAST:event_jButton1ActionPerformed

    public void recouvrement() {
        // Both fields are read at click time, so the repayment applies to whatever number is in
        // txtNumAchat now, even if it differs from the purchase shown.
        String recouvrement = txtRecouvrement.getText();
        // The purchase number is parsed before the amount is checked. An empty or non-numeric
        // number field therefore throws a NumberFormatException out of this method before any
        // message or refresh.
        int idAchat = Integer.parseInt(txtNumAchat.getText());
        // With no amount, the user sees a message and the method falls through to the refresh
        // calls at the end.
        if (recouvrement.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez mettre une valeur pour le recouvrement");
        } else {

            // Nothing is written unless the user answers Yes. No or closing the dialog skips
            // straight to the refresh.
            int p = JOptionPane.showConfirmDialog(null, "Voulez-vous recouvrer le client?", "Recouvrement d'achat n° " + idAchat + " ", JOptionPane.YES_NO_OPTION);
            if (p == JOptionPane.YES_OPTION) {
                try {
                    // A non-numeric amount throws here, inside the try. The catch prints it, and
                    // the refresh still runs.
                    int montantRecouvre = Integer.parseInt(recouvrement);
                    Connection connex = BDPharmacie.connectToBD();

                    // The current amount due is read fresh from the database rather than from
                    // lblDu, so the comparison uses the stored value for this pharmacy's purchase.
                    String sql1 = "SELECT somme_du FROM achat WHERE id_achat='" + idAchat + "' AND id_pharmacie = ?";
                    PreparedStatement stm1 = connex.prepareStatement(sql1);
                    stm1.setInt(1, InterfaceLogin.idPharmacie);
                    ResultSet rs = stm1.executeQuery();
                    // If this pharmacy has no purchase with this id, reading somme_du throws; the
                    // catch below prints it and nothing is updated.
                    rs.next();
                    int somme_duFirst = rs.getInt("somme_du");

                    // Worked cases with 2000 due: 2500 shows the limit message and returns with no
                    // update or refresh; 2000 sets the due to 0 and etat to 'paye'; 500 lowers the
                    // due to 1500 and leaves etat unchanged.
                    if (montantRecouvre > somme_duFirst) {
                        JOptionPane.showMessageDialog(this, "Veuillez choisir un montant inférieur ou égal à " + somme_duFirst + " ");

                        return;
                    } else if (montantRecouvre == somme_duFirst) {
                        // The subtraction is done in SQL on the column's value at update time, not
                        // on somme_duFirst. The id_pharmacie condition matches the select above.
                        String sql = "UPDATE achat set somme_du =(somme_du-'" + montantRecouvre + "'), etat='paye' \n"
                                + "  WHERE (id_achat = ? AND id_pharmacie = ?)";
                        PreparedStatement stm = connex.prepareStatement(sql);
                        stm.setInt(1, idAchat);
                        stm.setInt(2, InterfaceLogin.idPharmacie);
                        stm.executeUpdate();
                    } else {

                        // In this partial case etat is left untouched, so the purchase stays in
                        // clientDu's list with a lower amount due.
                        String sql = "UPDATE achat set somme_du =(somme_du-'" + montantRecouvre + "') \n"
                                + "WHERE (id_achat = ? AND id_pharmacie = ?)";
                        PreparedStatement stm = connex.prepareStatement(sql);
                        stm.setInt(1, idAchat);
                        stm.setInt(2, InterfaceLogin.idPharmacie);
                        stm.executeUpdate();
                    }

                    // This confirmation follows either update and reports the amount entered, not
                    // the remaining due.
                    JOptionPane.showMessageDialog(this, "Le client vient de rembourser " + montantRecouvre + " ");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Both tables are reloaded after the write. For example, with a total of 5000 and 2000
        // due, repaying 500 makes detailsAchat show 1500 due and an advance of "3500.0 ".
        clientDu();
        detailsAchat();
    }
    private void btnRecouvrementActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRecouvrementActionPerformed
        // The button only delegates, so all checks and messages come from recouvrement.
        recouvrement();
    }//GEN-LAST:event_btnRecouvrementActionPerformed

    private void txtRecouvrementActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtRecouvrementActionPerformed

    }//GEN-LAST:event_txtRecouvrementActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // The first installed look and feel named Nimbus is applied. If none is installed, the
            // default stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure to set the look and feel is logged at SEVERE, and startup continues with
            // the default look.
            Logger.getLogger(RecouvrementAchat.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(RecouvrementAchat.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(RecouvrementAchat.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(RecouvrementAchat.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built and shown on the event dispatch thread, as Swing requires for
                // component creation.
                new RecouvrementAchat().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnRechercherAchat;
    private JButton btnRecouvrement;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Lists the owing purchases; its model is replaced on each clientDu call.
     */
    private JTable jtbClientDu;
    /**
     * Shows the lines of the searched purchase; its model is replaced only when the search finds
     * rows.
     */
    private JTable jtbDetailsAchat;
    private JLabel lblAdresse;
    private JLabel lblAvance;
    private JLabel lblClient;
    private JLabel lblDate;
    /**
     * Holds the somme_du text of the shown purchase, which detailsAchat parses back to compute the
     * advance.
     */
    private JLabel lblDu;
    private JLabel lblEtat;
    private JLabel lblFacture;
    private JLabel lblTelephone;
    /**
     * Holds the purchase total as text, which detailsAchat parses together with lblDu.
     */
    private JLabel lblTotalAchat;
    /**
     * Read as the purchase number by both detailsAchat and recouvrement.
     */
    private JTextField txtNumAchat;
    /**
     * The amount to repay, parsed as a whole number by recouvrement.
     */
    private JTextField txtRecouvrement;
    // End of variables declaration//GEN-END:variables
}
