/*
 * Compound widget that inflates a layout holding increment and decrement buttons and an EditText,
 * and keeps one integer value between a start and an end. A tap steps the value by one through
 * changeCurrent. A long press records the direction in two flags and posts changeRunnable on the
 * handler; lifting or cancelling the touch clears both flags. Typed text is read back into the
 * value when the field loses focus or getCurrent is called. updateView then writes the current
 * value into the field, through the Formatter when one is set. The public static accessors let the
 * helper classes reach this picker's private state.
 */
package br.com.lorvidor.lorvidor.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.lorvidor.lorvidor.R;

import unnamed.NumberPickerChangeRunnable;
import unnamed.NumberPickerInputFilter;
import unnamed.NumberPickerKeyListener;

/**
 * Number picker: "+" and "-" buttons (repeating while pressed) and a field where the number can
 * be typed, kept within [mStart, mEnd]. XML attributes: startRange, endRange (or maxValue),
 * defaultValue and wrap (going past the end returns to the start, and the other way round).
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
		View.OnTouchListener, View.OnFocusChangeListener {

	public interface Formatter {
		String toString(int value);
	}

	/**
	 * getDigitCharacters hands out this array itself, not a copy.
	 */
	private static final char[] DIGIT_CHARACTERS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	private int mStart;
	/**
	 * setCurrent stores its argument as given; only the constructor, changeCurrent and
	 * confirmarTexto keep the value inside [mStart, mEnd].
	 */
	public int mEnd;
	public int mCurrent;

	/**
	 * Created along with the view, so it runs posts on the looper of the thread that built the
	 * picker.
	 */
	private final Handler handler = new Handler();
	private final Runnable changeRunnable = new NumberPickerChangeRunnable(this);
	/**
	 * Handed out by getNumberInputFilter; the field itself gets a NumberPickerInputFilter instead.
	 */
	private final InputFilter numberInputFilter = new NumberPickerKeyListener(this, (byte) 0);
	private final EditText campo;
	private final View botaoIncremento;
	private final View botaoDecremento;
	/** No text of its own for each value: the field shows the formatted number. */
	private final String[] displayedValues = null;
	/**
	 * Null by default, and then the plain decimal number is shown.
	 */
	private Formatter formatter;
	private boolean wrap;
	/**
	 * Direction of the long-press repeat: onLongClick sets one of the two, and the end of the
	 * touch clears both.
	 */
	private boolean incrementando;
	private boolean decrementando;
	/**
	 * Handed out by getSpeed; nothing else in this class reads it.
	 */
	private final long speed = 300;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Attaching the inflated children to this view lets the findViewById calls below find
		// them.
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);

		botaoIncremento = findViewById(R.id.increment);
		botaoDecremento = findViewById(R.id.decrement);
		// Both buttons get all three listeners, and onClick and onLongClick tell them apart by
		// comparing the view with botaoIncremento.
		for (View botao : new View[] { botaoIncremento, botaoDecremento }) {
			botao.setOnClickListener(this);
			botao.setOnLongClickListener(this);
			botao.setOnTouchListener(this);
		}
		campo = (EditText) findViewById(R.id.timepicker_input);
		// setFilters replaces any filters given in the layout with this single filter.
		campo.setFilters(new InputFilter[] { new NumberPickerInputFilter(this, (byte) 0) });
		campo.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		campo.setOnFocusChangeListener(this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.numberpicker);
		mStart = a.getInt(R.styleable.numberpicker_startRange, 0);
		// endRange takes priority; without it maxValue is used, and without either the end is 200.
		mEnd = a.getInt(R.styleable.numberpicker_endRange, a.getInt(R.styleable.numberpicker_maxValue, 200));
		wrap = a.getBoolean(R.styleable.numberpicker_wrap, true);
		// The default is clamped into the range. With start 0, end 200 and a default of 250, the
		// value becomes max(0, min(200, 250)) = 200.
		mCurrent = Math.max(mStart, Math.min(mEnd, a.getInt(R.styleable.numberpicker_defaultValue, mStart)));
		a.recycle();
		updateView();
	}

	/**
	 * Sets the value without clamping or wrapping, then refreshes the field.
	 */
	public void setCurrent(int current) {
		mCurrent = current;
		updateView();
	}

	/**
	 * Refreshes the field at once so the new format shows.
	 */
	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
		updateView();
	}

	/** Typed text not yet confirmed (the field has not lost focus) counts as chosen. */
	public int getCurrent() {
		// Parses the field first. Text outside the range is dropped, and the field is reset to the
		// current value.
		confirmarTexto();
		return mCurrent;
	}

	/** Step of the buttons: past the end it returns to the start (wrap) or stops at the limit. */
	public void changeCurrent(int current) {
		// With start 0, end 10 and wrap on, 11 becomes 0 and -1 becomes 10; with wrap off they
		// become 10 and 0. Any overshoot lands on the same bound, whatever its size.
		if (current > mEnd) {
			current = wrap ? mStart : mEnd;
		} else if (current < mStart) {
			current = wrap ? mEnd : mStart;
		}
		mCurrent = current;
		updateView();
	}

	@Override
	public void onClick(View v) {
		// Clearing focus runs onFocusChange, so text still being typed is committed before the
		// step is taken from mCurrent.
		campo.clearFocus();
		changeCurrent(v == botaoIncremento ? mCurrent + 1 : mCurrent - 1);
	}

	@Override
	public boolean onLongClick(View v) {
		campo.clearFocus();
		// Any view other than botaoIncremento counts as decrement, so exactly one flag is set.
		incrementando = v == botaoIncremento;
		decrementando = !incrementando;
		handler.post(changeRunnable);
		// Returning true consumes the long press, so the single-step onClick does not also fire
		// when the finger lifts.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both up and cancel end the repeat, so a touch that the system cancels also stops it.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			incrementando = false;
			decrementando = false;
		}
		// Returning false lets the buttons go on handling the event, which they need to detect
		// clicks and long clicks.
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only losing focus commits text; gaining focus does nothing.
		if (!hasFocus) {
			confirmarTexto();
		}
	}

	private void confirmarTexto() {
		String texto = campo.getText().toString();
		// Empty text leaves the value unchanged, and updateView then puts the current value back
		// into the field.
		if (texto.length() > 0) {
			// Text that does not parse yields mStart. With a range of 5 to 9, "abc" sets the value
			// to 5.
			int valor = getSelectedPos(this, texto);
			// A parsed number outside the range is ignored: with end 200, typing 500 keeps the old
			// value.
			if (valor >= mStart && valor <= mEnd) {
				mCurrent = valor;
			}
		}
		updateView();
	}

	private void updateView() {
		String texto = formatter != null ? formatter.toString(mCurrent) : String.valueOf(mCurrent);
		// Rewrites the field only when its text differs, then moves the cursor to the end of the
		// new text.
		if (!texto.equals(campo.getText().toString())) {
			campo.setText(texto);
			campo.setSelection(texto.length());
		}
	}

	public static char[] getDigitCharacters() {
		return DIGIT_CHARACTERS;
	}

	/**
	 * Always null, because displayedValues is final and initialised to null.
	 */
	public static String[] getDisplayedValues(NumberPicker picker) {
		return picker.displayedValues;
	}

	public static Handler getHandler(NumberPicker picker) {
		return picker.handler;
	}

	public static InputFilter getNumberInputFilter(NumberPicker picker) {
		return picker.numberInputFilter;
	}

	public static long getSpeed(NumberPicker picker) {
		return picker.speed;
	}

	public static boolean isIncrementing(NumberPicker picker) {
		return picker.incrementando;
	}

	public static boolean isDecrementing(NumberPicker picker) {
		return picker.decrementando;
	}

	/** Value matching the typed text. */
	public static int getSelectedPos(NumberPicker picker, String texto) {
		// Integer.parseInt accepts a leading sign. Any text it rejects, including numbers beyond
		// the int range, falls back to the picker's start.
		try {
			return Integer.parseInt(texto);
		} catch (NumberFormatException e) {
			return picker.mStart;
		}
	}
}
