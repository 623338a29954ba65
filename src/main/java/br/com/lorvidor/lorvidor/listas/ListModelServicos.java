/*
 * Adapter that shows each ListButtonServicos as a row with its drawable logo, name and subtitle,
 * reusing convertView when the list supplies one.
 */
package br.com.lorvidor.lorvidor.listas;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.R;

import java.util.List;

public class ListModelServicos extends ArrayAdapter<ListButtonServicos>{
	private Activity activity;
	private List<ListButtonServicos> buttons;
	
	
	public ListModelServicos(final Activity activity, final List<ListButtonServicos> list) {
		super(activity, R.layout.buttonlistlayout_servicos, list);
		this.activity = activity;
		this.buttons = list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		final ListButtonServicos temp = buttons.get(position);
		
		LayoutInflater inflater = activity.getLayoutInflater(); 
		
		// Only a missing row is inflated. A recycled row has all three views overwritten below, so
		// nothing from its previous item stays visible. Passing parent with attachToRoot false
		// applies the layout's parameters without adding the view.
		if (view == null){
			view = inflater.inflate(R.layout.buttonlistlayout_servicos, parent, false);
		}
		
		ImageView imgbut = (ImageView) view.findViewById(R.id.btlogo);
		imgbut.setImageResource(temp.getLogo());
		
		TextView txtbut = (TextView) view.findViewById(R.id.label);
		txtbut.setText(temp.getName());
		
		TextView txtsub = (TextView) view.findViewById(R.id.subtitulo);
		// Items built with the one-argument constructor have a null subtitle, which TextView shows
		// as empty text.
		txtsub.setText(temp.getSubtitulo());
		

		return view;
	}

}
