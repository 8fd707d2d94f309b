// Stand-in for the Baidu OCR SDK's OCR entry point, written from this app's callers. The cloud
// recognition service can't be had, so every recognition ends in onError, on the main thread,
// with an OCRError saying the card could not be read; the screens then go on with what the user types.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, "无法识别身份证信息，请手动输入");
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        fail(listener, "无法识别银行卡信息，请手动输入");
    }

    private void fail(OnResultListener<?> listener, String message) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new OCRError(message)));
    }
}
