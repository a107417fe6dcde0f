/*
 * Fills a list of petrol stations, one row per station. Each row shows the name, address, town,
 * photo, distance and one icon per fuel. Tapping "call" opens the dialer and tapping "go" opens a
 * maps URL. Tapping elsewhere on the row opens the station's detail screen with a shared-element
 * transition built from the row's visible views. All row data and click handling read the shared
 * static list by adapter position.
 */
package com.belrovo.norpetrol.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.activities.GasolineraActivity;
import com.belrovo.norpetrol.model.Combustible;
import com.belrovo.norpetrol.model.Gasolinera;

import java.util.Arrays;
import java.util.List;

public class GasolinerasAdapter extends RecyclerView.Adapter<GasolinerasAdapter.ViewHolder> {

    /**
     * The list is static and shared by every adapter instance, so constructing a new adapter
     * replaces the list that ViewHolder.onClick reads. The context is kept per adapter; the
     * ViewHolder starts its intents from its own row's context.
     */
    private static List<Gasolinera> gasolineras;
    /**
     * Used by onCreateViewHolder's click listener to build the intent and by onBindViewHolder for
     * resources and Glide.
     */
    private Context context;

    public GasolinerasAdapter(List<Gasolinera> gasolineras, Context context) {
        this.gasolineras = gasolineras;
        this.context = context;
    }

