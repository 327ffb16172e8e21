/*
 * Lists FASTag operators by name and broadcasts the tapped one with its details. Each row is
 * inflated from raw_operator_rv. The holder listens on details_layout, and on a click it reads the
 * id, name, category, display name and view-bill flag from the model at that adapter position.
 * ProviderSelect sends these as extras on a "Reciver" broadcast of type Fasttag_Services, scoped
 * to this app's package. It uses the Context saved in onCreateViewHolder.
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

import in.pro.promoney.Model.Fasttag_Model.FastTagDetails;
import in.pro.promoney.R;

import java.util.List;

public class FastTag_Adapter extends RecyclerView.Adapter<FastTag_Adapter.MyViewHolder> {

    private List<FastTagDetails> modelList;
    private Context context;

    public FastTag_Adapter(List<FastTagDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public FastTag_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_operator_rv, parent, false);
        // Saved so ProviderSelect can send the broadcast; it is always set before a row exists to
        // be clicked.
        context = parent.getContext();
        return new FastTag_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FastTagDetails mList = modelList.get(position);

        //Create Row View

        holder.txt_title.setText(mList.getOperator_name());

    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types mean a holder is only recycled for the row it was first made
        // for.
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
            String ID = modelList.get(position).getOperator_id();
            String Title = modelList.get(position).getOperator_name();
            // These getters' values go straight into the extras with no String.valueOf, so a null
            // reference is sent as a null extra rather than the text "null".
            String Category = modelList.get(position).getCategory();
            String Display_Name = modelList.get(position).getDisplay_name();
            String View_Bill = modelList.get(position).getView_bill();

            switch (id) {
                case R.id.details_layout:
                    // Arguments follow ProviderSelect's order: id, name, category, display name,
                    // then view bill.
                    ProviderSelect(ID, Title, Category,Display_Name,View_Bill);
                    break;
            }
        }
    }
    //Broadcast the selected operator
    private void ProviderSelect(String ID, String Title, String Category, String DisplayName,String ViewBill) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "Fasttag_Services");
        updates.putExtra("operator_id", ID);
        updates.putExtra("operator_name", Title);
        updates.putExtra("category", Category);
        updates.putExtra("display_name", DisplayName);
        updates.putExtra("view_bill", ViewBill);
        // setPackage confines delivery to this app, where listeners check the type extra to see
        // which list sent it.
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }
}
