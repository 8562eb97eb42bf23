/*
 * Covers the admin's pharmacy editor and the vendor's sale recovery window. For pharmacies, the
 * tests check refused input, creation, search, update and deletion, and that a created pharmacy
 * can then log in with a stored password that differs from the typed one. For sales, the test
 * stores a client, a part-paid sale and two sale lines. It then searches for the sale and recovers
 * the debt in two payments. The form helper fills all fields and clicks save, so each call is one
 * save attempt.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Frame;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The admin's pharmacies, and a sale's details and debt recovery. */
class PharmacieRecouvrementTest {

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    /**
     * Phone and address are fixed, and the two password arguments allow a mismatch to be tested.
     */
    private void form(EditPharmacie edit, String code, String nom, String password, String password1) throws Exception {
        Ui.type(edit, "txtCodePharmacie", code);
        Ui.type(edit, "txtNomPharmacie", nom);
        Ui.type(edit, "txtPasswordPharmacie", password);
        Ui.type(edit, "txtPasswordPharmacie1", password1);
        Ui.type(edit, "txtTelephonePharmacie", "339510000");
        Ui.type(edit, "txtAdressePharmacie", "Rue 10, Thiès");
        Ui.click(edit, "btnEnregistrerPharmacie");
    }

    @Test
    void adminCreatesFindsUpdatesAndDeletesAPharmacy() throws Exception {
        Frame menu = Ui.login("admin", "admin", "admin", "admin");
        Ui.click(menu, "btnGestionPharmacie");
        EditPharmacie edit = Ui.showing(EditPharmacie.class);
        String code = Ui.unique("EP");
        String nom = Ui.unique("Pharmacie ");
        // Three refusals come first: an empty name, different passwords, and the existing code
        // PH001. The check that no row carries the new name confirms that none of them saved
        // anything.
        form(edit, code, "", "pw", "pw");
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        form(edit, code, nom, "pw", "autre");
        assertEquals("Mot de passe pas conforme", Ui.lastMessage());
        form(edit, "PH001", nom, "pw", "pw");
        assertEquals("Code Identifiant déjà attribué, veuillez choisir un autre!", Ui.lastMessage());
        assertNull(Ui.value("SELECT id_pharmacie FROM pharmacie WHERE nom_pharmacie = ?", nom));
        form(edit, code, nom, "pw", "pw");
        assertEquals("Enregistrement réussi", Ui.lastMessage());
        // A new pharmacy starts with a balance of 0 and a NULL profil. COALESCE turns that NULL
        // into the text null.
        assertEquals("0 null", Ui.value("SELECT CONCAT(montant_pharmacie, ' ', COALESCE(profil, 'null')) FROM pharmacie WHERE code_pharmacie = ?", code));

        Ui.type(edit, "txtRecherche", nom);
        Ui.click(edit, "btnRecherche");
        List<List<String>> rows = Ui.rows(edit, "jtbListePharmacie");
        assertEquals(1, rows.size());
        // Column 0 is skipped because it holds the generated id. Columns 1 to 4 must be code,
        // name, phone and address.
        assertEquals(List.of(code, nom, "339510000", "Rue 10, Thiès"), rows.get(0).subList(1, 5));
        Ui.clickRow(edit, "jtbListePharmacie", 0);
        assertEquals(nom, Ui.text(edit, "txtNomPharmacie"));
        Ui.type(edit, "txtTelephonePharmacie", "339511111");
        Ui.click(edit, "btnUpdatePharmacie");
        assertEquals("Modification réussie", Ui.lastMessage());
        // A second update click is refused with the empty-fields message, so the form must have
        // been emptied by the successful update. The stored row keeps the new phone.
        Ui.click(edit, "btnUpdatePharmacie");
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        assertEquals(nom + " 339511111", Ui.value("SELECT CONCAT(nom_pharmacie, ' ', telephone_pharmacie) FROM pharmacie WHERE code_pharmacie = ?", code));

        // The row is located by the code in column 1, not by a fixed index. After deletion the
        // same lookup must return -1.
        Ui.clickRow(edit, "jtbListePharmacie", Ui.rowOf(edit, "jtbListePharmacie", 1, code));
        Ui.click(edit, "btnSuupprimerPharmacie");
        assertEquals("Pharmacie supprimée avec succès", Ui.lastMessage());
        assertNull(Ui.value("SELECT id_pharmacie FROM pharmacie WHERE code_pharmacie = ?", code));
        assertEquals(-1, Ui.rowOf(edit, "jtbListePharmacie", 1, code));
    }

