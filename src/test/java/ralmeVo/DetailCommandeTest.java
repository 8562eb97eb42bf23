/*
 * Checks that an order can be looked up by its number from the accountant's home and then
 * validated. The test first stores a supplier, two of its products, a pending order and two order
 * lines. It then opens the details window and searches for that order number. The header labels
 * and the line table must match the stored data. Validating must copy each line into the
 * pharmacy's medicines, using the ordered quantity as stock.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** An order looked up by its number, and its medicines copied into the pharmacy. */
class DetailCommandeTest {

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    @Test
    void anOrderIsShownWithItsLinesAndValidatedIntoThePharmacy() throws Exception {
        String code = Ui.unique("DC");
        int pharmacie = Ui.pharmacy(code, 0, code, "Comptable");
        String fournisseur = Ui.unique("F");
        int idF = Ui.fournisseur(fournisseur);
        int a = Ui.produitFournisseur(idF, "Ibuprofene", 1200);
        int b = Ui.produitFournisseur(idF, "Vitamine C", 900);
        // The stored amount of 4500 equals the sum of the lines: 3 × 1200 = 3600 for Ibuprofene
        // plus 1 × 900 for Vitamine C. So lblTotal and the line totals asserted below agree with
        // each other.
        int cmd = Ui.insert("INSERT INTO commande (date, id_fournisseur, montant, etat, id_pharmacie) VALUES ('2026-12-05', ?, 4500, 'Attente', ?)", idF, pharmacie);
        Ui.insert("INSERT INTO detail_commande (id_medicament_f, quantite, id_cmd) VALUES (?, 3, ?)", a, cmd);
        Ui.insert("INSERT INTO detail_commande (id_medicament_f, quantite, id_cmd) VALUES (?, 1, ?)", b, cmd);

        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "jButton1");
        DetailCommande details = Ui.showing(DetailCommande.class);
        Ui.type(details, "txtNumCmd", "" + cmd);
        Ui.click(details, "btnSearchCmd");
        // The supplier's address is not passed here, but the test expects Kaolack for the supplier
        // it just created.
        assertEquals(fournisseur, Ui.text(details, "lblNomFournisseur"));
        assertEquals("Kaolack", Ui.text(details, "lblAdresseFournisseur"));
        assertEquals("2026-12-05", Ui.text(details, "lblDate"));
        assertEquals("Attente", Ui.text(details, "lblEtat"));
        assertEquals("4500.0", Ui.text(details, "lblTotal"));
        assertEquals(List.of(List.of("Ibuprofene", "3", "3600.0"), List.of("Vitamine C", "1", "900.0")), Ui.rows(details, "jtbDetailsCmd"));

        // Validation must show the success message, put the order number in lblFactureCmd and
        // create one medicine per line. Sorted by name, these are Ibuprofene with stock 3 and
        // Vitamine C with stock 1.
        Ui.click(details, "btnValiderCmd");
        assertEquals("Médicament ajouter dans la base avec succès", Ui.lastMessage());
        assertEquals("" + cmd, Ui.text(details, "lblFactureCmd"));
        assertEquals(List.of("Ibuprofene 3", "Vitamine C 1"),
                Ui.values("SELECT CONCAT(nom_medicament, ' ', stock) FROM medicament WHERE id_pharmacie = ? ORDER BY nom_medicament", pharmacie));
    }
}
