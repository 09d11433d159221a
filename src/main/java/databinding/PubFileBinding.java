/*
 * Inflates pub_file and caches the root and its named children, each found once by id. The viewer
 * screen reaches its toolbar, PDF view and controls as plain fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.github.barteksc.pdfviewer.PDFView;

import com.evvelix.pubviewerandconverter.R;

/**
 * View binding for layout pub_file, written as the view binding generator writes it.
 */
public final class PubFileBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final PDFView pdfView;
    public final Button saveButton;
    public final FrameLayout bannerContainer;

    private PubFileBinding(View root) {
        // The cast assumes a LinearLayout root. The fields are final, so they point into this one
        // tree, and another inflate call builds a separate tree with its own binding.
        rootView = (LinearLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        titleText = root.findViewById(R.id.titleText);
        pdfView = root.findViewById(R.id.pdfView);
        saveButton = root.findViewById(R.id.saveButton);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PubFileBinding inflate(LayoutInflater inflater) {
        return new PubFileBinding(inflater.inflate(R.layout.pub_file, null, false));
    }
}
