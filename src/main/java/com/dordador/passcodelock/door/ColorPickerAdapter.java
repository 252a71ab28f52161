/*
 * Supplies an adapter view with 21 colour swatches, each a drawable resource shown in the
 * SquareImageView of an inflated color_layout row. Positions map one to one onto the colorIcons
 * array, so position n is both the item id and the ic_color n swatch.
 */
package com.dordador.passcodelock.door;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ColorPickerAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        /**
         * The position a user picks is the index into this array, so inserting or reordering
         * entries changes what each position shows.
         */
        private Integer[] colorIcons = {
                R.drawable.ic_color0,
                R.drawable.ic_color1,
                R.drawable.ic_color2,
                R.drawable.ic_color3,
                R.drawable.ic_color4,
                R.drawable.ic_color5,
                R.drawable.ic_color6,
                R.drawable.ic_color7,
                R.drawable.ic_color8,
                R.drawable.ic_color9,
                R.drawable.ic_color10,
                R.drawable.ic_color11,
                R.drawable.ic_color12,
                R.drawable.ic_color13,
                R.drawable.ic_color14,
                R.drawable.ic_color15,
                R.drawable.ic_color16,
                R.drawable.ic_color17,
                R.drawable.ic_color18,
                R.drawable.ic_color19,
                R.drawable.ic_color20};

        ColorPickerAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return colorIcons.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable resource id boxed as an Integer, not a view or a colour value.
            return colorIcons[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View colorView;
            // Reuses a recycled row when one is offered; only a new row is inflated, and it is
            // inflated without a parent.
            if(convertView == null){
                colorView = inflater.inflate(R.layout.color_layout, null);
            }else{
                colorView = convertView;
            }
            SquareImageView imageView = (SquareImageView) colorView.findViewById(R.id.image);
            imageView.setImageResource(colorIcons[position]);

            return colorView;
        }
    }
