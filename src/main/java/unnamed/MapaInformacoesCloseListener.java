/*
 * Finishes the MapaInformacoes activity when the attached view is clicked, without setting any
 * result for its caller.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.MapaInformacoes;

public final class MapaInformacoesCloseListener implements android.view.View.OnClickListener
{
	
	public MapaInformacoesCloseListener(MapaInformacoes infos)
	{
		this.informacoes = infos;
	}
	
	@Override
	public final void onClick(View view)
	{
		informacoes.finish();
	}
	
	final MapaInformacoes informacoes;
}