    @Override
    public GasolinerasAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gasolinera, parent, false);

        // The anonymous listener captures the adapter's context. The ViewHolder calls it only for
        // taps outside the call and go views.
        ViewHolder holder = new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {

            @Override
            public void onGasolineraClick(int position, View v) {
                Intent intent = new Intent(context, GasolineraActivity.class);
                // Counts the filled slots in pairs. It starts at 2 because the station image and
                // name always occupy slots 0 and 1.
                int elementos = 2;
                // Sized for the two fixed shared elements plus one slot per fuel; when fuel ids
                // repeat or fall outside 1..4, trailing slots stay null and are cut off below.
                Pair[] pairs = new Pair[2 + gasolineras.get(position).getCombustibles().size()];
                pairs[0] = Pair.create(v.findViewById(R.id.imageViewGasolinera), "imagen");
                pairs[1] = Pair.create(v.findViewById(R.id.textViewNombre), "titulo");

                // Only fuel icons visible in the tapped row join the transition. The checks run in
                // a fixed order, so the filled slots stay contiguous from index 2.
                if (v.findViewById(R.id.imageViewA).getVisibility() == View.VISIBLE) {
                    pairs[elementos] = Pair.create(v.findViewById(R.id.imageViewA), "imageA");
                    elementos++;
                }

                if (v.findViewById(R.id.imageViewAdBlue).getVisibility() == View.VISIBLE) {
                    pairs[elementos] = Pair.create(v.findViewById(R.id.imageViewAdBlue), "imageAdBlue");
                    elementos++;
                }

                if (v.findViewById(R.id.imageViewB).getVisibility() == View.VISIBLE) {
                    pairs[elementos] = Pair.create(v.findViewById(R.id.imageViewB), "imageB");
                    elementos++;
                }

                if (v.findViewById(R.id.imageView95).getVisibility() == View.VISIBLE) {
                    pairs[elementos] = Pair.create(v.findViewById(R.id.imageView95), "image95");
                    elementos++;
                }

                // copyOf trims the array to the filled slots. For example, with three fuels listed
                // but only AdBlue and 95 visible, elementos is 4 and the unused slot is dropped.
                // The cast needs the row's context to be an AppCompatActivity.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) v.getContext(), Arrays.copyOf(pairs, elementos));
                // The detail screen receives only the station id under the key "id", not the
                // station object.
                intent.putExtra("id", gasolineras.get(position).getId());
                ActivityCompat.startActivity(v.getContext(), intent, options.toBundle());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final GasolinerasAdapter.ViewHolder holder, int position) {
        Gasolinera gasolinera = gasolineras.get(position);

        holder.textViewPoblacion.setText(gasolinera.getPoblacionProvincia());
        holder.textViewNombre.setText(gasolinera.getNombreEstacion());
        holder.textViewDireccion.setText(gasolinera.getDireccion());

        // The photo is a drawable named from the station id. Id 7 gives "id7_1", and a missing
        // name yields 0.
        int imageId = context.getResources().getIdentifier("id" + String.valueOf(gasolinera.getId()) + "_1", "drawable", context.getPackageName());

        Glide.with(context)
                .load(imageId)
                .into(holder.imageViewGasolinera);

        // A distance of -1 means no distance is known; the text is then cleared so a recycled row
        // does not keep the distance of the station it showed before.
        if (gasolinera.getDistance() != -1) {
            // The value is divided by 1000 and printed with two decimals under "km", so 1534.0
            // becomes "1.53 km". String.format uses the default locale, so the separator can be a
            // comma.
            String distance = String.format("%.02f", gasolinera.getDistance() / 1000);
            holder.textViewDistancia.setText(distance + " km");
        } else {
            holder.textViewDistancia.setText("");
        }

        // All four fuel icons are hidden first because rows are recycled. Without this, a row
        // would keep icons from the station it showed before.
        holder.imageViewAdblue.setVisibility(View.GONE);
        holder.imageViewA.setVisibility(View.GONE);
        holder.imageViewB.setVisibility(View.GONE);
        holder.imageView95.setVisibility(View.GONE);

        for (Combustible combustible : gasolinera.getCombustibles()) {
            // Fuel ids 1 to 4 map to AdBlue, A, B and 95. Any other id shows no icon, and a
            // repeated id just shows the same icon again.
            switch (combustible.getId()) {
                case 1:
                    holder.imageViewAdblue.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.imageViewA.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.imageViewB.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.imageView95.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }


    @Override
    public int getItemCount() {
        return gasolineras.size();
    }

    /**
     * Caches the row's views and receives clicks from three sources: the call text, the go text
     * and the whole row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textViewDireccion;
        public TextView textViewNombre;
        public TextView textViewLlamar;
        public TextView textViewIr;
        public TextView textViewPoblacion;
        public TextView textViewDistancia;
        public ImageView imageViewA;
        public ImageView imageViewB;
        public ImageView imageView95;
        public ImageView imageViewAdblue;
        public ImageView imageViewGasolinera;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            textViewDireccion = itemView.findViewById(R.id.textViewDireccion);
            textViewNombre = itemView.findViewById(R.id.textViewNombre);
            textViewPoblacion = itemView.findViewById(R.id.textViewPoblacion);
            textViewDistancia = itemView.findViewById(R.id.textViewDistancia);
            textViewLlamar = itemView.findViewById(R.id.textViewLlamar);
            textViewIr = itemView.findViewById(R.id.textViewIr);
            imageViewGasolinera = itemView.findViewById(R.id.imageViewGasolinera);
            imageViewA = itemView.findViewById(R.id.imageViewA);
            imageViewB = itemView.findViewById(R.id.imageViewB);
            imageView95 = itemView.findViewById(R.id.imageView95);
            imageViewAdblue = itemView.findViewById(R.id.imageViewAdBlue);
            mListener = listener;
            textViewLlamar.setOnClickListener(this);
            textViewIr.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The tapped view is told apart by id. getLayoutPosition indexes the static list, so
            // the row data comes from the latest list given to any adapter.
            if (v.getId() == textViewLlamar.getId()) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // places the call.
                intent.setData(Uri.parse("tel:" + gasolineras.get(getLayoutPosition()).getTelefono()));
                itemView.getContext().startActivity(intent);
            } else {
                if (v.getId() == textViewIr.getId()) {
                    // Opens a maps URL whose daddr parameter is the station's latitude and
                    // longitude joined by a comma.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + gasolineras.get(getLayoutPosition()).getLat() + "," + gasolineras.get(getLayoutPosition()).getLon()));
                    itemView.getContext().startActivity(intent);
                } else {
                    // The whole row and any child without its own listener land here and go to the
                    // adapter's listener.
                    mListener.onGasolineraClick(getLayoutPosition(), v);
                }
            }
        }

        /**
         * Lets the adapter supply the row-tap action while the holder stays static.
         */
        public interface IMyViewHolderClicks {
            void onGasolineraClick(int position, View v);
        }
    }
}
