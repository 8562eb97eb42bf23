/*
 * Declares a package-private class with no fields and an empty constructor.
 */
package ralmeVo;

class bd{

    public bd() {
    }
    
}
