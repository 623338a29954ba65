/*
 * Shows error alerts and builds progress dialogs. An error code selects a title and message
 * resource pair from ERROS. Alerts cannot be cancelled, so the user must press OK, whose listener
 * receives the buttons either as Button objects or as an int array together with the activity.
 * Progress dialogs show the carregando text and start not cancellable; the cancellable variant
 * only flips that flag.
 */
package br.com.lorvidor.lorvidor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Button;

import br.com.lorvidor.lorvidor.R;

import unnamed.ActivityButtonsEnableListener;
import unnamed.ButtonsEnableListener;

/**
 * Error alerts and progress dialogs. An alert's OK button re-enables the buttons it was given.
 */
public class Dialogs {

	/**
	 * Title and message of each error code; code 0 (and any code without an entry) shows nothing.
	 */
	private static final int[][] ERROS = {
		null,
		{ R.string.dialog_cartao_invalido, R.string.dialog_msg_cartao_invalido },
		{ R.string.dialog_validade_invalida, R.string.dialog_msg_validade_invalida },
		{ R.string.dialog_cod_invalido, R.string.dialog_msg_cod_invalido },
		{ R.string.dialog_email_invalido, R.string.dialog_msg_email_invalido },
		{ R.string.dialog_senha_confirmacao_invalido, R.string.dialog_msg_senha_confirmacao_invalido },
		{ R.string.dialog_valor_invalido, R.string.dialog_msg_valor_invalido },
		{ R.string.dialog_rps_invalido, R.string.dialog_msg_rps_invalido },
		{ R.string.dialog_ticket_invalido, R.string.dialog_msg_ticket_invalido },
		{ R.string.dialog_erro_http, R.string.dialog_msg_erro_http },
		{ R.string.dialog_erro_http_socket, R.string.dialog_msg_erro_http_socket },
		{ R.string.dialog_escaner_cancelado, R.string.dialog_msg_escaner_cancelado },
		{ R.string.dialog_senha_obrigatoria, R.string.dialog_msg_senha_obrigatoria },
		{ R.string.dialog_ticket_pago, R.string.dialog_msg_ticket_pago },
		{ R.string.dialog_ticket_obrigatorio, R.string.dialog_msg_ticket_obrigatorio },
		{ R.string.dialog_nenhum_cartao_cadastrado, R.string.dialog_msg_nenhum_cartao_cadastrado },
		{ R.string.dialog_cartao_debito_invalido, R.string.dialog_msg_cartao_debito_invalido },
	};

	/**
	 * Only positive codes are looked up, and a new code needs its row added to ERROS at that
	 * index. Code 3 shows dialog_cod_invalido with dialog_msg_cod_invalido.
	 */
	public static void alertaErros(int erro, Activity activity, int[] botoes) {
		if (erro > 0)
			alerta(activity, activity.getString(ERROS[erro][0]), activity.getString(ERROS[erro][1]), new ActivityButtonsEnableListener(botoes, activity));
	}

	/**
	 * Same lookup, but the OK listener gets the Button objects directly instead of ids with the
	 * activity.
	 */
	public static void alertaErros(int erro, Activity activity, Button... botoes) {
		if (erro > 0)
			alerta(activity, activity.getString(ERROS[erro][0]), activity.getString(ERROS[erro][1]), new ButtonsEnableListener(botoes));
	}

	/**
	 * Takes the title and message as text, for example a message from the server, and shows the
	 * alert for any input.
	 */
	public static void alertaErroAtivaBotao(String titulo, String mensagem, Activity activity, int[] botoes) {
		alerta(activity, titulo, mensagem, new ActivityButtonsEnableListener(botoes, activity));
	}

	public static void alertaErroAtivaBotao(String titulo, String mensagem, Activity activity, Button... botoes) {
		alerta(activity, titulo, mensagem, new ButtonsEnableListener(botoes));
	}

	/**
	 * Because the dialog cannot be cancelled, back and outside taps do not close it; the user can
	 * only close it with OK, which runs the listener.
	 */
	private static void alerta(Activity activity, String titulo, String mensagem, DialogInterface.OnClickListener ok) {
		new AlertDialog.Builder(activity).setTitle(titulo).setMessage(mensagem).setCancelable(false)
				.setPositiveButton(android.R.string.ok, ok).show();
	}

	/**
	 * Returned without being shown; the caller shows and dismisses it.
	 */
	public static ProgressDialog newProgressDialog(Activity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(R.string.carregando));
		dialog.setCancelable(false);
		return dialog;
	}

	public static ProgressDialog newProgressDialogCancelavel(Activity activity) {
		// Built through newProgressDialog so the message stays the same and only the cancel flag
		// differs.
		ProgressDialog dialog = newProgressDialog(activity);
		dialog.setCancelable(true);
		return dialog;
	}
}
