/*
 * Gates log output on Propriedades: a level counts as enabled only while debug is on and its bit
 * lies inside DEBUG_OPTS. Only ex acts on this check, by printing the stack trace.
 */
package br.com.lorvidor.lorvidor.utils;

/*
 * Descriçao :
 * <p>Classe utilizada para os logs de erros, avisos, informações e depuração.</p>
 *
 */
public class Logs
{

    /**
     * With DEBUG_OPTS at 31, level 4 gives 4 | 31 = 31 and passes, while a level of 32 gives 63
     * and fails.
     */
    private static boolean isLevelEnabled(int level) {
        return Propriedades.isDebug() && (level | Propriedades.DEBUG_OPTS) == Propriedades.DEBUG_OPTS;
    }

    // error level
    public static void e(String msg) {
        isLevelEnabled(Propriedades.DEBUG_ERROR);
    }

    // warning level
    public static void w(String msg) {
        isLevelEnabled(Propriedades.DEBUG_WARNING);
    }

    // info level
    public static void i(String msg) {
        isLevelEnabled(Propriedades.DEBUG_INFO);
    }

    // debug level
    public static void d(String msg) {
        isLevelEnabled(Propriedades.DEBUG_DEBUG);
    }

    // verbose level
    public static void v(String msg) {
        isLevelEnabled(Propriedades.DEBUG_VERBOSE);
    }

    public static void ex(Throwable t) {
        if (isLevelEnabled(Propriedades.DEBUG_DEBUG) && t != null) {
            t.printStackTrace();
            String msg = t.getMessage() + ", " + t.toString();
        }
    }
}
