// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): the registry here serves only
// 3.x, whose API differs from the 2.x calls that the app's pops make. Written from those calls:
// a full-screen android.widget.PopupWindow that dims the screen and holds the subclass's content
// view at the popup gravity (or at a given place), with show/dismiss animations and listeners.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    /** Told when the popup has closed, whatever closed it (dismiss, outside tap, back key). */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context mContext;
    private final FrameLayout mRoot;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.CENTER;
    private boolean mAutoLocate;
    private boolean mOutSideDismiss = true;
    private boolean mDismissing;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x80000000);
        mRoot.setOnClickListener(v -> {
            if (mOutSideDismiss) {
                dismiss();
            }
        });
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (!(lp instanceof FrameLayout.LayoutParams)) {
            lp = new FrameLayout.LayoutParams(lp);
        }
        mRoot.addView(mContentView, lp);
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOnDismissListener(() -> {
            mDismissing = false;
            onDismiss();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    /** The popup's content, usually createPopupById(R.layout.x). */
    public abstract View onCreateContentView();

    /** Inflates a layout as the content, keeping its own layout_width/height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Called once the popup has closed. */
    public void onDismiss() {
    }

    /** Slides by fractions of the content's own height, e.g. (1f, 0f) in from below. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(duration);
        return a;
    }

    /** Centred (or at the popup gravity) over the whole screen. */
    public void showPopupWindow() {
        place(mPopupGravity, 0, 0);
        show();
    }

    /** Just below the anchor, its left edge on the anchor's; above it when auto-locate is on and
     *  the content does not fit below. */
    public void showPopupWindow(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int y = location[1] + anchorView.getHeight();
        if (mAutoLocate) {
            mContentView.measure(0, 0);
            int height = mContentView.getMeasuredHeight();
            if (y + height > mContext.getResources().getDisplayMetrics().heightPixels && location[1] >= height) {
                y = location[1] - height;
            }
        }
        showPopupWindow(location[0], y);
    }

    public void setAutoLocatePopup(boolean autoLocate) {
        mAutoLocate = autoLocate;
    }

    public boolean isAutoLocatePopup() {
        return mAutoLocate;
    }

    /** With the content's top left corner at this point of the screen. */
    public void showPopupWindow(int x, int y) {
        place(Gravity.TOP | Gravity.START, x, y);
        show();
    }

    private void place(int gravity, int x, int y) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        lp.gravity = gravity;
        lp.leftMargin = x;
        lp.topMargin = y;
        mContentView.setLayoutParams(lp);
    }

    private void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = getActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            // the screen is not attached yet (shown from onCreate): show once it is
            decor.post(this::show);
            return;
        }
        mDismissing = false;
        mPopupWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        Animation a = onCreateShowAnimation();
        if (a != null) {
            mContentView.startAnimation(a);
        }
    }

    /** Closes the popup, after its dismiss animation when it has one. */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        Animation a = onCreateDismissAnimation();
        if (a == null || a.getDuration() <= 0) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        a.setFillAfter(true);
        mContentView.startAnimation(a);
        mRoot.postDelayed(() -> {
            mContentView.clearAnimation();
            mPopupWindow.dismiss();
        }, a.getDuration());
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing() && !mDismissing;
    }

    public void update() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update();
        }
    }

    public void setPopupGravity(int gravity) {
        mPopupGravity = gravity;
    }

    public int getPopupGravity() {
        return mPopupGravity;
    }

    /** Whether a tap outside the content closes the popup (it does by default). */
    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    public boolean isOutSideDismiss() {
        return mOutSideDismiss;
    }

    /** Whether touches outside the popup's window reach the screen below. */
    public void setOutSideTouchable(boolean touchable) {
        mPopupWindow.setOutsideTouchable(touchable);
    }

    /** True: the popup moves up with the soft keyboard; false: it stays where it is. */
    public void setAdjustInputMethod(boolean adjust) {
        mPopupWindow.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public boolean isAdjustInputMethod() {
        return mPopupWindow.getSoftInputMode() == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public Context getContext() {
        return mContext;
    }

    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
