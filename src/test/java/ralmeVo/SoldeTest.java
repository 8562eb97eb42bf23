/*
 * Covers the money side of a pharmacy. The admin creates prepaid cards, a pharmacist recharges the
 * balance with a card code, and supplier orders are paid from that balance. Each order test funds
 * its pharmacy, adds two supplier products, and builds a basket through order. It then saves
 * against the chosen supplier. The tests check the balance, the order lines, the supplier stock
 * left and the medicines created.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Prepaid cards, recharging the balance, and orders paid from it. */
class SoldeTest {

    /**
     * JUnit creates a new instance for each test method by default, so every test computes this
     * again. It serves as the pharmacy code and as the user login.
     */
    String code = Ui.unique("SO");

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    private String solde(int pharmacie) throws Exception {
        return Ui.value("SELECT montant_pharmacie FROM pharmacie WHERE id_pharmacie = ?", pharmacie);
    }

    @Test
    void adminMakesACardOfTheChosenAmountWithAFifteenDigitCode() throws Exception {
        // Only cards with an id above the current maximum are counted, so cards left by earlier
        // runs do not change the check.
        String before = Ui.value("SELECT COALESCE(MAX(id_carte), 0) FROM carte_credit");
        Frame menu = Ui.login("admin", "admin", "admin", "admin");
        Ui.click(menu, "btnCarteCredit");
        CreationCarteCredit creation = Ui.showing(CreationCarteCredit.class);
        Ui.select(creation, "cbxMontantCarte", "50000");
        Ui.click(creation, "jButton1");
        assertEquals("Carte(s) enregistré avec succés", Ui.lastMessage());
        List<String> cards = Ui.values("SELECT CONCAT(code, ' ', montant) FROM carte_credit WHERE id_carte > ?", before);
        assertEquals(1, cards.size());
        // The code must be exactly 15 digits, followed by the chosen amount of 50000.
        assertTrue(cards.get(0).matches("\\d{15} 50000"), cards.get(0));
    }

    @Test
    void aCardRechargesTheBalanceOnceAndAnUnknownCodeIsRefused() throws Exception {
        int pharmacie = Ui.pharmacy(code, 1000, code, "Pharmacien");
        String carte = Ui.unique("C");
        Ui.insert("INSERT INTO carte_credit (code, montant) VALUES (?, 25000)", carte);
        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "jButton2");
        RechargementCarte recharge = Ui.showing(RechargementCarte.class);
        assertNull(Ui.showing(AccueilPharmacie.class));

        Ui.click(recharge, "btnRecharger");
        assertEquals("Veuillez saisir le code de la carte", Ui.lastMessage());
        Ui.type(recharge, "txtCodeCarte", carte);
        Ui.click(recharge, "btnRecharger");
        // The starting balance of 1000 plus the card's 25000 gives 26000.0.
        assertEquals("Rechargement réussi, votre nouveau solde est de 26000.0 CFA", Ui.lastMessage());
        assertEquals("26000.0", solde(pharmacie));
        // The used card must be removed, which is why the second attempt with the same code is
        // refused and the balance stays the same.
        assertNull(Ui.value("SELECT id_carte FROM carte_credit WHERE code = ?", carte));

        Ui.type(recharge, "txtCodeCarte", carte);
        Ui.click(recharge, "btnRecharger");
        assertEquals("Code de carte invalide", Ui.lastMessage());
        assertEquals("26000.0", solde(pharmacie));

