/*
 * Gson TypeToken that captures ArrayList<CartaoDebito>, so a card list stored as JSON can be read
 * back with its element type; it keeps the card-adding activity.
 */
package unnamed;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CartoesDebitoAdicionarCartaoTypeToken extends TypeToken<ArrayList<CartaoDebito>> {

	final CartoesDebitoAdicionarCartao activity;
	
	public CartoesDebitoAdicionarCartaoTypeToken(final CartoesDebitoAdicionarCartao activity) {
		this.activity  = activity;
	}
	
}
