/*
 * Lists DTCInformation entries, showing each entry's DTC and DTCDesc fields in the itemMasterData
 * row layout, which MasterDataAdapter also uses.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.interfaces.RoleManagement;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;

import java.util.List;


public class DtcAdapter extends RecyclerView.Adapter {
    private List dtcs;
    /**
     * True when RoleManagement reports the role free_user; set once in the constructor.
     */
    private boolean freeUser;

    public DtcAdapter(List dtcs) {
        this.dtcs = dtcs;

        // The role string is compared exactly, so any other role leaves freeUser false.
        if (RoleManagement.getUserRole().equals("free_user")) {
            freeUser = true;
        }
    }

    @Override
    public int getItemCount() {
        return dtcs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DtcViewHolder) holder, position);
    }

    /**
     * Reads the public DTC and DTCDesc fields, shows them in the two text views and logs both
     * under the tag Holder.
     */
    public void bindItem(DtcViewHolder holder, int position) {
        holder.codeView.setText(((DTCInformation) dtcs.get(position)).DTC);
        holder.descView.setText(((DTCInformation) dtcs.get(position)).DTCDesc);

        Log.d("Holder", "Code " + ((DTCInformation) dtcs.get(position)).DTC);
        Log.d("Holder", "Desc " + ((DTCInformation) dtcs.get(position)).DTCDesc);

        // The shared layout includes a status icon, which this list hides on every row.
        holder.iconView.setVisibility(View.GONE);
    }

    @Override
    public DtcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemMasterData, parent, false);
        return new DtcViewHolder(itemView);
    }

    /**
     * Replaces the list reference, so later counts and binds use the new list.
     */
    public void setItems(List dtcs) {
        this.dtcs = dtcs;
    }

    public static class DtcViewHolder extends RecyclerView.ViewHolder {
        public TextView codeView;
        public TextView descView;
        public ImageView iconView;

        public DtcViewHolder(View itemView) {
            super(itemView);
            codeView = (TextView) itemView.findViewById(R.id.primaryText);
            descView = (TextView) itemView.findViewById(R.id.secondaryText);
            iconView = (ImageView) itemView.findViewById(R.id.statusIcon);
        }
    }
}
