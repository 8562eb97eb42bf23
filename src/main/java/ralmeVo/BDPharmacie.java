/*
 * Handles all database access for the pharmacy application. Static lookups and instance save
 * methods call connectToBD to reuse one shared static connection, then run a single prepared query
 * or insert. Save methods return true once executeUpdate completes and false after printing any
 * exception. Lookups return one column of the first matching row, or null when no row matches or
 * anything fails. User and pharmacy passwords go through hashPassword before insertion, and
 * checkPharmacie verifies them with checkPassword; the medicine-code and client-phone checks use
 * the connection as it stands, so a connecting call must run first.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public  class BDPharmacie{
    
    static String driver = "com.mysql.jdbc.Driver";
     // dontTrackOpenResources: the statements and result sets that the callers leave open are
     // released with them instead of being held by the shared connection.
     static String  urlBD = "jdbc:mysql://localhost:3306/gespharma?dontTrackOpenResources=true";
      static String userID ="root";
      static String password="<DB_PASSWORD>";
       /**
        * The single connection shared by every method; callers ignore connectToBD's return value
        * and read this field directly.
        */
       static Connection conex;
    private String personne;
 
    // Every caller shares one connection, opened again only when it is closed or lost.
    public static Connection connectToBD(){
    try {
          // A null field or a connection that fails isValid within two seconds triggers a reopen;
          // otherwise the existing connection is reused.
          if (conex == null || !conex.isValid(2)) {
            // Loads the driver class so DriverManager can resolve the jdbc:mysql URL.
            Class.forName(driver).newInstance();
          conex  = DriverManager.getConnection(urlBD, userID,password);
          }
        return conex;
        }
        catch(Exception e){
            e.printStackTrace();
            // On failure conex keeps its previous value, so a caller's next prepareStatement call
            // throws and that caller's own catch reports failure.
            return null;
        } 
    
    }
    public boolean saveUser(String login, String nom, String password, String profil){
    try {
    connectToBD();
    String sql = "INSERT into user(login,nom,password,profil, id_pharmacie)values(?,?,?,?,?)";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, login);
    stm.setString(2,nom);
    stm.setString(3,hashPassword(password));
    stm.setString(4,profil);
    // The pharmacy id comes from the static InterfaceLogin.idPharmacie as it is at call time, not
    // from a parameter.
    stm.setInt(5, InterfaceLogin.idPharmacie);
    stm.executeUpdate();
    return true;// retourne vrai si l'insertion reussi sinon il renvoie un false
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        } 
    
    
    
    }
    
    /**
     * Returns the pharmacy id for a code and password, or null for an unknown code, a wrong
     * password or any error, so callers cannot tell these cases apart.
     */
    public static String checkPharmacie(String login, String password){
    try{ connectToBD();
    String sql = "SELECT * FROM pharmacie WHERE code_pharmacie=?";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, login);
    ResultSet rs = stm.executeQuery();
    
          // rs.next() is tested first so the row's columns are only read when a row exists; a
          // stored value without exactly one ':' makes checkPassword return false.
          if(rs.next() && checkPassword(password, rs.getString("password_pharmacie"))){
              
              return rs.getString("id_pharmacie");
          }else{
              return null;
          }
        }
        catch(Exception e){
           e.printStackTrace(); 
        return null;
        }
    }
/**
 * Same lookup as checkPharmacie but without a password check, so it only tests whether the code
 * exists.
 */
public static String checkLoginPharmacie(String login){
    try{ connectToBD();
    String sql = "SELECT * FROM pharmacie WHERE code_pharmacie=?";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, login);
    ResultSet rs = stm.executeQuery();
    
          if(rs.next()){
              
              return rs.getString("id_pharmacie");
          }else{
              return null;
          }
        }
        catch(Exception e){
           e.printStackTrace(); 
        return null;
        }
    }
/**
 * Returns the pharmacy name instead of its id, with null for an unknown code or any error.
 */