    @Test
    void aPharmacyCreatedByTheAdminCanLogIn() throws Exception {
        Frame menu = Ui.login("admin", "admin", "admin", "admin");
        Ui.click(menu, "btnGestionPharmacie");
        String code = Ui.unique("EP");
        form(Ui.showing(EditPharmacie.class), code, "Pharmacie du Port", "secret", "secret");
        // The stored password must differ from the typed secret, yet logging in with secret must
        // still pass the pharmacy step.
        assertNotEquals("secret", Ui.value("SELECT password_pharmacie FROM pharmacie WHERE code_pharmacie = ?", code));
        Ui.closeAll();
        assertNotNull(Ui.login(code, "secret", "", ""));
        assertEquals("Pharmacie du Port", InterfaceLogin.nomPharmacie);
        assertNotNull(Ui.showing(InterfaceLoginUser.class));
    }

    @Test
    void aSaleIsShownWithItsDebtAndRecoveredInTwoSteps() throws Exception {
        String code = Ui.unique("RA");
        int pharmacie = Ui.pharmacy(code, 0, code, "Vendeur");
        int client = Ui.insert("INSERT INTO client (prenom, nom, adresse, telephone, id_pharmacie) VALUES ('Aminata', 'Sow', 'Dakar', '771112233', ?)", pharmacie);
        // The sale of 5000 still owes 3000, so 2000 has been paid. Its lines cost 2 × 1000 = 2000
        // for Paracetamol and 2 × 1500 = 3000 for Sirop.
        int achat = Ui.insert("INSERT INTO achat (date, id_client, montant, etat, somme_du, id_pharmacie) VALUES ('2026-12-10', ?, 5000, 'somme_du', 3000, ?)", client, pharmacie);
        String line = "INSERT INTO detail_achat (id_medicament, quantite, id_achat) VALUES (?, ?, ?)";
        Ui.insert(line, Ui.medicament(pharmacie, "Paracetamol", 300, 1000, 10), 2, achat);
        Ui.insert(line, Ui.medicament(pharmacie, "Sirop", 300, 1500, 10), 2, achat);

        Frame home = Ui.login(code, "pw", code, "pw");
        Ui.click(home, "btnDetailsAchat");
        RecouvrementAchat details = Ui.showing(RecouvrementAchat.class);
        // Searching for a number 1000 above the real sale id is expected to find nothing and show
        // the not-found message.
        Ui.type(details, "txtNumAchat", "" + (achat + 1000));
        Ui.click(details, "btnRechercherAchat");
        assertEquals("Aucun achat correspondant à ce numéro", Ui.lastMessage());
        Ui.type(details, "txtNumAchat", "" + achat);
        Ui.click(details, "btnRechercherAchat");
        assertEquals("Aminata Sow", Ui.text(details, "lblClient"));
        assertEquals("771112233", Ui.text(details, "lblTelephone"));
        assertEquals("5000.0", Ui.text(details, "lblTotalAchat"));
        assertEquals("3000.0", Ui.text(details, "lblDu"));
        // The advance is the total minus the amount due, 5000 − 3000 = 2000, and is shown with a
        // trailing space.
        assertEquals("2000.0 ", Ui.text(details, "lblAvance"));
        assertEquals(List.of(List.of("Paracetamol", "2", "2000.0"), List.of("Sirop", "2", "3000.0")), Ui.rows(details, "jtbDetailsAchat"));
        assertEquals(List.of("" + achat, "" + client, "Sow", "771112233", "2026-12-10", "5000.0", "2000.0", "3000.0"), Ui.rows(details, "jtbClientDu").get(0));

        Ui.type(details, "txtRecouvrement", "4000");
        Ui.click(details, "btnRecouvrement");
        // A payment above the 3000 still due is refused, and the message names that limit.
        assertEquals("Veuillez choisir un montant inférieur ou égal à 3000 ", Ui.lastMessage());
        Ui.type(details, "txtRecouvrement", "1000");
        Ui.click(details, "btnRecouvrement");
        assertEquals("Le client vient de rembourser 1000 ", Ui.lastMessage());
        // After paying 1000, 2000 remains and the state stays somme_du. Paying the last 2000
        // brings the debt to 0, sets the state to paye and empties the debtor table.
        assertEquals("2000 somme_du", Ui.value("SELECT CONCAT(somme_du, ' ', etat) FROM achat WHERE id_achat = ?", achat));
        assertEquals("2000.0", Ui.text(details, "lblDu"));
        Ui.type(details, "txtRecouvrement", "2000");
        Ui.click(details, "btnRecouvrement");
        assertEquals("0 paye", Ui.value("SELECT CONCAT(somme_du, ' ', etat) FROM achat WHERE id_achat = ?", achat));
        assertEquals(0, Ui.rows(details, "jtbClientDu").size());
    }
}
