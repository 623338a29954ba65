/*
 * Adapter that builds one row per ListButtonCartoes with the item's flag image and masked card
 * number. Each row's delete button gets a CartaoRemoveClickListener holding this adapter, the item
 * and its position. The static accessors expose the activity, the row list, the card list and the
 * podeClicar flag, which starts false, to other classes. Concrete subclasses must supply
 * quandoRemoverCartao.
 */
package br.com.lorvidor.lorvidor.listas;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.objetos.Cartao;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartaoRemoveClickListener;

public abstract class ListModelCartoes extends ArrayAdapter<ListButtonCartoes>{
	private Activity activity;
	private List<ListButtonCartoes> buttons;
	private ArrayList<Cartao> cartoes;
	private boolean podeClicar = false;

	public static boolean getPodeClicar(ListModelCartoes adapter) {
		return adapter.podeClicar;
	}

	/**
	 * Stores the flag and returns the same value, so the call can be used inside an expression.
	 */
	public static boolean updatePodeClicar(ListModelCartoes adapter, boolean podeClicar) {
		adapter.podeClicar = podeClicar;
		return podeClicar;
	}

	public static Activity getActivity(ListModelCartoes adapter) {
		return adapter.activity;
	}

	public static List getButtons(ListModelCartoes adapter) {
		return adapter.buttons;
	}

	public static ArrayList getCartoes(ListModelCartoes adapter) {
		return adapter.cartoes;
	}
	
	public ListModelCartoes(final Activity activity, final List<ListButtonCartoes> list, ArrayList<Cartao> cartoes) {		
		super(activity, R.layout.buttonlistlayout_cartoes, list);
		this.activity = activity;
		this.buttons = list;
		this.cartoes = cartoes;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		final ListButtonCartoes temp = buttons.get(position);
		
		// A fresh row is inflated on every call and convertView is not reused, so each listener
		// attached below belongs only to this row's item and position.
		view = activity.getLayoutInflater().inflate(R.layout.buttonlistlayout_cartoes, null);		
		
		ImageView imgbut = (ImageView) view.findViewById(R.id.imagem_bandeira);
		imgbut.setImageDrawable(temp.getImagemBandeira());
		
		TextView txtbut = (TextView) view.findViewById(R.id.cartao_mascarado);
		txtbut.setText(temp.getCartaoMascarado());

		
		
		// realiza o clique para deletar
		View deletar = view.findViewById(R.id.botao_deletar);
		deletar.setOnClickListener(new CartaoRemoveClickListener(this, temp, position));
		
		return view;
	}

	/**
	 * Abstract hook that every concrete subclass must implement.
	 */
	public abstract void quandoRemoverCartao();


}
