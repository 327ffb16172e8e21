/*
 * Lists DTH operators by name and broadcasts the tapped operator to the app. Rows use the shared
 * raw_operator_rv layout. The holder registers itself on each row's details_layout, and on a click
 * it looks up the row's model by adapter position and passes the id, name and dth_para value to
 * ProviderSelect. ProviderSelect uses the Context saved in onCreateViewHolder to send a "Reciver"
 * broadcast of type DTH_Services, limited to this app's package.
 */
package in.pro.promoney.Adapter.Operators;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.DTH_Model.DTHOperatorListData;
import in.pro.promoney.R;

import java.util.List;

public class DTH_OperatorList_Adapter extends RecyclerView.Adapter<DTH_OperatorList_Adapter.MyViewHolder> {


    private List<DTHOperatorListData> modelList;
    private Context context;
    private String[] mColors = {
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    };

    public DTH_OperatorList_Adapter(List<DTHOperatorListData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public DTH_OperatorList_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_operator_rv, parent, false);
        // Needed later by ProviderSelect; a row can only be clicked after its holder was created
        // here, so the field is set by then.
        context = parent.getContext();
        return new DTH_OperatorList_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DTH_OperatorList_Adapter.MyViewHolder holder, int position) {
        DTHOperatorListData mList = modelList.get(position);

        //Create Row View


        holder.txt_title.setText(mList.getOperator_name());

    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so recycling only reuses a
        // holder for the same position.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_title;
        public ImageView img_operator;
        public RelativeLayout details_layout;


        public MyViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            img_operator = view.findViewById(R.id.img_operator);
            details_layout = view.findViewById(R.id.details_layout);

            //Set Click Listener
            int[] ids = new int[]{R.id.details_layout};
            for (int id : ids) {
                (view.findViewById(id)).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            //Get Position
            int position = getAdapterPosition();

            //Send Selected Operator
            String Operator_Para = modelList.get(position).getDth_para();
            String ID = modelList.get(position).getOperator_id();
            String Title = modelList.get(position).getOperator_name();

            switch (id) {
                case R.id.details_layout:
                    // The extras are sent in the order id, name, dth_para, matching
                    // ProviderSelect's parameters.
                    ProviderSelect(ID, Title, Operator_Para);
                    break;
            }
        }
    }

    //Broadcast the selected operator
    private void ProviderSelect(String ID, String Title, String Operator_Para) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "DTH_Services");
        updates.putExtra("operator_id", ID);
        updates.putExtra("operator_name", Title);
        // Carries the operator's dth_para value, so the receiving screen gets the extra data this
        // operator needs.
        updates.putExtra("dth_para", Operator_Para);
        // Keeps the broadcast within this app's package.
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }
}
