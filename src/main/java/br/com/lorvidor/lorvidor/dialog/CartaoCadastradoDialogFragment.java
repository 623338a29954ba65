package br.com.lorvidor.lorvidor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.listas.ListButtonCartoes;
import br.com.lorvidor.lorvidor.listas.SpinnerCartoesAdapter;
import br.com.lorvidor.lorvidor.objetos.Cartao;
import br.com.lorvidor.lorvidor.utils.Extras;
import br.com.lorvidor.lorvidor.utils.Share;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbrirCadastroCartaoListener;
import unnamed.CancelarCartaoCadastradoListener;
import unnamed.CartaoCadastradoDismissListener;
import unnamed.CartaoCadastradoPositiveListener;
import unnamed.CartoesTypeToken;
import unnamed.IgnorarCliqueDialogListener;

/**
 * Payment with a saved card: lists the cards kept in "CARTOES" and, when the ticket asks for it,
 * the security code. With no card saved, it says so and offers to open the saved cards screen.
 * Buttons, cancel, dismiss and destroy go to the screen that implements
 * CartaoCadastradoDialogListener.
 */
public class CartaoCadastradoDialogFragment extends DialogFragment {

	private CartaoCadastradoDialogListener listener;
	private List<Cartao> cartoes;
	private Spinner cartaoSpinner;
	private EditText codigo;

	public static CartaoCadastradoDialogFragment getNovaInstancia() {
		return new CartaoCadastradoDialogFragment();
	}

	public static CartaoCadastradoDialogListener getListener(CartaoCadastradoDialogFragment fragment) {
		return fragment.listener;
	}

	public static CartaoCadastradoDialogListener getActivity(CartaoCadastradoDialogFragment fragment) {
		return fragment.listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (CartaoCadastradoDialogListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		cartoes = Share.getGsonDecrypt(getActivity(), new CartoesTypeToken(this), "CARTOES");
		if (cartoes == null || cartoes.isEmpty()) {
			return builder.setTitle(R.string.dialog_nenhum_cartao_cadastrado)
					.setMessage(R.string.dialog_msg_nenhum_cartao_cadastrado)
					.setPositiveButton(R.string.cadastrar_cartao, new AbrirCadastroCartaoListener(this))
					.setNegativeButton(R.string.cancelar, new IgnorarCliqueDialogListener(this))
					.create();
		}

		List<ListButtonCartoes> itens = new ArrayList<ListButtonCartoes>();
		for (Cartao cartao : cartoes) {
			ListButtonCartoes item = new ListButtonCartoes();
			item.setCartaoMascarado(cartao.getCartao());
			item.setImagemBandeira(getResources().getDrawable(Share.getImagemCartao(cartao.getBandeira())));
			itens.add(item);
		}
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cartao_cadastrado, null);
		cartaoSpinner = (Spinner) view.findViewById(R.id.spinnerCartao);
		cartaoSpinner.setAdapter(new SpinnerCartoesAdapter(getActivity(), itens));
		codigo = (EditText) view.findViewById(R.id.editCodigo);
		codigo.setVisibility(Extras.isSolitarCodigo() ? View.VISIBLE : View.GONE);

		return builder.setTitle(R.string.cartao_cadastrado_dialog_title)
				.setView(view)
				.setPositiveButton(R.string.confirmar, new CartaoCadastradoPositiveListener(this))
				.setNegativeButton(R.string.cancelar, new CancelarCartaoCadastradoListener(this))
				.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		new CartaoCadastradoDismissListener(this).onDismiss(dialog);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listener.onDestroyCartaoCadastradoDialog();
	}

	public Spinner getCartaoSpinner() {
		return cartaoSpinner;
	}

	public List<Cartao> getCartoes() {
		return cartoes;
	}

	public EditText getCodigo() {
		return codigo;
	}
}
