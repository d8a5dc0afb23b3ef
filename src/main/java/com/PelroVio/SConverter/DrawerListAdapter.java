/*
 * Builds each row of a drawer list from two parallel string arrays that share one index: the shown
 * titles, and the English titles held by the MainActivity instance. For each row it inflates a
 * fresh layout and sets the text. It tags the row with the English title and makes it bold when
 * the shown title equals MainActivity.listItem. It picks the text color and icon background from
 * MainActivity.darkTheme. The icon is chosen by the English title, so the shown text can differ
 * from that key without changing which icon is drawn. The static MainActivity fields robotoLight,
 * listItem and darkTheme are read anew each time a row is built.
 */
package com.PelroVio.SConverter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Uses the raw ArrayAdapter type; the item count comes from the titles array handed to super, so
 * getView is asked for positions 0 to titles.length - 1.
 */
public class DrawerListAdapter extends ArrayAdapter {
    /**
     * Source of drawerTitlesEn, which must hold at least as many entries as titles, in the same
     * order; otherwise getView indexes past its end or pairs a row with the wrong icon and tag.
     */
    final MainActivity MA;
    private final Context context;
    /**
     * Same array passed to super, so it fixes the row count; both the displayed text and the bold
     * check read it.
     */
    private final String[] titles;

    /**
     * The context is used here to give the base adapter its context and later to reach the layout
     * inflater; ma supplies the English titles.
     */
    public DrawerListAdapter(MainActivity ma, Context context, String[] titles) {
        // getView below inflates this layout itself, so the base class's own view building with
        // this resource is not what produces the list rows.
        super(context, R.layout.drawer_list_item, titles);
        MA = ma;
        this.context = context;
        this.titles = titles;
    }