        // jButton1 must bring back the home window, with its balance label showing the recharged
        // amount.
        Ui.click(recharge, "jButton1");
        assertEquals("26000.0", Ui.text(Ui.showing(AccueilPharmacie.class), "lblSoldeActuel"));
    }

    /** From the home's Commande: 3 of the first product, 2 of the second, state Validé. */
    private Commande order(int... produits) throws Exception {
        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "Commander");
        Commande commande = Ui.showing(Commande.class);
        Ui.click(commande, "btnSearchFournisseur");
        // Each product's row is found by its id in column 0. Its quantity is 3 − i, so the first
        // product gets 3 and the second gets 2.
        for (int i = 0; i < produits.length; i++) {
            Ui.clickRow(commande, "jtbFournisseur", Ui.rowOf(commande, "jtbFournisseur", 0, "" + produits[i]));
            Ui.type(commande, "txtQuantite", "" + (3 - i));
            Ui.click(commande, "btnAdd");
        }
        Ui.click(commande, "radioValide");
        return commande;
    }

    /**
     * Prices are 1500 for product A and 2000 for product B. Names are the supplier name plus A or
     * B, so sorting by name lists A first.
     */
    private int[] supplierProducts(String fournisseur) throws Exception {
        int id = Ui.fournisseur(fournisseur);
        return new int[] {Ui.produitFournisseur(id, fournisseur + " A", 1500), Ui.produitFournisseur(id, fournisseur + " B", 2000)};
    }

    @Test
    void aValidatedOrderOfTwoLinesDebitsItsTotalOnceAndAddsExactlyItsProducts() throws Exception {
        int pharmacie = Ui.pharmacy(code, 100000, code, "Pharmacien");
        String fournisseur = Ui.unique("F");
        int[] produits = supplierProducts(fournisseur);
        Commande commande = order(produits);
        assertEquals("100000.0", Ui.text(commande, "lblSoldeActuel"));
        // 3 × 1500 + 2 × 2000 = 4500 + 4000 = 8500, shown with a trailing space.
        assertEquals("8500.0 ", Ui.text(commande, "lblTotal"));
        Ui.type(commande, "txtQuantite", "51");
        Ui.clickRow(commande, "jtbFournisseur", Ui.rowOf(commande, "jtbFournisseur", 0, "" + produits[0]));
        Ui.click(commande, "btnAdd");
        // The supplier stock starts at 50, as the refused-order test expects it unchanged. With 3
        // already in the basket, 50 − 3 = 47 remain. A request for 51 is therefore refused with
        // that limit, and the basket keeps only the two lines.
        assertEquals("Veuillez choisir un stock inférieur à 47 ", Ui.lastMessage());
        Ui.select(commande, "cbxFournisseur", Ui.value("SELECT CONCAT(id_fournisseur, ' ', nom_fournisseur) FROM fournisseur WHERE nom_fournisseur = ?", fournisseur));
        Ui.click(commande, "btnSaveCmd");

        // The total is debited once: 100000 − 8500 = 91500. Supplier stocks drop to 50 − 3 = 47
        // and 50 − 2 = 48.
        assertEquals("91500.0", solde(pharmacie));
        String cmd = Ui.value("SELECT id_cmd FROM commande WHERE id_pharmacie = ?", pharmacie);
        assertEquals(List.of(produits[0] + " 3", produits[1] + " 2"),
                Ui.values("SELECT CONCAT(id_medicament_f, ' ', quantite) FROM detail_commande WHERE id_cmd = ? ORDER BY id_medicament_f", cmd));
        assertEquals(List.of("47", "48"), Ui.values("SELECT stock_f FROM medicament_f WHERE id_medicament_f IN (?, ?) ORDER BY id_medicament_f", produits[0], produits[1]));
        assertEquals(List.of(fournisseur + " A 3", fournisseur + " B 2"),
                Ui.values("SELECT CONCAT(nom_medicament, ' ', stock) FROM medicament WHERE id_pharmacie = ? ORDER BY nom_medicament", pharmacie));
    }

    @Test
    void anOrderOverTheBalanceIsRefusedAndNothingIsDebited() throws Exception {
        int pharmacie = Ui.pharmacy(code, 8500, code, "Pharmacien");
        int[] produits = supplierProducts(Ui.unique("F"));
        Commande commande = order(produits);
        Ui.click(commande, "btnSaveCmd");
        // The balance of 8500 equals the total, so the check only passes if an order costing
        // exactly the whole balance is refused. Nothing may change: no medicine, no order, and a
        // supplier stock of 50.
        assertEquals("Credit Insuffisant. Veuillez recharger votre compte", Ui.lastMessage());
        assertEquals("8500.0", solde(pharmacie));
        assertEquals("0", Ui.value("SELECT COUNT(*) FROM medicament WHERE id_pharmacie = ?", pharmacie));
        assertEquals("0", Ui.value("SELECT COUNT(*) FROM commande WHERE id_pharmacie = ?", pharmacie));
        assertEquals("50", Ui.value("SELECT stock_f FROM medicament_f WHERE id_medicament_f = ?", produits[0]));
    }

    @Test
    void linesOfOneSupplierProductShareItsStock() throws Exception {
        int pharmacie = Ui.pharmacy(code, 100000, code, "Pharmacien");
        String fournisseur = Ui.unique("F");
        int[] produits = supplierProducts(fournisseur);
        Commande commande = order(produits);
        // 3, 40 and 7 of product A together use its whole stock of 50.
        for (String quantite : new String[] {"40", "7"}) {
            Ui.clickRow(commande, "jtbFournisseur", Ui.rowOf(commande, "jtbFournisseur", 0, "" + produits[0]));
            Ui.type(commande, "txtQuantite", quantite);
            Ui.click(commande, "btnAdd");
        }
        Ui.click(commande, "btnSearchFournisseur");
        // Basket row 2 is the line of 40, after 3 of A and 2 of B. Removing it leaves 3 + 7 = 10
        // of A, so A's stock becomes 50 − 10 = 40.
        Ui.clickRow(commande, "jtbFournisseurProduitSelect", 2);
        Ui.click(commande, "btnRemove");
        Ui.select(commande, "cbxFournisseur", Ui.value("SELECT CONCAT(id_fournisseur, ' ', nom_fournisseur) FROM fournisseur WHERE nom_fournisseur = ?", fournisseur));
        Ui.click(commande, "btnSaveCmd");
        assertEquals(List.of("40", "48"), Ui.values("SELECT stock_f FROM medicament_f WHERE id_medicament_f IN (?, ?) ORDER BY id_medicament_f", produits[0], produits[1]));
        // 10 × 1500 + 2 × 2000 = 19000, and 100000 − 19000 = 81000. The two lines of A stay
        // separate medicines, with stocks 3 and 7.
        assertEquals("81000.0", solde(pharmacie));
        assertEquals(List.of(fournisseur + " A 3", fournisseur + " A 7", fournisseur + " B 2"),
                Ui.values("SELECT CONCAT(nom_medicament, ' ', stock) FROM medicament WHERE id_pharmacie = ? ORDER BY nom_medicament, stock", pharmacie));
    }
}
