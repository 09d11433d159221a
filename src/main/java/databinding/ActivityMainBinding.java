/*
 * Inflates activity_main once and keeps its root, banner container and buttons as final fields.
 * The activity wires listeners to these fields instead of looking views up again, and instances
 * come only from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvelix.pubviewerandconverter.R;

/**
 * View binding for layout activity_main, written as the view binding generator writes it.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final FrameLayout bannerContainer;
    public final Button menuButton;
    public final Button selectFileButton;
    public final Button myCreationButton;
    public final Button historyButton;

    private ActivityMainBinding(View root) {
        // The cast assumes the layout's root element is a LinearLayout; any other root fails here
        // with ClassCastException.
        rootView = (LinearLayout) root;
        bannerContainer = root.findViewById(R.id.bannerContainer);
        menuButton = root.findViewById(R.id.menuButton);
        selectFileButton = root.findViewById(R.id.selectFileButton);
        myCreationButton = root.findViewById(R.id.myCreationButton);
        historyButton = root.findViewById(R.id.historyButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The tree is inflated detached, so the caller attaches getRoot, usually through
        // setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