public static String checkNomPharmacie(String login){
    try{ connectToBD();
    String sql = "SELECT * FROM pharmacie WHERE code_pharmacie=?";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, login);
    ResultSet rs = stm.executeQuery();
    
          if(rs.next()){
              
              return rs.getString("nom_pharmacie");
          }else{
              return null;
          }
        }
        catch(Exception e){
           e.printStackTrace(); 
        return null;
        }
}

    /**
     * Takes the pharmacy id explicitly; its string order is login, password, nom, while the other
     * overload takes login, nom, password, so the trailing int is what selects this version.
     */
    public boolean saveUser(String login, String password,String nom, String profil, int idPharma) {
       
        try {
    connectToBD();
    String sql = "INSERT into user(login, password, nom, profil, id_pharmacie)values(?,?,?,?,?)";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, login);
    stm.setString(2,hashPassword(password));
    stm.setString(3,nom);
    stm.setString(4,profil);
    stm.setInt(5, idPharma);
    stm.executeUpdate();
    return true;// retourne vrai si l'insertion reussi sinon il renvoie un false
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        } 
    
    }
    public boolean saveClient(String prenom, String nom, String adresse,String telephone, int idPharma){
        try {
    connectToBD();
    String sql = "INSERT into client (prenom, nom, adresse, telephone, id_pharmacie)VALUES(?,?,?,?,?)";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, prenom);
    stm.setString(2,nom);
    stm.setString(3,adresse);
    stm.setString(4,telephone);
    stm.setInt(5,idPharma);
    stm.executeUpdate();
    return true;// retourne vrai si l'insertion reussi sinon il renvoie un false
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        } 
    
    }
    public boolean savePharmacie(String code, String nom, String adresse, String telephone, String password){
        try {
    connectToBD();
    String sql = "INSERT into pharmacie (code_pharmacie, nom_pharmacie, password_pharmacie, telephone_pharmacie, adresse_pharmacie)VALUES(?,?,?,?,?)";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, code);
    stm.setString(2,nom);
    // The pharmacy password is stored as a salted PBKDF2 "salt:hash" string, like user passwords.
    stm.setString(3,hashPassword(password));
    stm.setString(4,telephone);
    stm.setString(5,adresse);
    stm.executeUpdate();
    return true;// retourne vrai si l'insertion reussi sinon il renvoie un false
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        } 
    
    }
    /**
     * Parameters come as montant then code, but code is bound to the first placeholder to match
     * the column list.
     */
    public boolean saveNewCarteCredit(int montant, String code){
        try {
    connectToBD();
    String sql = "INSERT into carte_credit (code, montant)VALUES(?,?)";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, code);
    stm.setInt(2,montant);
    stm.executeUpdate();
    return true;// retourne vrai si l'insertion reussi sinon il renvoie un false
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        } 
    
    }
    public boolean saveMedicament(String nom, String code,String type,String description,String personne,String contenance,String posologie, String fabricant,String date,  float pu, int stock, byte[] image, int idPharma ){
    
        try {
    connectToBD();
    String sql = "INSERT into medicament(nom_medicament, code, type_medicament, description_medicament, personne,contenance_medicament, posologie_medicament, fabriquant_medicament, date_expiration, pu, stock,image, id_pharmacie)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1,nom);
    stm.setString(2,code);
    stm.setString(3,type);
    stm.setString(4,description);
    stm.setString(5,personne);
    stm.setString(6,contenance);
    stm.setString(7,posologie);
    stm.setString(8,fabricant);
    // The expiry date is bound as text, so its format must be one the date_expiration column
    // accepts.
    stm.setString(9,date);
    stm.setFloat(10,pu);
    stm.setInt(11,stock);
    stm.setBytes(12,image);
    stm.setInt(13,idPharma);
    stm.executeUpdate();
    return true;// retourne vrai si l'insertion reussi sinon il renvoie un false
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        } 

    }
    
    /**
     * Does not call connectToBD; it relies on conex having been opened earlier, and a null conex
     * ends in the catch and returns null, the same as a missing code.
     */
    public static String  checkCodeMedicament(String code) {
      try{ 
    String sql = "SELECT * FROM medicament WHERE code = ?";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, code);
    ResultSet rs = stm.executeQuery();
    
          if(rs.next()){
              
              return rs.getString("code");
          }else{
              return null;
          }
        }
        catch(Exception e){
           e.printStackTrace(); 
        return null;
        }
    }

    /**
     * Returns the phone number if any client already has it, else null; like checkCodeMedicament
     * it needs an already opened connection.
     */
    public static String checkTelephoneClient(String telephone) {
       
        try{ 
    String sql = "SELECT * FROM client WHERE telephone = ?";
    PreparedStatement stm = conex.prepareStatement(sql);
    stm.setString(1, telephone);
    ResultSet rs = stm.executeQuery();
    
          if(rs.next()){
              
              return rs.getString("telephone");
          }else{
              return null;
          }
        }
        catch(Exception e){
           e.printStackTrace(); 
        return null;
        }
        
    }
	
    /**
     * Passwords are stored salted and hashed with PBKDF2, as "salt:hash" in Base64, never as typed.
     */
    public static String hashPassword(String password) {
        // A fresh 16-byte salt per call means hashing the same password twice gives different
        // strings, so stored values can only be checked with checkPassword, never by comparing new
        // hashes.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hash(password, salt);
    }

    public static boolean checkPassword(String password, String stored) {
        // Base64 never produces ':', so a well-formed stored value splits into exactly two parts:
        // a 24-character salt and a 44-character hash, 69 characters in all.
        String[] parts = stored.split(":");
        // Rehashes the candidate with the stored salt and compares the whole "salt:hash" string
        // with MessageDigest.isEqual, which checks every byte rather than stopping at the first
        // mismatch.
        return parts.length == 2
                && MessageDigest.isEqual(hash(password, Base64.getDecoder().decode(parts[0])).getBytes(), stored.getBytes());
    }

    private static String hash(String password, byte[] salt) {
        try {
            // 120000 PBKDF2 iterations with a 256-bit output give the 32-byte hash; hashPassword
            // and checkPassword must both use these values or no stored password will match.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 120000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
        } catch (Exception e) {
            // Wraps any failure in an unchecked exception, which the save methods' catch blocks
            // turn into a false result.
            throw new IllegalStateException(e);
        }
    }
}
