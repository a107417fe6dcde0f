/*
 * Lists products in a RecyclerView with an optional header row at position 0. The header exists
 * when a header text or image resource id is non-zero. getItemCount, getItemViewType and
 * onBindViewHolder all apply the same test, so with a header every product sits one position
 * lower. Tapping a product opens its detail screen, passing the product and animating its image
 * and name as shared elements.
 */
package com.belrovo.norpetrol.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.activities.ProductoActivity;
import com.belrovo.norpetrol.model.Producto;

import java.util.List;

public class ProductosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int HEADER = 0;
    private static final int NORMAL = 1;
    private List<Producto> productos;
    private int headerImageId;
    private int headerTextId;

    private Context context;


    /**
     * headerImageId keeps the int default of 0 here, so this constructor never shows a header.
     */
    public ProductosAdapter(List<Producto> productos, Context context) {
        this.productos = productos;
        this.context = context;
        headerTextId = 0;
    }

    /**
     * Passing 0 for either id leaves out that part of the header. Passing 0 for both removes the
     * header row entirely.
     */
    public ProductosAdapter(List<Producto> productos, Context context, int headerTextId, int headerImageId) {
        this.productos = productos;
        this.context = context;
        this.headerTextId = headerTextId;
        this.headerImageId = headerImageId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than HEADER or NORMAL, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HEADER:
                View vHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_productos, parent, false);
                viewHolder = new ViewHolderHeader(vHeader);
                break;
            case NORMAL:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producto, parent, false);
                viewHolder = new ViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Producto producto;

        switch (getItemViewType(position)) {
            case HEADER:
                // The text and image sections are only switched to VISIBLE here, so their starting
                // visibility comes from header_productos.
                if (headerTextId != 0) {
                    ViewHolderHeader holderHeader = (ViewHolderHeader) holder;
                    holderHeader.relativeLayoutText.setVisibility(View.VISIBLE);
                    holderHeader.textView.setText(context.getString(headerTextId));
                }
                if (headerImageId != 0) {
                    ViewHolderHeader holderHeader = (ViewHolderHeader) holder;
                    holderHeader.linearLayoutImage.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(headerImageId)
                            .into(holderHeader.imageView);
                }
                break;
            case NORMAL:
                // Maps the adapter position to a list index. With a header, position 3 shows
                // productos.get(2).
                if (headerTextId != 0 || headerImageId != 0)
                    position = position - 1;

                producto = productos.get(position);
                ViewHolder viewHolder = (ViewHolder) holder;
                // The holder keeps its bound product so a later click sends the product now shown
                // in that row.
                viewHolder.producto = producto;
                viewHolder.textViewNombre.setText(producto.getName());
                // getIdText is used as a string resource id, and getIdImage as a drawable resource
                // id.
                viewHolder.textViewText.setText(context.getString(producto.getIdText()));
                viewHolder.imageView.setImageResource(producto.getIdImage());
                break;

        }

    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, so an empty product list with a header still
        // shows one row.
        if (headerTextId == 0 && headerImageId == 0)
            return productos.size();
        else
            return productos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerTextId == 0 && headerImageId == 0)
            return NORMAL;
        else if (position == 0)
            return HEADER;
        else
            return NORMAL;
    }

    /**
     * Declared as an inner class so it can read the adapter's context when starting the detail
     * activity.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewNombre;
        TextView textViewText;
        ImageView imageView;
        Producto producto;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewNombre = itemView.findViewById(R.id.textViewNombre);
            textViewText = itemView.findViewById(R.id.textViewText);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ProductoActivity.class);
            // Passing the product as an extra requires Producto to be Parcelable or Serializable.
            intent.putExtra("producto", producto);
            Pair[] pairs = new Pair[2];
            pairs[0] = Pair.create(imageView, "imagen");
            pairs[1] = Pair.create(textViewNombre, "titulo");
            // The transition casts the adapter's context, not the row's, so the adapter must be
            // built with an AppCompatActivity.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) context, pairs);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        }

    }

    /**
     * Holds the header's text and image views and the two containers whose visibility
     * onBindViewHolder switches.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        RelativeLayout relativeLayoutText;
        LinearLayout linearLayoutImage;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
            relativeLayoutText = itemView.findViewById(R.id.layoutText);
            linearLayoutImage = itemView.findViewById(R.id.layoutImage);
        }
    }
}
