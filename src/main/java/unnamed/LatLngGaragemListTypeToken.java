/*
 * Gson type token that keeps the generic List<LatLngGaragem> type, which erasure would drop, for
 * JSON deserialization.
 */
package unnamed;

import br.com.lorvidor.lorvidor.objetos.LatLngGaragem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LatLngGaragemListTypeToken extends TypeToken<List<LatLngGaragem>>
{

    public LatLngGaragemListTypeToken()
    {
    }
}
