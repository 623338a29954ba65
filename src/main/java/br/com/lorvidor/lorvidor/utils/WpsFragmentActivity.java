/*
 * Does the same job as the plain base activity, but on the support library's FragmentActivity so
 * that subclasses can host fragments. onCreate resets asyncTask and builds a plain and a
 * cancelable progress dialog, wiring the cancelable one to two listeners that receive this
 * activity. The tela methods each start one app screen for a result, always under the subclass's
 * getRequestNumber. Because of that, a subclass cannot tell from the request code alone which
 * screen returned.
 */
package br.com.lorvidor.lorvidor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldo;
import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarSaldoCartao;
import br.com.lorvidor.lorvidor.CartoesDebitoPagamentoAprovado;
import br.com.lorvidor.lorvidor.Informacoes;
import br.com.lorvidor.lorvidor.PagamentoAprovado;
import br.com.lorvidor.lorvidor.PagamentoCartao;
import br.com.lorvidor.lorvidor.PagamentoEscanear;
import br.com.lorvidor.lorvidor.PagamentoRecorrente;
import br.com.lorvidor.lorvidor.PagamentoTicket;
import br.com.lorvidor.lorvidor.PagamentosEfetuados;
import br.com.lorvidor.lorvidor.R;
import br.com.lorvidor.lorvidor.Servicos;

import unnamed.WpsFragmentActivityCancelClickListener;
import unnamed.WpsFragmentActivityCancelListener;

public abstract class WpsFragmentActivity extends FragmentActivity implements Constantes {

	/**
	 * Non-cancelable progress dialog; null until onCreate has run.
	 */
	protected ProgressDialog dialog;

	/**
	 * Public background-task slot, cleared on every onCreate.
	 */
	public AsyncTask asyncTask;
	/**
	 * Cancelable progress dialog; the button it gets in onCreate is labelled with the cancelar
	 * string resource.
	 */
	protected ProgressDialog dialogCancelavel;

	/**
	 * Single request code that every screen launch from this activity uses.
	 */
	public abstract int getRequestNumber();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		asyncTask = null;
		
		dialog = Dialogs.newProgressDialog(this);
		// Both listeners get this activity as they are built, so they exist as soon as onCreate
		// returns.
		dialogCancelavel = Dialogs.newProgressDialogCancelavel(this);
		dialogCancelavel.setButton(getString(R.string.cancelar), new WpsFragmentActivityCancelClickListener(this));
		dialogCancelavel.setOnCancelListener(new WpsFragmentActivityCancelListener(this));
	}

	/**
	 * Returns this same instance typed as Activity.
	 */
	protected Activity getActivity() {
		return this;
	}

	/**
	 * Each tela method starts its screen class by explicit Intent, with no extras, and waits for a
	 * result under getRequestNumber.
	 */
	public void telaCartoesDebitoPagamentoAprovado() {
		startActivityForResult(new Intent(this, CartoesDebitoPagamentoAprovado.class), getRequestNumber());
	}

	public void telaPagamentoEscanear() {
		startActivityForResult(new Intent(this, PagamentoEscanear.class), getRequestNumber());
	}

	public void telaCartoesDebitoAdicionarCartao() {
		startActivityForResult(new Intent(this, CartoesDebitoAdicionarCartao.class), getRequestNumber());
	}

	public void telaCartoesDebitoAdicionarSaldo() {
		startActivityForResult(new Intent(this, CartoesDebitoAdicionarSaldo.class), getRequestNumber());
	}

	public void telaCartoesDebitoAdicionarSaldoCartao() {
		startActivityForResult(new Intent(this, CartoesDebitoAdicionarSaldoCartao.class), getRequestNumber());
	}

	public void telaCadastroCartao() {
		startActivityForResult(new Intent(this, CadastroCartao.class), getRequestNumber());
	}

	public void telaCartoesDebito() {
		startActivityForResult(new Intent(this, CartoesDebito.class), getRequestNumber());
	}

	public void telaInformacoes() {
		startActivityForResult(new Intent(this, Informacoes.class), getRequestNumber());
	}

	public void telaPagamentoAprovado() {
		startActivityForResult(new Intent(this, PagamentoAprovado.class), getRequestNumber());
	}

	public void telaPagamentoCartao() {
		startActivityForResult(new Intent(this, PagamentoCartao.class), getRequestNumber());
	}

	public void telaPagamentoRecorrente() {
		startActivityForResult(new Intent(this, PagamentoRecorrente.class), getRequestNumber());
	}

	public void telaPagamentosEfetuados() {
		startActivityForResult(new Intent(this, PagamentosEfetuados.class), getRequestNumber());
	}

	public void telaPagamentoTicket() {
		startActivityForResult(new Intent(this, PagamentoTicket.class), getRequestNumber());
	}

	public void telaServicos() {
		startActivityForResult(new Intent(this, Servicos.class), getRequestNumber());
	}

}
