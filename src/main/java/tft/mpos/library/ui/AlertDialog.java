/*
 * Dialog built from the alert_dialog layout with a title, a message, a positive button and an
 * optional negative button. The public constructors all lead to one private constructor that
 * stores the texts. onCreate applies them, and either button dismisses the dialog and reports
 * which one was pressed, together with the caller's requestCode.
 */
package tft.mpos.library.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tft.mpos.library.R;

/**
 * 通用对话框：标题、内容、确定和（可选）取消按钮
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

	public interface OnDialogButtonClickListener {
		void onDialogButtonClick(int requestCode, boolean isPositive);
	}

	private final String title;
	private final String message;
	private final String strPositive;
	private final String strNegative;
	private final boolean showNegativeButton;
	private final int requestCode;
	private final OnDialogButtonClickListener listener;

	public AlertDialog(Context context, String title, String message, boolean showNegativeButton,
					   int requestCode, OnDialogButtonClickListener listener) {
		// Both button texts are null, so the layout's default labels stay.
		this(context, title, message, showNegativeButton, null, requestCode, listener);
	}

	public AlertDialog(Context context, String title, String message, boolean showNegativeButton,
					   String strPositive, int requestCode, OnDialogButtonClickListener listener) {
		this(context, title, message, showNegativeButton, strPositive, null, requestCode, listener);
	}

	public AlertDialog(Context context, String title, String message, String strPositive, String strNegative,
					   int requestCode, OnDialogButtonClickListener listener) {
		// This form always shows the negative button.
		this(context, title, message, true, strPositive, strNegative, requestCode, listener);
	}

	private AlertDialog(Context context, String title, String message, boolean showNegativeButton,
						String strPositive, String strNegative, int requestCode, OnDialogButtonClickListener listener) {
		super(context, R.style.AlertDialog);
		this.title = title;
		this.message = message;
		this.showNegativeButton = showNegativeButton;
		this.strPositive = strPositive;
		this.strNegative = strNegative;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);

		TextView tvTitle = findViewById(R.id.tvAlertDialogTitle);
		// A null or empty title hides the title row.
		tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
		tvTitle.setText(title);
		((TextView) findViewById(R.id.tvAlertDialogMessage)).setText(message);

		TextView btnPositive = findViewById(R.id.btnAlertDialogPositive);
		// Null keeps the label from the layout.
		if (strPositive != null) {
			btnPositive.setText(strPositive);
		}
		btnPositive.setOnClickListener(this);

		TextView btnNegative = findViewById(R.id.btnAlertDialogNegative);
		// When hidden, the button keeps its listener but cannot be clicked.
		btnNegative.setVisibility(showNegativeButton ? View.VISIBLE : View.GONE);
		if (strNegative != null) {
			btnNegative.setText(strNegative);
		}
		btnNegative.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed before reporting; isPositive is true only for the positive button's id, so any
		// other view counts as negative.
		dismiss();
		if (listener != null) {
			listener.onDialogButtonClick(requestCode, v.getId() == R.id.btnAlertDialogPositive);
		}
	}
}
