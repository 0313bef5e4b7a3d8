package fragments;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui2.LocaleUtil;

/**
 * Full-screen overlay over the activity's content during a re-registration: a spinner, then a
 * retry action and, after a failure, a clear-data action.
 */
public class ProgressOverlay {

    public interface Callbacks {
        interface Listener {
            void onDismiss();

            void onRetry();
        }
    }

    private final Activity activity;
    private final Callbacks.Listener listener;
    private FrameLayout overlay;
    private ProgressBar spinner;
    private Button retryButton;
    private Button clearDataButton;

    public ProgressOverlay(Activity activity, Callbacks.Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void create() {
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(activity.getResources().getColor(R.color.white));
        overlay.setClickable(true);

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        spinner = new ProgressBar(activity);
        retryButton = new Button(activity);
        retryButton.setText(LocaleUtil.getLocalizedResources(activity).getString(R.string.retry));
        retryButton.setOnClickListener(v -> listener.onRetry());
        clearDataButton = new Button(activity);
        clearDataButton.setText(LocaleUtil.getLocalizedResources(activity).getString(R.string.clear_data_action));
        clearDataButton.setVisibility(View.GONE);

        column.addView(spinner);
        column.addView(retryButton);
        column.addView(clearDataButton);
        overlay.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        if (overlay == null) {
            create();
        }
        overlay.setVisibility(View.VISIBLE);
        showProgress();
    }

    public void hide() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
            listener.onDismiss();
        }
    }

    public void showProgress() {
        if (overlay == null) {
            create();
        }
        spinner.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        clearDataButton.setVisibility(View.GONE);
    }

    /**
     * After a failed re-registration: retry again, or clear the app's data.
     */
    public void showClearDataAction(View.OnClickListener onClearData) {
        if (overlay == null) {
            create();
        }
        overlay.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        clearDataButton.setVisibility(View.VISIBLE);
        clearDataButton.setOnClickListener(onClearData);
    }
}
