// Stand-in helper shared by the ad SDK stand-ins (com.anythink, com.windmill, com.ubixnow, com.beizi):
// which networks the app started, the plain placeholder ad view, and the main-thread posting of their
// callbacks. No network, no payment. A test may list placement ids in NO_FILL to get "no ad" answers.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class StandIn {
    public static final Set<String> STARTED = new HashSet<>();
    public static final Set<String> NO_FILL = new HashSet<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static void start(String network, String appId) {
        if (appId != null && !appId.isEmpty()) STARTED.add(network);
    }

    /** An ad loads when its network was started and the placement id is set and filled. */
    public static boolean fills(String network, String placementId) {
        return STARTED.contains(network) && placementId != null && !placementId.isEmpty()
                && !NO_FILL.contains(placementId);
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /** A solid placeholder ad with its label; a click on it is an ad click. */
    public static TextView view(Context context, String label, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x4E, 0x6E, 0x8E));
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(onClick);
        return view;
    }

    /** The placeholder with a close mark in its corner. */
    public static FrameLayout closable(Context context, String label, View.OnClickListener onClick,
                                       String closeText, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(view(context, label, onClick));
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(onClose);
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** A full-screen ad (interstitial, reward video): a dialog over the activity. */
    public static Dialog dialog(Activity activity, String label, View.OnClickListener onClick,
                                Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(closable(activity, label, onClick, "关闭", v -> dialog.dismiss()));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
