/*
 * Lists recharge circles by name from raw_circle_rv rows, and tells the rest of the app which one
 * was tapped. onCreateViewHolder saves the parent's Context. A click on a row's details area reads
 * that row's circle name and hands it to SendCircle, which sends a package-scoped "Reciver"
 * broadcast with type recharge_circle. Only the name travels, with no id, so a receiver must match
 * circles by name.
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

import in.pro.promoney.Model.Recharge_Model.CircleListData;
import in.pro.promoney.R;

import java.util.List;

public class CircleList_Adapter extends RecyclerView.Adapter<CircleList_Adapter.MyViewHolder> {

    private List<CircleListData> modelList;
    private Context context;

    public CircleList_Adapter(List<CircleListData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public CircleList_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_circle_rv, parent, false);
        // Saved for SendCircle, because the holder's click handler has no Context of its own.
        context = parent.getContext();
        return new CircleList_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CircleList_Adapter.MyViewHolder holder, int position) {
        CircleListData mList = modelList.get(position);

        //Create Row View

        holder.txt_title.setText(mList.getCircle_name());

    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never shared between different rows.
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
            // Comparing the clicked view's id lets one listener serve several views. The
            // constructor wires only details_layout.
            int id = view.getId();

            //Get Position
            int position = getAdapterPosition();

            //Send Selected Circle
            String Title = modelList.get(position).getCircle_name();

            switch (id) {
                case R.id.details_layout:
                    SendCircle(Title);
                    break;
            }
        }
    }

    //Broadcast the selected circle
    private void SendCircle(String Name) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "recharge_circle");
        updates.putExtra("circle_name", Name);
        // setPackage restricts delivery to receivers inside this app.
        updates.setPackage(context.getPackageName());
        context.sendBroadcast(updates);
    }
}
