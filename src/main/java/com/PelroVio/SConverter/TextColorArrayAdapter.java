/*
 * Adapter over a String array: each row is inflated from the given layout and shows its item in
 * white text. The fragment reference is used only to look up the colour resource.
 */
package com.PelroVio.SConverter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class TextColorArrayAdapter extends ArrayAdapter {

    final ShoeSizeFragment converter;
    private final Context context;
    private final int layoutResId;
    private final int textViewId;
    private final String[] items;

    public TextColorArrayAdapter(ShoeSizeFragment converter, Context _context, int _layoutResourceId,
                                 int _textViewResourceId, String[] _objects) {
        super(_context, _layoutResourceId, _objects);
        this.converter = converter;
        context = _context;
        layoutResId = _layoutResourceId;
        textViewId = _textViewResourceId;
        items = _objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View rowView = inflater.inflate(layoutResId, parent, false);

        TextView textView = (TextView) rowView.findViewById(textViewId);

        // position indexes items directly, so it must lie within the array passed to the
        // constructor.
        textView.setText(items[position]);
        textView.setTextColor(converter.getResources().getColor(R.color.white));

        return rowView;
    }
}
