/*
 * Lets a user pick a card amount from a fixed list and save a new credit card record that carries
 * a generated code. Pressing the button reads the selected amount, asks a new NombreAleatoire for
 * a code, and passes both to BDPharmacie.saveNewCarteCredit. The boolean it returns chooses the
 * dialog that is shown. main switches to Nimbus when it is installed and builds the frame on the
 * event dispatch thread; closing the frame ends the program.
 */
package ralmeVo;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class CreationCarteCredit extends JFrame {

    /**
     * Creates new form CreationCarteCredit
     */
    public CreationCarteCredit() {
        // initComponents has to run before the frame is shown, because it creates every component
        // the button handler later reads.
        initComponents();
    }

    /**
     * This combo box is the form's only input. Its model holds the amounts as strings, so the
     * handler parses the selection back to an int.
     */
    private JComboBox<String> cbxMontantCarte;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    @SuppressWarnings("unchecked")
 private void initComponents() {

        jLabel2 = new JLabel();
        jButton1 = new JButton();
        cbxMontantCarte = new JComboBox<>();
        jLabel1 = new JLabel();

        jLabel2.setText("jLabel2");

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jButton1.setText("Générer");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // A DefaultComboBoxModel built from a non-empty array starts with its first entry
        // selected, and a JComboBox is not editable by default, so the selection is always one of
        // these four strings.
        cbxMontantCarte.setModel(new DefaultComboBoxModel<>(new String[] { "25000", "50000", "100000", "250000" }));

        jLabel1.setText("Montant carte");

        // Horizontally: a 76 px label, a 60 px gap, then one column where the combo box and the
        // button are each 101 px wide. Vertically: the combo box sits 6 px below the top of the 33
        // px label, then an 18 px gap, the 34 px button and a 57 px bottom margin.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addGap(60, 60, 60)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbxMontantCarte, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(65, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(cbxMontantCarte))
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addGap(57, 57, 57))
        );

        // pack sizes the frame from the preferred sizes above, so it must come after the layout
        // groups are set.
        pack();
    }                       

    private void jButton1ActionPerformed(ActionEvent evt) {       
        
        String montant = (String) cbxMontantCarte.getSelectedItem();
        // The selected string becomes the stored amount; for example "50000" parses to 50000.
        int montantCarte=Integer.parseInt(montant);
        NombreAleatoire generateur=new NombreAleatoire();
        // A new generator is created on every click and called with 15, so each press yields a
        // fresh code for the new card.
        String code = generateur.genererNombreAleatoire(15);
        
        if (montant.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Veuillez renseigner tous les champs");
            return;
        }
        BDPharmacie bd = new BDPharmacie();
        // The amount and the code are saved together. true shows the success message and false the
        // error message; the frame stays open either way, so several cards can be made in a row.
        boolean result = bd.saveNewCarteCredit(montantCarte,code);
        if (result) {
            JOptionPane.showMessageDialog(this, "Carte(s) enregistré avec succés");
        } else {
            JOptionPane.showMessageDialog(this, "Erreur enregistrement");
        }
    }                                        

    
    public static void main(String[] args) {
        

        // Nimbus is chosen by name from the installed looks. If it is absent, the loop ends and
        // the default look stays. Any of the four exceptions is logged at SEVERE, and startup goes
        // on.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(CreationCarteCredit.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(CreationCarteCredit.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(CreationCarteCredit.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(CreationCarteCredit.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Swing components are meant to be created on the event dispatch thread, so the frame is
        // built and shown from invokeLater.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new CreationCarteCredit().setVisible(true);
            }
        });
    }
}
