/*
 * Card list adapter for the CadastroCartao screen. Whenever the ListModelCartoes base reports a
 * removed card, it writes the screen's current card list back to preferences under the key
 * CARTOES, so the removal persists.
 */
package unnamed;

import android.app.Activity;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.listas.ListModelCartoes;
import br.com.lorvidor.lorvidor.utils.Share;

import java.util.ArrayList;
import java.util.List;

public final class CadastroCartaoListModel extends ListModelCartoes {

    final CadastroCartao cadastro;

    public CadastroCartaoListModel(final CadastroCartao cadastro, Activity activity, List lista, ArrayList cartoes) {
        super(activity, lista, cartoes);
        this.cadastro = cadastro;
    }

    @Override
    public void quandoRemoverCartao() {
        Share.savePreferenceVar(CadastroCartao.getActivity(cadastro), CadastroCartao.getCartoes(cadastro), "CARTOES");
    }
};
