// Stand-in for BasePopup 2.x (razerdp.basepopup), served only as 3.x, which lacks onCreateContentView(): the
// constructor builds the content view (onCreateContentView, then onViewCreated) and shows it in a dimmed Dialog
// window placed by the popup gravity or under an anchor; back and outside touches follow the set flags.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final Dialog dialog;
    private boolean backPressEnable = true;
    private int popupGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                BasePopupWindow.this.onBackPressed();
            }
        };
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        dialog.setContentView(contentView, lp);
        Window window = dialog.getWindow();
        int match = ViewGroup.LayoutParams.MATCH_PARENT, wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(lp.width == match ? match : wrap, lp.height == match ? match : wrap);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setDimAmount(0.5f);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(d -> onDestroy());
        onViewCreated(contentView);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.getActivity());
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext());
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void onViewCreated(View contentView) {
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public boolean onBackPressed() {
        if (!backPressEnable) return false;
        dismiss();
        return true;
    }

    public void onDestroy() {
    }

    public BasePopupWindow setBackPressEnable(boolean enable) {
        backPressEnable = enable;
        return this;
    }

    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        if (touchable) dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        else dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        dialog.setCanceledOnTouchOutside(dismiss);
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public void showPopupWindow() {
        show(popupGravity, 0, 0);
    }

    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The anchored show always puts the popup's top-left corner at the anchor's bottom-left
        // and ignores setPopupGravity, which BasePopup applies relative to the anchor when one is
        // given.
        show(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
    }

    private void show(int gravity, int x, int y) {
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.gravity = gravity;
        attrs.x = x;
        attrs.y = y;
        dialog.getWindow().setAttributes(attrs);
        dialog.show();
        Animation animation = onCreateShowAnimation();
        if (animation != null) contentView.startAnimation(animation);
    }

    public void dismiss() {
        if (!dialog.isShowing()) return;
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            dialog.dismiss();
            return;
        }
        contentView.startAnimation(animation);
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, animation.getDuration());
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }
}
