/*
 * Builds a centered dialog with a title, a message and a cancel/confirm pair of buttons, sized to
 * 80% of the screen width and set up through chainable setters after construction. Button clicks
 * are passed to a DialogListener, and the dialog never closes itself on a click. The nested
 * Builder turns string resources or plain text into the message and button labels, always hides
 * the title, and installs a listener that dismisses the dialog before forwarding a button index.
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
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.dravanex.brabelix.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Stays null until setListener is called; while it is null both buttons do nothing and the
     * dialog stays open.
     */
    private DialogListener listener;


    public ConfirmDialog(Context context) {
        this(context, false);
    }

    /**
     * isCancel only controls closing by a touch outside the window; the caller still has to show
     * the dialog.
     */
    public ConfirmDialog(@NonNull Context context, boolean isCancel) {
        super(context, R.style.dialog_custom);
        this.context = context;
        // The layout must be set before initViews, because findViewById searches this content view
        // and the setters below depend on the views it returns.
        setContentView(R.layout.dialog_confrim);
        Window dialogWindow = this.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(isCancel);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // dialog takes 80% of the screen width
        double width = context.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates, so a 1080 px wide screen gives 864 px and a 1081 px screen gives
        // 864.8, which becomes 864.
        layoutParams.width = (int) (width * 0.8);
        window.setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_des);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The confirm text starts in the app theme color; a later setButtonColors call replaces
        // it.
        confirmButton.setTextColor(BaseApplication.getInstance().getThemeColor());
    }

    public ConfirmDialog setButtonColors(int cancelColor, int confirmColor) {
        cancelButton.setTextColor(cancelColor);
        confirmButton.setTextColor(confirmColor);
        return this;
    }

    /**
     * A null or empty string hides that view, but setText still runs, so a hidden view keeps the
     * value it was given.
     */
    public ConfirmDialog setTitleAndMessage(String title, String message) {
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

    public ConfirmDialog setButtonTexts(String cancel, String confirm) {
        // A null label keeps the text from the layout, while an empty string clears it.
        if (confirm != null) {
            confirmButton.setText(confirm);
        }
        if (cancel != null) {
            cancelButton.setText(cancel);
        }
        return this;
    }

    public ConfirmDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks are only forwarded here, so dismissing the dialog is up to the listener.
        if (R.id.tv_cancel == v.getId()) {
            if (listener != null)
                listener.cancel();
        } else if (R.id.tv_confirm == v.getId()) {
            if (listener != null)
                listener.confirm();
        }
    }

    public interface DialogListener {
        void confirm();

        void cancel();
    }

    /**
     * 链式创建：按钮编号 0 为取消，1 为确定，点击后关闭对话框
     */
    public static class Builder {
        /**
         * This must be set before build, because both the dialog constructor and getString use it.
         */
        private Context context;
        private String content;
        /**
         * Zero means unset; a nonzero resource wins over the plain string whatever order the two
         * setContent calls were made in.
         */
        private int contentRes;
        private String cancelText;
        private String confirmText;
        private int cancelRes;
        private int confirmRes;
        private BaseDialog.ButtonClickListener clickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContent(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder setButtonTexts(String cancel, String confirm) {
            this.cancelText = cancel;
            this.confirmText = confirm;
            return this;
        }

        public Builder setButtonTexts(int cancelRes, int confirmRes) {
            this.cancelRes = cancelRes;
            this.confirmRes = confirmRes;
            return this;
        }

        public Builder setClickListener(BaseDialog.ButtonClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ConfirmDialog build() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // For example, with contentRes 0 and content "Delete?", the message is "Delete?"; once
            // a string resource is set, its text is used instead.
            String message = contentRes != 0 ? context.getString(contentRes) : content;
            // The title is always null here, so the Builder's dialogs never show a title.
            dialog.setTitleAndMessage(null, message);
            dialog.setButtonTexts(cancelRes != 0 ? context.getString(cancelRes) : cancelText,
                    confirmRes != 0 ? context.getString(confirmRes) : confirmText);
            dialog.setListener(new DialogListener() {
                @Override
                public void confirm() {
                    // The dialog is dismissed before the index is delivered, so clickListener runs
                    // after it has started closing.
                    dialog.dismiss();
                    if (clickListener != null) clickListener.onClick(1);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                    if (clickListener != null) clickListener.onClick(0);
                }
            });
            return dialog;
        }
    }

}
