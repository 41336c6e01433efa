/*
 * Binds MarketingFragment's recycler view and empty-message card to its fields by id from the
 * inflated root, and clears both on unbind. No click listeners are attached, so unbinding only
 * nulls the two fields; a second unbind throws because target is already null.
 */
package watch.richface.androidwear.walker.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import watch.richface.androidwear.walker.R;

public class MarketingFragment_ViewBinding implements Unbinder {
    private MarketingFragment target;

    /**
     * Butter Knife's Utils throws if either id is missing under source or names a view of another
     * class.
     */
    public MarketingFragment_ViewBinding(MarketingFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyMessageCardView = Utils.findRequiredViewAsType(source, R.id.card_view_empty, "field 'emptyMessageCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        MarketingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.emptyMessageCardView = null;
    }
}
