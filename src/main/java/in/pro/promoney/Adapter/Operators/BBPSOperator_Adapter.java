/*
 * Shows bill-payment operators as rows of names. Tapping a row's details area sends an in-app
 * broadcast that describes the operator. The adapter keeps whatever list reference it is given,
 * and filterList swaps in another list and redraws, so a search screen can narrow the rows shown.
 * The Context used for the broadcast is taken from the parent in onCreateViewHolder, so it is set
 * before any row can be tapped. Receivers of the "Reciver" action tell these broadcasts apart by
 * the type extra BBPS_Services.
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

import in.pro.promoney.Model.BBPS_Model.BBPSOperatorListData;
import in.pro.promoney.R;

import java.util.List;

public class BBPSOperator_Adapter extends RecyclerView.Adapter<BBPSOperator_Adapter.MyViewHolder> {

    private List<BBPSOperatorListData> modelList;
    private Context context;

    public BBPSOperator_Adapter(List<BBPSOperatorListData> modelList) {
        this.modelList = modelList;
    }

    /**
     * Swaps the reference rather than copying items into it, so later changes the caller makes to
     * filterlist show up here. notifyDataSetChanged rebinds every row because no per-item change
     * is worked out.
     */
    public void filterList(List<BBPSOperatorListData> filterlist) {
        modelList = filterlist;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_operator_rv, parent, false);
        // Kept for ProviderSelect, which only runs from a holder's click and therefore after at
        // least one call here.
        context= parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BBPSOperatorListData mList = modelList.get(position);

        //Create Row View

        holder.txt_title.setText(mList.getOperator_name());

    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder built for one
        // position is only reused for that same position.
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
            String Category = String.valueOf(modelList.get(position).getCategory());
            String view_bill = String.valueOf(modelList.get(position).getView_bill());
            // The display_name extra is filled from the location id, not from a name.
            // String.valueOf turns each getter's result into text, and a null reference becomes
            // the text "null".
            String display_name = String.valueOf(modelList.get(position).getLocation_id());

            // Only details_layout is registered in the constructor, so this is the one case that
            // reacts.
            switch (id) {
                case R.id.details_layout:
                    ProviderSelect(ID, Title, Category,view_bill,display_name);
                    break;
            }
        }
    }

    //Broadcast the selected operator
    private void ProviderSelect(String ID, String Title, String Category, String View_Bill,String Display_Name) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "BBPS_Services");
        updates.putExtra("operator_id", ID);
        updates.putExtra("operator_name", Title);
        updates.putExtra("category", Category);
        updates.putExtra("view_bill", View_Bill);
        updates.putExtra("display_name", Display_Name);
        // Scoping the broadcast to this app's package keeps it inside the app.
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }
}
