/*
 * Tests the three home frames against one seeded pharmacy: pharmacy() creates a pharmacy with a
 * balance of 12345, one user per profile and three medicines, and each test logs in as each
 * profile in turn. PROFILS and HOMES are read by the same index, so the profile at i must land on
 * the frame class at i. Windows are closed after every login and after each test, so each login
 * starts with no frame open.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The three home frames, their manual and their logout. */
class AccueilTest {

    static final List<String> PROFILS = List.of("Pharmacien", "Comptable", "Vendeur");
    /**
     * Kept in the same order as PROFILS; reordering one list without the other breaks the frame
     * class check.
     */
    static final List<Class<?>> HOMES = List.of(AccueilPharmacie.class, AccueilComptable.class, AccueilVendeur.class);

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    /** A pharmacy with a balance, one user of each profil, and medicines far from, near and past expiry. */
    private String pharmacy() throws Exception {
        // Every login, user name and pharmacy name below is built on this code, which is what the
        // assertions look for.
        String code = Ui.unique("AC");
        int pharmacie = Ui.pharmacy(code, 12345, code + PROFILS.get(0), PROFILS.get(0));
        // The pharmacist comes from Ui.pharmacy; subList(1, 3) adds only the Comptable and the
        // Vendeur.
        for (String profil : PROFILS.subList(1, 3)) {
            Ui.insert("INSERT INTO user (login, password, nom, profil, id_pharmacie) VALUES (?, ?, ?, ?, ?)", code + profil, Ui.PW, "Nom " + code + profil, profil, pharmacie);
        }
        // The third argument is the day count the warnings report: Proche (3) and Perime (-1) are
        // expected to be warned of, while Loin (200) is not.
        Ui.medicament(pharmacie, "Loin", 200, 1000, 5);
        Ui.medicament(pharmacie, "Proche", 3, 1000, 5);
        Ui.medicament(pharmacie, "Perime", -1, 1000, 5);
        return code;
    }

    @Test
    void eachHomeShowsTheNamesAndWarnsOfEachMedicineNearExpiry() throws Exception {
        String code = pharmacy();
        String connexions = null;
        for (int i = 0; i < 3; i++) {
            Frame home = Ui.login(code, "pw", code + PROFILS.get(i), "pw");
            assertEquals(HOMES.get(i), home.getClass());
            assertEquals("Pharmacie " + code, Ui.text(home, "lblNomPharmacie"));
            assertEquals("Nom " + code + PROFILS.get(i), Ui.text(home, "lblNomUser"));
            assertEquals(List.of(
                    "Médicament ayant comme nom:Proche et code:CProche va expirer dans: 3 jours",
                    "Médicament ayant comme nom:Perime et code:CPerime va expirer dans: -1 jours"), Ui.messages);
            // Only the pharmacist's frame is checked for the balance, and the connection count
            // taken after that first login is the baseline the other two logins must not raise.
            if (i == 0) {
                assertEquals("12345.0", Ui.text(home, "lblSoldeActuel"));
                connexions = Ui.value("SELECT COUNT(*) FROM information_schema.PROCESSLIST");
            }
            Ui.closeAll();
        }
        // The program's windows share one connection to the server.
        assertEquals(connexions, Ui.value("SELECT COUNT(*) FROM information_schema.PROCESSLIST"));
    }

    @Test
    void eachHomeOpensTheManualAndLogsOut() throws Exception {
        String code = pharmacy();
        Path log = Path.of(System.getenv("RUNDLL32_LOG"));
        Files.deleteIfExists(log);
        for (int i = 0; i < 3; i++) {
            Frame home = Ui.login(code, "pw", code + PROFILS.get(i), "pw");
            Ui.click(home, "btnManuelUtilisation");
            Ui.click(home, "btnDeconnection");
            assertFalse(home.isShowing());
        }
        // Polls at most 50 times with 100 ms pauses, about five seconds, until the log holds one
        // line per login, since the lines may appear after the clicks return.
        for (int wait = 0; wait < 50 && (!Files.exists(log) || Files.readAllLines(log).size() < 3); wait++) {
            Thread.sleep(100);
        }
        List<String> opened = Files.readAllLines(log);
        assertEquals(3, opened.size());
        assertTrue(opened.get(0).endsWith("\\Manuel\\ManuelUtilisation.pdf"), opened.get(0));
    }
}
