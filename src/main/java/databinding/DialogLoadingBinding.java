/*
 * Inflates dialog_loading and holds its LinearLayout root and the message TextView, found once by
 * id, for a dialog to use as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvelix.pubviewerandconverter.R;

/**
 * View binding for layout dialog_loading, written as the view binding generator writes it.
 */
public final class DialogLoadingBinding {
    private final LinearLayout rootView;
    public final TextView messageText;

    private DialogLoadingBinding(View root) {
        rootView = (LinearLayout) root;
        // findViewById returns null when the layout has no view with this id, and that null is
        // stored as it is.
        messageText = root.findViewById(R.id.messageText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return new DialogLoadingBinding(inflater.inflate(R.layout.dialog_loading, null, false));
    }
}
