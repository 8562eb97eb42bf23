/*
 * Tests the pharmacist's client and staff windows, opened from the home frame. Each test instance
 * gets a fresh code, and login() creates a pharmacy with a zero balance whose only user is a
 * pharmacist logged in under that code, so every list starts with no clients and one user. Saved
 * records are checked through the window's table and the stored rows. Clients are also checked in
 * the Vente window's combo box, and a new user by logging in as them.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The pharmacist's Gestion Client and Gestion personnel windows. */
class ClientUserTest {

    /**
     * Set per instance, so each test has its own pharmacy and pharmacist login.
     */
    String code = Ui.unique("CU");
    Frame home;

    @BeforeEach
    void login() throws Exception {
        Ui.pharmacy(code, 0, code, "Pharmacien");
        home = Ui.login(code, "pw", code, "pw");
    }

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    /**
     * Always fills the address with Dakar, which the table checks expect in the fourth column.
     */
    private void saveClient(Client client, String prenom, String nom, String telephone) throws Exception {
        Ui.type(client, "txtPrenomClient", prenom);
        Ui.type(client, "txtNomClient", nom);
        Ui.type(client, "txtAdresseClient", "Dakar");
        Ui.type(client, "txtTelephoneClient", telephone);
        Ui.click(client, "btnEnregistrerClient");
    }

    @Test
    void clientsAreSavedListedAndOfferedInVente() throws Exception {
        Ui.click(home, "btnGestionClient");
        Client client = Ui.showing(Client.class);
        String telephone = Ui.unique("77");
        saveClient(client, "Aminata", "Sow", telephone);
        assertEquals("Client enregistré avec succès", Ui.lastMessage());
        assertEquals("", Ui.text(client, "txtTelephoneClient"));
        saveClient(client, "Ibrahima", "Ba", Ui.unique("78"));
        // Rows come newest first: Ibrahima, saved second, is row 0. Column 0 is skipped in these
        // checks.
        List<List<String>> rows = Ui.rows(client, "jtbListeClient");
        assertEquals(2, rows.size());
        assertEquals(List.of("Ibrahima", "Ba", "Dakar"), rows.get(0).subList(1, 4));
        assertEquals(List.of("Aminata", "Sow", "Dakar", telephone), rows.get(1).subList(1, 5));

        Ui.click(home, "btnAchatMedicament");
        // Two items for two clients; Aminata's entry sits at index 1 and ends with her first name,
        // last name and telephone.
        JComboBox<String> clients = Ui.get(Ui.showing(Vente.class), "cbClient");
        assertEquals(2, clients.getItemCount());
        assertTrue(clients.getItemAt(1).endsWith(" Aminata Sow " + telephone));
    }

    @Test
    void clientWithAnEmptyFieldOrATakenTelephoneIsRefused() throws Exception {
        Ui.click(home, "btnGestionClient");
        Client client = Ui.showing(Client.class);
        saveClient(client, "Aminata", "", Ui.unique("77"));
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        String taken = Ui.unique("76");
        // The clashing telephone is inserted straight into the database under id_pharmacie 2, and
        // the form's save is still refused with it.
        Ui.insert("INSERT INTO client (prenom, nom, adresse, telephone, id_pharmacie) VALUES ('Awa', 'Diallo', 'Thiès', ?, 2)", taken);
        saveClient(client, "Aminata", "Sow", taken);
        assertEquals("Ce numéro de téléphone est déjà enregistré", Ui.lastMessage());
        // Neither the refused client nor the inserted row shows in this pharmacy's table.
        assertEquals(0, Ui.rows(client, "jtbListeClient").size());
    }

    @Test
    void usersAreSavedListedAndLogInToTheirHome() throws Exception {
        Ui.click(home, "btnGestionPersonnel");
        User user = Ui.showing(User.class);
        String login = Ui.unique("v");
        Ui.type(user, "txtLoginUser", login);
        Ui.type(user, "txtNomUser", "Moussa Fall");
        Ui.type(user, "txtPasswordUser", "secret");
        Ui.select(user, "cbxProfil", "Vendeur");
        Ui.click(user, "btnEnregistrerUser");
        assertEquals("Utilisateur enregistré avec succès", Ui.lastMessage());
        assertEquals("", Ui.text(user, "txtLoginUser"));
        List<List<String>> rows = Ui.rows(user, "jtbListeUser");
        // Two rows: the new user first, then the pharmacist from login().
        assertEquals(2, rows.size());
        assertEquals(List.of(login, "Moussa Fall", "Vendeur"), rows.get(0).subList(1, 4));
        // The stored password must differ from what was typed, yet logging in with the typed one
        // still works below.
        assertNotEquals("secret", Ui.value("SELECT password FROM user WHERE login = ?", login));

        Ui.closeAll();
        assertEquals(AccueilVendeur.class, Ui.login(code, "pw", login, "secret").getClass());
    }

    @Test
    void userWithAnEmptyFieldIsRefused() throws Exception {
        Ui.click(home, "btnGestionPersonnel");
        User user = Ui.showing(User.class);
        Ui.type(user, "txtLoginUser", Ui.unique("v"));
        Ui.type(user, "txtNomUser", "Moussa Fall");
        Ui.click(user, "btnEnregistrerUser");
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        // The password is left empty and no profile is picked, and the table still holds only the
        // pharmacist.
        assertEquals(1, Ui.rows(user, "jtbListeUser").size());
    }
}
