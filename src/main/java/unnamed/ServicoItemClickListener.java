/*
 * List item click handler for the Servicos screen. It reads the ListButtonServicos at the clicked
 * row from the adapter and passes that item's getId() value to Servicos.onPressedButton, not the
 * row position or the adapter id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import br.com.lorvidor.lorvidor.Servicos;
import br.com.lorvidor.lorvidor.listas.ListButtonServicos;

public final class ServicoItemClickListener implements AdapterView.OnItemClickListener
{
	final Servicos servicos;
	
	public ServicoItemClickListener(Servicos servicos)
	{
		this.servicos = servicos;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int rowNumber, long id)
	{
		ListButtonServicos userItem = (ListButtonServicos) parent.getItemAtPosition(rowNumber);
		int choosen = userItem.getId();
		servicos.onPressedButton(choosen);
		
	}
}
