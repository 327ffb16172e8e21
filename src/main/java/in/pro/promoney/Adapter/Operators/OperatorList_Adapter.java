/*
 * Lists recharge operators with a name and an icon, and broadcasts the tapped operator's id and
 * name. onBindViewHolder picks the icon: a bundled drawable for one exact operator name, otherwise
 * the app's round launcher icon loaded through Glide. A click on a row's details area reads the
 * model at the holder's adapter position and calls SendOperator. SendOperator sends a "Reciver"
 * broadcast of type recharge_operator within this app's package, using the Context stored in
 * onCreateViewHolder.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import in.pro.promoney.Model.Recharge_Model.OperatorListData;
import in.pro.promoney.R;

import java.util.List;

public class OperatorList_Adapter extends RecyclerView.Adapter<OperatorList_Adapter.MyViewHolder> {


    private List<OperatorListData> modelList;
    private Context context;
    private String[] mColors = {
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    };

    public OperatorList_Adapter(List<OperatorListData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_operator_rv, parent, false);
        // Stored here because onBindViewHolder passes it to Glide and SendOperator needs it to
        // broadcast.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OperatorListData mList = modelList.get(position);

        //Create Row View

        if (mList.getOperator_name().equals("AIRTEL")) {
            // This sets the view's background and leaves its image content untouched, because
            // Glide is not called on this branch.
            holder.img_operator.setBackgroundResource(R.drawable.ic_airtel);
        } else {
            // The same resource serves as the image, the placeholder and the error image, so the
            // icon looks the same whichever one Glide shows. The cross-fade only animates the
            // change.
            Glide.with(context).load(R.mipmap.ic_icon_round).placeholder(R.mipmap.ic_icon_round).error(R.mipmap.ic_icon_round).transition(DrawableTransitionOptions.withCrossFade()).into(holder.img_operator);
        }

        holder.txt_title.setText(mList.getOperator_name());

    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, a recycled holder only ever comes back for its own
        // row.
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

            switch (id) {
                case R.id.details_layout:
                    // Only the id and name are sent; the rest of the model stays here.
                    SendOperator(ID, Title);
                    break;
            }
        }
    }

    //Broadcast the selected operator
    private void SendOperator(String ID, String Name) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "recharge_operator");
        updates.putExtra("operator_id", ID);
        updates.putExtra("operator_name", Name);
        updates.setPackage(context.getPackageName());
        // Delivered only within this app's package, to receivers of the "Reciver" action.
        context.sendBroadcast(updates);
    }
}
