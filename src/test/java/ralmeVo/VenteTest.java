/*
 * Sells from a seller's home through the Vente window and checks what the window shows, the
 * messages its dialogs give, and the rows written to achat, detail_achat and medicament. Each test
 * creates its own pharmacy under a unique code. Filtering MAX(id_achat) by that pharmacy therefore
 * finds the sale the test just saved.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A sale, paid or owed, from the seller's home. */
class VenteTest {

    /**
     * Disposing the frames keeps one test's Vente window from being found by the next; messages
     * and answer are reset too.
     */
    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    /**
     * Picks the product's row by the id in column 0. An unlisted product gives -1, and clickRow
     * then throws.
     */
    private void add(Vente vente, int produit, String quantite) throws Exception {
        Ui.clickRow(vente, "jtbCProduit", Ui.rowOf(vente, "jtbCProduit", 0, "" + produit));
        Ui.type(vente, "txtQuantite", quantite);
        Ui.click(vente, "btnAdd");
    }

    @Test
    void salesPaidAndOwedAreSavedWithTheirLinesAndStocks() throws Exception {
        String code = Ui.unique("VE");
        // The unique code serves as both pharmacy code and user login, and profil "Vendeur" opens
        // the seller's home.
        int pharmacie = Ui.pharmacy(code, 0, code, "Vendeur");
        int client = Ui.insert("INSERT INTO client (prenom, nom, adresse, telephone, id_pharmacie) VALUES ('Aminata', 'Sow', 'Dakar', ?, ?)", Ui.unique("77"), pharmacie);
        int a = Ui.medicament(pharmacie, "Amoxicilline", 300, 1000, 10);
        int b = Ui.medicament(pharmacie, "Biseptine", 300, 1500, 5);
        // With stock 0, this product is absent from the expected product table below.
        Ui.medicament(pharmacie, "Epuise", 300, 800, 0);
        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "btnAchatMedicament");
        Vente vente = Ui.showing(Vente.class);
        assertEquals(List.of(List.of("" + a, "Amoxicilline", "1000.0", "10"), List.of("" + b, "Biseptine", "1500.0", "5")), Ui.rows(vente, "jtbCProduit"));

        add(vente, a, "");
        assertEquals("Veuillez remplir la quantité du produit", Ui.lastMessage());
        // 11 exceeds the stock of 10, and the message names that limit.
        add(vente, a, "11");
        assertEquals("Veuillez choisir un stock inférieur à 10 ", Ui.lastMessage());
        add(vente, a, "3");
        add(vente, b, "2");
        // 3 × 1000 + 2 × 1500 = 6000.
        assertEquals("6000.0 ", Ui.text(vente, "lblTotal"));
        Ui.click(vente, "jRadioButton1");
        Ui.click(vente, "btnSaveCmd");
        String paye = Ui.value("SELECT MAX(id_achat) FROM achat WHERE id_pharmacie = ?", pharmacie);
        assertEquals("Achat enregistré avec succès sous le numéro" + paye + " ", Ui.lastMessage());
        // Saved with jRadioButton1 selected: state paye and nothing owed.
        assertEquals(client + " 6000 paye 0", Ui.value("SELECT CONCAT(id_client, ' ', montant, ' ', etat, ' ', somme_du) FROM achat WHERE id_achat = ?", paye));
        assertEquals(List.of(a + " 3", b + " 2"), Ui.values("SELECT CONCAT(id_medicament, ' ', quantite) FROM detail_achat WHERE id_achat = ? ORDER BY id_medicament", paye));
        // Stocks drop by the quantities sold: 10 − 3 = 7 and 5 − 2 = 3.
        assertEquals(List.of("7", "3"), Ui.values("SELECT stock FROM medicament WHERE id_medicament IN (?, ?) ORDER BY id_medicament", a, b));

