/*
 * Lists the dashboard games in a RecyclerView with one plain TextView per game, showing its name,
 * a line break and then its result. Rows are built in code with 24-pixel padding and opaque dark
 * grey text, and no layout is inflated. If a name or result is null, string concatenation prints
 * the word null.
 */
package com.zenvetec.gkalyanmatka.ZENVETECAdapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.gkalyanmatka.model.DashboardGame;

import java.util.List;

/**
 * One row per game: its name and its latest result.
 */
public class Referal extends RecyclerView.Adapter<Referal.Holder> {
    private final Context context;
    private final List<DashboardGame> games;
    private final String status;

    public Referal(Context context, List<DashboardGame> games, String status) {
        this.context = context;
        this.games = games;
        this.status = status;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(24, 24, 24, 24);
        row.setTextColor(0xFF212121);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rows are reused as the list scrolls, so each bind reads the element at this position
        // from the list as it is now.
        DashboardGame game = games.get(position);
        ((TextView) holder.itemView).setText(game.getName() + "\n" + game.getResult());
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
