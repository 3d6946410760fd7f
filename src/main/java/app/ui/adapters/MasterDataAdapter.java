/*
 * Lists code strings and, for each one, loads MasterDataDetails from MasterDataDatabase to show
 * the error description and a yes/no icon taken from its reaction. The role from RoleManagement is
 * checked once in the constructor, and for the free_user role the icon is hidden instead.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import app.dao.MasterDataDatabase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.interfaces.RoleManagement;
import com.al.obdroad.model.MasterDataDetails;

import java.util.ArrayList;


public class MasterDataAdapter extends RecyclerView.Adapter {
    /**
     * Created with the application context when the adapter is built, and queried once for each
     * bound row.
     */
    private MasterDataDatabase repository = new MasterDataDatabase(AldaApplication.getAppContext());
    private ArrayList items;
    private boolean freeUser;

    public MasterDataAdapter(ArrayList items) {
        this.items = items;
        if (RoleManagement.getUserRole().equals("free_user")) {
            freeUser = true;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MasterDataViewHolder) holder, position);
    }

    public void bindItem(MasterDataViewHolder holder, int position) {
        holder.nameView.setText(((String) items.get(position)));
        // The details are fetched on every bind, so a row that is recycled and rebound repeats the
        // lookup.
        final MasterDataDetails details = repository.getDetailsForError(((String) items.get(position)));
        holder.codeView.setText(details.getErrorDescription());

        if (freeUser) {
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            // A null reaction leaves the icon with whatever image the view already had.
            if (details.getReaction() != null) {
                // The check ignores case, so Yes and YES also give the yes icon; any other
                // non-null text gives the no icon.
                if (details.getReaction().equalsIgnoreCase("yes")) {
                    holder.statusIcon.setImageResource(R.drawable.iconYes);
                } else {
                    holder.statusIcon.setImageResource(R.drawable.iconNo);
                }
            }
        }
    }

    @Override
    public MasterDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemMasterData, parent, false);
        return new MasterDataViewHolder(itemView);
    }

    public static class MasterDataViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        private ImageView statusIcon;

        public MasterDataViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.primaryText);
            codeView = (TextView) itemView.findViewById(R.id.secondaryText);
            statusIcon = (ImageView) itemView.findViewById(R.id.statusIcon);
        }
    }
}
