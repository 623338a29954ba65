/*
 * Read-only adapter that inflates one row per ListButtonPagamentos. It loads the item's logo by
 * URL through an ImageLoad owned by this adapter and fills the garage, label, sublabel and
 * payment-type texts. isEnabled returns false for every position, so no row can be selected or
 * clicked.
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

import java.util.List;

public class ListModelPagamentos extends ArrayAdapter<ListButtonPagamentos>{
	private Activity activity;
	private List<ListButtonPagamentos> buttons;
	private ImageLoad imageLoad;
	
	public ListModelPagamentos(final Activity activity, final List<ListButtonPagamentos> list) {		
		super(activity, R.layout.buttonlistlayout_pagamentos, list);
		this.activity = activity;
		this.buttons = list;
		this.imageLoad = new ImageLoad(activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		final ListButtonPagamentos temp = buttons.get(position);
		
		// A fresh row is inflated on each call rather than reusing convertView.
		view = activity.getLayoutInflater().inflate(R.layout.buttonlistlayout_pagamentos, null);
		
		//carrega imagem 
		ImageView imgBt = (ImageView) view.findViewById(R.id.btlogo);
		// Returns at once, showing either the cached bitmap or the loading placeholder while the
		// download is queued.
		imageLoad.displayImage(temp.getLogoLink(), imgBt);
		
		TextView garagem = (TextView) view.findViewById(R.id.garagem);
		garagem.setText(temp.getGaragem());
		
		TextView txtbut = (TextView) view.findViewById(R.id.label);
		txtbut.setText(temp.getLabel());
		
		TextView sublabel = (TextView) view.findViewById(R.id.sublabel);
		sublabel.setText(temp.getSublabel());
		
		TextView txtbutNegrito = (TextView) view.findViewById(R.id.labelnegrito);
		txtbutNegrito.setText(temp.getTipoDoPagamento());
		
		return view;
	}

	@Override
	public boolean isEnabled(int position){
		return false;
	}
}
