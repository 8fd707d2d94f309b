package tft.mpos.library.interfaces;

/**
 * 在屏幕底部左右滑动的回调
 */
public interface OnBottomDragListener {

	/**
	 * @param rightToLeft 是否从右往左滑
	 */
	void onDragBottom(boolean rightToLeft);
}
