/*
 * Loads one pharmacy's balance from the pharmacie table into a static string, which other code
 * reads after calling refreshSolde.
 */
package ralmeVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ActualisationSolde {
    public ActualisationSolde()
    {
        
    }
    public static String actuelSolde;
    
     public static void refreshSolde()
    {
         try{
        Connection connex = BDPharmacie.connectToBD();
        
        String sql = "SELECT * FROM pharmacie WHERE id_pharmacie = ?";
                PreparedStatement stm = connex.prepareStatement(sql);
                // InterfaceLogin.idPharmacie must be set before this call.
                stm.setInt(1, InterfaceLogin.idPharmacie);
                ResultSet rs = stm.executeQuery();
                while(rs.next()){
                   
                    // If no row matches, the previous value stays; if several match, the last one
                    // wins.
                    actuelSolde = rs.getString("montant_pharmacie");
                   
               }  
        
        }catch(Exception e){
               // Errors are only printed, and actuelSolde keeps its previous value.
               e.printStackTrace();
           } 
    }
}
