/*
 * Inflates activity_convert_file once and keeps its root and two children, each found by id, as
 * final fields. Callers set the file name or add a banner through these fields, and inflate is the
 * only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvelix.pubviewerandconverter.R;

/**
 * View binding for layout activity_convert_file, written as the view binding generator writes it.
 */
public final class ActivityConvertFileBinding {
    private final LinearLayout rootView;
    public final FrameLayout bannerContainer;
    public final TextView tvFileName;

    private ActivityConvertFileBinding(View root) {
        rootView = (LinearLayout) root;
        bannerContainer = root.findViewById(R.id.bannerContainer);
        tvFileName = root.findViewById(R.id.tvFileName);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityConvertFileBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and false returns a detached root for the caller to pass to
        // setContentView.
        return new ActivityConvertFileBinding(inflater.inflate(R.layout.activity_convert_file, null, false));
    }
}
