package tft.mpos.library.interfaces;

/**
 * HTTP 请求回调，在主线程调用
 */
public interface OnHttpResponseListener {

	/**
	 * @param requestCode 请求码
	 * @param resultJson  服务器返回的 JSON，网络异常时为 null
	 * @param e           异常
	 */
	void onHttpResponse(int requestCode, String resultJson, Exception e);
}
