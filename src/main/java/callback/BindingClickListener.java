package callback;

import android.view.View;

/**
 * The click listener a binding sets on its views: it hands each click back to the binding with the
 * number of the expression it was made for.
 */
public final class BindingClickListener implements View.OnClickListener {

    /**
     * The binding side: runs the click expression numbered sourceId.
     */
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;

    private final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
