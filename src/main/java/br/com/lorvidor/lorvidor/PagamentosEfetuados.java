/*
 * Lists payments already made: onCreate binds a non-clickable list view and the back button, then
 * starts CarregarPagamentosEfetuadosTask and keeps it in the inherited asyncTask field. Outside
 * classes can reach the list view, the activity and the cancellable progress dialog only through
 * the static accessors.
 */
package br.com.lorvidor.lorvidor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.listas.ListButtonPagamentos;
import br.com.lorvidor.lorvidor.utils.WpsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FecharPagamentosEfetuadosListener;
import unnamed.CarregarPagamentosEfetuadosTask;

public class PagamentosEfetuados extends WpsActivity {

	private ListView paymentsListView;
	/**
	 * Static, so the load task can fill it. getPaymentList returns this same list, not a copy.
	 */
	private static List<ListButtonPagamentos> paymentList = new ArrayList<ListButtonPagamentos>();

	private final View.OnClickListener backClickListener = new FecharPagamentosEfetuadosListener(this);

	public static Activity activityOf(PagamentosEfetuados inst) {
		return inst.getActivity();
	}

	/**
	 * Raw List type, so callers must cast its elements to ListButtonPagamentos.
	 */
	public static List getPaymentList() {
		return paymentList;
	}

	public static Activity hostActivityOf(PagamentosEfetuados inst) {
		return inst.getActivity();
	}

	public static Activity currentActivityOf(PagamentosEfetuados inst) {
		return inst.getActivity();
	}

	/**
	 * dialogOf and progressDialogOf both return the inherited cancellable progress dialog.
	 */
	public static ProgressDialog dialogOf(PagamentosEfetuados inst) {
		return inst.dialogCancelavel;
	}

	public static ProgressDialog progressDialogOf(PagamentosEfetuados inst) {
		return inst.dialogCancelavel;
	}

	public static Activity ownerActivityOf(PagamentosEfetuados inst) {
		return inst.getActivity();
	}

	public static ListView getPaymentsListView(PagamentosEfetuados inst) {
		return inst.paymentsListView;
	}

	public static Activity contextActivityOf(PagamentosEfetuados inst) {
		return inst.getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_pagamentos_efetuados);
		this.paymentsListView = (ListView) findViewById(R.id.listPagamentos);
		this.paymentsListView.setClickable(false);
		Button btVoltar = (Button) findViewById(R.id.btvoltar);
		
		btVoltar.setOnClickListener(backClickListener);
		// Loads on every creation: on a restore the static list may be empty or only partly filled.
		asyncTask = new CarregarPagamentosEfetuadosTask(this).execute();
	}

	/**
	 * onStart and onResume only call the base class; nothing reloads here, so the list is fetched
	 * only from onCreate.
	 */
	@Override
	public void onStart() {		
		super.onStart();				
	}

	@Override
	public void onResume() {
		super.onResume();	
	}

	/**
	 * Request number 21; this class defines no onActivityResult.
	 */
	@Override
	public int getRequestNumber() {		
		return 21;
	}
}
