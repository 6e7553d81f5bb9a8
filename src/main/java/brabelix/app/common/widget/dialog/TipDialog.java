/*
 * Shows a centered tip dialog with one confirm button, sized to 80% of the screen width, whose
 * button background is drawn in the app theme color. Text and the callback are set through
 * chainable setters after construction. showDialog decides whether a confirm click closes the
 * dialog before the ConfirmListener runs.
 */
package brabelix.app.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torravel.foreign.base.BaseApplication;
import com.dravanex.brabelix.R;

import app.common.core.util.drawable.DrawableUtils;

public class TipDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private ConfirmListener callback;
    private Context context;
    /**
     * Defaults to true, so a plain show() closes the dialog on confirm; the value set by
     * showDialog stays until the next showDialog call.
     */
    private boolean needFinish = true;


    public TipDialog(Context context) {
        this(context, false);
    }

    public TipDialog(@NonNull Context context, boolean isCancel) {
        super(context, R.style.dialog_custom);
        this.context = context;
        // This layout has no cancel button, so isCancel and the outside-touch setting decide how
        // the dialog can be left without confirming.
        setContentView(R.layout.dialog_confrim_tip);
        Window dialogWindow = this.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(isCancel);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // dialog takes 80% of the screen width
        double width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = (int) (width * 0.8);
        window.setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_des);
        confirmButton.setOnClickListener(this);
        // The theme color fills the button background; setConfirmColor changes only the text
        // color.
        confirmButton.setBackground(DrawableUtils.createBackground(BaseApplication.getInstance().getThemeColor()));
    }

    public TipDialog setConfirmColor(int confirmColor) {
        confirmButton.setTextColor(confirmColor);
        return this;
    }

    /**
     * A null or empty title or message hides that view, but its text is still assigned.
     */
    public TipDialog setTitleAndMessage(String title, String message) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        messageView.setText(message);
        return this;
    }

    public TipDialog setConfirmText(String confirm) {
        if (confirm != null) {
            confirmButton.setText(confirm);
        }
        return this;
    }

    public TipDialog setCallback(ConfirmListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The flag is read only when confirm is clicked, so setting it after show still takes effect.
     * With false, the dialog stays open and the callback has to dismiss it.
     */
    public void showDialog(boolean needFinish) {
        super.show();
        this.needFinish = needFinish;
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_confirm == v.getId()) {
            // The dialog is dismissed before the callback, so the callback runs while the dialog
            // is already closing.
            if (needFinish) {
                this.dismiss();
            }
            if (callback != null) {
                callback.confirm();
            }
        }
    }

    public interface ConfirmListener {
        void confirm();
    }

}
