/*
 * Gson TypeToken for ArrayList<CartaoDebito>, like the card-adding one but holding the card-list
 * activity instead.
 */
package unnamed;

import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CartoesDebitoTypeToken extends TypeToken<ArrayList<CartaoDebito>> {

	final CartoesDebito activity;
	
	public CartoesDebitoTypeToken(final CartoesDebito activity) {
		this.activity = activity;
	}
	
}