    /**
     * Ignores convertView and inflates a new row on every call, which is what the suppressed lint
     * warning flags; because no row is reused, nothing set on an earlier row can carry over into
     * this one.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving it detached; the AdapterView adds the row itself and does not
        // support children being added to it directly.
        View rowView = inflater.inflate(R.layout.drawer_list_item, parent, false);
        TextView drawerItem = rowView.findViewById(R.id.DrawerListTextView);
        ImageView drawerIcon = rowView.findViewById(R.id.DrawerListIcon);

        // position indexes titles and drawerTitlesEn together, so both arrays must line up entry
        // for entry.
        drawerItem.setText(titles[position]);
        // The tag is the English title, the same key the icon switch reads, so code holding only
        // this view can tell the category whatever text is displayed.
        drawerItem.setTag(MA.drawerTitlesEn[position]);

        // Sets the regular face first; the bold variant below replaces it only on the matching
        // row.
        drawerItem.setTypeface(MainActivity.robotoLight);
        // Compared by value, so the entry restored from preferences on the next start is bold too.
        if (titles[position].equals(MainActivity.listItem)) {
            drawerItem.setTypeface(MainActivity.robotoLight, Typeface.BOLD);
        }

        // Dark theme gives white text and the _dark background drawables; the light branch gives
        // black text and the plain ones. Both branches set the same icon for a given title.
        if (MainActivity.darkTheme) {
            drawerItem.setTextColor(Color.parseColor("#ffffff"));

            // Example: "Mass" here sets ic_mass on circle_background_orange_dark, while the light
            // branch sets ic_mass on circle_background_orange. A title matching no case leaves the
            // icon as the layout defines it. A null entry throws NullPointerException, as any
            // switch on a String does.
            switch (MA.drawerTitlesEn[position]) {
                case "Length":
                    drawerIcon.setImageResource(R.drawable.ic_length);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green_dark);
                    break;
                case "Mass":
                    drawerIcon.setImageResource(R.drawable.ic_mass);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange_dark);
                    break;
                case "Area":
                    drawerIcon.setImageResource(R.drawable.ic_area);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple_dark);
                    break;
                case "Volume":
                    drawerIcon.setImageResource(R.drawable.ic_volume);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange_dark);
                    break;
                case "Volumetric Flow":
                    drawerIcon.setImageResource(R.drawable.ic_volumertric);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red_dark);
                    break;
                case "Shoe Size":
                    drawerIcon.setImageResource(R.drawable.ic_shoe);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green_dark);
                    break;
                case "Speed":
                    drawerIcon.setImageResource(R.drawable.ic_speed);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange_dark);
                    break;
                case "Transfer Speed":
                    drawerIcon.setImageResource(R.drawable.ic_transfer);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green_dark);
                    break;
                case "Energy":
                    drawerIcon.setImageResource(R.drawable.ic_energy);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red_dark);
                    break;
                case "Time":
                    drawerIcon.setImageResource(R.drawable.ic_time);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue_dark);
                    break;
                case "Temperature":
                    drawerIcon.setImageResource(R.drawable.ic_temperature);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red_dark);
                    break;
                case "Force":
                    drawerIcon.setImageResource(R.drawable.ic_force);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue_dark);
                    break;
                case "Power":
                    drawerIcon.setImageResource(R.drawable.ic_power);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue_dark);
                    break;
                case "Pressure":
                    drawerIcon.setImageResource(R.drawable.ic_presure);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple_dark);
                    break;
                case "Currency":
                    drawerIcon.setImageResource(R.drawable.ic_currency);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green_dark);
                    break;
                case "Digital Storage":
                    drawerIcon.setImageResource(R.drawable.ic_digital);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange_dark);
                    break;
                case "Fuel Consumption":
                    drawerIcon.setImageResource(R.drawable.ic_fuel);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple_dark);
                    break;
                case "Torque":
                    drawerIcon.setImageResource(R.drawable.ic_torque);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple_dark);
                    break;
                case "Numeral Systems":
                    drawerIcon.setImageResource(R.drawable.ic_numeral);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red_dark);
                    break;
                case "Acceleration":
                    drawerIcon.setImageResource(R.drawable.ic_accerelation);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue_dark);
                    break;
            }
        } else {
            // Light theme uses black text and the backgrounds without the _dark suffix.
            drawerItem.setTextColor(Color.parseColor("#000000"));

            // Mirrors the dark switch with the same keys; a category added to only one switch gets
            // no icon or background in the other theme.
            switch (MA.drawerTitlesEn[position]) {
                case "Length":
                    drawerIcon.setImageResource(R.drawable.ic_length);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green);
                    break;
                case "Mass":
                    drawerIcon.setImageResource(R.drawable.ic_mass);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange);
                    break;
                case "Area":
                    drawerIcon.setImageResource(R.drawable.ic_area);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple);
                    break;
                case "Volume":
                    drawerIcon.setImageResource(R.drawable.ic_volume);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange);
                    break;
                case "Volumetric Flow":
                    drawerIcon.setImageResource(R.drawable.ic_volumertric);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red);
                    break;
                case "Shoe Size":
                    drawerIcon.setImageResource(R.drawable.ic_shoe);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green);
                    break;
                case "Speed":
                    drawerIcon.setImageResource(R.drawable.ic_speed);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange);
                    break;
                case "Transfer Speed":
                    drawerIcon.setImageResource(R.drawable.ic_transfer);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green);
                    break;
                case "Energy":
                    drawerIcon.setImageResource(R.drawable.ic_energy);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red);
                    break;
                case "Time":
                    drawerIcon.setImageResource(R.drawable.ic_time);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue);
                    break;
                case "Temperature":
                    drawerIcon.setImageResource(R.drawable.ic_temperature);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red);
                    break;
                case "Force":
                    drawerIcon.setImageResource(R.drawable.ic_force);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue);
                    break;
                case "Power":
                    drawerIcon.setImageResource(R.drawable.ic_power);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue);
                    break;
                case "Pressure":
                    drawerIcon.setImageResource(R.drawable.ic_presure);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple);
                    break;
                case "Currency":
                    drawerIcon.setImageResource(R.drawable.ic_currency);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_green);
                    break;
                case "Digital Storage":
                    drawerIcon.setImageResource(R.drawable.ic_digital);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_orange);
                    break;
                case "Fuel Consumption":
                    drawerIcon.setImageResource(R.drawable.ic_fuel);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple);
                    break;
                case "Torque":
                    drawerIcon.setImageResource(R.drawable.ic_torque);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_purple);
                    break;
                case "Numeral Systems":
                    drawerIcon.setImageResource(R.drawable.ic_numeral);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_red);
                    break;
                case "Acceleration":
                    drawerIcon.setImageResource(R.drawable.ic_accerelation);
                    drawerIcon.setBackgroundResource(R.drawable.circle_background_blue);
                    break;
            }
        }

        // The returned row is not kept, so the next request for this position builds another one
        // from the current static state.
        return rowView;
    }
}
