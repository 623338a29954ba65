/*
 * Spinner adapter that shows each ListButtonCartoes as its masked card number and flag image. The
 * closed spinner and its drop-down list share one layout, because getDropDownView delegates to
 * getView.
 */
package br.com.lorvidor.lorvidor.listas;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.R;

import java.util.List;

public class SpinnerCartoesAdapter extends ArrayAdapter<ListButtonCartoes> {
	private Activity activity;
	private List<ListButtonCartoes> buttons;

	public SpinnerCartoesAdapter(final Activity activity, final List<ListButtonCartoes> list) {		
		// The text view id goes to the superclass, but both view methods are overridden here and
		// fill that view themselves.
		super(activity, R.layout.buttonspinner_cartoes, R.id.cartao_mascarado, list);
		this.activity = activity;
		this.buttons = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		final ListButtonCartoes temp = buttons.get(position);

		// A fresh view is inflated on each call, for the closed spinner and for every drop-down
		// row alike.
		view = activity.getLayoutInflater().inflate(R.layout.buttonspinner_cartoes, null);		


		TextView txtbut = (TextView) view.findViewById(R.id.cartao_mascarado);
		txtbut.setText(temp.getCartaoMascarado());

		ImageView imgbut = (ImageView) view.findViewById(R.id.imagem_bandeira);
		imgbut.setImageDrawable(temp.getImagemBandeira());
		return view;
	}
	
	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
         return getView(position, convertView, parent);
    }
}
