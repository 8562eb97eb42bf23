/*
 * Checks that the expiry window and the accounting window list only rows of the pharmacy that is
 * logged in. Before each test, a second pharmacy is set up beside the tested one. Its rows serve
 * as decoys: they must never appear in the tables or count in the totals. Both screens are reached
 * from the home of a login whose pharmacy code and user login are both the field code, with
 * password pw.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Péremption and Comptabilité show the logged-in pharmacy's rows only. */
class ExpirationComptabiliteTest {

    /**
     * JUnit creates a new instance for each test method by default, so this value is computed
     * again for every test.
     */
    String code = Ui.unique("EC");
    int pharmacie;
    int autre;

    @BeforeEach
    void pharmacies() throws Exception {
        pharmacie = Ui.pharmacy(code, 0, code, "Pharmacien");
        autre = Ui.pharmacy(Ui.unique("EC"), 0, Ui.unique("ec"), "Pharmacien");
    }

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    @Test
    void peremptionListsTheMedicinesByExpiryWithTheDaysLeft() throws Exception {
        // The three medicines are inserted out of date order, with offsets 40, -2 and 5 days. The
        // table must list them by expiry: -2, then 5, then 40. The days-left column must show the
        // offset, and an already expired row must show a negative value. The decoy expires in 1
        // day, which is the soonest, yet it must still be absent.
        int loin = Ui.medicament(pharmacie, "Loin", 40, 1000, 5);
        int expire = Ui.medicament(pharmacie, "Expire", -2, 1000, 5);
        int proche = Ui.medicament(pharmacie, "Proche", 5, 1000, 5);
        Ui.medicament(autre, "Autre", 1, 1000, 5);
        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "btnGestionExpiration");
        List<List<String>> rows = Ui.rows(Ui.showing(GestionExpiration.class), "jtbExpiration");
        LocalDate today = LocalDate.now();
        assertEquals(List.of(
                List.of("" + expire, "Expire", "CExpire", "5", today.minusDays(2).toString(), "-2"),
                List.of("" + proche, "Proche", "CProche", "5", today.plusDays(5).toString(), "5"),
                List.of("" + loin, "Loin", "CLoin", "5", today.plusDays(40).toString(), "40")), rows);
    }

    @Test
    void comptabiliteListsSalesAndOrdersWithTheirTotals() throws Exception {
        int client = Ui.insert("INSERT INTO client (prenom, nom, adresse, telephone, id_pharmacie) VALUES ('Aminata', 'Sow', 'Dakar', ?, ?)", Ui.unique("77"), pharmacie);
        String sale = "INSERT INTO achat (date, id_client, montant, etat, somme_du, id_pharmacie) VALUES ('2026-12-01', ?, ?, ?, ?, ?)";
        int paye = Ui.insert(sale, client, 10000, "paye", 0, pharmacie);
        int du = Ui.insert(sale, client, 8000, "somme_du", 3000, pharmacie);
        // This sale and the order below belong to the other pharmacy. Their large amounts (99000
        // and 77000) would visibly change every total if they were counted.
        Ui.insert(sale, client, 99000, "somme_du", 99000, autre);
        String order = "INSERT INTO commande (date, id_fournisseur, montant, etat, id_pharmacie) VALUES ('2026-12-02', ?, ?, ?, ?)";
        int valide = Ui.insert(order, 1, 5000, "Valide", pharmacie);
        int attente = Ui.insert(order, 2, 2500, "Attente", pharmacie);
        Ui.insert(order, 1, 77000, "Valide", autre);

        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "btnComptabilité");
        Comptabilite compta = Ui.showing(Comptabilite.class);
        assertEquals(List.of(
                List.of("" + paye, "2026-12-01", "Aminata Sow", "10000.0", "paye", "0.0"),
                List.of("" + du, "2026-12-01", "Aminata Sow", "8000.0", "somme_du", "3000.0")), Ui.rows(compta, "jtbVentes"));
        // Suppliers 1 and 2 are expected to exist already under the names Laborex and Sodipharm,
        // because the order rows show supplier names and not ids.
        assertEquals(List.of(
                List.of("" + valide, "2026-12-02", "Laborex", "5000.0", "Valide"),
                List.of("" + attente, "2026-12-02", "Sodipharm", "2500.0", "Attente")), Ui.rows(compta, "jtbCommandes"));
        // The totals keep a trailing space. Sales: 10000 + 8000 = 18000. Amount due: 0 + 3000 =
        // 3000. Orders: 5000 + 2500 = 7500, regardless of each order's state.
        assertEquals("18000.0 ", Ui.text(compta, "lblTotalVentes"));
        assertEquals("3000.0 ", Ui.text(compta, "lblTotalDu"));
        assertEquals("7500.0 ", Ui.text(compta, "lblTotalCommandes"));
    }
}
