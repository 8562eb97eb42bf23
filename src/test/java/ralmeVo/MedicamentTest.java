/*
 * Drives the medicine management window of a pharmacist's home. The tests save a medicine with a
 * photo and age group, then search, load, clear, update and delete it. They check the refresh
 * list, updates of a clicked row and price parsing. Each test logs into its own new pharmacy
 * through gestion, so database counts by id_pharmacie only see that test's rows. The form helper
 * fills every field except the photo and the age group, which the tests set by clicking.
 */
package ralmeVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Gestion Médicament. */
class MedicamentTest {

    @AfterEach
    void close() throws Exception {
        Ui.closeAll();
    }

    /** Gestion Médicament, opened from the home of the pharmacy's pharmacist. */
    private InterfaceAjoutMedicament gestion(String code) throws Exception {
        Ui.click(Ui.login(code, "pw", code, "pw"), "btnGestionMedicament");
        return Ui.showing(InterfaceAjoutMedicament.class);
    }

    /**
     * The description is a parameter so that a test can leave it empty and see the save refused.
     * The other fields are fixed values the assertions rely on.
     */
    private void form(InterfaceAjoutMedicament gestion, String nom, String description) throws Exception {
        Ui.type(gestion, "txtNomMedicament", nom);
        Ui.type(gestion, "txtCodeMedicament", "PARA1G");
        Ui.type(gestion, "txtDescriptionMedicament", description);
        Ui.type(gestion, "txtContenanceMedicament", "8 comprimés");
        Ui.type(gestion, "txtFabricantMedicament", "Sanofi");
        Ui.type(gestion, "txtDate", "2027-05-31");
        Ui.type(gestion, "pu", "1500");
        Ui.type(gestion, "quantiteMedicament", "40");
    }

    @Test
    void aMedicineIsSavedWithItsPhotoFoundLoadedUpdatedAndDeleted() throws Exception {
        String code = Ui.unique("ME");
        int pharmacie = Ui.pharmacy(code, 0, code, "Pharmacien");
        InterfaceAjoutMedicament gestion = gestion(code);

        // An empty description alone must block the save, and no row may reach the database.
        form(gestion, "Paracetamol 1g", "");
        Ui.click(gestion, "btnEnregistrerMedicament");
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        assertEquals("0", Ui.value("SELECT COUNT(*) FROM medicament WHERE id_pharmacie = ?", pharmacie));

        // A 4×4 PNG is written to a temporary file and assigned to Ui.file before jMenuItem1 is
        // clicked. The saved image length is later compared with this file's length.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        Ui.file = photo;
        Ui.click(gestion, "jMenuItem1");
        Ui.click(gestion, "checkAdulte");
        Ui.type(gestion, "txtDescriptionMedicament", "Antalgique");
        Ui.click(gestion, "btnEnregistrerMedicament");
        assertEquals("Nouveau médicament enregistré", Ui.lastMessage());
        String id = Ui.value("SELECT id_medicament FROM medicament WHERE id_pharmacie = ?", pharmacie);
        assertEquals("Adulte " + photo.length(), Ui.value("SELECT CONCAT(personne, ' ', LENGTH(image)) FROM medicament WHERE id_medicament = ?", id));
        // The table row has 11 columns in a fixed order: id, name, code, form, content, age group,
        // expiry, price, stock, maker, description. The form column reads Sirop even though no
        // field was typed with it.
        assertEquals(List.of(List.of(id, "Paracetamol 1g", "PARA1G", "Sirop", "8 comprimés", "Adulte", "2027-05-31", "1500.0", "40", "Sanofi", "Antalgique")),
                Ui.rows(gestion, "jtbAffichageMedicament"));
        assertEquals("", Ui.text(gestion, "txtNomMedicament"));

        Ui.type(gestion, "txtRechercheMedicament", "cetam");
        Ui.enter(gestion, "txtRechercheMedicament");
        // A partial name such as cetam must find the medicine and return a full 11-column row.
        assertEquals(11, Ui.rows(gestion, "jtbAffichageMedicament").get(0).size());
        Ui.clickRow(gestion, "jtbAffichageMedicament", 0);
        assertEquals("Paracetamol 1g", Ui.text(gestion, "txtNomMedicament"));
        assertEquals("Sanofi", Ui.text(gestion, "txtFabricantMedicament"));
        assertEquals("Antalgique", Ui.text(gestion, "txtDescriptionMedicament"));
        // Clearing must empty the text fields and also remove the photo from the image label.
        Ui.click(gestion, "btnViderChamp");
        assertEquals("", Ui.text(gestion, "txtNomMedicament"));
        assertNull(((JLabel) Ui.get(gestion, "lblImageMedicament")).getIcon());

        // A search by id must reload the fields and the stored photo. That photo was cleared from
        // the label just before, so a non-null icon proves it came back from the database.
        Ui.type(gestion, "txtRechercheInformation", id);
        Ui.enter(gestion, "txtRechercheInformation");
        assertEquals("Paracetamol 1g", Ui.text(gestion, "txtNomMedicament"));
        assertEquals("Antalgique", Ui.text(gestion, "txtDescriptionMedicament"));
        assertNotNull(((JLabel) Ui.get(gestion, "lblImageMedicament")).getIcon());

        Ui.type(gestion, "pu", "1750");
        Ui.click(gestion, "btnModifierMedicament");
        // Only the price was changed, yet posologie holds Matin, a value no field in this test
        // typed.
        assertEquals("1750 Matin", Ui.value("SELECT CONCAT(pu, ' ', posologie_medicament) FROM medicament WHERE id_medicament = ?", id));

        Ui.clickRow(gestion, "jtbAffichageMedicament", 0);
        Ui.click(gestion, "btnSupprimerMedicament");
        assertEquals("Médicament supprimé", Ui.lastMessage());
        assertEquals("0", Ui.value("SELECT COUNT(*) FROM medicament WHERE id_pharmacie = ?", pharmacie));
        assertEquals(0, Ui.rows(gestion, "jtbAffichageMedicament").size());
    }

