/*
 * Test helpers that drive the program's Swing frames and its database directly. A static AWT
 * listener answers every dialog as it opens. It sets each JOptionPane to the value in answer and
 * records its message, and it approves each file chooser with file. The UI helpers read a frame's
 * private component field by reflection, then act on that component on the event thread through
 * edt. The database helpers share one lazily opened connection to insert fixtures and read back
 * what a test left behind.
 */
package ralmeVo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the program's frames as a user does, on the event thread: fields and buttons are reached
 * by their names in the frames. The frames' dialogs are modal, so every JOptionPane is answered
 * here (with {@link #answer}) and its message recorded, and a file chooser picks {@link #file}.
 */
final class Ui {

    /**
     * Written on the event thread by reply and read on the test thread, hence a thread-safe list;
     * closeAll empties it.
     */
    static final List<String> messages = new CopyOnWriteArrayList<>();
    /**
     * Set by a test before the action that opens a dialog and read on the event thread by reply;
     * closeAll puts it back to YES_OPTION.
     */
    static volatile int answer = JOptionPane.YES_OPTION;
    /**
     * Chosen in any file chooser that opens; closeAll does not reset it.
     */
    static volatile File file;
    /**
     * Opened by the first prepare call and kept for every later statement.
     */
    private static Connection db;
    /** "pw" as the program stores a password. */
    static final String PW = BDPharmacie.hashPassword("pw");

    static {
        // Registered once, when the class loads. The answer is deferred with invokeLater so it
        // runs inside the modal dialog's own event loop, after the dialog has opened and while it
        // blocks the code that showed it.
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog dialog) {
                SwingUtilities.invokeLater(() -> reply(dialog));
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * A dialog holding neither a JOptionPane nor a JFileChooser is left untouched.
     */
    private static void reply(JDialog dialog) {
        JOptionPane pane = find(dialog, JOptionPane.class);
        if (pane != null) {
            // String.valueOf records a non-text message by its toString, and a null message as
            // "null".
            messages.add(String.valueOf(pane.getMessage()));
            // Setting the pane's value closes a dialog built by JOptionPane and hands that value
            // back to the code that showed it.
            pane.setValue(answer);
        }
        JFileChooser chooser = find(dialog, JFileChooser.class);
        if (chooser != null) {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        }
    }

    /**
     * Searches depth first in component order and returns the first match, or null when nothing in
     * the tree is of that type.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container inner) {
                T found = find(inner, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Like Runnable, but may throw checked exceptions, so UI code can be passed straight to edt.
     */
    interface Action {
        void run() throws Exception;
    }

    /** Runs an action on the event thread; what it throws is thrown here. */
    static void edt(Action action) throws Exception {
        // Must be called off the event thread, because invokeAndWait refuses to run from it. A
        // checked exception is wrapped into a RuntimeException so it can leave the Runnable.
        // invokeAndWait then reports it as the cause of an InvocationTargetException, which is
        // rethrown here.
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    action.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw new Exception(e.getCause());
        }
    }

    /**
     * A lambda cannot assign a local, so the instance made on the event thread is passed out
     * through a one-element list.
     */
    static <T> T build(java.util.concurrent.Callable<T> constructor) throws Exception {
        List<T> made = new ArrayList<>();
        edt(() -> made.add(constructor.call()));
        return made.get(0);
    }

    /**
     * getDeclaredField sees only fields declared by the frame's own class, not inherited ones, and
     * an unknown name throws NoSuchFieldException. The unchecked cast fails only where the caller
     * assigns the result to a component type.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(Object frame, String name) throws Exception {
        Field f = frame.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(frame);
    }

    /**
     * setText fires document listeners but no action event; use enter for that.
     */
    static void type(Object frame, String name, String text) throws Exception {
        JTextComponent field = get(frame, name);
        edt(() -> field.setText(text));
    }

    /** Presses Enter in a text field. */
    static void enter(Object frame, String name) throws Exception {
        JTextField field = get(frame, name);
        edt(field::postActionEvent);
    }

    /**
     * doClick runs the button's listeners synchronously on the event thread. If they show a modal
     * dialog, the dialog is answered by reply inside that call, so click returns only after the
     * listeners finish.
     */
    static void click(Object frame, String name) throws Exception {
        AbstractButton button = get(frame, name);
        edt(button::doClick);
    }

    /** A click on a component that listens for mouse clicks (icon labels, table rows). */
    static void mouseClick(Object frame, String name) throws Exception {
        Component c = get(frame, name);
        // Only a MOUSE_CLICKED event is sent, at (1,1) with one click and no modifiers, straight
        // to the component's listeners; no press or release precedes it.
        edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    static void clickRow(Object frame, String name, int row) throws Exception {
        JTable table = get(frame, name);
        // The row is selected first so a click listener reading the selection sees it. An index
        // outside the table, such as -1 from rowOf, makes setRowSelectionInterval throw.
        edt(() -> table.setRowSelectionInterval(row, row));
        mouseClick(frame, name);
    }

    static void select(Object frame, String name, Object item) throws Exception {
        JComboBox<?> combo = get(frame, name);
        edt(() -> combo.setSelectedItem(item));
    }

    static String text(Object frame, String name) throws Exception {
        Object c = get(frame, name);
        // Any component other than a JLabel must be a text component, or the cast throws.
        return c instanceof JLabel label ? label.getText() : ((JTextComponent) c).getText();
    }

    static List<List<String>> rows(Object frame, String name) throws Exception {
        JTable table = get(frame, name);
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            List<String> row = new ArrayList<>();
            for (int c = 0; c < table.getColumnCount(); c++) {
                // Cells are compared as strings, so a Double price reads "1000.0" and an empty
                // cell reads "null".
                row.add(String.valueOf(table.getValueAt(r, c)));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Index of the first row whose column holds the value, -1 when none does. */
    static int rowOf(Object frame, String table, int column, String value) throws Exception {
        List<List<String>> rows = rows(frame, table);
        for (int r = 0; r < rows.size(); r++) {
            // Compares the cell's string form exactly; the column must exist in every row.
            if (rows.get(r).get(column).equals(value)) {
                return r;
            }
        }
        return -1;
    }

    /** The showing frame of that class, null when there is none. */
    static <T extends Frame> T showing(Class<T> type) {
        // Disposed frames still appear in getFrames, which is why isShowing is checked.
        for (Frame f : Frame.getFrames()) {
            if (type.isInstance(f) && f.isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Disposes every frame, hidden ones included, so showing and login cannot pick up a previous
     * test's windows.
     */
    static void closeAll() throws Exception {
        edt(() -> {
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
        });
        messages.clear();
        answer = JOptionPane.YES_OPTION;
    }

    /**
     * Logs in from the program's start, as the pharmacy and then as one of its users; returns the
     * frame showing then: the user's home, or the user login when it refused.
     */
    static Frame login(String code, String password, String login, String userPassword) throws Exception {
        // The pharmacy credentials must be accepted, since the user login frame is then looked up
        // among showing frames.
        InterfaceLogin start = build(InterfaceLogin::new);
        edt(() -> start.setVisible(true));
        type(start, "txtCodePharmacie", code);
        type(start, "txtPasswordPharmacie", password);
        click(start, "btnConnexion");
        InterfaceLoginUser user = showing(InterfaceLoginUser.class);
        type(user, "txtLogin", login);
        type(user, "txtPassword", userPassword);
        click(user, "btnConnexion");
        // Returns the first showing frame other than the start frame, or null when none shows.
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f != start) {
                return f;
            }
        }
        return null;
    }

    /** A new pharmacy with a user of that profil; both passwords are "pw". */
    static int pharmacy(String code, double solde, String login, String profil) throws Exception {
        // Fixed phone and address; solde becomes the pharmacy's amount. The returned key links the
        // user inserted next.
        int id = insert("INSERT INTO pharmacie (code_pharmacie, nom_pharmacie, password_pharmacie, telephone_pharmacie, adresse_pharmacie, montant_pharmacie)"
                + " VALUES (?, ?, ?, '330000000', 'Dakar', ?)", code, "Pharmacie " + code, PW, solde);
        insert("INSERT INTO user (login, password, nom, profil, id_pharmacie) VALUES (?, ?, ?, ?, ?)", login, PW, "Nom " + login, profil, id);
        return id;
    }

    static String unique(String prefix) {
        // Appends System.nanoTime in base 36, so codes differ between calls and between runs.
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    private static PreparedStatement prepare(String sql, Object... params) throws Exception {
        if (db == null) {
            db = DriverManager.getConnection(BDPharmacie.urlBD, BDPharmacie.userID, BDPharmacie.password);
        }
        // Generated keys are requested for every statement, queries included; parameters bind in
        // order from index 1.
        PreparedStatement stm = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < params.length; i++) {
            stm.setObject(i + 1, params[i]);
        }
        return stm;
    }

    static int insert(String sql, Object... params) throws Exception {
        PreparedStatement stm = prepare(sql, params);
        stm.executeUpdate();
        ResultSet keys = stm.getGeneratedKeys();
        // Returns the first generated key, or 0 when the statement produced none.
        return keys.next() ? keys.getInt(1) : 0;
    }

    /** The first column of each row. */
    static List<String> values(String sql, Object... params) throws Exception {
        ResultSet rs = prepare(sql, params).executeQuery();
        List<String> values = new ArrayList<>();
        while (rs.next()) {
            values.add(rs.getString(1));
        }
        return values;
    }

    /**
     * Returns null both when no row comes back and when the first value is SQL NULL, e.g. MAX over
     * no matching rows.
     */
    static String value(String sql, Object... params) throws Exception {
        List<String> values = values(sql, params);
        return values.isEmpty() ? null : values.get(0);
    }

    static int fournisseur(String nom) throws Exception {
        return insert("INSERT INTO fournisseur (nom_fournisseur, adresse_fournisseur, telephone_fournisseur) VALUES (?, 'Kaolack', '339410000')", nom);
    }

    /** A product of the supplier, with a stock of 50. */
    static int produitFournisseur(int fournisseur, String nom, double pu) throws Exception {
        // Fixed code, details and expiry; each such product starts with a stock of 50.
        return insert("INSERT INTO medicament_f (nom_medicament_f, code_f, type_medicament_f, description_medicament_f, personne_f, contenance_medicament_f,"
                + " posologie_medicament_f, fabriquant_medicament_f, date_expiration_f, pu_f, stock_f, id_fournisseur)"
                + " VALUES (?, 'CF', 'Comprimé', 'Antalgique', 'Adulte', '10 comprimés', 'Soir', 'Sanofi', '2028-01-31', ?, 50, ?)",
                nom, pu, fournisseur);
    }

    /** A medicine of the pharmacy expiring in that many days. */
    static int medicament(int pharmacie, String nom, int jours, double pu, int stock) throws Exception {
        // The code is "C" followed by the name. The expiry is computed by the database from today,
        // so 300 days always lands well in the future whenever the test runs.
        return insert("INSERT INTO medicament (nom_medicament, code, type_medicament, description_medicament, personne, contenance_medicament,"
                + " posologie_medicament, fabriquant_medicament, date_expiration, pu, stock, id_pharmacie)"
                + " VALUES (?, ?, 'Comprimé', 'Antalgique', 'Adulte', '10 comprimés', 'Matin', 'Sanofi', DATE_ADD(CURRENT_DATE, INTERVAL ? DAY), ?, ?, ?)",
                nom, "C" + nom, jours, pu, stock, pharmacie);
    }
}
