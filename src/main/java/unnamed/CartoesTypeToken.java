/*
 * Gson type token for ArrayList<Cartao>: subclassing keeps the generic element type past erasure,
 * so JSON card lists deserialize into Cartao objects.
 */
package unnamed;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Cartao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CartoesTypeToken extends TypeToken<ArrayList<Cartao>>
{
	final CartaoCadastradoDialogFragment fragment;
	public CartoesTypeToken(CartaoCadastradoDialogFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

}
