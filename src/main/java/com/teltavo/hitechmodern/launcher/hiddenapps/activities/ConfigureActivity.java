/*
 * Runs a three-page password setup flow inside a pager, with the pages built from
 * SetPasswordFragment, SecurityQuestionFragment and SecurityAnswerFragment. onCreate stores the
 * activity and its pager in static fields so the page fragments can reach them;
 * SetPasswordFragment moves the pager to page 1 through the static pager once a password is
 * confirmed. Pages must be added to the adapter before setCurrentItem(0) and before page changes
 * are reported to ConfigurePageChangeListener.
 */
package com.teltavo.hitechmodern.launcher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.teltavo.hitechmodern.launcher.R;
import com.teltavo.hitechmodern.launcher.TextStyler;
import com.teltavo.hitechmodern.launcher.hiddenapps.NonSwipableViewPager;
import com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup.SecurityAnswerFragment;
import com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup.SecurityQuestionFragment;
import com.teltavo.hitechmodern.launcher.hiddenapps.passwordsetup.SetPasswordFragment;

import java.util.ArrayList;

public class ConfigureActivity extends FragmentActivity {
    /**
     * Null until onCreate runs; SetPasswordFragment reads it to change pages, so it must not be
     * used before this activity is created.
     */
    public static ViewPager pager;
    public static Context appContext;
    public static Activity activity;
    SharedPreferences prefs;
    int initialPage = 2;

    /**
     * Each page's position in the adapter equals the index passed to its newInstance, because
     * pages are appended in this order.
     */
    private void setupPages(ViewPager pager) {
        PageAdapter fragment_adapter = new PageAdapter(getSupportFragmentManager());
        fragment_adapter.addPage(SetPasswordFragment.newInstance(0), "zero");
        fragment_adapter.addPage(SecurityQuestionFragment.newInstance(1), "One");
        fragment_adapter.addPage(SecurityAnswerFragment.newInstance(2), "Two");
        pager.setAdapter(fragment_adapter);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this;
        activity = this;

        // The same preferences file is opened by HiddenAppsActivity and SetPasswordFragment, so
        // keys written here are seen there.
        prefs = appContext.getSharedPreferences("com.teltavo.hitechmodern.launcher", Context.MODE_PRIVATE);

        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.configuration_activity);

        // The layout's configure_pager view must be a NonSwipableViewPager, or this cast throws
        // ClassCastException.
        pager = (NonSwipableViewPager) findViewById(R.id.configure_pager);
        setupPages(pager);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new ConfigurePageChangeListener(this));

        TextStyler.styleActivity(activity);
    }

    /**
     * Keeps fragments and titles in two lists filled together by addPage, so index i in one
     * matches index i in the other.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        public PageAdapter(FragmentManager fm) {
            super(fm);

            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupPages; a position outside 0..getCount()-1 throws
            // IndexOutOfBoundsException.
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        public void addPage(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}
