/*
 * createAdapter runs only on the first setList call; refreshAdapter runs on every call.
 */
package tft.mpos.library.interfaces;

/**
 * Adapter 的创建和刷新回调
 */
public interface AdapterCallBack<A> {

	A createAdapter();

	void refreshAdapter();
}
