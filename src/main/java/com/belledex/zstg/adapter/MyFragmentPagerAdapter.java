/*
 * Supplies a ViewPager with fragments and titles, and builds tab views that show a title plus an
 * icon loaded with Glide. The selected tab takes its icon from onList and every other tab takes it
 * from offList, so rebuilding the tabs with a new selected position swaps the icons.
 */
package com.belledex.zstg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.fragment.HomeFragment;
import com.belledex.zstg.fragment.JrbkFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private int strLength;
    private JrbkFragment carFragment;
    private List<String> onList = new ArrayList<>();
    private List<String> offList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private int[] imageResId = new int[]{R.drawable.tab_jrbk, R.drawable.tab_zxyp, R.drawable.tab_jlzq, R.drawable.tab_xrfl, R.drawable.tab_rxbd,
            R.drawable.tab_gfbt};
    private ArrayList<Fragment> fragmentList;

    /**
     * strLength becomes the page count and must not exceed the size of fragmentList or nameList.
     * getTabView also indexes onList and offList, so those lists need an entry at every tab
     * position too.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, Context context, int strLength, List<String> onList,
                                  List<String> offList, List<String> nameList, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        this.strLength = strLength;
        this.onList = onList;
        this.offList = offList;
        this.nameList = nameList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A HomeFragment answers POSITION_NONE, so the ViewPager recreates it on
        // notifyDataSetChanged. Other pages answer POSITION_UNCHANGED and are kept.
        if (object instanceof HomeFragment) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public int getCount() {
        return strLength;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return nameList.get(position);
    }

    public View getTabView(int currentPosition, int clickPosition) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView title = v.findViewById(R.id.textView);
        title.setText(nameList.get(currentPosition));
        ImageView imageView = v.findViewById(R.id.imgView);
        // For example, with clickPosition 2, tab 2 loads onList.get(2) and tab 0 loads
        // offList.get(0). Glide loads the image asynchronously, so this view is returned before
        // its icon appears.
        if (currentPosition == clickPosition) {
            Glide.with(context).load(onList.get(currentPosition)).into(imageView);
        } else {
            Glide.with(context).load(offList.get(currentPosition)).into(imageView);
        }

        return v;
    }
}
