/*
 * Covers the two login steps. The pharmacy login must refuse empty or wrong input and leave its
 * window up. The user login then shows the pharmacy's name and has the same checks. Each profil
 * must end on its own home window. The tests rely on the seeded pharmacy PH001 with password
 * centrale, its pharmacist, and the admin account. An admin-side test also walks from the admin
 * menu to the pharmacy editor and back, then logs out.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Frame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The two login steps, from the program's start, to the home of each profil. */
class LoginTest {

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    @Test
    void pharmacyLoginRefusesEmptyAndWrongInputAndStays() throws Exception {
        InterfaceLogin start = Ui.build(InterfaceLogin::new);
        Ui.edt(() -> start.setVisible(true));
        Ui.click(start, "btnConnexion");
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        Ui.type(start, "txtCodePharmacie", "PH001");
        Ui.type(start, "txtPasswordPharmacie", "faux");
        Ui.click(start, "btnConnexion");
        assertEquals("Code ou mot de passe incorrect", Ui.lastMessage());
        // After a refused login, the start window must still be the one showing, and the
        // user-login step must not have opened.
        assertSame(start, Ui.showing(InterfaceLogin.class));
        assertNull(Ui.showing(InterfaceLoginUser.class));
    }

    @Test
    void userLoginRefusesEmptyAndWrongInputAndStays() throws Exception {
        Frame user = Ui.login("PH001", "centrale", "", "");
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        // A successful pharmacy login must store the pharmacy name in the static nomPharmacie
        // field, even though the user login itself was refused.
        assertEquals("Pharmacie Centrale", InterfaceLogin.nomPharmacie);
        assertEquals("Pharmacie Centrale", Ui.text(user, "lblNomPharmacie"));
        Ui.type(user, "txtLogin", "pharmacien");
        Ui.type(user, "txtPassword", "faux");
        Ui.click(user, "btnConnexion");
        assertEquals("Login ou mot de passe incorrect", Ui.lastMessage());
        assertSame(user, Ui.showing(InterfaceLoginUser.class));
        assertNull(Ui.showing(AccueilPharmacie.class));
    }

    @Test
    void aUserOfAnotherPharmacyIsRefused() throws Exception {
        // The admin user belongs to another pharmacy, so it must be refused when PH001 is the
        // pharmacy chosen in the first step.
        Ui.login("PH001", "centrale", "admin", "admin");
        assertEquals("Login ou mot de passe incorrect", Ui.lastMessage());
    }

    @Test
    void pharmacienReachesHisHomeWithNamesAndBalance() throws Exception {
        Frame home = Ui.login("PH001", "centrale", "pharmacien", "pharmacien");
        assertEquals(AccueilPharmacie.class, home.getClass());
        assertNull(Ui.showing(InterfaceLoginUser.class));
        assertEquals("Pharmacie Centrale", Ui.text(home, "lblNomPharmacie"));
        assertEquals("Fatou Diop", Ui.text(home, "lblNomUser"));
        // The balance label must show the stored balance exactly as the database renders it, with
        // no extra formatting.
        assertEquals(Ui.value("SELECT montant_pharmacie FROM pharmacie WHERE code_pharmacie = 'PH001'"), Ui.text(home, "lblSoldeActuel"));
    }

    @Test
    void comptableAndVendeurReachTheirHomes() throws Exception {
        String comptable = Ui.unique("compta");
        String vendeur = Ui.unique("vendeur");
        // Both users are attached to pharmacy id 2, which these logins reach through code PH001.
        // Ui.PW is stored as the password while the login types pw.
        Ui.insert("INSERT INTO user (login, password, nom, profil, id_pharmacie) VALUES (?, ?, 'Awa Ndiaye', 'Comptable', 2)", comptable, Ui.PW);
        Ui.insert("INSERT INTO user (login, password, nom, profil, id_pharmacie) VALUES (?, ?, 'Moussa Fall', 'Vendeur', 2)", vendeur, Ui.PW);
        Frame home = Ui.login("PH001", "centrale", comptable, "pw");
        assertEquals(AccueilComptable.class, home.getClass());
        assertEquals("Awa Ndiaye", Ui.text(home, "lblNomUser"));
        Ui.closeAll();
        home = Ui.login("PH001", "centrale", vendeur, "pw");
        assertEquals(AccueilVendeur.class, home.getClass());
        assertEquals("Moussa Fall", Ui.text(home, "lblNomUser"));
        assertEquals("Pharmacie Centrale", Ui.text(home, "lblNomPharmacie"));
    }

    @Test
    void adminReachesHisMenuThenEditPharmacieAndBack() throws Exception {
        Frame menu = Ui.login("admin", "admin", "admin", "admin");
        assertEquals(Administrateur.class, menu.getClass());
        Ui.click(menu, "btnCarteCredit");
        assertNotNull(Ui.showing(CreationCarteCredit.class));
        Ui.click(menu, "btnGestionPharmacie");
        EditPharmacie edit = Ui.showing(EditPharmacie.class);
        assertNotNull(edit);
        // Opening the pharmacy editor must replace the menu, while opening the card window earlier
        // left the menu usable. jButton1 in the editor must bring a fresh menu back.
        assertNull(Ui.showing(Administrateur.class));
        Ui.click(edit, "jButton1");
        Administrateur back = Ui.showing(Administrateur.class);
        assertNotNull(back);
        assertNull(Ui.showing(EditPharmacie.class));
        // Logging out must close the admin menu.
        Ui.click(back, "btnDeconnection");
        assertNull(Ui.showing(Administrateur.class));
    }
}
