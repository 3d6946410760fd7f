/*
 * Shows RetrieveMechanic.Data entries as name, role and phone text, setting each text only when
 * its source field is non-null.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.model.RetrieveMechanic;

import java.util.List;


public class RetrieveMechanicAdapter extends RecyclerView.Adapter {
    private List items;

    public RetrieveMechanicAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MechanicViewHolder) holder, position);
    }

    public void bindItem(MechanicViewHolder holder, int position) {
        RetrieveMechanic.Data mechanic = ((RetrieveMechanic.Data) items.get(position));

        // A null entry or a null field leaves that view's text as it was, which on a recycled row
        // is the previous row's text.
        if (mechanic != null) {
            if (mechanic.getMechanicName() != null) {
                holder.nameView.setText(mechanic.getMechanicName());
            }

            if (mechanic.getRole() != null) {
                // phoneView is the view found by R.id.mechanicRole, and it receives the role.
                holder.phoneView.setText(mechanic.getRole());
            }

            if (mechanic.getMechanicMobileNumber() != null) {
                // The country code is not null-checked: code 1 with number 555 gives "(1) 555",
                // and a null code gives "(null) 555".
                holder.detailView.setText("(" + mechanic.getCountryCode() + ") " + mechanic.getMechanicMobileNumber());
            }
        }
    }

    @Override
    public MechanicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemRetrieveMechanic, parent, false);
        return new MechanicViewHolder(itemView);
    }

    public static class MechanicViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private TextView detailView;

        public MechanicViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.mechanicName);
            phoneView = (TextView) itemView.findViewById(R.id.mechanicRole);
            detailView = (TextView) itemView.findViewById(R.id.mechanicDetail);
        }
    }
}
