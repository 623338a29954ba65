/*
 * Gson TypeToken subclass that keeps the full ArrayList<Cartao> type at runtime, so a JSON array
 * can be read as typed Cartao objects despite type erasure.
 */
package unnamed;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.objetos.Cartao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CartaoListToken extends TypeToken<ArrayList<Cartao>>
{
	final CadastroCartao cadastro;
	
	public CartaoListToken(CadastroCartao paramCadastroCartao)
	{
		cadastro = paramCadastroCartao;
	}
}
