/*
 * Supplies a ViewPager with a list of fragments and their tab titles, and builds a text-only view
 * for each tab. Pages and titles are looked up by position in the lists given to the constructor,
 * but the page count comes from a separate number.
 */
package com.belledex.zstg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belledex.zstg.R;
import com.belledex.zstg.fragment.HomeFragment;
import com.belledex.zstg.fragment.JrbkFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPager2Adapter extends FragmentPagerAdapter {

    private Context context;
    private int strLength;
    private JrbkFragment carFragment;
    private List<String> onList = new ArrayList<>();
    private List<String> offList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private int[] imageResId = new int[]{R.drawable.tab_jrbk, R.drawable.tab_zxyp, R.drawable.tab_jlzq, R.drawable.tab_xrfl, R.drawable.tab_rxbd,
            R.drawable.tab_gfbt};
    private List<Fragment> fragmentList;

    /**
     * strLength becomes the page count and must not exceed the size of fragmentList or nameList,
     * or getItem and getPageTitle throw an index error. The lists are kept by reference, so later
     * changes to them show through here.
     */
    public MyFragmentPager2Adapter(FragmentManager fm, Context context, int strLength, List<String> onList,
                                  List<String> offList, List<String> nameList, List<Fragment> fragmentList) {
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
        // Returning POSITION_NONE makes the ViewPager remove and recreate a HomeFragment page on
        // notifyDataSetChanged. Every other page stays where it is.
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

    /**
     * Inflates custom_tab2 with no parent and fills in only the title taken from nameList at
     * currentPosition, so that index must exist in nameList.
     */
    public View getTabView(int currentPosition, int clickPosition) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab2, null);
        TextView title = v.findViewById(R.id.textView);
        title.setText(nameList.get(currentPosition));
        return v;
    }
}
