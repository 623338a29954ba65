/*
 * Opens the camera when the activity resumes and starts the preview once both the camera and the
 * drawing surface are ready, whichever comes last. Each preview frame is decoded by ZXing's
 * MultiFormatReader, limited to a set of 1D formats. A frame without a code, or with a code of the
 * wrong length or containing non-digits, is skipped. The first accepted code releases the camera
 * and ends the activity with that code. The camera is also released on pause, and autofocus is
 * driven through the public runnable and callback that helper classes reach.
 */
package br.com.lorvidor.lorvidor.scanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import br.com.lorvidor.lorvidor.R;

import unnamed.ZBarAutoFocusCallback;
import unnamed.ZBarAutoFocusRunnable;

/**
 * Reads a barcode from the camera preview. The caller passes the number of digits expected in
 * "SCAN_DIGITS" and receives the number read in "SCAN_RESULT" with RESULT_OK.
 */
public class ZBarScannerActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	/**
	 * Null whenever the camera is not open; the surface callbacks check it before touching the
	 * preview.
	 */
	public Camera mCamera;
	public Handler mAutoFocusHandler;
	public final Runnable doAutoFocus = new ZBarAutoFocusRunnable(this);
	public final Camera.AutoFocusCallback autoFocusCB = new ZBarAutoFocusCallback(this);

	private final MultiFormatReader leitor = new MultiFormatReader();
	private SurfaceHolder superficie;
	/**
	 * Without SCAN_DIGITS this is 0, and only an empty code could then pass the length check.
	 */
	private int digitos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner);
		digitos = getIntent().getIntExtra("SCAN_DIGITS", 0);
		// Created before any camera release can happen, because liberarCamera removes callbacks
		// from it.
		mAutoFocusHandler = new Handler();
		Map<DecodeHintType, Object> dicas = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		dicas.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.ITF, BarcodeFormat.CODE_128,
				BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.CODABAR));
		// TRY_HARDER makes each decode slower but more thorough.
		dicas.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		leitor.setHints(dicas);
		((SurfaceView) findViewById(R.id.cameraPreview)).getHolder().addCallback(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Camera.open() returns null when there is no back-facing camera and throws when the
			// camera cannot be opened; both paths end the activity.
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			mCamera = null;
		}
		if (mCamera == null) { // Sem câmera disponível: o escaneamento não foi concluído.
			// No result is set, so the caller receives RESULT_CANCELED.
			finish();
			return;
		}
		mCamera.setPreviewCallback(this);
		// Starts the preview only if surfaceChanged has already stored a surface; otherwise
		// surfaceChanged starts it later.
		if (superficie != null)
			iniciarPreview();
	}

	@Override
	public void onPause() {
		super.onPause();
		liberarCamera();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The holder is stored here, not in surfaceCreated, and the preview starts only if the
		// camera is already open.
		superficie = holder;
		if (mCamera != null)
			iniciarPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		superficie = null;
		// Stops drawing into the surface that is going away; the camera stays open until onPause.
		if (mCamera != null)
			mCamera.stopPreview();
	}

	private void iniciarPreview() {
		try {
			mCamera.setPreviewDisplay(superficie);
		} catch (java.io.IOException e) {
			// If the display cannot be attached, no preview starts and no frames arrive.
			return;
		}
		mCamera.startPreview();
		mCamera.autoFocus(autoFocusCB); // ZBarAutoFocusCallback repete o foco a cada segundo.
	}

	private void liberarCamera() {
		// Removes a pending autofocus run first so that it cannot reach a camera being released.
		mAutoFocusHandler.removeCallbacks(doAutoFocus);
		if (mCamera != null) {
			// mCamera is set to null before release, so the surface callbacks and the autofocus
			// helpers see null instead of a released camera.
			Camera camera = mCamera;
			mCamera = null;
			// Clearing the preview callback first stops frames from reaching onPreviewFrame during
			// and after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}
	}

	@Override
	public void onPreviewFrame(byte[] dados, Camera camera) {
		// The whole preview frame is decoded, with no crop and no mirroring;
		// PlanarYUVLuminanceSource reads the luminance plane at the start of the data.
		Camera.Size tamanho = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource fonte = new PlanarYUVLuminanceSource(dados, tamanho.width, tamanho.height,
				0, 0, tamanho.width, tamanho.height, false);
		Result resultado;
		try {
			resultado = leitor.decodeWithState(new BinaryBitmap(new HybridBinarizer(fonte)));
		} catch (ReaderException e) {
			return; // Nenhum código neste quadro: espera o próximo.
		} finally {
			// reset runs on both outcomes, clearing the state that decodeWithState keeps before
			// the next frame.
			leitor.reset();
		}
		String codigo = resultado.getText();
		// Only a code of exactly digitos characters, all decimal digits, ends the scan. With 18
		// expected, a 13-digit EAN or a code with letters is ignored and scanning goes on.
		if (codigo.length() != digitos || !TextUtils.isDigitsOnly(codigo))
			return;
		// Released before finishing so that no further frame arrives and a second result cannot be
		// set.
		liberarCamera();
		Intent retorno = new Intent();
		retorno.putExtra("SCAN_RESULT", codigo);
		setResult(RESULT_OK, retorno);
		finish();
	}
}
