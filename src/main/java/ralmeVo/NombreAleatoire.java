package ralmeVo;

import java.security.SecureRandom;

/**
 * Makes the codes of the prepaid cards.
 */
public class NombreAleatoire {

    private final SecureRandom random = new SecureRandom();

    /**
     * Returns n random digits, e.g. "048213977150362" for n = 15.
     */
    public String genererNombreAleatoire(int n) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