    @Test
    void theRefreshListsThePharmacysMedicinesInStockOnly() throws Exception {
        String code = Ui.unique("ME");
        int pharmacie = Ui.pharmacy(code, 0, code, "Pharmacien");
        // Four medicines are set up, but only two qualify: Epuise has stock 0 and Ailleurs belongs
        // to pharmacy 2. The jLabel20 refresh must list Aspirine before Zinc, sorted by name.
        Ui.medicament(pharmacie, "Zinc", 100, 500, 3);
        Ui.medicament(pharmacie, "Aspirine", 100, 500, 3);
        Ui.medicament(pharmacie, "Epuise", 100, 500, 0);
        Ui.medicament(2, "Ailleurs", 100, 500, 3);
        InterfaceAjoutMedicament gestion = gestion(code);
        Ui.mouseClick(gestion, "jLabel20");
        List<List<String>> rows = Ui.rows(gestion, "jtbAffichageMedicament");
        assertEquals(List.of("Aspirine", "Zinc"), List.of(rows.get(0).get(1), rows.get(1).get(1)));
        assertEquals(2, rows.size());
    }

    @Test
    void anUpdateKeepsTheClickedRowsAgeGroupAndNoEarlierPhoto() throws Exception {
        String code = Ui.unique("ME");
        int pharmacie = Ui.pharmacy(code, 0, code, "Pharmacien");
        int sansAge = Ui.medicament(pharmacie, "Aspirine", 100, 500, 3);
        // Aspirine's age group is set to NULL so that loading this row later exercises a missing
        // personne value.
        Ui.insert("UPDATE medicament SET personne = NULL WHERE id_medicament = ?", sansAge);
        int adulte = Ui.medicament(pharmacie, "Zinc", 100, 500, 3);
        InterfaceAjoutMedicament gestion = gestion(code);
        Ui.mouseClick(gestion, "jLabel20");

        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        Ui.file = photo;
        Ui.click(gestion, "jMenuItem1");
        Ui.click(gestion, "checkEnfant");
        // The photo and the Enfant box are chosen before clearing the form. The update of the
        // clicked Zinc row (index 1) must keep that row's Adulte and store no image. This shows
        // that clearing discards the earlier choices.
        Ui.click(gestion, "btnViderChamp");
        Ui.clickRow(gestion, "jtbAffichageMedicament", 1);
        Ui.click(gestion, "btnModifierMedicament");
        assertEquals("Médicament mise à jour avec succès", Ui.lastMessage());
        assertEquals("Adulte 0", Ui.value("SELECT CONCAT(personne, ' ', COUNT(image)) FROM medicament WHERE id_medicament = ?", adulte));

        // The row with a NULL age group must still load into the form.
        Ui.clickRow(gestion, "jtbAffichageMedicament", 0);
        assertEquals("Aspirine", Ui.text(gestion, "txtNomMedicament"));
    }

    @Test
    void anEmptyOrCommaPriceAndAFailedUpdateAreToldToTheUser() throws Exception {
        String code = Ui.unique("ME");
        int pharmacie = Ui.pharmacy(code, 0, code, "Pharmacien");
        InterfaceAjoutMedicament gestion = gestion(code);
        form(gestion, "Sirop", "Antitussif");
        Ui.type(gestion, "pu", "");
        Ui.click(gestion, "btnEnregistrerMedicament");
        assertEquals("Veuillez remplir les champs", Ui.lastMessage());
        // A comma decimal is accepted and stored with a point, so 1500,5 becomes 1500.5. An empty
        // price is refused before this.
        Ui.type(gestion, "pu", "1500,5");
        Ui.click(gestion, "btnEnregistrerMedicament");
        assertEquals("Nouveau médicament enregistré", Ui.lastMessage());
        assertEquals("1500.5", Ui.value("SELECT pu FROM medicament WHERE id_pharmacie = ?", pharmacie));

        Ui.clickRow(gestion, "jtbAffichageMedicament", 0);
        // A date in day/month/year form makes the update fail and show the error message.
        Ui.type(gestion, "txtDate", "31/05/2027");
        Ui.click(gestion, "btnModifierMedicament");
        assertEquals("Erreur mise à jour médicament", Ui.lastMessage());
    }
}
