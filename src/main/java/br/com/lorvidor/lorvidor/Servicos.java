package br.com.lorvidor.lorvidor;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.image.ImageLoad;
import br.com.lorvidor.lorvidor.listas.ListButtonServicos;
import br.com.lorvidor.lorvidor.listas.ListModelServicos;
import br.com.lorvidor.lorvidor.menu.Setup;
import br.com.lorvidor.lorvidor.scanner.Scanners;
import br.com.lorvidor.lorvidor.utils.Propriedades;
import br.com.lorvidor.lorvidor.utils.Share;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import unnamed.ServicoItemClickListener;

/**
 * Start screen: the list of services. Each item opens its screen; the options menu opens the
 * settings and clears the image cache.
 */
public class Servicos extends WpsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_servicos);
		Share.limparCartoesAntigos(this);

		List<ListButtonServicos> servicos = new ArrayList<ListButtonServicos>();
		servicos.add(new ListButtonServicos(getString(R.string.i_pagamento_de_ticket), 0, R.drawable.ico_pagamento));
		servicos.add(new ListButtonServicos(getString(R.string.i_cadastro_de_cartoes), 1, R.drawable.ico_cartao));
		servicos.add(new ListButtonServicos(getString(R.string.i_cartoes_prepago), 2, R.drawable.ico_cartao_debito));
		servicos.add(new ListButtonServicos(getString(R.string.i_mapa_garagens), 3, R.drawable.ico_mapa));
		servicos.add(new ListButtonServicos(getString(R.string.i_pagamentos_efetuados), 4, R.drawable.ico_pagamentos_efetuados));
		servicos.add(new ListButtonServicos(getString(R.string.i_informacoes), 5, R.drawable.ico_informacoes));

		ListView lista = (ListView) findViewById(R.id.listView1);
		lista.setAdapter(new ListModelServicos(this, servicos));
		lista.setOnItemClickListener(new ServicoItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The settings are applied on every return, so a change made in Setup takes effect at once.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Propriedades.setScanner(Scanners.valueOf(prefs.getString("scanner", Scanners.ZBAR.name())));
		String link = "http://" + prefs.getString("ip", "127.0.0.1") + ":" + prefs.getString("porta", "8080");
		Propriedades.setLinkServicos(link);
		Propriedades.setLinkInfo(link + "/informacoes");
	}

	public void onPressedButton(int id) {
		switch (id) {
		case 0: telaPagamentoEscanear(); break;
		case 1: telaCadastroCartao(); break;
		case 2: telaCartoesDebito(); break;
		case 3: telaMapaGaragens(); break;
		case 4: telaPagamentosEfetuados(); break;
		case 5: telaInformacoes(); break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_configuracoes) {
			startActivity(new Intent(this, Setup.class));
			return true;
		}
		if (item.getItemId() == R.id.menu_limpar_cache) {
			new ImageLoad(this).clearCache();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public int getRequestNumber() {
		return 15;
	}
}