        add(vente, a, "2");
        add(vente, b, "1");
        Ui.type(vente, "txtSommeAvance", "500");
        Ui.clickRow(vente, "jtbCProduitSelect", 1);
        Ui.click(vente, "btnRemove");
        // Lines of 2000 and 1500 make 3500; removing row 1, the Biseptine line, leaves 2000.
        assertEquals("2000.0 ", Ui.text(vente, "lblTotal"));
        Ui.click(vente, "jButton3");
        // 2000 total minus the 500 advance.
        assertEquals("1500.0 ", Ui.text(vente, "lblReste"));
        Ui.click(vente, "jRadioButton2");
        Ui.click(vente, "btnSaveCmd");
        String du = Ui.value("SELECT MAX(id_achat) FROM achat WHERE id_pharmacie = ?", pharmacie);
        assertEquals(client + " 2000 somme_du 1500", Ui.value("SELECT CONCAT(id_client, ' ', montant, ' ', etat, ' ', somme_du) FROM achat WHERE id_achat = ?", du));
        assertEquals(List.of(a + " 2"), Ui.values("SELECT CONCAT(id_medicament, ' ', quantite) FROM detail_achat WHERE id_achat = ?", du));
        // Only Amoxicilline drops (7 − 2 = 5); the removed Biseptine line leaves its stock at 3.
        assertEquals(List.of("5", "3"), Ui.values("SELECT stock FROM medicament WHERE id_medicament IN (?, ?) ORDER BY id_medicament", a, b));
    }

    @Test
    void linesOfOneProductShareItsStockAndTheBalanceFollowsEveryLine() throws Exception {
        String code = Ui.unique("VE");
        int pharmacie = Ui.pharmacy(code, 0, code, "Vendeur");
        Ui.insert("INSERT INTO client (prenom, nom, adresse, telephone, id_pharmacie) VALUES ('Aminata', 'Sow', 'Dakar', ?, ?)", Ui.unique("77"), pharmacie);
        int a = Ui.medicament(pharmacie, "Amoxicilline", 300, 1000, 10);
        int b = Ui.medicament(pharmacie, "Biseptine", 300, 1500, 5);
        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "btnAchatMedicament");
        Vente vente = Ui.showing(Vente.class);

        add(vente, a, "6");
        add(vente, a, "5");
        // The first line took 6 of 10, so a second line of the same product is limited to the 4
        // left.
        assertEquals("Veuillez choisir un stock inférieur à 4 ", Ui.lastMessage());
        add(vente, a, "3");
        Ui.type(vente, "txtSommeAvance", "2000");
        Ui.click(vente, "jButton3");
        add(vente, b, "1");
        // After the two lines of 6 and 3 (9000), 2000 advance and one Biseptine (1500), the
        // balance is 10500 − 2000 without pressing jButton3 again.
        assertEquals("8500.0 ", Ui.text(vente, "lblReste"));
        Ui.click(vente, "jButton1");
        Ui.clickRow(vente, "jtbCProduitSelect", 0);
        Ui.click(vente, "btnRemove");
        // Removing row 0, the line of 6, leaves 3 × 1000 + 1500.
        assertEquals("4500.0 ", Ui.text(vente, "lblTotal"));
        Ui.click(vente, "jRadioButton2");
        Ui.click(vente, "btnSaveCmd");
        String du = Ui.value("SELECT MAX(id_achat) FROM achat WHERE id_pharmacie = ?", pharmacie);
        // 4500 − 2000 advance leaves 2500 owed.
        assertEquals("4500 2500", Ui.value("SELECT CONCAT(montant, ' ', somme_du) FROM achat WHERE id_achat = ?", du));
        assertEquals(List.of(a + " 3", b + " 1"), Ui.values("SELECT CONCAT(id_medicament, ' ', quantite) FROM detail_achat WHERE id_achat = ? ORDER BY id_medicament", du));
        // The removed line takes nothing from stock: 10 − 3 = 7 and 5 − 1 = 4.
        assertEquals(List.of("7", "4"), Ui.values("SELECT stock FROM medicament WHERE id_medicament IN (?, ?) ORDER BY id_medicament", a, b));
    }
}
