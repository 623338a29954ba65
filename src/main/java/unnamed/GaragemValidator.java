/*
 * Autocomplete validator that keeps the garage spinner in step with the typed text. It selects the
 * Garagem from Extras whose name matches exactly.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.lorvidor.utils.Extras;

public final class GaragemValidator implements AutoCompleteTextView.Validator {

	final CartoesDebitoAdicionarCartao activity;
	
	public GaragemValidator(final CartoesDebitoAdicionarCartao activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean isValid(final CharSequence text) {
		for (final Garagem garagem : Extras.getGaragens())
			if (garagem.getNome().equals(text.toString()))
				CartoesDebitoAdicionarCartao.getSpinnerGaragens(activity).setSelection(CartoesDebitoAdicionarCartao.getAdaptador(activity).getPosition(garagem));
		// Text is always accepted, so validation never reaches fixText. If several garages share a
		// name, the last match sets the selection.
		return true;
	}

	@Override
	public final CharSequence fixText(final CharSequence invalidText) {
		return null;
	}

}
