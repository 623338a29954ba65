/*
 * Adapter that inflates one row per ListButtonCartoesPrePago. Each row loads the item's logo from
 * its URL through this adapter's own ImageLoad and shows the formatted card number, the garage
 * name and the holder name. Each row has delete, add and consult buttons whose listeners receive
 * this adapter and the row position, and the delete listener also gets the item. The activity, the
 * lists, the callback listener and the podeClicar flag are reachable through the static accessors.
 * The flag starts true here and is the same field behind both the static pair and the instance
 * getter and setter.
 */
package br.com.lorvidor.lorvidor.listas;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.image.ImageLoad;
import br.com.lorvidor.lorvidor.objetos.CartaoDebito;
import br.com.lorvidor.lorvidor.utils.Share;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartaoDebitoAddClickListener;
import unnamed.CartaoDebitoConsultClickListener;
import unnamed.CartaoDebitoRemoveClickListener;

public class ListModelCartoesPrePago extends ArrayAdapter<ListButtonCartoesPrePago>{
	private Activity activity;
	private List<ListButtonCartoesPrePago> buttons;
	private ArrayList<CartaoDebito> cartoes;
	private boolean podeClicar = true;

	
	private BotoesListCartoesPrePagoListener listener;
	private ImageLoad imageLoad;

	public static boolean getPodeClicar(ListModelCartoesPrePago adapter) {
		return adapter.podeClicar;
	}

	public static boolean updatePodeClicar(ListModelCartoesPrePago adapter, boolean podeClicar) {
		adapter.podeClicar = podeClicar;
		return podeClicar;
	}

	public static Activity getActivity(ListModelCartoesPrePago adapter) {
		return adapter.activity;
	}

	public static List getButtons(ListModelCartoesPrePago adapter) {
		return adapter.buttons;
	}

	public static ArrayList getCartoes(ListModelCartoesPrePago adapter) {
		return adapter.cartoes;
	}

	public static BotoesListCartoesPrePagoListener getListener(ListModelCartoesPrePago adapter) {
		return adapter.listener;
	}
	
	public ListModelCartoesPrePago(final Activity activity, final List<ListButtonCartoesPrePago> list, ArrayList<CartaoDebito> cartoes, BotoesListCartoesPrePagoListener listener) {		
		super(activity, R.layout.buttonlistlayout_cartoes_prepago, list);
		this.activity = activity;
		this.buttons = list;
		this.cartoes = cartoes;
		this.listener = listener;
		// Every adapter builds its own ImageLoad, so its memory cache and thread pool are not
		// shared with other adapters. The file cache directory is the same, because FileCache
		// picks it the same way each time.
		this.imageLoad = new ImageLoad(activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		final ListButtonCartoesPrePago temp = buttons.get(position);
		
		// A fresh row is inflated on every call and convertView is ignored, so each row's
		// listeners are tied to its own position.
		view = activity.getLayoutInflater().inflate(R.layout.buttonlistlayout_cartoes_prepago, null);
				
		//carrega imagem 
		ImageView imgBt = (ImageView) view.findViewById(R.id.imagem_garagem);
		// Returns at once. A memory hit is shown directly; otherwise the placeholder is set and
		// the load is queued on the loader's pool.
		imageLoad.displayImage(temp.getLogoLink(), imgBt);
		
		TextView cartao = (TextView) view.findViewById(R.id.cartao);
		cartao.setText(Share.formatarCartaoDebito(temp.getCartao()));

		TextView nome_garagem = (TextView) view.findViewById(R.id.nome_garagem);
		nome_garagem.setText(temp.getGaragem());
		
		TextView nome_titular = (TextView) view.findViewById(R.id.nome_titular);
		nome_titular.setText(temp.getTitular());
		

		// realiza o clique para deletar
		View deletar = view.findViewById(R.id.botao_deletar);
		deletar.setOnClickListener(new CartaoDebitoRemoveClickListener(this, temp, position));
		
		// realiza o clique para adicionar
		View adicionar = view.findViewById(R.id.botao_adicionar);
		// The add and consult listeners receive only the position, not the item, unlike the delete
		// listener above.
		adicionar.setOnClickListener(new CartaoDebitoAddClickListener(this, position));

		// realiza o clique para consultar
		View consultar = view.findViewById(R.id.botao_consultar);
        consultar.setOnClickListener(new CartaoDebitoConsultClickListener(this, position));

		return view;
	}

	public boolean isPodeClicar() {
		return podeClicar;
	}
	
	/**
	 * Writes the same field as updatePodeClicar.
	 */
	public void setPodeClicar(boolean podeClicar) {
		this.podeClicar = podeClicar;
	}


}
