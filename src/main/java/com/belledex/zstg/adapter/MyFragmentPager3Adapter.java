/*
 * Supplies a ViewPager with fragments and tab titles from lists the caller provides, and builds
 * text-only tab views from custom_tab3. A second builder also enlarges the title of the selected
 * tab. Pages are indexed by position in those lists, but the count is a separate number passed in.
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

public class MyFragmentPager3Adapter extends FragmentPagerAdapter {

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
     * strLength is returned as the page count, so it must not exceed the size of fragmentList or
     * nameList, or getItem and getPageTitle throw an index error. The lists are kept by reference.
     */
    public MyFragmentPager3Adapter(FragmentManager fm, Context context, int strLength, List<String> onList,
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
        // POSITION_NONE makes the ViewPager rebuild a HomeFragment page whenever
        // notifyDataSetChanged is called, while other pages keep their positions.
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
        // Inflated with no parent. Only the title is set, and it comes from nameList at
        // currentPosition.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab3, null);
        TextView title = v.findViewById(R.id.textView);
        title.setText(nameList.get(currentPosition));
        return v;
    }

    public View getTabView2(int currentPosition, int clickPosition) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab3, null);
        TextView title = v.findViewById(R.id.textView);
        title.setText(nameList.get(currentPosition));
        // Only the tab whose position equals clickPosition gets size 20, in scaled pixels, the
        // default unit of setTextSize. For example, with clickPosition 1, tab 1 is enlarged and
        // tabs 0 and 2 keep the size set by the layout.
        if (currentPosition==clickPosition) {
            title.setTextSize(20);
        }
        return v;
    }
}
