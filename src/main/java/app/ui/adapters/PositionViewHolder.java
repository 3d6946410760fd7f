package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PositionViewHolder extends RecyclerView.ViewHolder {
    private int position;

    public PositionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Storing the position then calling onBindItem means subclasses may read it during binding.
     */
    public void setPosition(int position) {
        this.position = position;
        onBindItem();
    }

    protected abstract void onBindItem();
}
