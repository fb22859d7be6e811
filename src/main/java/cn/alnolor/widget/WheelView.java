/*
 * Draws adapter strings in a column, with the current one centred over a tinted band, and turns
 * vertical drags into item changes. onTouchEvent adds up drag distance in scrollingOffset and
 * turns each whole itemHeight into one step through setCurrentItem. setCurrentItem clamps the
 * index and notifies the changing listeners. Scroll listeners bracket each drag with started and
 * finished. onDraw places rows from currentItem plus the leftover offset, so the text follows the
 * finger between steps. setCurrentItem is ignored until a non-empty adapter is set.
 */
package cn.alnolor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's items, the current one in the middle. Dragging turns it an
 * item for every item height moved: down to earlier items, up to later ones, stopping at both
 * ends.
 */
public class WheelView extends View {
	/** Items shown at once, the current one in the middle. */
	private static final int VISIBLE_ITEMS = 3;
	/** Width in characters when the adapter gives no maximum length. */
	private static final int DEFAULT_LENGTH = 2;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint();
	/**
	 * Fixed at construction and used three ways: as the drag distance for one step, as the row
	 * pitch when drawing and as the height unit when measuring.
	 */
	private final int itemHeight;

	/**
	 * Y of the previous touch event, so each move adds only the distance since then.
	 */
	private float lastTouchY;
	/** Drag distance not yet turned into whole items. */
	private float scrollingOffset;
	/**
	 * True from the first move until up or cancel, so started and finished fire once per drag.
	 */
	private boolean isScrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				24, context.getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(0xFFBBDEFB);
		// For example, 24 px text gives items 48 px high and a preferred height of 144.
		itemHeight = (int) (textSize * 2);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the item, kept within the adapter's range, and tells the changing listeners when it
	 * differs from the current one.
	 */
	public void setCurrentItem(int index) {
		// With no adapter or no items, the call changes nothing and notifies no one.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Clamps the index: with 10 items, -1 becomes 0 and 12 becomes 9.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		// An unchanged index, such as one clamped at an end, causes neither a notification nor a
		// redraw.
		if (index != currentItem) {
			int old = currentItem;
			// currentItem is updated before the listeners run, so getCurrentItem inside a listener
			// already returns the new value.
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? -1 : adapter.getMaximumLength();
		if (length < 0) {
			length = DEFAULT_LENGTH;
		}
		// Width is the maximum character count times the width of "0", plus one item height as
		// margin.
		int width = (int) (textPaint.measureText("0") * length) + itemHeight;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Top of the centred band: a height of 144 with items 48 high gives 48.
		int centerTop = (getHeight() - itemHeight) / 2;
		canvas.drawRect(0, centerTop, getWidth(), centerTop + itemHeight, centerPaint);
		if (adapter == null) {
			return;
		}
		// Centres the text box between ascent and descent in the band, then shifts it by the
		// undone drag distance.
		float baseline = centerTop + scrollingOffset + (itemHeight - textPaint.ascent() - textPaint.descent()) / 2;
		// With VISIBLE_ITEMS 3 this runs from -2 to 2: one extra row above and one below, so rows
		// dragged partly into view are drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			// Rows before the first item or after the last are left empty.
			String text = index >= 0 && index < adapter.getItemsCount() ? adapter.getItem(index) : null;
			if (text != null) {
				canvas.drawText(text, getWidth() / 2f, baseline + i * itemHeight, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Resets the reference point, so the first move measures from where the finger landed.
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			scrollingOffset += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			// The int cast truncates toward zero and keeps the sign. An offset of -125 with 48 px
			// items gives -2 with -29 left over, and setCurrentItem then moves two items later.
			int items = (int) (scrollingOffset / itemHeight);
			if (items != 0) {
				// The whole items are removed even when clamping stops the wheel, so the offset
				// stays below one item height.
				scrollingOffset -= items * itemHeight;
				setCurrentItem(currentItem - items);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Any leftover offset is dropped on release, so the wheel settles on the current item.
			scrollingOffset = 0;
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			invalidate();
			break;
		}
		// Consuming every event keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
