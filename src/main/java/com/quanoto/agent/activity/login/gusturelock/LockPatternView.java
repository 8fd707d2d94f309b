/*
 * Draws a three-by-three grid of dots and records, in order, each dot the finger passes over while
 * it is held down. Touch events feed addHit, which maps a point to a Cell, appends it along with
 * any skipped middle dot, and tells the OnPatternListener. Lifting the finger reports the whole
 * list through onPatternDetected. onDraw paints the circles, the joining line and a trailing
 * segment to the finger, in a color chosen by DisplayMode. Callers store the list as digits with
 * patternToString and rebuild it with stringToPattern.
 */
package com.quanoto.agent.activity.login.gusturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势图案：手指依次划过的点连成图案，抬起时交给 OnPatternListener
 */
public class LockPatternView extends View {

	/**
	 * 九个点各只有一个实例，所以图案可以用 equals 比较
	 */
	public static class Cell {
		/**
		 * of() has no range check, so a row or column outside 0..2 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int i = 0; i < 9; i++) {
				CELLS[i / 3][i % 3] = new Cell(i / 3, i % 3);
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	/**
	 * Listeners are handed this same list, not a copy, and the next touch-down empties it.
	 */
	private final List<Cell> pattern = new ArrayList<Cell>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener onPatternListener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	/**
	 * A touchX of -1 means no finger is down, and onDraw then skips the trailing segment.
	 */
	private float touchX = -1, touchY;

	public LockPatternView(Context context) {
		super(context);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	/**
	 * 图案存为各点序号（行 * 3 + 列）连成的字符串，如 "0124"
	 */
	public static String patternToString(List<Cell> pattern) {
		StringBuilder sb = new StringBuilder();
		for (Cell cell : pattern) {
			// For cells (2,0), (1,1), (0,2) this builds "642".
			sb.append(cell.getRow() * 3 + cell.getColumn());
		}
		return sb.toString();
	}

	public static List<Cell> stringToPattern(String string) {
		List<Cell> result = new ArrayList<Cell>();
		if (string != null) {
			for (char c : string.toCharArray()) {
				// Only digits 0 to 8 map to a cell; for example '7' gives row 2, column 1. Any
				// other character indexes outside CELLS and throws.
				result.add(Cell.of((c - '0') / 3, (c - '0') % 3));
			}
		}
		return result;
	}

	private float centerX(int column) {
		// The center sits in the middle of the column's third. On a 900-pixel-wide view, columns
		// 0, 1 and 2 center at 150, 450 and 750.
		return getWidth() * (column * 2 + 1) / 6f;
	}

	private float centerY(int row) {
		return getHeight() * (row * 2 + 1) / 6f;
	}

	private float radius() {
		// On a 900 by 900 view this gives 100 pixels.
		return Math.min(getWidth(), getHeight()) / 9f;
	}

	/**
	 * 手指落在某点的圆内且该点还没连上时，连上它（跳过的中间点一并连上）
	 */
	private void addHit(float x, float y) {
		// Row and column come from the third the point falls in. The distance test then accepts
		// only points within 1.5 radii of that dot's center, which is 150 pixels on a 900-pixel
		// view.
		int row = (int) (y * 3 / getHeight()), column = (int) (x * 3 / getWidth());
		if (row < 0 || row > 2 || column < 0 || column > 2
				|| Math.hypot(x - centerX(column), y - centerY(row)) > radius() * 1.5) {
			return;
		}
		Cell cell = Cell.of(row, column);
		if (pattern.contains(cell)) {
			return;
		}
		if (pattern.isEmpty()) {
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
		} else {
			Cell last = pattern.get(pattern.size() - 1);
			// When both differences are even, the two cells lie two apart on a straight or
			// diagonal line. For example, (0,0) to (2,2) adds (1,1), and (0,0) to (0,2) adds
			// (0,1). Neighbouring cells give an odd difference and add nothing.
			if ((last.row - row) % 2 == 0 && (last.column - column) % 2 == 0) {
				Cell middle = Cell.of((last.row + row) / 2, (last.column + column) / 2);
				if (!pattern.contains(middle)) {
					pattern.add(middle);
				}
			}
		}
		pattern.add(cell);
		if (onPatternListener != null) {
			onPatternListener.onPatternCellAdded(pattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!inputEnabled || !isEnabled()) {
			// Returning false leaves the gesture to other views.
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				// 落下即开始新图案，接着和移动一样连点
			case MotionEvent.ACTION_MOVE:
				// Batched historical points are checked first, so a fast swipe still picks up
				// every dot it crossed, in order.
				for (int i = 0; i < event.getHistorySize(); i++) {
					addHit(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				addHit(event.getX(), event.getY());
				touchX = event.getX();
				touchY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				touchX = -1;
				// The pattern stays drawn after lifting, until clearPattern or the next
				// touch-down.
				if (!pattern.isEmpty() && onPatternListener != null) {
					onPatternListener.onPatternDetected(pattern);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				touchX = -1;
				clearPattern();
				if (onPatternListener != null) {
					onPatternListener.onPatternCleared();
				}
				break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = displayMode == DisplayMode.Wrong ? Color.parseColor("#FFE8383D") : Color.parseColor("#FF508FF7");
		float radius = radius();
		paint.setStrokeWidth(radius / 8);
		for (int i = 0; i < 9; i++) {
			// Selected dots get the mode color and a filled inner dot one third of the radius; the
			// others get a grey outline.
			boolean on = pattern.contains(Cell.of(i / 3, i % 3));
			paint.setColor(on ? color : Color.parseColor("#FFCCCCCC"));
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX(i % 3), centerY(i / 3), radius, paint);
			if (on) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(centerX(i % 3), centerY(i / 3), radius / 3, paint);
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		Path path = new Path();
		// The path starts at the first cell, so the loop's first lineTo to that same point adds no
		// length.
		path.moveTo(centerX(pattern.get(0).column), centerY(pattern.get(0).row));
		for (Cell cell : pattern) {
			path.lineTo(centerX(cell.column), centerY(cell.row));
		}
		if (touchX >= 0) {
			path.lineTo(touchX, touchY);
		}
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius / 4);
		canvas.drawPath(path, paint);
	}
}
