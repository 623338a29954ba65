/*
 * List view that sizes its own height to hold every row, so that it needs no scrolling. When width
 * or row count change, onDraw works out a height from padding, dividers, ADD_HEIGHT and row
 * heights. It writes that height into the layout params. Styled attributes set a fixed row height,
 * extra height and optional background colours for the empty and non-empty cases.
 */
package br.com.lorvidor.lorvidor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import br.com.lorvidor.lorvidor.R;

public class WpsNoScrollListView extends ListView {

	private int lastWidth = 0;
	private int lastCount = 0;
	private int lastChildHeight = 0;
	/**
	 * Fixed row height in pixels; -1 makes onDraw measure rows instead.
	 */
	public int CHILD_HEIGHT = -1;
	public int ADD_HEIGHT = 0;
	private final Integer placeholderColor = null;
	/**
	 * Colours apply only when both NO_CHILD_COLOR and WITH_CHILD_COLOR are set.
	 */
	public Integer NO_CHILD_COLOR = null;
	public Integer WITH_CHILD_COLOR = null;

	public WpsNoScrollListView(final Context context) {
		super(context);
	}

	public WpsNoScrollListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Attribute indices 0 to 3 are row height, extra height, empty colour and non-empty
		// colour; the three-argument constructor leaves all four at their defaults.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WpsNoScrollListView);
		CHILD_HEIGHT = a.getDimensionPixelSize(0, -1);
		ADD_HEIGHT = a.getDimensionPixelSize(1, 0);
		if (a.hasValue(2)) {
			NO_CHILD_COLOR = a.getColor(2, 0);
		}
		if (a.hasValue(3)) {
			WITH_CHILD_COLOR = a.getColor(3, 0);
		}
		a.recycle();
	}

	public WpsNoScrollListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	// Grows the list to the height of all its rows, so that it never has to scroll
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// Recomputes only on a width or count change; setting layout params triggers a new layout
		// and draw, and this check keeps that second pass from recomputing.
		if (lastWidth != getMeasuredWidth() || getCount() != lastCount) {
			lastWidth = getMeasuredWidth();
			lastCount = getCount();

			// Example: count 3, divider 2, padding 0, ADD_HEIGHT 10, CHILD_HEIGHT 40 gives 4 + 10
			// + 120 = 134.
			int formedHeight = getListPaddingTop() + getListPaddingBottom() + getDividerHeight() * (getCount() - 1);
			formedHeight += ADD_HEIGHT;

			String x = "";
			int childHeight = 0;

			if (getCount() <= 0) {
				// An empty list gets height 1 rather than 0.
				formedHeight = 1;
				x = ">>>" + NO_CHILD_COLOR + " . ";

				if (NO_CHILD_COLOR != null && WITH_CHILD_COLOR != null) {
					setBackgroundColor(NO_CHILD_COLOR);
				}
			} else if (CHILD_HEIGHT != -1) {
				formedHeight += CHILD_HEIGHT * getCount();

				if (NO_CHILD_COLOR != null && WITH_CHILD_COLOR != null) {
					setBackgroundColor(WITH_CHILD_COLOR);
				}
			} else {
				if (NO_CHILD_COLOR != null && WITH_CHILD_COLOR != null) {
					setBackgroundColor(WITH_CHILD_COLOR);
				}

				for (int i = 0; i < getCount(); i++) {
					// getChildAt counts only attached rows, so rows off screen return null.
					View v = getChildAt(i);
					if (v != null) {
						childHeight = v.getHeight();
						formedHeight += childHeight;
						lastChildHeight = childHeight;
						x = "ch: " + childHeight;
					} else {
						// An unattached row reuses the last height seen; before any is seen, it
						// takes the list's inner height less twice the fading edge.
						childHeight = lastChildHeight;
						if (lastChildHeight == 0) {
							childHeight = getMeasuredHeight() - (getListPaddingTop() + getListPaddingBottom() + (getVerticalFadingEdgeLength() * 2));
							lastChildHeight = childHeight;
						}
						formedHeight += childHeight;
					}

					x = "fh: " + formedHeight;
				}
			}

			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			layoutParams.height = formedHeight;
			setLayoutParams(layoutParams);
		}

		super.onDraw(canvas);
	}

}
